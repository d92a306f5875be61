/*
 * Provides a base screen for editing one name: a title image, a text field with a clear icon, and
 * a right-hand button that starts disabled. Subclasses fill in initViews, initData and the
 * text-watcher hooks, and set contentChanged as the text changes. They also override
 * onExitWithChanges. The back key and the left or back buttons call that hook instead of closing,
 * but only while both confirmOnExit and contentChanged are true.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;

import unnamed.BaseActivity3;
import unnamed.ClickGuard;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class BaseNameEditActivity extends BaseActivity3 implements TextWatcher {
    @BindView(R.id.title_img)
    public ImageView titleIV;
    @BindView(R.id.et_name)
    public EditText nameET;
    @BindView(R.id.iv_clear_name)
    public ImageView clearNameIV;
    /**
     * Subclasses keep this up to date as the text changes. While it is true and confirmOnExit is
     * true, leaving the screen goes to onExitWithChanges.
     */
    public boolean contentChanged;
    public boolean confirmOnExit = true;

    public void initData() {

    }

    public void initViews() {
        rightButton.setBackgroundResource(DrawableIds.yf_btn_wancheng);
        rightButton.setEnabled(false);
        // The activity itself is the watcher, so subclass overrides of afterTextChanged see every
        // edit, including setText calls made in code.
        nameET.addTextChangedListener(this);
    }

    public void onExitWithChanges() {
    }

    @OnClick(R.id.iv_clear_name)
    public void clearBtnClick() {
        // This passes through the watcher like typed input, so subclasses re-evaluate
        // contentChanged after a clear.
        nameET.setText("");
    }

    @Override
    public void onBackPressed() {
        if (confirmOnExit && contentChanged) {
            onExitWithChanges();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // When ClickGuard.onClick returns true for this view, the click is dropped before any exit
        // handling.
        if (ClickGuard.onClick(v)) {
            return;
        }
        if (v.getId() == ViewIds.left_btn || v.getId() == ViewIds.back_btn) {
            if (confirmOnExit && contentChanged) {
                onExitWithChanges();
            } else {
                super.onBackClick(v);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_base_name_edit);
        super.onCreate(savedInstanceState);

        // Binding must follow setContentView, because it looks views up in the layout that call
        // inflated.
        ButterKnife.bind(this);

        initViews();
        initData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
