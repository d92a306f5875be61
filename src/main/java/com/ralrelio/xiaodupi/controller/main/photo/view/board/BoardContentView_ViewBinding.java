/*
 * Links a BoardContentView to the views of an inflated layout, and later undoes that link. The
 * constructor fills seven fields by id, and unbind sets those same fields and the stored target
 * back to null. unbind may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public final class BoardContentView_ViewBinding implements Unbinder {
    public BoardContentView target;

    /**
     * Each lookup is optional, so a layout without one of the ids leaves that field null instead
     * of failing. Code that uses these fields must allow for null.
     */
    public BoardContentView_ViewBinding(BoardContentView boardContentView, View view) {
        this.target = boardContentView;
        boardContentView.tvBoardTitle = Utils.findOptionalViewAsType(view, ViewIds2.tv_board_title, "field 'tvBoardTitle'", TextView.class);
        boardContentView.tvSingleBoardTitle = Utils.findOptionalViewAsType(view, ViewIds2.tv_single_board_title, "field 'tvSingleBoardTitle'", TextView.class);
        boardContentView.tvBoard1Title = Utils.findOptionalViewAsType(view, ViewIds2.tv_board1_title, "field 'tvBoard1Title'", TextView.class);
        boardContentView.tvBoard2Title = Utils.findOptionalViewAsType(view, ViewIds2.tv_board2_title, "field 'tvBoard2Title'", TextView.class);
        boardContentView.tvBoard1Name1 = Utils.findOptionalViewAsType(view, ViewIds2.tv_board1_name1, "field 'tvBoard1Name1'", TextView.class);
        boardContentView.tvBoard2Name1 = Utils.findOptionalViewAsType(view, ViewIds2.tv_board2_name1, "field 'tvBoard2Name1'", TextView.class);
        boardContentView.clContent = Utils.findOptionalViewAsType(view, ViewIds2.cl_content, "field 'clContent'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BoardContentView boardContentView = this.target;
        // target doubles as the bound flag: it is non-null from construction until the first
        // unbind.
        if (boardContentView != null) {
            this.target = null;
            boardContentView.tvBoardTitle = null;
            boardContentView.tvSingleBoardTitle = null;
            boardContentView.tvBoard1Title = null;
            boardContentView.tvBoard2Title = null;
            boardContentView.tvBoard1Name1 = null;
            boardContentView.tvBoard2Name1 = null;
            boardContentView.clContent = null;
            return;
        }
        // A second unbind reaches this line, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
