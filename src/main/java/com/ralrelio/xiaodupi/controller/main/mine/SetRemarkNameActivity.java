/*
 * Edits the remark name for one friend, identified by the "UserId" extra and prefilled from
 * "currentRemarkName". The save button and contentChanged follow whether the text differs from the
 * starting remark. Saving sends the new remark to the server; on success it updates the cached
 * friend, posts an IMUserInfoUpdateEvent and closes. Leaving with unsaved changes opens a dialog
 * that either saves or closes without saving.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;

import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.group.CommonDialogFragment;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DrawableIds;
import org.greenrobot.eventbus.EventBus;
import unnamed.RequestManager;
import unnamed.ToastHelper;
import unnamed.XdpImClient;

public class SetRemarkNameActivity extends BaseNameEditActivity {

    public String userId;
    public String currentRemarkName;

    @OnClick(R.id.right_btn)
    public void rightBtnClick() {
        // This check stops a click from sending a remark that has not changed.
        if (contentChanged) {
            modifyRemark(nameET.getText().toString());
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        titleIV.setImageDrawable(getResources().getDrawable(DrawableIds.tr_top_image_beizhumingc));
        // Caps input at 16 characters. setSelection then puts the cursor after the prefilled text.
        nameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        // The watcher is already attached by super.initViews, so this setText runs
        // afterTextChanged. Matching text leaves contentChanged false and the button disabled.
        nameET.setText(currentRemarkName);
        nameET.setSelection(nameET.getText().length());
    }

    @Override
    public void onExitWithChanges() {
        final CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setContent("备注已修改，是否保存？");
        commonDialogFragment.setOnDismissListener(new CommonDialogFragment.DialogActionListener() {
            @Override
            public void onAffirm() {
                modifyRemark(nameET.getText().toString());
            }

            @Override
            public void onCancel() {
                // Declining closes the screen without sending a request.
                finish();
            }
        });
        commonDialogFragment.showDialog(getSupportFragmentManager(), "ModifyFriendNickname");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because that call runs initViews, which puts
        // currentRemarkName into the field.
        Intent intent = getIntent();
        userId = intent.getStringExtra("UserId");
        currentRemarkName = intent.getStringExtra("currentRemarkName");
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        rightButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        // After this branch, contentChanged and the enabled state are true exactly when the text
        // differs from the starting remark, even when the text is empty. If currentRemarkName is
        // null, any text counts as changed.
        if (!s.toString().equals(currentRemarkName)) {
            contentChanged = true;
            rightButton.setEnabled(true);
        } else {
            contentChanged = false;
            rightButton.setEnabled(false);
        }
    }

    public final void modifyRemark(final String remark) {
        Map params = new HashMap<>();
        params.put("uid", userId);
        params.put("nickname", remark);
        final boolean isShowLoading = true;
        // Only a success callback is given, so after a failed request the screen stays open with
        // the edit intact.
        requestData("chsFriend/modifyFriendRemark", params, null, isShowLoading, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object returnObj) {
                ToastHelper.INSTANCE.showToast(SetRemarkNameActivity.this, "Yes~修改成功！");

                // The cached friend is updated and added again so readers of XdpImClient see the
                // new remark. The event lists only this friend.
                DPFriend friend = XdpImClient.getInstance().getFriend(userId);
                friend.setRemark(remark);

                XdpImClient.getInstance().addFriend(friend);

                List<DPFriend> list = new ArrayList<>();
                list.add(friend);

                EventBus.getDefault().post(new IMUserInfoUpdateEvent(list));

                finish();
            }
        });
    }
}
