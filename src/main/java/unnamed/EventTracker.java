package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;

/**
 * The names a user is shown under (a friend's remark, the nickname in a group, the own
 * nickname), and the log of the users whose names were shown.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    /** The first name that is neither null nor empty, or null when there is none. */
    public static String firstNonEmpty(String... names) {
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return null;
    }

    /** A user's name in a conversation: in a group, remark, group nickname, then nickname; else remark, then nickname. */
    public static String getDisplayName(IConversationTarget target, String uid, String nickname) {
        if (target instanceof DPDiscussion) {
            DPDiscussionUser member = findMember((DPDiscussion) target, uid);
            if (member != null) {
                DPFriend friend = member.getFriend();
                return firstNonEmpty(friend != null ? friend.getRemark() : null, member.getNickname(), nickname);
            }
        } else if (target instanceof DPFriend && TextUtils.equals(((DPFriend) target).getUid(), uid)) {
            return firstNonEmpty(((DPFriend) target).getRemark(), nickname);
        }
        return nickname;
    }

    /** The nickname that uid set in the group, else its own nickname. */
    public static String getGroupNickname(DPDiscussion discussion, String uid, String nickname) {
        DPDiscussionUser member = findMember(discussion, uid);
        String name = firstNonEmpty(member != null ? member.getNickname() : null, nickname);
        return name != null ? name : "";
    }

    /** Takes a fresh nickname that a message brings into the group's member entry of uid. */
    public static void updateNickname(IConversationTarget target, String uid, String nickname) {
        if (!(target instanceof DPDiscussion) || TextUtils.isEmpty(nickname)) {
            return;
        }
        DPDiscussionUser member = findMember((DPDiscussion) target, uid);
        if (member != null && member.getFriend() != null && member.getFriend().getUserInfo() != null) {
            member.getFriend().getUserInfo().nickName = nickname;
        }
    }

    public static void trackUser(String uid, String name) {
        track("user", uid, name);
    }

    public static void track(String uid, String name) {
        track("friend", uid, name);
    }

    public static void trackShopUser(String uid, String name) {
        track("shop", uid, name);
    }

    public static void trackBirthday(String uid, String name) {
        track("birthday", uid, name);
    }

    private static void track(String event, String uid, String name) {
        Logger2.d(TAG, event + " " + uid + " " + name);
    }

    private static DPDiscussionUser findMember(DPDiscussion discussion, String uid) {
        if (discussion == null || discussion.getMembers() == null || uid == null) {
            return null;
        }
        for (DPDiscussionUser member : discussion.getMembers()) {
            if (uid.equals(String.valueOf(member.getUid()))) {
                return member;
            }
        }
        return null;
    }
}
