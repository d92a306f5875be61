/*
 * Binds boardContentView for the message-board views after the base binding. On unbind it clears
 * that field and the local target before the base unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.view.board.BoardContentView;

import unnamed.ViewIds2;

public class MessageBoardBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    public MessageBoardBaseView target;

    public MessageBoardBaseView_ViewBinding(MessageBoardBaseView messageBoardBaseView, View view) {
        super(messageBoardBaseView, view);
        this.target = messageBoardBaseView;
        // The layouts of both board subclasses must contain view_board_content as a
        // BoardContentView, or this lookup throws.
        messageBoardBaseView.boardContentView = Utils.findRequiredViewAsType(view, ViewIds2.view_board_content, "field 'boardContentView'", BoardContentView.class);
    }

    @Override
    public void unbind() {
        MessageBoardBaseView messageBoardBaseView = this.target;
        if (messageBoardBaseView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        messageBoardBaseView.boardContentView = null;
        super.unbind();
    }
}
