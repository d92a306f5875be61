package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;

/**
 * Names of discussion (group chat) members.
 */
public class DiscussionNameUtils {

    /** The member's nickname in the discussion, else the given nickname. */
    public static String getDiscussionMemberName(DPDiscussion discussion, String uid, String nickname) {
        if (discussion != null && discussion.getMembers() != null) {
            for (DPDiscussionUser member : discussion.getMembers()) {
                if (String.valueOf(member.getUid()).equals(uid) && !TextUtils.isEmpty(member.getNickname())) {
                    return member.getNickname();
                }
            }
        }
        return nickname;
    }
}
