/*
 * Row view for the friend list that shows a friend's avatar, name, level, id and relation value,
 * and switches its trailing controls by the item's status. Two setData overloads fill the same
 * views from the IMFriend and Friend models using the same status rules. NORMAL shows either a
 * star or an arrow, EDITOR and CHECKED show the check image with different drawables, and
 * BLACKLIST shows only the shift-out button. Every matched status sets all four of these views, so
 * a recycled row takes on the new row's state.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.chat.IMFriend;
import com.ralrelio.xiaodupi.model.photo.Friend;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.DensityUtils;
import unnamed.DrawableRes;
import unnamed.EventTracker;
import unnamed.LayoutIds;

public class FriendListItemView extends LinearLayout {
    @BindView(R.id.separate_line)
    public View separateLine;
    @BindView(R.id.title)
    public VipNameView titleText;
    @BindView(R.id.sub_title_first)
    public TextView subTitleFirst;
    @BindView(R.id.sub_title_second)
    public TextView subTitleSecond;
    @BindView(R.id.rounded_user_head)
    public RoundedAvatarView roundedAvatarView;
    @BindView(R.id.iv_star)
    public ImageView ivStar;
    @BindView(R.id.iv_friend_list_arrow)
    public ImageView arrowIV;
    @BindView(R.id.tv_relation)
    public TextView tvRelation;
    @BindView(R.id.ll_intimate)
    public LinearLayout llIntimate;
    @BindView(R.id.iv_check)
    public ImageView ivCheck;
    @BindView(R.id.iv_shift_out)
    public ScaleButton ivShiftOut;

    public FriendListItemView(Context context) {
        this(context, null);
    }

    public FriendListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(LayoutIds.list_item_friend_list, this, true);

        ButterKnife.bind(this);
    }

    /**
     * Lets a caller override the arrow after setData, because setData itself sets the arrow for
     * every matched status.
     */
    public void setArrowIvVisibility(int visibility) {
        arrowIV.setVisibility(visibility);
    }

    public void setData(IMFriend friend) {
        // This overload passes the teenager avatar URL and the numeric VIP level. The Friend
        // overload passes the legal avatar and a boolean VIP flag instead.
        roundedAvatarView.loadAvatars(friend.getFriend().getAvatarBorder(), friend.getFriend().getTeenagerAvatarUrl(), friend.getFriend().getVipLevel(), "");
        titleText.setUserName(friend.getFriend().getUserInfo());
        // Adds 2dp of top and bottom padding around the name, converted to pixels for the current
        // screen density.
        titleText.setNamePadding(0, DensityUtils.dpToPx(getContext(), 2), 0, DensityUtils.dpToPx(getContext(), 2));
        // Example: level 12 shows as "Lv.12", and uid 10086 shows as "ID: 10086".
        subTitleFirst.setText("Lv." + friend.getFriend().getLevel());

        subTitleSecond.setText("ID: " + friend.getFriend().getUid());

        // A status that matches none of the four cases leaves the star, arrow, check and shift-out
        // views as they were.
        if (friend.getItemStatus().equals(IMFriend.ItemStatus.NORMAL)) {
            ivShiftOut.setVisibility(GONE);
            ivCheck.setVisibility(GONE);
            // Only the exact string "Star" marks a starred friend.
            if (friend.getType().equals("Star")) {
                ivStar.setVisibility(VISIBLE);
                arrowIV.setVisibility(GONE);

            } else {
                ivStar.setVisibility(GONE);
                arrowIV.setVisibility(VISIBLE);
            }
        } else if (friend.getItemStatus().equals(IMFriend.ItemStatus.EDITOR)) {
            // In edit mode the check image replaces the star and arrow. CHECKED uses the same
            // visibility but sets a different drawable.
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(VISIBLE);
            ivCheck.setBackgroundResource(DrawableRes.hy_icon_xuanxiang);
            ivShiftOut.setVisibility(GONE);
        } else if (friend.getItemStatus().equals(IMFriend.ItemStatus.CHECKED)) {
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(VISIBLE);
            ivCheck.setBackgroundResource(DrawableRes.hy_icon_xuanzhong);
            ivShiftOut.setVisibility(GONE);
        } else if (friend.getItemStatus().equals(IMFriend.ItemStatus.BLACKLIST)) {
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(GONE);
            // A blacklisted friend shows only the shift-out button.
            ivShiftOut.setVisibility(VISIBLE);
        }

        // The text is written only at a relation of 50 or more, the same threshold that shows
        // llIntimate below. Below 50, tvRelation keeps its earlier text while llIntimate is
        // hidden.
        if (friend.getFriend().getRelation() >= 50) {
            tvRelation.setText("亲密度 " + friend.getFriend().getRelation());
        }

        if (friend.getFriend().getRelation() >= 50) {
            llIntimate.setVisibility(VISIBLE);
        } else {
            llIntimate.setVisibility(GONE);
        }
    }

    /**
     * Applies the same status rules as the IMFriend overload but reads from the Friend's userInfo
     * fields. It also reports the uid and nickname to EventTracker on every call, so rebinding a
     * recycled row reports it again.
     */
    public void setData(Friend friend) {
        roundedAvatarView.loadAvatars(friend.userInfo.avatarBorder, friend.userInfo.getLegalAvatar(), friend.userInfo.isVip(), "");
        boolean vip = friend.userInfo.isVip();
        String nickName = friend.userInfo.nickName;
        EventTracker.track(friend.userInfo.uid, nickName);
        // Unlike the IMFriend overload, the name here takes the user's VIP flag directly.
        titleText.setVipName(vip, nickName);
        titleText.setNamePadding(0, DensityUtils.dpToPx(getContext(), 2), 0, DensityUtils.dpToPx(getContext(), 2));
        subTitleFirst.setText("Lv." + friend.userInfo.level);

        subTitleSecond.setText("ID: " + friend.userInfo.uid);

        if (friend.itemStatus.equals(Friend.ItemStatus.NORMAL)) {
            ivShiftOut.setVisibility(GONE);
            ivCheck.setVisibility(GONE);
            if (friend.type.equals("Star")) {
                ivStar.setVisibility(VISIBLE);
                arrowIV.setVisibility(GONE);

            } else {
                ivStar.setVisibility(GONE);
                arrowIV.setVisibility(VISIBLE);
            }
        } else if (friend.itemStatus.equals(Friend.ItemStatus.EDITOR)) {
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(VISIBLE);
            ivCheck.setBackgroundResource(DrawableRes.hy_icon_xuanxiang);
            ivShiftOut.setVisibility(GONE);
        } else if (friend.itemStatus.equals(Friend.ItemStatus.CHECKED)) {
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(VISIBLE);
            ivCheck.setBackgroundResource(DrawableRes.hy_icon_xuanzhong);
            ivShiftOut.setVisibility(GONE);
        } else if (friend.itemStatus.equals(Friend.ItemStatus.BLACKLIST)) {
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(GONE);
            ivShiftOut.setVisibility(VISIBLE);
        }
        // This overload always writes the relation text, even under 50, and only its container's
        // visibility depends on the threshold. Example: relation 49 sets the text but hides
        // llIntimate, while 50 shows it.
        tvRelation.setText("亲密度 " + friend.relation);
        if (friend.relation >= 50) {
            llIntimate.setVisibility(VISIBLE);
        } else {
            llIntimate.setVisibility(GONE);
        }
    }
}
