package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import java.util.List;

/**
 * The friends of the IM store.
 */
public interface FriendListCallback {
    void onFriendsLoaded(List<DPFriend> friends);

    void onError();
}
