/*
 * Connects VoteDialog's fields and click handlers to the views in the dialog's root, and
 * disconnects them in unbind. Five clickable views are both stored on the dialog and given a
 * listener. The two edit fields are only stored, and the two edit layouts only get a listener.
 * Every lookup is required, so a missing id or a wrong class throws during construction. Each view
 * that has a listener is remembered in a field of this binding, so unbind can detach the listener
 * after the dialog's own fields are nulled.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class VoteDialog_ViewBinding implements Unbinder {
    public VoteDialog target;
    /**
     * Views with listeners are kept here rather than read back from the dialog, because unbind
     * nulls the dialog fields before it detaches the listeners; the two edit layouts exist only
     * here.
     */
    public View voteRlView;
    public View voteBackBtnView;
    public View voteSureBtnView;
    public View voteClearOneBtnView;
    public View voteClearTwoBtnView;
    public View voteEditLayoutOneView;
    public View voteEditLayoutTwoView;

    public VoteDialog_ViewBinding(VoteDialog voteDialog, View view) {
        this.target = voteDialog;
        // The description string names both the field and the method, and it appears in the
        // exception message if the id is missing.
        View findRequiredView = Utils.findRequiredView(view, ViewIds2.vote_rl, "field 'voteRL' and method 'clickRoot'");
        voteDialog.voteRL = Utils.castView(findRequiredView, ViewIds2.vote_rl, "field 'voteRL'", RelativeLayout.class);
        this.voteRlView = findRequiredView;
        // Every handler below follows the same path: DebouncingOnClickListener first, then
        // ClickGuard.isFastDoubleClick, and a tap is dropped when the guard returns true. Setting
        // a listener also makes voteRL clickable, so taps on it are consumed there.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isFastDoubleClick(clickedView)) {
                    return;
                }
                voteDialog.clickRoot();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, ViewIds2.vote_back_btn, "field 'voteBackBtn' and method 'clickVoteBack'");
        voteDialog.voteBackBtn = Utils.castView(findRequiredView2, ViewIds2.vote_back_btn, "field 'voteBackBtn'", ScaleButton.class);
        this.voteBackBtnView = findRequiredView2;
        // Back calls clickVoteBack, which dismisses through dismissDialog and so also hides the
        // keyboard.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isFastDoubleClick(clickedView)) {
                    return;
                }
                voteDialog.clickVoteBack();
            }
        });
        // The confirm button's handler calls clickVoteSure, which submits through the dialog's
        // listener and then dismisses.
        View findRequiredView3 = Utils.findRequiredView(view, ViewIds2.vote_sure_btn, "field 'voteSureBtn' and method 'clickVoteSure'");
        voteDialog.voteSureBtn = Utils.castView(findRequiredView3, ViewIds2.vote_sure_btn, "field 'voteSureBtn'", ScaleButton.class);
        this.voteSureBtnView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isFastDoubleClick(clickedView)) {
                    return;
                }
                voteDialog.clickVoteSure();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, ViewIds2.vote_clear_1_btn, "field 'voteClearOneBtn' and method 'clickVoteClearOne'");
        voteDialog.voteClearOneBtn = Utils.castView(findRequiredView4, ViewIds2.vote_clear_1_btn, "field 'voteClearOneBtn'", ScaleButton.class);
        this.voteClearOneBtnView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isFastDoubleClick(clickedView)) {
                    return;
                }
                voteDialog.clickVoteClearOne();
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, ViewIds2.vote_clear_2_btn, "field 'voteClearTwoBtn' and method 'clickVoteClearTwo'");
        voteDialog.voteClearTwoBtn = Utils.castView(findRequiredView5, ViewIds2.vote_clear_2_btn, "field 'voteClearTwoBtn'", ScaleButton.class);
        this.voteClearTwoBtnView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isFastDoubleClick(clickedView)) {
                    return;
                }
                voteDialog.clickVoteClearTwo();
            }
        });
        // The edit fields carry no click binding; their text handling is wired by the dialog in
        // onViewCreated.
        voteDialog.voteOneET = Utils.findRequiredViewAsType(view, ViewIds2.vote_edit_1, "field 'voteOneET'", EditText.class);
        voteDialog.voteTwoET = Utils.findRequiredViewAsType(view, ViewIds2.vote_edit_2, "field 'voteTwoET'", EditText.class);
        // The edit layouts are looked up only for their listeners and are not assigned to any
        // dialog field.
        View findRequiredView6 = Utils.findRequiredView(view, ViewIds2.vote_edit_layout_1, "method 'clickVoteEditLayoutOne'");
        this.voteEditLayoutOneView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isFastDoubleClick(clickedView)) {
                    return;
                }
                voteDialog.clickVoteEditLayoutOne();
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, ViewIds2.vote_edit_layout_2, "method 'clickVoteEditLayoutTwo'");
        this.voteEditLayoutTwoView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isFastDoubleClick(clickedView)) {
                    return;
                }
                voteDialog.clickVoteEditLayoutTwo();
            }
        });
    }

    @Override
    public void unbind() {
        // A non-null target marks the binding as live; clearing it first makes a second unbind
        // throw.
        VoteDialog voteDialog = this.target;
        if (voteDialog != null) {
            this.target = null;
            voteDialog.voteRL = null;
            voteDialog.voteBackBtn = null;
            voteDialog.voteSureBtn = null;
            voteDialog.voteClearOneBtn = null;
            voteDialog.voteClearTwoBtn = null;
            voteDialog.voteOneET = null;
            voteDialog.voteTwoET = null;
            // Listeners are detached through the views kept on this binding, since the dialog
            // fields were nulled just above.
            this.voteRlView.setOnClickListener(null);
            this.voteRlView = null;
            this.voteBackBtnView.setOnClickListener(null);
            this.voteBackBtnView = null;
            this.voteSureBtnView.setOnClickListener(null);
            this.voteSureBtnView = null;
            this.voteClearOneBtnView.setOnClickListener(null);
            this.voteClearOneBtnView = null;
            this.voteClearTwoBtnView.setOnClickListener(null);
            this.voteClearTwoBtnView = null;
            this.voteEditLayoutOneView.setOnClickListener(null);
            this.voteEditLayoutOneView = null;
            this.voteEditLayoutTwoView.setOnClickListener(null);
            this.voteEditLayoutTwoView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
