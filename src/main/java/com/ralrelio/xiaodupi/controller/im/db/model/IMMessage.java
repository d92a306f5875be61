/*
 * Realm record for one chat message of one owner, copied field by field from a DPMessage. The
 * constructor takes the conversation key from Conversation.generateId and then builds the
 * message's per-conversation server key from it, and getters and setters read and write the fields
 * directly. localId, conversationType, messageType, targetId, fromUid, legalStatus and
 * forbiddenSecond have no setter, and ownerId has neither getter nor setter.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import io.realm.RealmObject;

/**
 * One chat message of one owner in the IM store: localId is the store's own number, serverId the server's id.
 */
public class IMMessage extends RealmObject {
    public long localId;
    public String serverId;
    public String syncId;
    public String ownerId;
    public String convId;
    public String convServerId;
    public int conversationType;
    public String messageType;
    public String targetId;
    public long fromUid;
    public String content;
    public int messageStatus;
    public long createTime;
    public int receivedStatus;
    public int status;
    public int legalStatus;
    public int forbiddenSecond;
    /**
     * The DPMessage constructor leaves this unset, so a new message starts at 0 until setIsDelete.
     */
    public int isDelete;
    public boolean read;

    public IMMessage() {
    }

    public static String generateConvServerId(String convId, String serverId) {
        // For example convId "c1" and serverId "42" give "c1_42"; setServerId does not update this
        // key, which changes only when a caller passes a new one to setConvServerId.
        return convId + "_" + serverId;
    }

    public IMMessage(DPMessage message, String ownerId) {
        this.localId = message.getMsgLocalId();
        this.serverId = message.getId();
        this.syncId = message.getSyncId();
        this.ownerId = ownerId;
        this.convId = Conversation.generateId(ownerId, message);
        // Uses the convId assigned on the line before, so these two assignments must keep this
        // order.
        this.convServerId = generateConvServerId(convId, message.getId());
        this.conversationType = message.getConvType();
        this.messageType = message.getMsgType();
        this.targetId = message.getTargetId();
        this.fromUid = message.getSenderUid();
        // A message without content is stored as an empty string, so getContent gives no null for
        // objects built here.
        this.content = message.getMsgContent() == null ? "" : message.getMsgContent().getRawContent();
        // The message's sent status is kept under the name messageStatus.
        this.messageStatus = message.getSentStatus();
        this.createTime = message.getCreateTime();
        this.receivedStatus = message.getReceivedStatus();
        this.status = message.getStatus();
        this.legalStatus = message.getLegalStatus();
        this.forbiddenSecond = message.getForbiddenSecond();
        // Copies the message's read flag; later changes go through setRead.
        this.read = message.isRead();
    }

    public long getLocalId() {
        return localId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getSyncId() {
        return syncId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvServerId(String convServerId) {
        this.convServerId = convServerId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getFromUid() {
        return fromUid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(int receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLegalStatus() {
        return legalStatus;
    }

    public int getForbiddenSecond() {
        return forbiddenSecond;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
