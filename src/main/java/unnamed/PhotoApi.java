package unnamed;

import com.ralrelio.xiaodupi.model.photo.newPhoto.ActivityUrlByTopicNameModel;
import com.ralrelio.xiaodupi.model.photo.newPhoto.UidByNicknameModel;
import com.ralrelio.xiaodupi.model.setting.SendCaptchaModel;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The HttpClient calls of the photo posts, the home page and the account pages. Each abstract
 * method posts its params map to its path; the forms with single values put them into a map
 * under the server's keys.
 */
public interface PhotoApi {

    /** A user's posts on the home page: uid, type and the paging of PageParams. */
    @ApiRoute(method = "POST", path = "chsPhoto/getUserPersonalPhotoList", hasBody = true)
    Observable<ResponseWrapper<PhotoListResponse>> getPhotoList(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsPhoto/deleteUserPhoto", hasBody = true)
    Observable<ResponseWrapper<Object>> deletePhoto(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsPhoto/stickPersonalPhoto", hasBody = true)
    Observable<ResponseWrapper<Object>> setTop(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsPhoto/cancelPersonalPhotoStick", hasBody = true)
    Observable<ResponseWrapper<Object>> cancelTop(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsPhoto/agreeUserPhoto", hasBody = true)
    Observable<ResponseWrapper<Object>> likePhoto(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsPhoto/getBannerList", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> getBanners(Map<String, ?> params);

    default Observable<ResponseWrapper<JSONObject>> getBanners() {
        return getBanners(ApiService.params());
    }

    @ApiRoute(method = "POST", path = "chsInfo/getActivityUrlByTopicName", hasBody = true)
    Observable<ResponseWrapper<ActivityUrlByTopicNameModel>> getActivityUrlByTopicName(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chs/getUidByNickname", hasBody = true)
    Observable<ResponseWrapper<UidByNicknameModel>> getUidByNickname(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsLogin/sendCaptcha", hasBody = true)
    Observable<ResponseWrapper<SendCaptchaModel>> sendCaptcha(Map<String, ?> params);

    default Observable<ResponseWrapper<SendCaptchaModel>> sendCaptcha(String phone) {
        return sendCaptcha(ApiService.params("phone", phone));
    }

    @ApiRoute(method = "POST", path = "chsLogin/verifyCaptcha", hasBody = true)
    Observable<ResponseWrapper<Object>> verifyCaptcha(Map<String, ?> params);

    default Observable<ResponseWrapper<Object>> verifyCaptcha(String phone, String captcha) {
        return verifyCaptcha(ApiService.params("phone", phone, "captcha", captcha));
    }

    /** The password is sent as its md5. */
    @ApiRoute(method = "POST", path = "chsLogin/verifyPassword", hasBody = true)
    Observable<ResponseWrapper<Object>> verifyPassword(Map<String, ?> params);

    default Observable<ResponseWrapper<Object>> verifyPassword(String password) {
        return verifyPassword(ApiService.params("password", password));
    }

    /** isStar 1 stars the friend, 0 takes the star away. */
    @ApiRoute(method = "POST", path = "chsFriend/setFriendStar", hasBody = true)
    Observable<ResponseWrapper<Object>> setFriendStar(Map<String, ?> params);

    default Observable<ResponseWrapper<Object>> setFriendStar(String uid, int isStar) {
        return setFriendStar(ApiService.params("to_uid", uid, "is_star", isStar));
    }

    /** Saves the outfit that is worn: cloth_ids, number (the outfit slot) and skeleton_id. */
    @ApiRoute(method = "POST", path = "chsWardrobe/saveUserSuit", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> post(Map<String, ?> params);
}
