package unnamed;

import com.ralrelio.xiaodupi.controller.im.api.ImApi;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.BatchGetUserInfo;
import com.ralrelio.xiaodupi.controller.im.venus.VenusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches users' info from the IM server (user.BatchGetUserInfo); its response adapter stores the
 * users and tells the app.
 */
public class UserInfoFetcher {

    public static void fetchUsers(List<?> uids) {
        List<Long> ids = new ArrayList<>();
        for (Object uid : uids) {
            try {
                ids.add(Long.parseLong(String.valueOf(uid)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        VenusManager.getInstance().create(ImApi.class).batchGetUserInfo(new BatchGetUserInfo.Req(ids)).showErrorMessage(false).request();
    }

    public static void fetch(List<?> uids) {
        fetchUsers(uids);
    }
}
