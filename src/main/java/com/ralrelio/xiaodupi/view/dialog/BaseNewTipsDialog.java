/*
 * Shared base for two-button tip dialogs whose binding type T comes from the subclass. A click on
 * the left or right button is reported to the listener as "leftButton" or "rightButton", and then
 * the dialog closes. Closing also detaches tipView from parentView when tipView was set.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseBindingDialog;
import unnamed.ClickGuard;
import unnamed.HasRootView;
import unnamed.ViewIds2;

public abstract class BaseNewTipsDialog<T extends HasRootView> extends BaseBindingDialog<T> implements View.OnClickListener {
    public OnButtonClickListener listener;
    public ViewGroup parentView;
    /**
     * When non-null, dismiss removes this view from parentView, so parentView has to be set along
     * with it.
     */
    public ViewGroup tipView;

    public BaseNewTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnButtonClickListener {
        void onButtonClick(String name);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (tipView != null) {
            parentView.removeView(tipView);
        }
    }

    @Override
    public void onClick(View v) {
        if(ClickGuard.onClick(v))return;
        if (v.getId() == ViewIds2.left_btn) {
            if (listener != null) {
                listener.onButtonClick("leftButton");
            }
        } else if (v.getId() == ViewIds2.right_btn) {
            if (listener != null) {
                listener.onButtonClick("rightButton");
            }
        } else {
            // Clicks on any other view id leave the dialog open.
            return;
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
    }
}
