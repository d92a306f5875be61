package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.model.chat.IMGroupMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a discussion group's members into list rows, in the group's order.
 */
public class GroupMemberConverter {

    public static List<IMGroupMember> toGroupMembers(List<DPDiscussionUser> users) {
        List<IMGroupMember> members = new ArrayList<>();
        if (users != null) {
            for (DPDiscussionUser user : users) {
                members.add(new IMGroupMember(user));
            }
        }
        return members;
    }
}
