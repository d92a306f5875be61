package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Friend actions started from a post: asks the server to add a user as a friend.
 */
public final class FriendManager {
    private static final FriendManager INSTANCE = new FriendManager();

    private FriendManager() {
    }

    public static FriendManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sends a friend request to uid; the callback gets the error, or null when it was sent.
     */
    public void addFriend(String uid, HttpHelper.ResultCallback2 callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        DupiHttpClient request = new DupiHttpClient();
        request.listener = callback;
        request.post("chsFriend/applyFriend", params, null, false);
    }
}
