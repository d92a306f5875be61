/*
 * Renders one row of a red packet's receive list. The constructor inflates the row layout and
 * binds its child views, and setData then fills the avatar, name, received amount, receive time
 * and lucky marker from a RedPacketReceiveData. A click on the row opens the receiver's profile
 * using the data last stored by setData.
 */
package com.ralrelio.xiaodupi.controller.main.chat.redpacket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.chat.RedPacketReceiveData;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ChatRouter;
import unnamed.LayoutIds;
import unnamed.TimeFormatter;

public class ReceiveRedPacketItemView extends RelativeLayout {
    /**
     * Holds the last value passed to setData, including null. clickItemView reads it, so a click
     * before any setData call does nothing.
     */
    public RedPacketReceiveData receiveData;
    @BindView(5594)
    public RoundedAvatarView ivAvatar;
    @BindView(6966)
    public XDPTextView tvLucky;
    @BindView(7012)
    public XDPTextView tvReceiveDate;
    @BindView(7013)
    public XDPTextView tvReceiveGold;
    @BindView(7069)
    public VipNameView tvUserName;

    public ReceiveRedPacketItemView(Context context) {
        this(context, null);
    }

    public ReceiveRedPacketItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveRedPacketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates into this view with attachToRoot true, then binds. The bind must come second
     * because it looks up the children that the inflation just added.
     */
    public final void init(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutIds.item_red_packet_receive, this, true);
        ButterKnife.bind(this);
    }

    @OnClick(6324)
    public void clickItemView() {
        if (this.receiveData != null && this.receiveData.getUserInfo() != null) {
            ChatRouter.openUserProfile(getContext(), this.receiveData.getUserInfo().getUid());
        }
    }

    public void setData(RedPacketReceiveData data) {
        this.receiveData = data;
        // Missing user info skips only the avatar and name, and the amount, time and lucky marker
        // are still set. Null data leaves every child view as it was.
        if (!(data == null || data.getUserInfo() == null)) {
            UserInfo userInfo = data.getUserInfo();
            this.ivAvatar.bindUserInfo(userInfo);
            this.tvUserName.setUserName(userInfo);
        }
        if (data != null) {
            // The amount's string form is followed by a fixed unit label, so a receive gold of 20
            // shows as 20 with the label appended.
            this.tvReceiveGold.setText(String.format("%s芝士条", new Object[]{data.getReceiveGold()}));
            this.tvReceiveDate.setText(TimeFormatter.formatTime(TimeFormatter.parseTime(data.getCreateDatetime(), true, true)));
            // The marker is shown only when isLucky is exactly "1". Otherwise it is INVISIBLE
            // rather than GONE, so the row keeps its layout space.
            this.tvLucky.setVisibility(TextUtils.equals(data.getIsLucky(), "1") ? 0 : 4);
        }
    }
}
