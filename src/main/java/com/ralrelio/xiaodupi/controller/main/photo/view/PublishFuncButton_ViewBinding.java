/*
 * Binds PublishFuncButton's btnFunc and ivDisable. Both are required, so a layout missing either
 * id, or using another class for it, makes the constructor throw. unbind nulls both fields and
 * throws IllegalStateException when it is called twice.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ViewIds2;

public class PublishFuncButton_ViewBinding implements Unbinder {
    public PublishFuncButton target;

    public PublishFuncButton_ViewBinding(PublishFuncButton publishFuncButton, View view) {
        this.target = publishFuncButton;
        publishFuncButton.btnFunc = Utils.findRequiredViewAsType(view, ViewIds2.btn_func, "field 'btnFunc'", ScaleButton.class);
        publishFuncButton.ivDisable = Utils.findRequiredViewAsType(view, ViewIds2.iv_disable, "field 'ivDisable'", ImageView.class);
    }

    @Override
    public void unbind() {
        PublishFuncButton publishFuncButton = this.target;
        if (publishFuncButton != null) {
            // Clearing target first is what makes the next call fail the null check.
            this.target = null;
            publishFuncButton.btnFunc = null;
            publishFuncButton.ivDisable = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
