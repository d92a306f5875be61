/*
 * Screen that reuses the discussion-group friend picker to share content with one friend. onCreate
 * reads the share extras (title, image, URL, screenshot path) and swaps the parent's header views
 * for a search box. Tapping a row opens the share dialog with a ShareFriendSelectCallback. That
 * callback and ShareSendResultCallback read the extras and drive loading through the static
 * accessors here. When the dialog returns a non-empty string, sendMessage sends it as a second,
 * text message, and that send's result closes the screen.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.group.CreateDiscussionGroupActivity;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.SearchBoxView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.List;

import unnamed.ClickGuard;
import unnamed.DialogUtil;
import unnamed.DimenRes;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import unnamed.MessageReadManager;
import unnamed.MessageSender;
import unnamed.ToastHelper;
import unnamed.UserUtils;

public class ShareToFriendListActivity extends CreateDiscussionGroupActivity {
    /**
     * Set from intent extras in onCreate; each is null when its extra was not supplied.
     */
    public String shareTitle;
    public String shareImg;
    public String shareUrl;
    public String screenShoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareTitle = getIntent().getStringExtra("ExtraShareTitleType");
        shareImg = getIntent().getStringExtra("ExtraTShareImgType");
        shareUrl = getIntent().getStringExtra("ExtraTShareURLType");
        screenShoot = getIntent().getStringExtra("ExtraScreenShoot");
        // Hides the parent's list head, title image and member-count notice; the search box added to
        // rlHeader takes their place.
        rlListHead.setVisibility(View.GONE);
        titleIV.setVisibility(View.INVISIBLE);
        addGroupMemberNoticeView.setVisibility(View.GONE);
        SearchBoxView v = new SearchBoxView(this);

        // The box is fixed at the standard_160dp width and wraps its height. It sits centred in
        // rlHeader, lifted by a standard_16dp bottom margin.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams((int) getResources().getDimension(DimenRes.standard_160dp), ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rp.bottomMargin = (int) getResources().getDimension(DimenRes.standard_16dp);
        // The activity itself is the TextWatcher, so typing in the box reaches the activity's
        // text-change methods.
        v.getEtSearch().addTextChangedListener(this);
        v.setLayoutParams(rp);
        rlHeader.addView(v);
    }

    /**
     * Returns the share adapter, so rows use the binding and click handling below instead of the
     * parent's.
     */
    @Override
    public FriendListAdapter2 createFriendAdapter(List<IMFriend> data, int moduleType) {
        return new ShareToFriendAdapter(data, moduleType);
    }

    public class ShareToFriendAdapter extends FriendListAdapter2 {
        /**
         * Exposes the outer activity so the callback classes can reach its share extras, loading
         * UI and finish.
         */
        final ShareToFriendListActivity activity = ShareToFriendListActivity.this;

        public ShareToFriendAdapter(List<IMFriend> data, int moduleType) {
            super(data, moduleType);
        }

        @Override
        public void bindItem(FriendListItemView itemView, int position) {
            // Icons are hidden after super binds the row, so whatever the parent set for them,
            // none shows on this screen.
            super.bindItem(itemView, position);
            itemView.ivCheck.setVisibility(View.GONE);
            itemView.ivStar.setVisibility(View.GONE);
            itemView.arrowIV.setVisibility(View.GONE);
            itemView.ivShiftOut.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // A click that ClickGuard rejects is dropped. Only friend rows react, and each row's
            // tag holds its adapter position, which indexes items.
            if (ClickGuard.onClick(v)) return;

            if (v instanceof FriendListItemView) {
                int position = (int) v.getTag();
                IMFriend imFriend = items.get(position);
                DialogUtil.showShareDialog(ShareToFriendListActivity.this, imFriend, new ShareFriendSelectCallback(this, imFriend), null);
            }
        }

        /**
         * Second step of a share: sends text to the friend as a plain text message from the
         * current user. The loading state shown by onConfirm stays up until one of these callbacks
         * hides it, and either outcome finishes the activity.
         */
        public final void sendMessage(IMFriend friend, String text) {
            DPMessage shareMessage = DPMessage.obtain(friend.getFriend().getUid(), 0, TextMessage.obtain(text));
            shareMessage.setUser(new DPFriend(UserUtils.INSTANCE.getUserInfo()));

            MessageSender sender = MessageSender.getInstance(ShareToFriendListActivity.this);
            MessageReadManager.SendCallback callback = new MessageReadManager.SendCallback() {
                @Override
                public void onFailure(int success, String errorMsg) {
                    hideLoadingForMessageFailure(ShareToFriendListActivity.this);
                    // Same toast choice as ShareSendResultCallback.onFailure: a non-empty errorMsg
                    // is shown; otherwise code 4 gets its fixed message and any other code gets
                    // the generic one.
                    if (success != 4)
                        ToastHelper.INSTANCE.show(ShareToFriendListActivity.this, TextUtils.isEmpty(errorMsg) ? "发送失败" : errorMsg);
                    else {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.INSTANCE.show(ShareToFriendListActivity.this, errorMsg);
                        } else {
                            ToastHelper.INSTANCE.show(ShareToFriendListActivity.this, "TA把你删除好友了");
                        }
                    }
                    ShareToFriendListActivity.this.setResult(Activity.RESULT_OK);
                    ShareToFriendListActivity.this.finish();

                }

                @Override
                public void onSuccess() {
                    hideLoadingForMessage(ShareToFriendListActivity.this);
                    ToastHelper.INSTANCE.show(ShareToFriendListActivity.this, "发送成功^O^");
                    ShareToFriendListActivity.this.setResult(Activity.RESULT_OK);
                    ShareToFriendListActivity.this.finish();
                }
            };
            sender.setCallback(callback);
            sender.send(shareMessage);
        }
    }

    /**
     * Static accessors used by the callback classes; the four hide wrappers all call the same
     * hideLoading.
     */
    public static String getScreenShoot(ShareToFriendListActivity activity) {
        return activity.screenShoot;
    }

    public static void hideLoadingForMessageFailure(ShareToFriendListActivity activity) {
        activity.hideLoading();
    }

    public static void hideLoadingForMessage(ShareToFriendListActivity activity) {
        activity.hideLoading();
    }

    public static void hideLoadingForShareFailure(ShareToFriendListActivity activity) {
        activity.hideLoading();
    }

    public static void hideLoadingForShare(ShareToFriendListActivity activity) {
        activity.hideLoading();
    }

    public static void showLoading2(ShareToFriendListActivity activity) {
        activity.showLoading();
    }

    public static String getShareUrl(ShareToFriendListActivity activity) {
        return activity.shareUrl;
    }

    public static String getShareImg(ShareToFriendListActivity activity) {
        return activity.shareImg;
    }

    public static String getShareTitle(ShareToFriendListActivity activity) {
        return activity.shareTitle;
    }

}
