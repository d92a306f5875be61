package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the IM client's friends into list rows, keeping their order; a starred friend's row has the type
 * IMFriend.STAR, every other row IMFriend.FRIEND.
 */
public class FriendListConverter {

    public static List<IMFriend> convert(List<DPFriend> friends) {
        List<IMFriend> rows = new ArrayList<>();
        if (friends == null) {
            return rows;
        }
        for (DPFriend friend : friends) {
            IMFriend row = new IMFriend(friend);
            row.setType(friend.getStar() == 1 ? IMFriend.STAR : IMFriend.FRIEND);
            rows.add(row);
        }
        return rows;
    }
}
