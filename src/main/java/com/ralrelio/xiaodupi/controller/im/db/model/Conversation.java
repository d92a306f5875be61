package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import org.xutils.common.util.MD5;

import unnamed.ConversationRealmProxy;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Stored summary of one conversation for one owner: the latest message, its statuses, unread count
 * and draft.
 */
public class Conversation extends RealmObject implements ConversationRealmProxy {
    public String convId;

    /**
     * The key is the MD5 of "owner_type_target", e.g. owner "1", type 2, target "3" hashes
     * "1_2_3". The same target under another owner or conversation type therefore gets a separate
     * row.
     */
    public static String generateId(String ownerId, int conversationType, String targetId){
        return MD5.md5(ownerId + "_" + String.valueOf(conversationType) + "_" + targetId);
    }

    /**
     * Derives the key from the message's own type and target, so rows built by obtain match
     * lookups made with the other overload.
     */
    public static String generateId(String ownerId, DPMessage message){
        String targetId = message.getConvTargetId();
        return generateId(ownerId, message.getConvType(), targetId);
    }

    /**
     * Builds an unsaved row that treats this one message as the latest. Fields not set here keep
     * Java defaults: draft and lastSenderId are null, isMeMentioned is false, and
     * messageLegalStatus and topStatus are 0.
     */
    public static Conversation obtain(DPMessage message, String ownerId){
        Conversation conversation = new Conversation();
        conversation.setConvId(generateId(ownerId, message));
        conversation.setConversationType(message.getConvType());
        conversation.setTargetId(message.getConvTargetId());
        conversation.setOwnerId(ownerId);
        conversation.setMessageStatus(message.getSentStatus());
        // Takes the message's create time as-is, in whatever unit DPMessage uses.
        conversation.setLastUpdateTime(message.getCreateTime());
        conversation.setLatestMessageId(message.getMsgLocalId());
        // A message without content stores empty strings for both type and content, never null.
        if (message.getMsgContent() == null) {
            conversation.setLatestMessageType("");
        }else {
            conversation.setLatestMessageType(message.getMsgContent().getRawType());
        }
        if (message.getMsgContent() == null) {
            conversation.setLatestMessageContent("");
        }else {
            conversation.setLatestMessageContent(message.getMsgContent().getRawContent());
        }
        conversation.setMessageServerStatus(message.getStatus());
        // This starts the count at 1 only for an incoming message not yet read; own or read
        // messages leave it at 0. Adding to an existing stored count is not done here.
        if(!message.isSelfSend() && message.getReceivedStatus() != DPMessage.RECEIVED_STATUS_READ){
            conversation.setUnreadCount(1);
        }

        return conversation;
    }

    public String targetId;

    public String ownerId;

    public long lastUpdateTime;
    public long latestMessageId;
    public int messageServerStatus;

    public int messageStatus;
    public int messageLegalStatus;
    public String latestMessageType;
    public String latestMessageContent;

    public boolean isMeMentioned;

    public String lastSenderId;

    public int conversationType;

    public int topStatus;

    public String draft;

    public int unreadCount;

    /**
     * A proxy subclass must have its object context injected before any accessor runs. On a plain
     * instance the check does nothing.
     */
    public Conversation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getOwnerId() {
        return realmGet$ownerId();
    }

    public void setOwnerId(String ownerId) {
        realmSet$ownerId(ownerId);
    }

    public String getConvId() {
        return realmGet$convId();
    }

    public void setConvId(String convId) {
        realmSet$convId(convId);
    }

    public String getTargetId() {
        return realmGet$targetId();
    }

    public void setTargetId(String targetId) {
        realmSet$targetId(targetId);
    }

    public long getLastUpdateTime() {
        return realmGet$lastUpdateTime();
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        realmSet$lastUpdateTime(lastUpdateTime);
    }

    public int getMessageServerStatus() {
        return realmGet$messageServerStatus();
    }

    public void setMessageServerStatus(int messageServerStatus) {
        realmSet$messageServerStatus(messageServerStatus);
    }

    public int getMessageStatus() {
        return realmGet$messageStatus();
    }

    public void setMessageStatus(int messageStatus) {
        realmSet$messageStatus(messageStatus);
    }

    public int getMessageLegalStatus() {
        return realmGet$messageLegalStatus();
    }

    public void setMessageLegalStatus(int messageLegalStatus) {
        realmSet$messageLegalStatus(messageLegalStatus);
    }

    public long getLatestMessageId() {
        return realmGet$latestMessageId();
    }

    public void setLatestMessageId(long latestMessageId) {
        realmSet$latestMessageId(latestMessageId);
    }

    public String getLatestMessageContent() {
        return realmGet$latestMessageContent();
    }

    public void setLatestMessageContent(String latestMessageContent) {
        realmSet$latestMessageContent(latestMessageContent);
    }

