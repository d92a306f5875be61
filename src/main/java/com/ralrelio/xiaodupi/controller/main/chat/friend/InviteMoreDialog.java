/*
 * Dialog that shares shareUrl through ShareHelper to QQ or WeChat, or through a message action.
 * Once its view exists, it looks up each platform's share controller and hides that platform's
 * icon when the controller reports it is not available. The QQ controller is handed the current
 * activity before that check. The close button dismisses the dialog through the base class.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;

import unnamed.BaseShareController;
import unnamed.LayoutIds;
import unnamed.LoginPlatform;
import unnamed.ShareHelper;
import unnamed.ShareManager;

public class InviteMoreDialog extends BaseDialogFragment {
    @BindView(R.id.iv_invite_qq)
    public ImageView inviteQQIv;
    @BindView(R.id.iv_invite_wechat)
    public ImageView inviteWeChatIv;

    /**
     * Read by each share handler but never assigned in this class, so it stays null unless set
     * from outside.
     */
    public String shareUrl;

    @OnClick(R.id.iv_invite_qq)
    public void inviteQQ() {
        ShareHelper.getInstance().shareToQq(getContext(), shareUrl);
    }

    @OnClick(R.id.iv_invite_wechat)
    public void inviteWeChat() {
        ShareHelper.getInstance().shareToWechat(getContext(), shareUrl);
    }

    @OnClick(R.id.iv_invite_msg)
    public void inviteMsg() {
        ShareHelper.getInstance().noopShare(getContext(), shareUrl);
    }

    @OnClick(R.id.close_btn)
    public void clickClose() {
        dismissDialog();
    }

    @Override
    public boolean isClickToDismiss() {
        // Returns false to the base class's isClickToDismiss hook, so the close button is the
        // dismissal path this class provides.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.layout_invite_more_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BaseShareController qqController = ShareManager.getInstance().getController(LoginPlatform.QQ);
        // When a controller is missing, its icon stays visible and nothing is set on it.
        if(qqController != null) {
            qqController.setActivity(getActivity());
        }
        BaseShareController wxController = ShareManager.getInstance().getController(LoginPlatform.WECHAT);

        // An icon is hidden only when its controller exists and isAvailable returns false.
        if(qqController != null && !qqController.isAvailable()) {
            inviteQQIv.setVisibility(View.GONE);
        }
        if(wxController != null && !wxController.isAvailable()) {
            inviteWeChatIv.setVisibility(View.GONE);
        }
    }
}
