/*
 * A friend list screen where tapping a friend asks for confirmation and then sends that friend's
 * card as a message to the friend given in the "ExtraRecommendFriend" extra. onCreate reads the
 * receiver; onContentSelect builds a CommonDialog from RecommendConfirmTextBinder and
 * RecommendDialogConfigAction, whose confirm click reaches recommend through access$recommend.
 * recommend builds a RecommendFriendMessage, wraps it in a DPMessage from the signed-in user and
 * sends it; both send callbacks dismiss the dialog, show a toast, set result -1 and finish. A
 * delayed finish is posted on handler, and onDestroy removes it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.userPage.VipInfo;
import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.RecommendFriendMessage;
import com.ralrelio.xiaodupi.model.friend.CFriendListModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MessageReadManager;
import unnamed.MessageSender;
import unnamed.ToastHelper;
import kotlin.Unit;
import unnamed.UserManager;

public final class RecommendFriendActivity extends FriendListActivity {
    /**
     * Shared by the delayed finish in recommend and onDestroy, which empties its queue.
     */
    public Handler handler = new Handler();
    /**
     * Receiver of the recommendation, read in onCreate; recommend throws NullPointerException if
     * it is still null.
     */
    public DPFriend recommendedFriend;

    // Lets the dialog callbacks start the recommendation
    public static final void access$recommend(RecommendFriendActivity activity, CFriendListModel item, Function0 dismissDialog) {
        activity.recommend(item, dismissDialog);
    }

    @Override
    public boolean canShowApplyEntry() {
        // Returns false for this screen, as canShowRecall and isEditable below do.
        return false;
    }

    @Override
    public boolean canShowRecall() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent lacks the extra.
        this.recommendedFriend = (DPFriend) getIntent().getParcelableExtra("ExtraRecommendFriend");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed finish so it does not run after destroy.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onContentSelect(CFriendListModel item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setStyle(1);
        // Both the text binder and the confirm button capture this item, so confirming recommends
        // exactly the tapped row.
        builder.setContentHandler(0, new RecommendConfirmTextBinder(item));
        builder.setCancelable(false);
        builder.configConfirmButton(new RecommendDialogConfigAction(this, item));
        builder.build().show();
    }

    /**
     * Every card field comes from item's user info, fetched again before each read; if it is null,
     * the first check throws before anything is built or sent.
     */
    public final void recommend(CFriendListModel item, final Function0<Unit> dismissDialog) {
        UserInfo userInfo = item.getUserInfo();
        if (userInfo == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String nickName = userInfo.nickName;
        UserInfo userInfo2 = item.getUserInfo();
        if (userInfo2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Long valueOf = Long.valueOf(userInfo2.getUid());
        Intrinsics.checkNotNullExpressionValue(valueOf, "java.lang.Long.valueOf(item.userInfo!!.getUid())");
        long uid = valueOf.longValue();
        UserInfo userInfo3 = item.getUserInfo();
        if (userInfo3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int gender = userInfo3.gender;
        UserInfo vipUserInfo = item.getUserInfo();
        if (vipUserInfo == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        VipInfo vipInfo = vipUserInfo.vipInfo;
        UserInfo userInfo4 = item.getUserInfo();
        if (userInfo4 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String userImg = userInfo4.avatar;
        UserInfo userInfo5 = item.getUserInfo();
        if (userInfo5 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String avatarBorder = userInfo5.avatarBorder;
        UserInfo userInfo6 = item.getUserInfo();
        if (userInfo6 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String birthday = userInfo6.getBirthday();
        UserInfo userInfo7 = item.getUserInfo();
        if (userInfo7 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The card carries the recommended user's nickname, uid, gender, VIP info, avatar, avatar
        // border, birthday and colorful nickname.
        RecommendFriendMessage message = RecommendFriendMessage.obtain(nickName, uid, gender, vipInfo, userImg, avatarBorder, birthday, userInfo7.getColorfulNickname());
        DPFriend dPFriend = this.recommendedFriend;
        if (dPFriend == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The message is addressed to recommendedFriend's uid.
        DPMessage obtain = DPMessage.obtain(dPFriend.getUid(), 0, message);
        Intrinsics.checkNotNullExpressionValue(obtain, "message");
        // The sender is the signed-in user; with no current user info this throws before sending.
        UserInfo it = UserManager.instance.getUserInfo();
        if (it == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        obtain.setUser(new DPFriend(it));
        MessageSender sender = MessageSender.getInstance(this);
        // The callback is set before send so this send's result reaches it.
        sender.setCallback(new MessageReadManager.SendCallback() {
            @Override
            public void onSuccess() {
                // Dismisses the dialog before the toast and finish.
                dismissDialog.invoke();
                RecommendFriendActivity recommendFriendActivity = RecommendFriendActivity.this;
                ToastHelper.INSTANCE.show(RecommendFriendActivity.this, "推荐好友成功");
                recommendFriendActivity.setResult(-1);
                RecommendFriendActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                dismissDialog.invoke();
                // Code 4 shows the server's errorMessage when it is non-empty, else a fixed notice
                // that the other user removed you as a friend; any other code shows a generic
                // failure toast.
                if (code != 4) {
                    ToastHelper.INSTANCE.show(RecommendFriendActivity.this, "推荐好友失败");
                } else if (!TextUtils.isEmpty(errorMessage)) {
                    ToastHelper.INSTANCE.show(RecommendFriendActivity.this, errorMessage);
                } else {
                    ToastHelper.INSTANCE.show(RecommendFriendActivity.this, "TA把你删除好友了");
                }
                // Failure sets the same result -1 as success.
                RecommendFriendActivity.this.setResult(-1);
                RecommendFriendActivity.this.finish();
            }
        });
        sender.send(obtain);
        // Close the screen after 1.5 seconds even if no send result has arrived
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Runs through handler, created with the activity, unless onDestroy removed it
                // first.
                RecommendFriendActivity.this.finish();
            }
        }, 1500L);
    }
}
