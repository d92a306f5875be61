/*
 * Represents one row of the conversation list as a flat Parcelable snapshot of a stored
 * Conversation or of a single DPMessage, plus a title-row variant selected through ItemType.
 * Callers attach an IConversationTarget, and for senders other than the user a nickname, before
 * asking getConvShowContent for the preview line. That method parses the stored last-message type
 * and raw content back into a MessageContent and rewrites it for mentions, drafts, flagged
 * messages, recalls and red packets. The parcel carries only the persisted message and count
 * fields; itemType, topStatus, isMeMentioned, target and lastMsgSenderNickname are left out and
 * come back at their defaults.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ReceiveRedPacketMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SendRedPacketMessage;

import unnamed.DiscussionNameUtils;
import unnamed.UserManager;
import unnamed.XdpImClient;

public class DPConversation implements Parcelable {

    public static final String DRAFT = "[草稿]";
    public static final String BE_MENTIONED = "[有人@我]";

    public static final Creator<DPConversation> CREATOR = new Creator<DPConversation>() {
        @Override
        public DPConversation createFromParcel(Parcel source) {
            DPConversation c = new DPConversation();
            c.readFromParcel(source);
            return c;
        }

        @Override
        public DPConversation[] newArray(int size) {
            return new DPConversation[size];
        }
    };

    /**
     * 会话项类型， 用于区分UI Item 种类
     */
    public enum ItemType {
        CONVERSATION_TITLE, // 会话标题的item
        NORMAL // 普通会话的item
    }

    /**
     * 置顶状态
     */
    public static class TopStatus {
        // 正常
        public static final int NORMAL = 0;
        // 置顶
        public static final int TOP = 1;
    }

    /**
     * 会话项类型
     */
    public ItemType itemType = ItemType.NORMAL;

    /**
     * 会话类型
     */
    public int convType;
    public String targetId;
    public int unreadCount;
    public long lastUpdateTime;
    public String draft;
    public int lastMsgSentStatus;
    public int lastMsgLegalStatus;
    public String lastMsgContent;
    public String lastMsgType;
    public String lastMsgSenderUid;
    public long lastMsgLocalId;
    public int lastMsgStatus;
    /**
     * Holds TopStatus.NORMAL or TopStatus.TOP; it is filled only from a Conversation and is not
     * part of the parcel.
     */
    public transient int topStatus;
    public boolean isMeMentioned; // 是否有人@我

    /**
     * Supplies the sender name for recall text in convType 0 rows and is cast to DPDiscussion for
     * convType 1 rows, so it must be set before getConvShowContent runs on those paths.
     */
    public transient IConversationTarget target;
    public String lastMsgSenderNickname;

    /**
     * Copies every list field from the stored conversation, including top status and the mention
     * flag; lastMsgSentStatus takes the message status and lastMsgStatus the server status, which
     * getConvShowContent checks for value 1 (recall).
     */
    public DPConversation(Conversation conversation) {
        this.convType = conversation.getConversationType();
        this.targetId = conversation.getTargetId();
        this.unreadCount = conversation.getUnreadCount();
        this.lastUpdateTime = conversation.getLastUpdateTime();
        this.draft = conversation.getDraft();
        this.lastMsgSentStatus = conversation.getMessageStatus();
        this.lastMsgLegalStatus = conversation.getMessageLegalStatus();
        this.lastMsgContent = conversation.getLatestMessageContent();
        this.lastMsgType = conversation.getLatestMessageType();
        this.lastMsgSenderUid = conversation.getLastSenderId();
        this.lastMsgLocalId = conversation.getLatestMessageId();
        this.topStatus = conversation.getTopStatus();
        this.isMeMentioned = conversation.isMeMentioned();
        this.lastMsgStatus = conversation.getMessageServerStatus();
    }

    /**
     * Builds a row from a single message: draft, top status and the mention flag stay at their
     * defaults, and the message content is flattened back to its raw type and raw text so
     * getConvShowContent can rebuild it.
     */
    public DPConversation(DPMessage message) {
        this.convType = message.getConvType();
        this.targetId = message.getConvTargetId();
        this.lastMsgSentStatus = message.getSentStatus();
        this.lastUpdateTime = message.getCreateTime();
        this.lastMsgSenderUid = String.valueOf(message.getSenderUid());
        this.lastMsgLocalId = message.getMsgLocalId();
        this.lastMsgType = message.getMsgContent().getRawType();
        this.lastMsgContent = message.getMsgContent().getRawContent();
        this.lastMsgStatus = message.getStatus();
        this.lastMsgLegalStatus = message.getLegalStatus();
        // Counts one unread only for a message from someone else that has not reached
        // RECEIVED_STATUS_READ; the user's own messages and read ones leave the count at 0.
        if (!message.isSelfSend() && message.getReceivedStatus() != DPMessage.RECEIVED_STATUS_READ) {
            this.unreadCount = 1;
        }
    }

    /**
     * Creates a row with no conversation data, such as a CONVERSATION_TITLE header; every other
     * field stays at its default.
     */
    public DPConversation(ItemType itemType) {
        this.itemType = itemType;
    }

    /**
     * Used by CREATOR, which then fills the fields through readFromParcel.
     */
    private DPConversation() {
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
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

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getLastMsgSentStatus() {
        return lastMsgSentStatus;
    }

    public void setLastMsgSentStatus(int lastMsgSentStatus) {
        this.lastMsgSentStatus = lastMsgSentStatus;
    }

    public int getLastMsgLegalStatus() {
        return lastMsgLegalStatus;
    }

    public void setLastMsgLegalStatus(int lastMsgLegalStatus) {
        this.lastMsgLegalStatus = lastMsgLegalStatus;
    }

    public int getLastMsgStatus() {
        return lastMsgStatus;
    }

    public void setLastMsgStatus(int lastMsgStatus) {
        this.lastMsgStatus = lastMsgStatus;
    }

    public String getLastMsgType() {
        return lastMsgType;
    }

    public void setLastMsgType(String lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public String getLastMsgSenderUid() {
        return lastMsgSenderUid;
    }

    public void setLastMsgSenderUid(String lastMsgSenderUid) {
        this.lastMsgSenderUid = lastMsgSenderUid;
    }

    public long getLastMsgLocalId() {
        return lastMsgLocalId;
    }

    public void setLastMsgLocalId(long lastMsgLocalId) {
        this.lastMsgLocalId = lastMsgLocalId;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public IConversationTarget getTarget() {
        return target;
    }

    public void setTarget(IConversationTarget target) {
        this.target = target;
    }

    public void setLastMsgSenderNickname(String lastMsgSenderNickname) {
        this.lastMsgSenderNickname = lastMsgSenderNickname;
    }

    // 拼接“[有人@我]”或“[草稿]”与消息预览
    public String getConvShowContent() {
        //如果存在被@消息则优先显示“[有人@我]”
        String showContent;
        // Precedence: a mention sets the [有人@我] prefix and suppresses the draft. Otherwise a
        // non-empty draft returns at once as [草稿] plus the draft text, with no message preview;
        // for example draft "hi" with no mention gives "[草稿]hi".
        String rawContent = "";
        String warningContent = "";
        if (isMeMentioned) {
            showContent = BE_MENTIONED;
        } else if (!TextUtils.isEmpty(draft)) {
            showContent = DRAFT + draft;
            return showContent;
        } else {
            showContent = "";
        }
        // Stays true unless the message is flagged. When lastMsgType or lastMsgContent is empty
        // the parsing block is skipped and the result is just the prefix, either "[有人@我]" or "".
        boolean needRawContent = true;
        // 消息类型和消息内容是否存在
        if (!TextUtils.isEmpty(lastMsgType) && !TextUtils.isEmpty(lastMsgContent)) {
            // 获取消息显示会话页面
            MessageContent msgContent = MessageContent.fromJsonString(lastMsgType, lastMsgContent);
            rawContent = msgContent.getConversationStr();
            // 消息是否存在违规
            if (lastMsgLegalStatus > 0) {
                // A positive legal status replaces the whole preview, mention prefix included,
                // with a warning chosen by whether the current user sent the message and, if not,
                // whether convType is 1; lastMsgSenderUid must be non-null here.
                if (lastMsgSenderUid.equals(UserManager.instance.getUserId2())) {
                    warningContent = "[提醒]违规消息发送失败";
                } else {
                    if (convType == 1) {
                        warningContent = "[提醒]有违规消息出没，请维护网络环境文明";
                    } else {
                        warningContent = "[提醒]你差点收到一条违规消息";
                    }
                }
                needRawContent = false;
            }
            // “你”+“撤回了一条消息”
            if (lastMsgStatus == 1) {
                // Recall text wins even over a flagged message's warning and drops the mention
                // prefix, returning before any sender-name or red-packet rewriting. The name is 你
                // for the user's own message; otherwise it is the target's name for convType 0 or
                // the stored nickname for other types.
                String userName = "你";
                if (convType == 0) {
                    if (!TextUtils.equals(lastMsgSenderUid, UserManager.instance.getUserId2())) {
                        //如果是别人发的，则取target的名字
                        userName = target.getConvName();
                    }
                } else {
                    if (!TextUtils.equals(lastMsgSenderUid, UserManager.instance.getUserId2())) {
                        //如果是别人发的，则取lastMsgSenderNickname
                        userName = lastMsgSenderNickname;
                    }
                }
                return userName + "撤回了一条消息";
            }

            //根据发送方显示会话内容
            if (convType == 1 &&
                    !msgContent.getType().equals("discussion_notify")) {
                // For convType 1, except discussion_notify messages, a message from another member
                // is prefixed with the name that DiscussionNameUtils resolves from the
                // DPDiscussion target, uid and nickname. With that name "A" and preview "P", a
                // mentioned row reads "[有人@我]A:P"; an empty name leaves the preview unprefixed.
                if (lastMsgSenderUid != null && !lastMsgSenderUid.equals(XdpImClient.getInstance().getCurrentUid())) {
                    String showedName = DiscussionNameUtils.getDiscussionMemberName((DPDiscussion) target, lastMsgSenderUid, lastMsgSenderNickname);
                    if (!TextUtils.isEmpty(showedName)) {
                        rawContent = showedName + ":" + rawContent;
                    }
                }
            }
            if (convType == 0 && msgContent.getType().equals("send_red_packet")) {
                // In convType 0 a send_red_packet message from the other party switches to the
                // SendRedPacketMessage's getMineConversationStr text; the instanceof guard keeps
                // the default text if parsing produced another class.
                if (lastMsgSenderUid != null && !lastMsgSenderUid.equals(XdpImClient.getInstance().getCurrentUid())) {
                    if (msgContent instanceof SendRedPacketMessage) {
                        rawContent = ((SendRedPacketMessage) msgContent).getMineConversationStr();
                    }
                }
            }
            //会话预览-领取红包
            if (msgContent.getType().equals("receive_red_packet")) {
                // A receive_red_packet preview depends on the conversation type and the viewer, so
                // the current uid is parsed with Long.valueOf and must be numeric; an empty uid
                // skips the rewrite.
                if (msgContent instanceof ReceiveRedPacketMessage && !TextUtils.isEmpty(XdpImClient.getInstance().getCurrentUid())) {
                    rawContent = ((ReceiveRedPacketMessage) msgContent).getConversationStr(convType, Long.valueOf(XdpImClient.getInstance().getCurrentUid()));
                }
            }
        }
        if (needRawContent) {
            showContent = showContent + rawContent;
        } else {
            // 违规消息只显示提醒
            showContent = warningContent;
        }
        return showContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel field for field; lastMsgLegalStatus is written
        // last even though it is declared earlier in the field list.
        dest.writeInt(this.convType);
        dest.writeString(this.targetId);
        dest.writeInt(this.unreadCount);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.draft);
        dest.writeInt(this.lastMsgSentStatus);
        dest.writeString(this.lastMsgContent);
        dest.writeString(this.lastMsgType);
        dest.writeString(this.lastMsgSenderUid);
        dest.writeLong(this.lastMsgLocalId);
        dest.writeInt(this.lastMsgStatus);
        dest.writeInt(this.lastMsgLegalStatus);
    }

    /**
     * Restores into an existing instance, so fields not in the parcel keep whatever value the
     * instance already held; CREATOR passes a fresh object, which leaves them at their defaults.
     */
    public void readFromParcel(Parcel source) {
        this.convType = source.readInt();
        this.targetId = source.readString();
        this.unreadCount = source.readInt();
        this.lastUpdateTime = source.readLong();
        this.draft = source.readString();
        this.lastMsgSentStatus = source.readInt();
        this.lastMsgContent = source.readString();
        this.lastMsgType = source.readString();
        this.lastMsgSenderUid = source.readString();
        this.lastMsgLocalId = source.readLong();
        this.lastMsgStatus = source.readInt();
        this.lastMsgLegalStatus = source.readInt();
    }

    public boolean isMeMentioned() {
        return isMeMentioned;
    }

    public void setMeMentioned(boolean meMentioned) {
        isMeMentioned = meMentioned;
    }

    @Override
    public String toString() {
        // Includes target and topStatus even though neither travels through the parcel.
        return "DPConversation{" +
                "convType=" + convType +
                ", targetId='" + targetId + '\'' +
                ", unreadCount=" + unreadCount +
                ", lastUpdateTime=" + lastUpdateTime +
                ", draft='" + draft + '\'' +
                ", lastMsgSentStatus=" + lastMsgSentStatus +
                ", lastMsgLegalStatus=" + lastMsgLegalStatus +
                ", lastMsgContent='" + lastMsgContent + '\'' +
                ", lastMsgType='" + lastMsgType + '\'' +
                ", lastMsgSenderUid='" + lastMsgSenderUid + '\'' +
                ", lastMsgLocalId=" + lastMsgLocalId +
                ", target=" + target +
                ", lastMsgSenderNickname='" + lastMsgSenderNickname + '\'' +
                ", topStatus=" + topStatus +
                '}';
    }
}
