/*
 * Fills a list row in one of two ways, using the avatar, title, subtitle and check views inherited
 * from FriendListItemView. bindFriend shows a friend's avatar, VIP name, level and ID on a white
 * background. setData instead turns the row into a highlighted "全部群成员" entry, with its own
 * drawable, colour and margins, and hides the check mark. contentLayout is filled by
 * GroupMentionMemberItemView_ViewBinding, so it can be used only after that binding has run.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;

import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.ResColors;
import unnamed.ResDrawables;

public class GroupMentionMemberItemView extends FriendListItemView {
    @BindView(5217)
    public LinearLayout contentLayout;

    public GroupMentionMemberItemView(Context context) {
        super(context);
    }

    public void bindFriend(DPFriend friend, String keyword) {
        if (friend != null) {
            if (roundedAvatarView != null) {
                //设置头像边框,头像,vip等级
                roundedAvatarView.loadAvatars(friend.getAvatarBorder(),
                        friend.getAvatarUrl(), friend.getVipLevel(), "");
            }

            // The shown name is whatever EventTracker.firstNonEmpty picks from the remark, the
            // keyword and the nickname, passed in that order. getUserInfo() is dereferenced before
            // the call, so the nickname lookup runs even when a remark exists.
            titleText.setVipName(friend.getVipLevel(), EventTracker.firstNonEmpty(friend.getRemark(), keyword, friend.getUserInfo().getNickname()));


            subTitleFirst.setText("Lv." + friend.getLevel());
            subTitleSecond.setText("ID: " + friend.getUid());
        }
        // This runs even when friend is null, so every call leaves the background white and undoes
        // the colour that setData applies.
        contentLayout.setBackgroundColor(Color.WHITE);

    }


    public void setData(UserInfo userInfo) {
        roundedAvatarView.setBackgroundResource(ResDrawables.ql_item_qunliao);
        roundedAvatarView.clearImages();
        // The head image is cleared along with the avatar layers, so only the background drawable
        // shows.
        roundedAvatarView.ivUserHead.setImageDrawable(null);
        titleText.setVipName(false, "全部群成员");
        contentLayout.setBackgroundColor(getResources().getColor(ResColors.ql_quanti_girl));
        RelativeLayout.LayoutParams layoutParams_content = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Margins are given in dp and converted to pixels: 2dp left and right, 5dp on top and none
        // at the bottom.
        layoutParams_content.setMargins(DensityUtils.dp2px(getContext(), 2.0F), DensityUtils.dp2px(getContext(), 5.0F), DensityUtils.dp2px(getContext(), 2.0F), 0);
        contentLayout.setLayoutParams(layoutParams_content);
        RelativeLayout.LayoutParams layoutParams_title = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        layoutParams_title.setMargins(0, DensityUtils.dp2px(getContext(), 20.0F), 0, 0);
        titleText.setLayoutParams(layoutParams_title);

        ivCheck.setVisibility(GONE);
    }
}
