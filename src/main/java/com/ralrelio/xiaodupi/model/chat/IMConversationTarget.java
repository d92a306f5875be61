/*
 * Wraps one IM conversation, either a single chat (convType 0) or a discussion group (convType 1),
 * identified by targetId. The constructor looks up the matching friend or discussion in
 * XdpImClient once. Title, report type and VIP flag are then delegated to that target, with
 * neutral defaults when the lookup gave null. Several methods cast target to DPDiscussion or
 * DPFriend according to convType, so the two must stay consistent. The setters change either one
 * alone and do not repeat the lookup.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;
import android.content.Intent;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.chat.group.DiscussionGroupInfoActivity;

import unnamed.ReportDialogHelper;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.XdpImClient;

public class IMConversationTarget {

    public int convType;
    public String targetId;
    public IConversationTarget target;

    /**
     * Any convType other than 0 or 1 leaves target null, so the conversation shows an empty title
     * and reports type UNKNOWN.
     */
    public IMConversationTarget(int convType, String targetId) {
        target = null;
        this.convType = convType;
        this.targetId = targetId;

        // 0: single chat, 1: discussion group
        if(convType == 0){
            target = XdpImClient.getInstance().getFriend(targetId);
        } else if(convType == 1){
            target = XdpImClient.getInstance().getDiscussion(targetId, true);
        }
    }

    public IConversationTarget getTarget() {
        return target;
    }

    public void setTarget(IConversationTarget target) {
        this.target = target;
    }

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Hidden when there is no target. In a discussion it shows only while userId is a member; a
     * single chat always shows it.
     */
    public boolean isShowRightBtn(String userId) {

        if (target == null) {
            return false;
        }
        if (convType == 1) {
            DPDiscussion discussion = (DPDiscussion) target;
            return discussion.isInDiscussion(userId);
        } else {
            return true;
        }

    }

    public String getConvTitle() {
         return target != null? target.getConvTitle() : "";
    }

    public IMReportItem.IMReportType getReportType() {
        return target != null? target.getReportType() : IMReportItem.IMReportType.UNKNOWN;
    }

    public boolean getVipLevel() {
        return target != null? target.getVipLevel() : false;
    }

    /**
     * No dialog opens when targetId is null or when the report type is UNKNOWN, which includes the
     * case of a null target.
     */
    public void reportUser(Context context) {
        if (targetId != null && getReportType() != IMReportItem.IMReportType.UNKNOWN) {
            ReportDialogHelper.showReportDialog(context, new IMReportItem(getReportType(), targetId), null);
        }
    }

    public boolean isMultiPersonChat() {
        return getConvType() == 1;
    }

    /**
     * Acts only for discussions. A member opens the group info screen for a result and asks the
     * client to refresh that discussion. A non-member gets a toast saying they are no longer in
     * the group. Single chats do nothing here.
     */
    public void clickConversationTitle(IMChatActivity activity) {
        if (convType == 1 && target != null) {
            if (((DPDiscussion) target).isInDiscussion(UserUtils.INSTANCE.getUserId())) {
                Intent intent = new Intent(activity, DiscussionGroupInfoActivity.class);
                intent.putExtra("discussionId", targetId);
                activity.startActivityForResult(intent, 395);
                XdpImClient.getInstance().fetchDiscussion(((DPDiscussion) target).getId());
            } else {
                ToastHelper.INSTANCE
                        .showToast(activity, "你已经不在群里了( ..›ᴗ‹..)");
            }
        }
    }

    /**
     * Returns -1 when this is not a single chat, the target is missing, or the friend has no user
     * info.
     */
    public int getGender() {
        if (convType == 0 && target != null) {
            if (((DPFriend) target).getUserInfo() != null) {
                return ((DPFriend) target).getUserInfo().getGender();
            }
        }
        return -1;
    }
}
