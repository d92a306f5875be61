/*
 * Fills a FriendListItemView row of the remove-members list in one of two ways. From a group
 * member, it shows a check mark that reflects the member's selection; from the current user's
 * UserInfo, it hides the check mark. Both setData forms hide the star, arrow and shift-out icons.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.model.chat.IMGroupMember;

/**
 * Row of the remove-members screen: a member with its check mark, or the user itself, who can't be picked.
 */
public class GroupDeleteMemberItemView extends FriendListItemView {

    public GroupDeleteMemberItemView(Context context) {
        super(context);
    }

    public void setData(IMGroupMember member) {
        DPFriend friend = member.dpDiscussionUser.getFriend();
        roundedAvatarView.loadAvatars(friend.getAvatarBorder(), friend.getAvatarUrl(), friend.getVipLevel(), "");
        String name = member.dpDiscussionUser.getNickname();
        // The member's nickname in the group is preferred, and an empty one falls back to the
        // friend's own nickname.
        titleText.setVipName(friend.getVipLevel(), TextUtils.isEmpty(name) ? friend.getNickname() : name);
        subTitleFirst.setText("Lv." + friend.getLevel());
        subTitleSecond.setText("ID: " + friend.getUid());
        ivStar.setVisibility(GONE);
        arrowIV.setVisibility(GONE);
        ivShiftOut.setVisibility(GONE);
        ivCheck.setVisibility(VISIBLE);
        // The checked icon appears only for ItemStatus.CHECKED and any other status shows the
        // unchecked one, so the row has to be bound again after the status changes.
        ivCheck.setBackgroundResource(member.itemStatus == IMGroupMember.ItemStatus.CHECKED
                ? DrawableRes.hy_icon_xuanzhong : DrawableRes.hy_icon_xuanxiang);
    }

    public void setData(UserInfo me) {
        roundedAvatarView.bindUserInfo(me);
        titleText.setUserName(me);
        subTitleFirst.setText("Lv." + me.level);
        subTitleSecond.setText("ID: " + me.uid);
        ivStar.setVisibility(GONE);
        arrowIV.setVisibility(GONE);
        ivShiftOut.setVisibility(GONE);
        // With no check mark shown, this row gives the user nothing to tick.
        ivCheck.setVisibility(GONE);
    }
}
