/*
 * A dialog fragment where the user types two vote options and confirms them. After onViewCreated
 * binds the views, every text change in either field re-runs afterTextChanged. That method shows
 * each field's clear button when the field has non-blank text, and enables the confirm button only
 * when both fields do. Confirming hands both texts to the OnVoteSubmitListener; the back and
 * confirm buttons both dismiss through dismissDialog, which hides the keyboard first.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.KeyboardUtil;
import unnamed.LayoutIds;

public class VoteDialog extends BaseDialogFragment implements TextWatcher {
    /**
     * Must be assigned before the confirm button is tapped, because clickVoteSure calls it without
     * a null check.
     */
    public OnVoteSubmitListener listener;
    @BindView(7275)
    public EditText voteOneET;
    @BindView(7286)
    public RelativeLayout voteRL;
    @BindView(7271)
    public ScaleButton voteBackBtn;
    @BindView(7272)
    public ScaleButton voteClearOneBtn;
    @BindView(7273)
    public ScaleButton voteClearTwoBtn;
    @BindView(7276)
    public EditText voteTwoET;
    @BindView(7291)
    public ScaleButton voteSureBtn;

    public interface OnVoteSubmitListener {
        void onVoteSubmit(String option1, String option2);
    }

    /**
     * Both fields are re-checked on every change, whichever one fired. Example: option one is "  "
     * and option two is "Yes". The first trims to empty, so its clear button turns INVISIBLE while
     * the second's shows, and the confirm button stays disabled.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(this.voteOneET.getText().toString().trim())) {
            this.voteClearOneBtn.setVisibility(View.VISIBLE);
        } else {
            this.voteClearOneBtn.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(this.voteTwoET.getText().toString().trim())) {
            this.voteClearTwoBtn.setVisibility(View.VISIBLE);
        } else {
            this.voteClearTwoBtn.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(this.voteOneET.getText().toString().trim()) && !TextUtils.isEmpty(this.voteTwoET.getText().toString().trim())) {
            this.voteSureBtn.setEnabled(true);
        } else {
            this.voteSureBtn.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @OnClick({7286})
    public void clickRoot() {
    }

    @OnClick({7271})
    public void clickVoteBack() {
        dismissDialog();
    }

    @OnClick({7272})
    public void clickVoteClearOne() {
        // Setting null text fires afterTextChanged, which hides this clear button and disables the
        // confirm button.
        this.voteOneET.setText(null);
    }

    @OnClick({7273})
    public void clickVoteClearTwo() {
        this.voteTwoET.setText(null);
    }

    @OnClick({7277})
    public void clickVoteEditLayoutOne() {
        // A tap anywhere in the field's surrounding layout moves focus into the field.
        this.voteOneET.setFocusable(true);
        this.voteOneET.requestFocus();
    }

    @OnClick({7278})
    public void clickVoteEditLayoutTwo() {
        this.voteTwoET.setFocusable(true);
        this.voteTwoET.requestFocus();
    }

    @OnClick({7291})
    public void clickVoteSure() {
        // The texts are sent untrimmed; trimming is only used to decide whether the button is
        // enabled.
        this.listener.onVoteSubmit(this.voteOneET.getText().toString(), this.voteTwoET.getText().toString());
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        // The keyboard is hidden through whichever field holds focus; if option one does not hold
        // it, option two is used.
        KeyboardUtil.hideSoftInput(this.voteOneET.hasFocus() ? this.voteOneET : this.voteTwoET);
        super.dismissDialog();
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_vote;
    }

    @Override
    public boolean isShadowEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, so the view fields stay null until onViewCreated has run.
        ButterKnife.bind(this, view);
        this.voteOneET.requestFocus();
        // The window resizes so the keyboard does not cover the fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.voteOneET.addTextChangedListener(this);
        this.voteTwoET.addTextChangedListener(this);
        // Each option gets its own LengthFilter built with 28.
        this.voteOneET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(28)});
        this.voteTwoET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(28)});
        // Starts disabled because both fields begin empty and afterTextChanged has not fired yet.
        this.voteSureBtn.setEnabled(false);
    }
}
