package unnamed;

import com.ralrelio.component.base.model.base.UserInfo;

/**
 * A user's stored info, when the IM store holds it.
 */
public interface UserInfoCallback {
    void onUserInfoLoaded(UserInfo userInfo);
}
