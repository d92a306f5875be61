/*
 * Lets the user set their own nickname inside a group discussion. It builds on
 * BaseNameEditActivity, which supplies the input, title and buttons. The discussion id and current
 * nickname come from the intent. afterTextChanged tracks contentChanged against the current
 * nickname. Both the done button and the save prompt on leaving go through saveNickname, which
 * closes the screen on success.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;

import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.mine.BaseNameEditActivity;

import unnamed.ToastHelper;
import unnamed.ModifyNicknameCallback;
import unnamed.DrawableRes;
import unnamed.XdpImClient;

/**
 * 群聊中设置我的昵称页面
 */
public class SetMyNicknameInDiscussionActivity extends BaseNameEditActivity {
    private String currentNickname;

    private String discussionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Stored before super.onCreate, because initViews reads currentNickname to fill the input.
        discussionId = intent.getStringExtra("discussionId");
        currentNickname = intent.getStringExtra("currentMyNickname");

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();

        titleIV.setImageDrawable(getResources().getDrawable(DrawableRes.ql_top_image_xiugainicheng));

        // The filter is set before the text, so a nickname over 16 characters is shown cut to 16.
        // The cursor is then placed after the last character, for example at position 3 for "Tom".
        nameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        nameET.setText(currentNickname);
        nameET.setSelection(nameET.getText().length());
    }

    @Override
    public void onExitWithChanges() {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        dialogFragment.setContent("群昵称已修改，是否保存？");
        dialogFragment.setOnDismissListener(new CommonDialogFragment.DialogActionListener() {
            @Override
            public void onAffirm() {
                saveNickname(nameET.getText().toString());
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "ModifyGroupNickname");
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        rightButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));

        // This block sets the final state of contentChanged and the button. Example with current
        // nickname "Tom": "Tom" and "  " disable it, while "Tom2" enables it.
        if (s.toString().equals(currentNickname) || TextUtils.isEmpty(s.toString().trim())) {
            contentChanged = false;
            rightButton.setEnabled(false);
        } else {
            contentChanged = true;
            rightButton.setEnabled(true);
        }
    }

    @OnClick(6223)
    public void rightBtnClick() {
        // Saves only when the text differs from the current nickname and is not blank.
        if (contentChanged) {
            saveNickname(nameET.getText().toString());
        }
    }

    private void saveNickname(String newName) {
        showLoading();
        // On failure the message is shown and the screen stays open. On success the screen closes.
        XdpImClient.getInstance().modifyDiscussionNickname(discussionId, newName, new ModifyNicknameCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                ToastHelper.INSTANCE.showToast(SetMyNicknameInDiscussionActivity.this, "Yes~修改成功！");
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideLoading();
                ToastHelper.INSTANCE.showToast(SetMyNicknameInDiscussionActivity.this, msg);
            }
        });
    }
}
