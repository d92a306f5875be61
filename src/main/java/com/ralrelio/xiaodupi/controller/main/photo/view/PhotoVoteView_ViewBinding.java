/*
 * Fills fourteen view fields of PhotoVoteView from the given root: seven kinds of view, each with
 * one field for option one and one for option two. Every lookup is optional, so a layout that
 * lacks any of these ids still binds and leaves that field null, and code reading these fields has
 * to cope with null. unbind clears the target first and throws IllegalStateException on a repeat
 * call.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public final class PhotoVoteView_ViewBinding implements Unbinder {
    public PhotoVoteView target;

    public PhotoVoteView_ViewBinding(PhotoVoteView photoVoteView, View view) {
        this.target = photoVoteView;
        photoVoteView.voteOneTitleTV = Utils.findOptionalViewAsType(view, ViewIds2.tv_vote_option_one, "field 'voteOneTitleTV'", TextView.class);
        photoVoteView.voteTwoTitleTv = Utils.findOptionalViewAsType(view, ViewIds2.tv_vote_option_two, "field 'voteTwoTitleTv'", TextView.class);
        photoVoteView.voteSupOneIV = Utils.findOptionalViewAsType(view, ViewIds2.vote_support_one, "field 'voteSupOneIV'", ImageView.class);
        photoVoteView.voteSupTwoIV = Utils.findOptionalViewAsType(view, ViewIds2.vote_support_two, "field 'voteSupTwoIV'", ImageView.class);
        // The result containers must be ConstraintLayouts. findOptionalViewAsType throws if a view
        // with that id exists but has another class, and returns null only when the id is absent.
        photoVoteView.voteResOneRL = Utils.findOptionalViewAsType(view, ViewIds2.vote_result_one, "field 'voteResOneRL'", ConstraintLayout.class);
        photoVoteView.voteResTwoRl = Utils.findOptionalViewAsType(view, ViewIds2.vote_result_two, "field 'voteResTwoRl'", ConstraintLayout.class);
        photoVoteView.voteOneProIV = Utils.findOptionalViewAsType(view, ViewIds2.vote_one_process, "field 'voteOneProIV'", ImageView.class);
        photoVoteView.voteTwoProIV = Utils.findOptionalViewAsType(view, ViewIds2.vote_two_process, "field 'voteTwoProIV'", ImageView.class);
        photoVoteView.voteOneNumTV = Utils.findOptionalViewAsType(view, ViewIds2.vote_one_num, "field 'voteOneNumTV'", TextView.class);
        photoVoteView.voteTwoNumTV = Utils.findOptionalViewAsType(view, ViewIds2.vote_two_num, "field 'voteTwoNumTV'", TextView.class);
        photoVoteView.voteSelectOneIV = Utils.findOptionalViewAsType(view, ViewIds2.vote_select_one, "field 'voteSelectOneIV'", ImageView.class);
        photoVoteView.voteSelectTwoIV = Utils.findOptionalViewAsType(view, ViewIds2.vote_select_two, "field 'voteSelectTwoIV'", ImageView.class);
        // The icon views are fetched with plain findViewById: no type check is made, and a missing
        // id gives null just like the optional lookups above.
        photoVoteView.viewIconOne = view.findViewById(ViewIds2.vote_icon_one);
        photoVoteView.viewIconTwo = view.findViewById(ViewIds2.vote_icon_two);
    }

    @Override
    public void unbind() {
        PhotoVoteView photoVoteView = this.target;
        // A non-null target marks the binding as still live; it is set to null before the fields
        // so that a repeated call falls through to the exception.
        if (photoVoteView != null) {
            this.target = null;
            photoVoteView.voteOneTitleTV = null;
            photoVoteView.voteTwoTitleTv = null;
            photoVoteView.voteSupOneIV = null;
            photoVoteView.voteSupTwoIV = null;
            photoVoteView.voteResOneRL = null;
            photoVoteView.voteResTwoRl = null;
            photoVoteView.voteOneProIV = null;
            photoVoteView.voteTwoProIV = null;
            photoVoteView.voteOneNumTV = null;
            photoVoteView.voteTwoNumTV = null;
            photoVoteView.voteSelectOneIV = null;
            photoVoteView.voteSelectTwoIV = null;
            photoVoteView.viewIconOne = null;
            photoVoteView.viewIconTwo = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
