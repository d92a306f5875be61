package unnamed;

import com.ralrelio.login.model.AppInstall;
import com.ralrelio.login.model.NewLoginModel;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The login calls of HttpClient; the forms with single values put them into a map under the
 * server's keys.
 */
public interface LoginApi {

    @ApiRoute(method = "POST", path = "chsLogin/login", hasBody = true, encoded = "password")
    Observable<ResponseWrapper<NewLoginModel>> login(Map<String, ?> params);

    /**
     * Logs in with a phone number or nickname and the password as UrlCodec encoded it.
     */
    default Observable<ResponseWrapper<NewLoginModel>> login(String phone, String password) {
        return login(ApiService.params("phone", phone, "password", password));
    }

    @ApiRoute(method = "POST", path = "chsLogin/loginWithToken", hasBody = true)
    Observable<ResponseWrapper<NewLoginModel>> loginWithToken(Map<String, ?> params);

    /**
     * Logs in with the one-key login SDK's token.
     */
    default Observable<ResponseWrapper<NewLoginModel>> loginWithToken(String token) {
        return loginWithToken(ApiService.params("token", token));
    }

    /**
     * Registers or logs in with the SMS code sent to the phone.
     */
    @ApiRoute(method = "POST", path = "chsLogin/loginByCaptcha", hasBody = true)
    Observable<ResponseWrapper<NewLoginModel>> loginByCaptcha(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsLogin/appInstall", hasBody = true)
    Observable<ResponseWrapper<AppInstall>> appInstall(Map<String, ?> params);

    default Observable<ResponseWrapper<AppInstall>> appInstall() {
        return appInstall(ApiService.params());
    }
}
