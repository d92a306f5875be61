/*
 * Represents one chat message as the app uses it, built from a stored IMMessage, from JSON through
 * DPMessageAdapter, by obtain for an outgoing message, or from a Parcel. The nested classes hold
 * the int and string codes stored in convType, msgType, status, legalStatus and sentStatus, and
 * the predicates compare the fields against them. getConvTargetId and isBelongToConversation work
 * out which conversation a message goes to; for a private chat, that depends on who sent it. The
 * user and isHistoryFormServer fields are set by callers and are not written to the parcel.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonAdapter;
import unnamed.TimeProvider;

@JsonAdapter(DPMessageAdapter.class)
public class DPMessage implements Parcelable {
    /**
     * Values for receivedStatus; setRead and isRead switch between these two.
     */
    public static int RECEIVED_STATUS_NORMAL = 0;//正常消息
    public static int RECEIVED_STATUS_READ = 1;//已读消息

    public static class Status {
        public static final int NORMAL = 0;//正常
        public static final int RECALL = 1;//撤回
    }

    /**
     * 合法性
     */
    public static class LegalStatus {
        public static final int NORMAL = 0;//合法
        public static final int YOUTH = 1;//青少年模式
        public static final int ILLEGAL = 2;//是否含有敏感词
        public static final int ACCOUNT = 3;//是否是账户信息
    }

    /**
     * Codes held in convType; isConvTypeValid, getConvTargetId and isBelongToConversation branch
     * on them.
     */
    public static class ConvType {
        public static final int FEEDBACK = -1; //反馈
        public static final int PRIVATE = 0; //私聊
        public static final int DISCUSSION = 1; //讨论组
    }

    /**
     * String codes kept in msgType; MessageContent is given this type when content is rebuilt or
     * unparceled.
     */
    public abstract static class Type {
        public static final String UNKNOWN = "unknown"; //未知
        public static final String TEXT = "text"; //文本
        public static final String VOICE = "voice"; //语音
        public static final String IMAGE = "image"; //图片
        public static final String GIF = "gif"; //动画
        public static final String LINK = "link"; //链接
        public static final String EMOTION = "emotion"; //表情包
        public static final String GIFT = "gift"; //礼物
        public static final String DISCUSSION_NOTIFY = "discussion_notify"; //讨论组通知
        public static final String SEND_RED_PACKET = "send_red_packet"; //发红包
        public static final String RECEIVE_RED_PACKET = "receive_red_packet"; //收红包
        public static final String RECOMMEND_FRIEND = "recommend_friend"; //推荐好友
        public static final String XDP_IMAGE = "xdp_image"; //小度屁图片
        public static final String BIRTHDAY = "birthday"; //生日
        public static final String MESSAGE_BOARD = "message_board"; //留言
        public static final String PHOTO_SHARE = "photo_share"; //照片分享
        public static final String COMMAND = "command"; //命令
    }

    public abstract static class SentStatus {
        public static final int SENT = 0; //已发送
        public static final int SENDING = 1; //正在发送
        public static final int FAILED = 2; //发送失败
    }

    public String id; //消息 Id
    public String syncId; //消息同步 Id
    public String msgType; //消息类型
    public String targetId; //会话 Id
    public int convType; //会话类型
    public MessageContent msgContent; //消息体
    public long msgLocalId; //消息在本地数据库的 Id
    public long senderUid; //发送者 Uid
    public long createTime; //发送时间
    public boolean selfSend;   //是否为自己发的
    /**
     * Marked transient, yet writeToParcel and readFromParcel still carry it.
     */
    public transient int sentStatus;  //发送状态
    public int receivedStatus;  //接收状态
    public int status;  //是否已经撤回 1:已经撤回

    public transient DPFriend user;

    /**
     * Holds LegalStatus codes; isMessageLegal counts only NORMAL as legal.
     */
    public int legalStatus; //是否合法
    public int forbiddenSecond; //禁言时间 s
    /**
     * Marked transient and not parceled; callers set it through setHistoryFormServer.
     */
    public transient boolean isHistoryFormServer; //判断是否是服务器历史消息


    public DPMessage() {
    }

    /**
     * selfSend compares myUid with the sender uid written as text: sender 123 with myUid "123"
     * gives true, and a null myUid gives false.
     */
    public DPMessage(IMMessage message, String myUid) {
        this.id = message.getServerId();
        this.msgLocalId = message.getLocalId();
        this.syncId = message.getSyncId();
        this.convType = message.getConversationType();
        this.msgType = message.getMessageType();
        this.targetId = message.getTargetId();
        this.senderUid = message.getFromUid();
        // Content is rebuilt from the stored JSON string, using the row's message type to choose
        // the content class.
        this.msgContent = MessageContent.fromJsonString(message.getMessageType(), message.getContent());
        this.sentStatus = message.getMessageStatus();
        this.createTime = message.getCreateTime();
        this.selfSend = TextUtils.equals(myUid , String.valueOf(this.senderUid));
        this.receivedStatus = message.getReceivedStatus();
        this.status = message.getStatus();
        this.legalStatus = message.getLegalStatus();
        this.forbiddenSecond = message.getForbiddenSecond();
    }

    /**
     * Converts each stored row in order, using the same myUid for all of them; an empty list gives
     * an empty list.
     */
    public static List<DPMessage> getDPMessageList(List<IMMessage> messageListFromDB,String myUid) {
        List<DPMessage> dpMessages = new ArrayList<>();
        for (IMMessage e : messageListFromDB) {
            dpMessages.add(new DPMessage(e,myUid));
        }
        return dpMessages;
    }

    /**
     * Builds an outgoing message marked selfSend, with msgType taken from the content; id, sender,
     * time and the statuses keep their defaults until the caller sets them.
     */
    public static DPMessage obtain(String targetId, int convType, MessageContent msgContent) {
        DPMessage DPMessage = new DPMessage();
        DPMessage.setTargetId(targetId);
        DPMessage.setConvType(convType);
        DPMessage.setMsgType(msgContent.getType());
        DPMessage.setMsgContent(msgContent);
        DPMessage.setSelfSend(true);
        return DPMessage;
    }

    /**
     * A recalled message (status RECALL) does not update the conversation; any other status does.
     */
    public boolean canUpdateConversation() {
        return status != Status.RECALL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For a received private message, the conversation is keyed by the sender: convType PRIVATE,
     * selfSend false and senderUid 55 give "55". Sent messages, discussion messages and a zero
     * sender fall back to targetId.
     */
    public String getConvTargetId() {
        if (convType == ConvType.PRIVATE && !selfSend && senderUid != 0) {
            return String.valueOf(senderUid);
        } else {
            return targetId;
        }
    }

    public int getConvType() {
        return convType;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Converts seconds to hours as a double and then narrows to float: 5400 seconds gives 1.5.
     */
    public float getForbiddenHour() {
        return (float) (forbiddenSecond / 60D / 60D);
    }

    public int getForbiddenSecond() {
        return forbiddenSecond;
    }

    public String getId() {
        return id;
    }

    public int getLegalStatus() {
        return legalStatus;
    }

    public MessageContent getMsgContent() {
        return msgContent;
    }

    public long getMsgLocalId() {
        return msgLocalId;
    }

    public String getMsgType() {
        return msgType;
    }

    public int getReceivedStatus() {
        return receivedStatus;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getSyncId() {
        return syncId;
    }

    public String getTargetId() {
        return targetId;
    }

    public DPFriend getUser() {
        return user;
    }

    /**
     * The types must match first. A private message belongs when the conversation target equals
     * either targetId or the sender uid, so messages from both sides of the chat match. A
     * discussion message must match targetId, and any other type, FEEDBACK included, never
     * belongs. conversation.getTargetId() must not be null, since equals is called on it.
     */
    public boolean isBelongToConversation(DPConversation conversation) {
        if (conversation.getConvType() != convType)
            return false;
        if (conversation.getConvType() == DPMessage.ConvType.PRIVATE) {
            String fromUid = String.valueOf(senderUid);
            return conversation.getTargetId().equals(targetId) ||
                    conversation.getTargetId().equals(fromUid);
        } else if (conversation.getConvType() == DPMessage.ConvType.DISCUSSION) {
            return conversation.getTargetId().equals(targetId);
        }
        return false;
    }

    /**
     * Accepts any convType up to DISCUSSION, so PRIVATE 0, DISCUSSION 1 and FEEDBACK -1 all pass,
     * while 2 fails.
     */
    public boolean isConvTypeValid() {
        return convType <= ConvType.DISCUSSION;
    }

    public boolean isHistoryFormServer() {
        return isHistoryFormServer;
    }

    public boolean isMessageLegal() {
        return legalStatus == LegalStatus.NORMAL;
    }

    /**
     * A message can be revoked only within the 2*60*1000 = 120000 window after createTime, only if
     * this user sent it, and only once it has reached SENT. createTime and TimeProvider.now() must
     * therefore share the same unit.
     */
    public boolean isMessageRevocable() {
        return TimeProvider.now() - createTime < 2 * 60 * 1000 && isSelfSend() && sentStatus == SentStatus.SENT;
    }

    public boolean isRead() {
        return receivedStatus == RECEIVED_STATUS_READ;
    }

    public boolean isSelfSend() {
        return selfSend;
    }

    /**
     * Must mirror writeToParcel field for field. msgType is read before msgContent because the
     * content's class loader comes from MessageContent.getClass(msgType); reordering those reads
     * breaks the content restore.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        syncId = in.readString();
        msgType = in.readString();
        targetId = in.readString();
        convType = in.readInt();
        msgContent = in.readParcelable(MessageContent.getClass(msgType).getClassLoader());
        msgLocalId = in.readLong();
        senderUid = in.readLong();
        createTime = in.readLong();
        // selfSend travels as an int: 1 reads back as true and any other value as false.
        selfSend = in.readInt() == 1;
        sentStatus = in.readInt();
        receivedStatus = in.readInt();
        status = in.readInt();
        legalStatus = in.readInt();
        forbiddenSecond = in.readInt();
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setForbiddenSecond(int forbiddenSecond) {
        this.forbiddenSecond = forbiddenSecond;
    }

    public void setHistoryFormServer(boolean isHistoryFormServer) {
        this.isHistoryFormServer = isHistoryFormServer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLegalStatus(int legalStatus) {
        this.legalStatus = legalStatus;
    }

    public void setMsgContent(MessageContent content) {
        this.msgContent = content;
    }

    public void setMsgLocalId(long msgLocalId) {
        this.msgLocalId = msgLocalId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Maps true to RECEIVED_STATUS_READ and false to RECEIVED_STATUS_NORMAL, replacing whatever
     * receivedStatus held before.
     */
    public void setRead(boolean read) {
        this.receivedStatus = read ? RECEIVED_STATUS_READ : RECEIVED_STATUS_NORMAL;
    }

    public void setReceivedStatus(int receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public void setSelfSend(boolean selfSend) {
        this.selfSend = selfSend;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Kept only in memory and not parceled.
     */
    public void setUser(DPFriend DPFriend) {
        this.user = DPFriend;
    }

    @Override
    public String toString() {
        return "DPMessage{" +
                "id='" + id + '\'' +
                ", syncId='" + syncId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", targetId='" + targetId + '\'' +
                ", convType=" + convType +
                ", msgContent=" + msgContent +
                ", msgLocalId=" + msgLocalId +
                ", senderUid=" + senderUid +
                ", createTime=" + createTime +
                ", selfSend=" + selfSend +
                ", sentStatus=" + sentStatus +
                ", receivedStatus=" + receivedStatus +
                ", status=" + status +
                ", user=" + user +
                ", legalStatus=" + legalStatus +
                ", forbiddenSecond=" + forbiddenSecond +
                ", isHistoryFormServer=" + isHistoryFormServer +
                '}';
    }

    /**
     * Writes the fields in the order readFromParcel reads them. user and isHistoryFormServer are
     * not written, so a rebuilt message has them as null and false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(syncId);
        dest.writeString(msgType);
        dest.writeString(targetId);
        dest.writeInt(convType);
        dest.writeParcelable(msgContent, flags);
        dest.writeLong(msgLocalId);
        dest.writeLong(senderUid);
        dest.writeLong(createTime);
        dest.writeInt(selfSend ? 1 : 0);
        dest.writeInt(sentStatus);
        dest.writeInt(receivedStatus);
        dest.writeInt(status);
        dest.writeInt(legalStatus);
        dest.writeInt(forbiddenSecond);
    }

    /**
     * Creates an empty message and fills it with readFromParcel, so the field order there defines
     * the parcel format.
     */
    public static final Creator<DPMessage> CREATOR = new Creator<DPMessage>() {
        @Override
        public DPMessage createFromParcel(Parcel in) {
            DPMessage model = new DPMessage();
            model.readFromParcel(in);

            return model;
        }

        @Override
        public DPMessage[] newArray(int size) {
            return new DPMessage[size];
        }
    };
}