    public String getLatestMessageType() {
        return realmGet$latestMessageType();
    }

    public void setLatestMessageType(String latestMessageType) {
        realmSet$latestMessageType(latestMessageType);
    }

    public boolean isMeMentioned() {
        return realmGet$isMeMentioned();
    }

    public void setMeMentioned(boolean meMentioned) {
        realmSet$isMeMentioned(meMentioned);
    }

    public String getLastSenderId() {
        return realmGet$lastSenderId();
    }

    public void setLastSenderId(String lastSenderId) {
        realmSet$lastSenderId(lastSenderId);
    }

    public int getConversationType() {
        return realmGet$conversationType();
    }

    public void setConversationType(int conversationType) {
        realmSet$conversationType(conversationType);
    }

    public int getTopStatus() {
        return realmGet$topStatus();
    }

    public void setTopStatus(int topStatus) {
        realmSet$topStatus(topStatus);
    }

    public String getDraft() {
        return realmGet$draft();
    }

    public void setDraft(String draft) {
        realmSet$draft(draft);
    }

    public int getUnreadCount() {
        return realmGet$unreadCount();
    }

    public void setUnreadCount(int unreadCount) {
        realmSet$unreadCount(unreadCount);
    }

    /**
     * The public getters and setters go through these realmGet$/realmSet$ methods rather than the
     * fields, so a proxy subclass can override them and redirect storage.
     */
    @Override
    public String realmGet$convId() {
        return convId;
    }

    public void realmSet$convId(String convId) {
        this.convId = convId;
    }

    @Override
    public String realmGet$ownerId() {
        return ownerId;
    }

    @Override
    public void realmSet$ownerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public String realmGet$targetId() {
        return targetId;
    }

    @Override
    public void realmSet$targetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public long realmGet$lastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public void realmSet$lastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public int realmGet$messageServerStatus() {
        return messageServerStatus;
    }

    @Override
    public void realmSet$messageServerStatus(int messageStatus) {
        this.messageServerStatus = messageStatus;
    }

    @Override
    public int realmGet$messageStatus() {
        return messageStatus;
    }

    @Override
    public void realmSet$messageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public int realmGet$messageLegalStatus() {
        return messageLegalStatus;
    }

    @Override
    public void realmSet$messageLegalStatus(int messageLegalStatus) {
        this.messageLegalStatus = messageLegalStatus;
    }

    @Override
    public long realmGet$latestMessageId() {
        return latestMessageId;
    }

    @Override
    public void realmSet$latestMessageId(long latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    @Override
    public String realmGet$latestMessageContent() {
        return latestMessageContent;
    }

    @Override
    public void realmSet$latestMessageContent(String latestMessageContent) {
        this.latestMessageContent = latestMessageContent;
    }

    @Override
    public String realmGet$latestMessageType() {
        return latestMessageType;
    }

    @Override
    public void realmSet$latestMessageType(String latestMessageType) {
        this.latestMessageType = latestMessageType;
    }

    @Override
    public boolean realmGet$isMeMentioned() {
        return isMeMentioned;
    }

    @Override
    public void realmSet$isMeMentioned(boolean isMeMentioned) {
        this.isMeMentioned = isMeMentioned;
    }

    @Override
    public String realmGet$lastSenderId() {
        return lastSenderId;
    }

    @Override
    public void realmSet$lastSenderId(String lastSenderId) {
        this.lastSenderId = lastSenderId;
    }

    @Override
    public int realmGet$conversationType() {
        return conversationType;
    }

    @Override
    public void realmSet$conversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    @Override
    public int realmGet$topStatus() {
        return topStatus;
    }

    @Override
    public void realmSet$topStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    @Override
    public String realmGet$draft() {
        return draft;
    }

    @Override
    public void realmSet$draft(String draft) {
        this.draft = draft;
    }

    @Override
    public int realmGet$unreadCount() {
        return unreadCount;
    }

    @Override
    public void realmSet$unreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Field names used when querying this model. Each value must match the stored field it names.
     */
    public static class Column{
        public static final String convId = "convId";
        public static final String ownerId = "ownerId";
        public static final String targetId = "targetId";
        public static final String lastUpdateTime = "lastUpdateTime";
        public static final String latestMessageId = "latestMessageId";
        public static final String messageServerStatus = "messageServerStatus";
        public static final String messageStatus = "messageStatus";
        public static final String messageLegalStatus = "latestMessageLegalStatus";
        public static final String latestMessageContent = "latestMessageContent";
        public static final String latestMessageType = "latestMessageType";
        public static final String isMeMentioned = "isMeMentioned";
        public static final String lastSenderId = "lastSenderId";
        public static final String conversationType = "conversationType";
        public static final String topStatus ="topStatus";
        public static final String draft="draft";
        public static final String unreadCount="unreadCount";
    }
}
