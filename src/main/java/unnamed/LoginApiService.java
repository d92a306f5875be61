package unnamed;

import com.ralrelio.login.model.SendCaptchaModel;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The SMS code call of HttpClient used by the security verification; the scene names what the
 * code is for (e.g. "change_password").
 */
public interface LoginApiService {

    @ApiRoute(method = "POST", path = "chsLogin/sendCaptcha", hasBody = true)
    Observable<ResponseWrapper<SendCaptchaModel>> sendCaptcha(Map<String, ?> params);

    default Observable<ResponseWrapper<SendCaptchaModel>> sendCaptcha(String phone, String scene) {
        return sendCaptcha(ApiService.params("phone", phone, "scene", scene));
    }
}
