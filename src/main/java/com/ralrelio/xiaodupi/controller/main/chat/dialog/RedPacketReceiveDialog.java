/*
 * Shows a chat red packet dialog that either offers a receive button or reports the outcome, and
 * passes close, detail and received events to a listener. The caller must call setData, and
 * usually setListener, before the view is created. onViewCreated dismisses the dialog if the
 * packet or receive info is missing. Otherwise it binds the views, fills in the sender and picks a
 * panel from the received, finished and expired flags. clickReceive posts the packet id to the
 * server and, depending on the reply, either adds gold and opens the detail page or sets a flag
 * and redraws through updateContentState.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.chat.RedPacketInfo;
import com.ralrelio.xiaodupi.model.chat.UserReceiveInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.RequestManager;
import unnamed.StringRes;
import unnamed.ToastHelper;
import unnamed.UserUtils;

public class RedPacketReceiveDialog extends BaseDialogFragment {


    public static final String TAG = RedPacketReceiveDialog.class.getSimpleName();

    @BindView(6324)
    public RelativeLayout rlRoot;
    @BindView(6323)
    public RelativeLayout rlRedPacket;
    @BindView(4847)
    public RoundedAvatarView avatarView;
    @BindView(7037)
    public XDPTextView tvSendUserName;
    @BindView(6312)
    public RelativeLayout rlNotReceiveContent;
    @BindView(6994)
    public XDPTextView tvNotReceiveTip;
    @BindView(6321)
    public RelativeLayout rlReceiveContent;
    @BindView(7014)
    public XDPTextView tvReceiveTip1;
    @BindView(7015)
    public XDPTextView tvReceiveTip2;
    @BindView(7021)
    public XDPTextView tvRedPacketDetailSelf;

    /**
     * Receives the dialog's events. dismissDialog clears it, so a server reply that arrives after
     * dismissal calls no callback.
     */
    public RedPacketReceiveDialog.RedPacketListener listener;
    public UserInfo userInfo;
    public RedPacketInfo redPacketInfo;
    public UserReceiveInfo receiveInfo;
    /**
     * Outcome flags supplied by setData. If any one of them is true, the result panel is shown
     * instead of the receive panel.
     */
    public boolean received;
    public boolean finished;
    public boolean expired;

    @Override
    public void onContentClickReady() {
        super.onContentClickReady();
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard reports that the click should be ignored, the dialog stays open.
                if (ClickGuard.onClick(v)) {
                    return;
                }
                clickBtnClose();
            }
        });
        // Consumes clicks on the packet so they don't close the dialog
        rlRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickGuard.onClick(v);
            }
        });
    }

    /**
     * Chooses the tip text from the packet type. "association_chat" and "discussion_chat" each
     * have their own string, and every other type falls back to the private-chat string.
     */
    public final String getTipByChatType() {
        switch (redPacketInfo.getType()) {
            case "association_chat":
                return getResources().getString(StringRes.red_packet_received_tip_association);
            case "discussion_chat":
                return getResources().getString(StringRes.red_packet_received_tip_discussion);
            default:
                return getResources().getString(StringRes.red_packet_received_tip_private);
        }
    }

    public final void showNotReceiveContent() {
        rlNotReceiveContent.setVisibility(View.VISIBLE);
        rlReceiveContent.setVisibility(View.GONE);
        tvNotReceiveTip.setText(getTipByChatType());
        // The self-detail link is shown only when the packet's sender uid equals the current
        // user's uid. A packet with no sender info hides it. userInfo must already be set by
        // bindSenderInfo.
        if (redPacketInfo.getUserInfo() != null && TextUtils.equals(redPacketInfo.getUserInfo().getUid(), userInfo.getUid())) {
            tvRedPacketDetailSelf.setVisibility(View.VISIBLE);
        } else {
            tvRedPacketDetailSelf.setVisibility(View.GONE);
        }
    }

    public final void showReceiveContent() {
        rlReceiveContent.setVisibility(View.VISIBLE);
        rlNotReceiveContent.setVisibility(View.GONE);
        tvReceiveTip1.setText(getTipByChatType());
        // A successful receive takes precedence: it shows the received amount and ignores the
        // finished and expired flags. Otherwise both checks run in turn, so when finished and
        // expired are both true, the expired text overwrites the finished text.
        if (received) {
            tvReceiveTip2.setText(receiveInfo.getReceiveGold());
            tvReceiveTip2.setTextColor(Color.parseColor("#FFF6BC"));
        } else {
            if (finished) {
                tvReceiveTip2.setText("领完啦");
                tvReceiveTip2.setTextColor(Color.parseColor("#D44C49"));
            }
            if (expired) {
                tvReceiveTip2.setText("红包已经过期");
                tvReceiveTip2.setTextColor(Color.parseColor("#D44C49"));
            }
        }
    }

    public final void bindSenderInfo() {
        // Caches the current user here. showNotReceiveContent reads userInfo, so this must run
        // before updateContentState, as it does in onViewCreated.
        userInfo = UserUtils.INSTANCE.getUserInfo();
        if (redPacketInfo.getUserInfo() != null) {
            UserInfo info = redPacketInfo.getUserInfo();
            avatarView.loadAvatars(info.getAvatarBorder(), info.getAvatarUrl(), info.isVip(), "");
            tvSendUserName.setText(info.getNickname());
        }
    }

    public final void updateContentState() {
        // Example: setData(info, rInfo, false, true, false) shows the result panel with the
        // finished text. With all three flags false, the receive panel is shown.
        if (finished || received || expired) {
            showReceiveContent();
        } else {
            showNotReceiveContent();
        }
    }

    public void setListener(RedPacketReceiveDialog.RedPacketListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values. The views are filled in onViewCreated, so calling this after the
     * dialog is shown does not redraw it.
     */
    public void setData(RedPacketInfo redPacketInfo, UserReceiveInfo receiveInfo, boolean received, boolean finished, boolean expired) {
        this.redPacketInfo = redPacketInfo;
        this.receiveInfo = receiveInfo;
        this.received = received;
        this.finished = finished;
        this.expired = expired;
    }

    @OnClick(4984)
    public void clickBtnClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @OnClick(5022)
    public void clickReceive() {
        Map<String, Object> params = new HashMap<>();
        params.put("red_packet_id", redPacketInfo.getPacketId());
        startRequest("chsFriend/receiveChatRedPacket", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                JSONObject jsonObject = (JSONObject) object;
                // Each flag counts as true only when its field in the reply equals 1.
                boolean drawSuccess = IModel.optInt(jsonObject, "is_success") == 1;
                int gold = IModel.optInt(jsonObject, "gold");
                boolean packetFinish = IModel.optInt(jsonObject, "is_finish") == 1;
                boolean packetExpired = IModel.optInt(jsonObject, "is_expire") == 1;
                // onReceived fires for any of the three outcomes. A reply with all three flags
                // unset leaves the dialog unchanged.
                if ((drawSuccess || packetFinish || packetExpired) && listener != null) {
                    listener.onReceived();
                }
                // Success is checked first, so a reply with both is_success and is_finish set to 1
                // adds the gold and opens the details instead of showing the finished panel.
                if (drawSuccess) {
                    // Gold is credited locally from the reply's gold field, then onDetail fires
                    // through jumpToDetailPage.
                    UserUtils.INSTANCE.addGold(gold);
                    jumpToDetailPage();
                } else if (packetFinish) {
                    finished = true;
                    updateContentState();
                    ToastHelper.INSTANCE.show(getContext(), "来晚啦~红包已经领完咯~");
                } else if (packetExpired) {
                    expired = true;
                    updateContentState();
                    ToastHelper.INSTANCE.show(getContext(), "啊噢~该红包已过期无法领取");
                }
            }
        }, null);
    }

    @Override
    public void dismissDialog() {
        // The listener is cleared before dismissing, so a pending receive reply or a later click
        // cannot call back into the caller.
        listener = null;
        super.dismissDialog();
    }

    @OnClick({7020, 7021})
    public void jumpToDetailPage() {
        if (listener != null) {
            listener.onDetail(redPacketInfo.getPacketId());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // receiveInfo must be non-null here even though it is only read when received is true. On
        // this path the dialog is dismissed before ButterKnife.bind, so the views are never bound.
        if (redPacketInfo == null || receiveInfo == null) {
            Logger2.log(TAG, "没有设置红包信息！");
            dismissDialog();
            return;
        }

        ButterKnife.bind(this, view);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bindSenderInfo();
        updateContentState();
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_chat_receive_red_packet;
    }

    /**
     * onDetail gets the packet id from either detail link or after a successful draw. onReceived
     * fires when the reply reports success, finish or expiry. onClose comes from the root area or
     * the close button.
     */
    public interface RedPacketListener {
        void onDetail(String packetId);

        void onReceived();

        void onClose();
    }

}
