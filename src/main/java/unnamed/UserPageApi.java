package unnamed;

import com.ralrelio.component.base.model.userPage.UserPageModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The HttpClient call of a user's home page (the mine tab and another user's page): the profile,
 * the outfit worn, the decorations, gifts and the relation to the viewer.
 */
public interface UserPageApi {

    @ApiRoute(method = "POST", path = "chsHome/getUserPage", hasBody = true)
    Observable<ResponseWrapper<UserPageModel>> getUserPage(Map<String, ?> params);

    default Observable<ResponseWrapper<UserPageModel>> getUserPage(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        return getUserPage(params);
    }
}
