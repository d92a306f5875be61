/*
 * Message content for a board message: an id, a title and a list of ContentMap entries, sent with
 * type "message_board" and shown in the conversation list as a fixed tag. obtain builds an
 * instance from ready values. generateContentMap turns board contents into at most two ContentMap
 * entries, each holding an entry's text and its users' nicknames. Parceling writes the base
 * MessageContent fields first, then id, title and the typed list. readFromParcel reads them back
 * in that same order, which CREATOR relies on.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.model.photo.newPhoto.MessageBoardContent;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

/**
 * 人气留言单条消息内容
 */

public class MessageBoardMessage extends MessageContent {
    @JsonField("id")
    public long id;
    @JsonField("title")
    public String title;
    @JsonField("content_map")
    public List<ContentMap> contentMap = new ArrayList<>();

    /**
     * Sets the fields through the private setter, so the returned object holds the given list
     * reference itself, not a copy of it.
     */
    public static MessageBoardMessage obtain(long id, String title, List<ContentMap> contentMap) {
        MessageBoardMessage messageBoardMessage = new MessageBoardMessage();
        messageBoardMessage.setContent(id, title, contentMap);
        return messageBoardMessage;
    }

    private void setContent(long id, String title, List<ContentMap> contentMap) {
        this.id = id;
        this.title = title;
        this.contentMap = contentMap;
    }

    /**
     * Returns true unconditionally, which matches prepareContent doing nothing.
     */
    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {
        //人气留言发送标题和对应发言人，不需要进行处理
    }

    @Override
    public String getType() {
        return "message_board";
    }

    @Override
    public String getConversationStr() {
        return "[留名]";
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ContentMap> getContentMap() {
        return contentMap;
    }

    /**
     * Returns null for a null or empty input; otherwise it returns a list of one or two entries.
     * Only indexes 0 and 1 are read, and later contents are dropped. Example: three contents give
     * two ContentMaps built from the first two; one content gives a single-entry list. A content
     * whose user list is null gets an empty names list, not null.
     */
    public static List<ContentMap> generateContentMap(List<MessageBoardContent> messageBoardContents) {
        if (messageBoardContents == null || messageBoardContents.size() == 0) {
            return null;
        }

        List<ContentMap> mapList = new ArrayList<ContentMap>();
        ContentMap contentMapA = new ContentMap();
        // Created only when a second content exists. Its null check later decides whether index 1
        // is read, so get(1) never runs on a one-element list.
        ContentMap contentMapB = null;
        if (messageBoardContents.size() > 1) {
            contentMapB = new ContentMap();
        }

        MessageBoardContent contentA = messageBoardContents.get(0);
        contentMapA.setContent(contentA.getContent());
        List<String> nameListA = new ArrayList<>();
        if (contentA.getUserList() != null) {
            for (UserInfo user : contentA.getUserList()) {
                // Nicknames are added in user-list order; a null nickName is added as null.
                nameListA.add(user.nickName);
            }
        }
        contentMapA.setNames(nameListA);
        mapList.add(contentMapA);

        if (contentMapB != null) {
            MessageBoardContent contentB = messageBoardContents.get(1);
            contentMapB.setContent(contentB.getContent());
            List<String> nameListB = new ArrayList<>();
            if (contentB.getUserList() != null) {
                for (UserInfo user : contentB.getUserList()) {
                    nameListB.add(user.nickName);
                }
            }
            contentMapB.setNames(nameListB);
            mapList.add(contentMapB);
        }

        return mapList;
    }


    /**
     * Must mirror writeToParcel: the base fields, then id, title and the typed ContentMap list,
     * which is rebuilt through ContentMap.CREATOR.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        id = in.readLong();
        title = in.readString();
        contentMap = in.createTypedArrayList(ContentMap.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeTypedList(contentMap);
    }

    @Override
    public String toString() {
        return "MessageBoardMessage{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", contentMap=" + contentMap +
                '}';
    }

    /**
     * Creates an empty instance and fills it with readFromParcel, so the read order there decides
     * how a parcel decodes.
     */
    public static final Parcelable.Creator<MessageBoardMessage> CREATOR = new Creator<MessageBoardMessage>() {
        @Override
        public MessageBoardMessage createFromParcel(Parcel source) {
            MessageBoardMessage messageBoardMessage = new MessageBoardMessage();
            messageBoardMessage.readFromParcel(source);
            return messageBoardMessage;
        }

        @Override
        public MessageBoardMessage[] newArray(int size) {
            return new MessageBoardMessage[size];
        }
    };
}
