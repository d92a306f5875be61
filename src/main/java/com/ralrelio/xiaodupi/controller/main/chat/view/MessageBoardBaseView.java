/*
 * Shows a message-board chat message by turning its IM payload into the board model that
 * BoardContentView renders. updateMessageStatus runs the base refresh, then for
 * MessageBoardMessage content builds a MessageBoard through toMessageBoard, which maps up to two
 * ContentMap entries with toBoardContent. Subclasses supply the left or right layout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.ContentMap;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.MessageBoardMessage;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.BoardContentView;
import com.ralrelio.xiaodupi.model.photo.newPhoto.MessageBoard;
import com.ralrelio.xiaodupi.model.photo.newPhoto.MessageBoardContent;

import java.util.ArrayList;

public abstract class MessageBoardBaseView extends ChatMessageBaseView {

    @BindView(7194)
    public BoardContentView boardContentView;

    public MessageBoardBaseView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // boardContentView must already be bound here; long presses on the board go to this view
        // as listener.
        this.boardContentView.setOnLongClickListener(this);
    }

    public final MessageBoard toMessageBoard(MessageBoardMessage messageBoardMessage) {
        ArrayList<MessageBoardContent> arrayList = new ArrayList<>();
        // Only indices 0 and 1 are copied: a map with three entries yields a board of two
        // contents, and a null or empty map yields an empty list.
        if (messageBoardMessage.getContentMap() != null && messageBoardMessage.getContentMap().size() > 0) {
            arrayList.add(toBoardContent(messageBoardMessage.getContentMap().get(0)));
        }
        if (messageBoardMessage.getContentMap() != null && messageBoardMessage.getContentMap().size() > 1) {
            arrayList.add(toBoardContent(messageBoardMessage.getContentMap().get(1)));
        }
        return new MessageBoard(arrayList, String.valueOf(messageBoardMessage.getId()), messageBoardMessage.getTitle());
    }

    public final MessageBoardContent toBoardContent(ContentMap contentMap) {
        ArrayList<UserInfo> arrayList = new ArrayList<>();
        for (String name : contentMap.getNames()) {
            UserInfo userInfo = new UserInfo();
            userInfo.setNickname(name);
            arrayList.add(userInfo);
        }
        // Each name becomes a UserInfo that carries only a nickname. getNames() must not return
        // null, and an empty collection gives an empty user list.
        return new MessageBoardContent(contentMap.getContent(), 0, arrayList);
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        if (!(this.message.getMsgContent() instanceof MessageBoardMessage)) {
            return;
        }
        this.boardContentView.setData(toMessageBoard((MessageBoardMessage) this.message.getMsgContent()));
    }
}
