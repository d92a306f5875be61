/*
 * Lets the user rename a group discussion. onCreate reads the discussion id and current name from
 * the intent, sets up the title bar, and fills the input with the current name. After that, every
 * edit passes through afterTextChanged, which decides whether the name counts as modified and
 * whether the done button is enabled. Done saves through XdpImClient. Leaving with a modification
 * first asks whether to save. The result comes back through SaveCallback, which hides the loading
 * state and then either closes the screen or shows the error.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

import unnamed.ToastHelper;
import unnamed.AnimRes;
import unnamed.BaseActivity3;
import unnamed.RenameDiscussionCallback;
import unnamed.DrawableRes;
import unnamed.ClickGuard;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.XdpImClient;
import unnamed.CommentTextHelper;

/**
 * 群名称修改页面
 */
public class GroupNameChangeActivity extends BaseActivity3 implements TextWatcher {
    @BindView(5330)
    EditText groupNameET;
    @BindView(5619)
    ImageView clearNameIV;
    @BindView(6717)
    ImageView titleIV;
    private String discussionId;
    private String originalName;
    /**
     * True only while the text differs from originalName and is not blank. It decides whether
     * leaving shows the save prompt.
     */
    private boolean modified;
    private CommonDialogFragment dialogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_group_name_change);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        discussionId = intent.getStringExtra("discussionId");
        originalName = intent.getStringExtra("discussionName");

        // initViews attaches the text listener before resetNameInput sets the text. So the initial
        // setText already runs through afterTextChanged, which finds the original name and keeps
        // done disabled.
        initViews();
        resetNameInput();
    }

    private void initViews() {
        leftButton.setBackgroundResource(DrawableRes.img_xiaozhishi_fanhui);
        titleIV.setImageDrawable(getResources().getDrawable(DrawableRes.ql_qunliaomingchen_biaoti));
        rightButton.setBackgroundResource(DrawableRes.yf_btn_wancheng);
        // Starts disabled. afterTextChanged enables it once a real change exists.
        rightButton.setEnabled(false);
        groupNameET.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example with originalName "Team": "Team" or "   " stay unmodified and disabled. "Team A"
        // or "Team " are enabled, because trimming is used only for the blank check, not for the
        // comparison.
        if (s.toString().equals(originalName) || TextUtils.isEmpty(s.toString().trim())) {
            modified = false;
            rightButton.setEnabled(false);
        } else {
            modified = true;
            rightButton.setEnabled(true);
        }
    }

    @OnClick(6223)
    public void rightBtnClick() {
        saveGroupName();
    }

    @Override
    public void onClick(View v) {
        // When ClickGuard.onClick returns true, the click is dropped. Only the left and back
        // button ids are handled here; any other id does nothing.
        if (ClickGuard.onClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.left_btn || id == ViewIds.back_btn) {
            if (modified) {
                dialogFragment = new CommonDialogFragment();
                dialogFragment.setContent("群名称已修改，是否保存？");
                dialogFragment.setOnDismissListener(new CommonDialogFragment.DialogActionListener() {
                    @Override
                    public void onAffirm() {
                        // Affirm closes the dialog and saves. The screen closes only after the
                        // rename succeeds.
                        dialogFragment.dismissDialog();
                        saveGroupName();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel discards the edit and leaves with a slide-out-to-the-right
                        // animation.
                        prepareFinish();
                        finish();
                        overridePendingTransition(AnimRes.in_from_left, AnimRes.out_to_right);
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "QuitGroup");
            } else {
                super.handleDefaultClick(v);
            }
        }
    }

    @OnClick(5619)
    public void clearBtnClick() {
        groupNameET.setText("");
    }

    private void saveGroupName() {
        String newName = groupNameET.getText().toString();
        // Only the empty string is rejected here. Whitespace-only text passes this check, although
        // afterTextChanged keeps done disabled for it.
        if (!TextUtils.isEmpty(newName)) {
            showLoading();
            XdpImClient.getInstance().renameDiscussion(discussionId, newName, new SaveCallback(this));
        } else {
            ToastHelper.INSTANCE.showToast(this, "请输入群聊名称噢~");
        }
    }

    private void resetNameInput() {
        modified = false;
        // The filter is set before the text, so an original name longer than 32 characters is
        // shown cut to its first 32.
        groupNameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        groupNameET.setText(originalName);
    }

    /**
     * Holds the activity through a WeakReference, so a pending rename does not keep a closed
     * screen alive. If the activity has already been collected, the result is dropped without any
     * message.
     */
    private static class SaveCallback implements RenameDiscussionCallback {
        WeakReference<GroupNameChangeActivity> activityRef;

        SaveCallback(GroupNameChangeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess() {
            GroupNameChangeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.hideLoading();
            ToastHelper.INSTANCE.showToast(activity, "Yes~修改成功！");
            activity.finish();
        }

        @Override
        public void onFailed(int code, String msg) {
            GroupNameChangeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.hideLoading();
            // The client's failure message is shown as is, and the screen stays open for another
            // try.
            ToastHelper.INSTANCE.showToast(activity, msg);
        }
    }
}
