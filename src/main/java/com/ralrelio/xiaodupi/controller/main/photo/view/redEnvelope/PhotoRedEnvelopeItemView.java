/*
 * Shows one user in a red envelope list: their avatar, the gold they got, and a marker for the
 * best draw. setBestUid sets the best user, setData fills the view from a PacketUser, and a tap on
 * the root either goes to a supplied listener or opens that user's profile. The layout comes from
 * getLayoutId, which subclasses can override.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.photo.PacketUser;

import unnamed.ChatRouter;
import unnamed.LayoutIds;
import unnamed.UserUtils;
import unnamed.ViewIds2;

public class PhotoRedEnvelopeItemView extends RelativeLayout {
    public interface OnAvatarClickListener {
        void onClick();
    }

    public OnAvatarClickListener avatarClickListener;

    @BindView(ViewIds2.rounded_user_head)
    public RoundedAvatarView roundedAvatarView;

    @BindView(ViewIds2.iv_best)
    public ImageView ivBest;

    /**
     * Kept for inflation and for opening the user profile on click.
     */
    public Context context;

    public PacketUser packet;

    public String bestUid;

    public PhotoRedEnvelopeItemView(Context context) {
        this(context, null);
    }

    public PhotoRedEnvelopeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoRedEnvelopeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);

        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
        // Shows the signed-in user's avatar until setData replaces it with the packet user's.
        roundedAvatarView.bindUserInfo(userInfo);
    }

    @OnClick(ViewIds2.rl_root)
    public void clickRlRoot() {
        if (avatarClickListener == null) {
            // Without a listener the packet's uid is used, so setData must have run before the
            // first tap.
            ChatRouter.openUser(context, packet.getUid());
        }
        else {
            avatarClickListener.onClick();
        }
    }

    /**
     * Called from the constructor, so an override must not depend on subclass fields.
     */
    public int getLayoutId() {
        return LayoutIds.photo_red_envelope_item_view;
    }

    public void setBestUid(String bestUid) {
        this.bestUid = bestUid;
    }

    public void setData(PacketUser packet) {
        this.packet = packet;
        // Compares against the stored bestUid, so setBestUid must be called before setData for the
        // marker to show.
        boolean isBestOpen = TextUtils.equals(bestUid, packet.getUid());

        roundedAvatarView.showRedPacket(String.valueOf(packet.getGold()), isBestOpen);
        roundedAvatarView.bindUserInfo(packet.getUserInfo());

        // INVISIBLE rather than GONE keeps the marker's space in the layout either way.
        ivBest.setVisibility(isBestOpen ? VISIBLE : INVISIBLE);
    }

    public void setOnClickAvatarListener(OnAvatarClickListener listener) {
        this.avatarClickListener = listener;
    }
}
