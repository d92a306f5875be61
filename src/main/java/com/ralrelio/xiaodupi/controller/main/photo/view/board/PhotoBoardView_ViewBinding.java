/*
 * Binds the single boardContent field of a PhotoBoardView to a BoardContentView found by id in the
 * given tree. unbind clears that field and throws if it is called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public final class PhotoBoardView_ViewBinding implements Unbinder {
    public PhotoBoardView target;

    public PhotoBoardView_ViewBinding(PhotoBoardView photoBoardView, View view) {
        this.target = photoBoardView;
        // This is an optional lookup, so a missing id leaves boardContent null rather than
        // failing.
        photoBoardView.boardContent = Utils.findOptionalViewAsType(view, ViewIds2.view_board_content, "field 'boardContent'", BoardContentView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PhotoBoardView photoBoardView = this.target;
        if (photoBoardView != null) {
            this.target = null;
            photoBoardView.boardContent = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
