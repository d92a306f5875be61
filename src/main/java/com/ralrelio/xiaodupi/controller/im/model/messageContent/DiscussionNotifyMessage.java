/*
 * Message content for group-discussion notices, with content type "discussion_notify". It holds
 * the operator's uid and nickname, a DisNotifyContent subtype describing the specific notice, and
 * a convType switch that chooses between two wordings of the preview. JSON goes through
 * DiscussionNotifyMessageAdapter, named in UsesAdapter. Parcelling writes the notice type first so
 * that readFromParcel can pick the right class loader for the content.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisChangeInfoNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisNotifyContent;

import unnamed.JsonField;
import unnamed.UsesAdapter;

@UsesAdapter(DiscussionNotifyMessageAdapter.class)
public class DiscussionNotifyMessage extends MessageContent {
    @JsonField(value = "operator_uid")
    public long operatorUid;
    @JsonField(value = "operator_nickname")
    public String operatorNickname;
    /**
     * This field has no JsonField key, so JSON mapping does not set it and it starts at 1. It does
     * travel through the parcel.
     */
    public int convType = 1;
    @JsonField(value = "notify_content")
    public DisNotifyContent notifyContent;

    /**
     * Known values of notifyContent.getType(). getConversationStr checks REMOVE_MEMBER with
     * equals.
     */
    public abstract static class Type {
        public final static String CHANGE_INFO = "change_info";
        public final static String ADD_MEMBER = "add_member";
        public final static String REMOVE_MEMBER = "remove_member";
        public final static String QUIT = "quit";
        public final static String RENAME = "rename";
        public final static String CHANGE_ROLE = "change_role";
        public final static String UNKNOWN = "unknown";
        public final static String RENAME_MEMBER = "rename_member";
    }

    @Override
    public String getType() {
        return "discussion_notify";
    }

    @Override
    public void prepareContent() {
    }

    @Override
    public String getConversationStr() {
        // With convType 1, the operator name is shown as "你" when the operator uid equals the
        // content's current uid. For remove_member, the content text comes first: content text "A"
        // with nickname "B" gives "AB移出了群聊". Otherwise the name leads, as in "B" followed by "A".
        // Any other convType returns the content's association text. That text is prefixed with
        // the nickname only for a DisChangeInfoNotify whose change type is "theme_id".
        if (convType == 1) {
            String name;

            // Both branches dereference notifyContent, so it must be set before a preview is
            // requested.
            if (operatorUid == notifyContent.getCurrentUidLong()) {
                name = "你";
            } else {
                name = operatorNickname;
            }

            if (notifyContent.getType().equals(Type.REMOVE_MEMBER)) {
                return notifyContent.getConversationStr() + name + "移出了群聊";
            }

            return name + notifyContent.getConversationStr();
        } else {
            if (notifyContent instanceof DisChangeInfoNotify && ((DisChangeInfoNotify) notifyContent).getChangeInfoType().equals("theme_id")) {
                return operatorNickname + notifyContent.getAssociationConversationStr();
            } else {
                return notifyContent.getAssociationConversationStr();
            }
        }
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    public int getConvType() {
        return convType;
    }

    public long getOperatorUid() {
        return operatorUid;
    }

    public void setOperatorUid(long operatorUid) {
        this.operatorUid = operatorUid;
    }

    public String getOperatorNickname() {
        return operatorNickname;
    }

    public void setOperatorNickname(String operatorNickname) {
        this.operatorNickname = operatorNickname;
    }

    public DisNotifyContent getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(DisNotifyContent notifyContent) {
        this.notifyContent = notifyContent;
    }

    /**
     * Also pushes the value into notifyContent so both stay in step. setNotifyContent must
     * therefore be called before setConvType.
     */
    public void setConvType(int convType) {
        this.convType = convType;

        notifyContent.setConvType(convType);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads the notice type, operator uid, nickname, content and convType, in the same order
        // writeToParcel wrote them. The type string comes first because
        // DisNotifyContent.getClass(type) supplies the class loader used to read the content
        // parcelable.
        String contentType = in.readString();
        operatorUid = in.readLong();
        operatorNickname = in.readString();
        notifyContent = in.readParcelable(DisNotifyContent.getClass(contentType).getClassLoader());
        convType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The notice type is written ahead of everything else so the reader can resolve the
        // content's class before reading it.
        dest.writeString(notifyContent.getType());
        dest.writeLong(operatorUid);
        dest.writeString(operatorNickname);
        dest.writeParcelable(notifyContent, flags);
        dest.writeInt(convType);
    }


    public static final Parcelable.Creator<DiscussionNotifyMessage> CREATOR = new Parcelable.Creator<DiscussionNotifyMessage>() {

        @Override
        public DiscussionNotifyMessage createFromParcel(Parcel source) {
            DiscussionNotifyMessage message = new DiscussionNotifyMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public DiscussionNotifyMessage[] newArray(int size) {
            return new DiscussionNotifyMessage[size];
        }
    };
}
