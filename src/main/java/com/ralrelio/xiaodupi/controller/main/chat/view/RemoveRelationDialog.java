/*
 * Confirmation dialog with cancel and confirm buttons; confirm notifies the caller's listener, and
 * both buttons close the dialog.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;

import unnamed.LayoutIds;

public class RemoveRelationDialog extends BaseDialogFragment {

    /**
     * Set by the caller; when it is null, confirm only closes the dialog.
     */
    public ConfirmListener listener;

    @Override
    public int getLayoutRes() {
        return LayoutIds.view_remove_relation_dialog;
    }

    public interface ConfirmListener{
        void onConfirm();
    }

    @OnClick(6261)
    public void clickRlContent(){
        // 内容区域点击不做处理
    }

    @OnClick(5826)
    public void clickCancel(){
        dismissDialog();
    }

    @OnClick(6223)
    public void clickConfirm(){
        // The listener runs before dismissDialog, so it is called while the dialog is still open.
        if(listener!=null){
            listener.onConfirm();
        }
        dismissDialog();
    }
}
