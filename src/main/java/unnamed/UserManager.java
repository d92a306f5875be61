/*
 * Singleton facade over UserUtils.INSTANCE for the logged-in user. Each method forwards to it, so
 * the user's state lives there and this class keeps none of its own.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.userPage.ClothModel;
import com.ralrelio.component.base.model.userPage.UserPageModel;

import java.util.List;

/**
 * The logged-in user, as UserUtils keeps it: its info, page, id and settings.
 */
public final class UserManager {
    /**
     * Both names refer to this one shared object.
     */
    public static final UserManager instance = new UserManager();
    public static final UserManager INSTANCE = instance;

    /**
     * Private, so the shared instance is the only one.
     */
    private UserManager() {
    }

    public UserInfo getUserInfo() {
        return UserUtils.INSTANCE.getUserInfo();
    }

    public MutableLiveData<UserInfo> getUserInfoLiveData() {
        return UserUtils.INSTANCE.getUserInfoLiveData();
    }

    public MutableLiveData<UserPageModel> getUserPageLiveData() {
        return UserUtils.INSTANCE.getUserPageLiveData();
    }

    public String getUserId() {
        return UserUtils.INSTANCE.getUserId();
    }

    /**
     * Returns the same id as getUserId.
     */
    public String getUserId2() {
        return UserUtils.INSTANCE.getUserId();
    }

    public String getPhoneNumber() {
        return UserUtils.INSTANCE.getPhone();
    }

    public boolean hasPassword() {
        return UserUtils.INSTANCE.hasPassword();
    }

    public boolean isTeenagerMode() {
        return UserUtils.INSTANCE.getIsTeenagerMode();
    }

    /**
     * Setters and updates go straight through to UserUtils; any LiveData refresh is up to it.
     */
    public void setSign(String sign) {
        UserUtils.INSTANCE.setSign(sign);
    }

    public void setSuitNumber(int suitNumber) {
        UserUtils.INSTANCE.setSuitNumber(suitNumber);
    }

    /**
     * The cloth list is passed on as given.
     */
    public void updateClothList(List<ClothModel> clothList) {
        UserUtils.INSTANCE.updateClothList(clothList);
    }
}
