/*
 * Dialog fragment that shows an optional text and an optional image, and passes taps on its affirm
 * and cancel buttons to a DialogActionListener. Callers store the content and image fields before
 * the view exists. onCreateView then applies them through updateContent, and the bound click
 * methods call the listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;

import unnamed.ImageLoader;
import unnamed.LayoutIds;

public class CommonDialogFragment extends BaseDialogFragment {
    @BindView(5642)
    public ImageView ivDialogImg;
    @BindView(6916)
    public TextView tvDialogContent;
    public String content;
    public String imageUrl;
    public int imageRes;
    public DialogActionListener listener;

    @Override
    public int getLayoutRes() {
        return LayoutIds.fragment_common_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // updateContent touches the bound views, so they must already be set when
        // super.onCreateView returns.
        updateContent();
        return view;
    }

    public final void updateContent() {
        if (this.content != null) {
            this.tvDialogContent.setVisibility(View.VISIBLE);
            this.tvDialogContent.setText(this.content);
        } else {
            this.tvDialogContent.setVisibility(View.GONE);
        }
        // A local drawable takes precedence over a remote image
        if (this.imageRes != 0) {
            this.ivDialogImg.setBackgroundResource(this.imageRes);
        } else if (this.imageUrl != null) {
            // Only reached when imageRes is 0. If imageUrl is also null, nothing is loaded and the
            // image view keeps its layout state.
            ImageLoader.with(getContext()).load(this.imageUrl).into(this.ivDialogImg);
        }
    }

    public void setOnDismissListener(DialogActionListener dialogActionListener) {
        this.listener = dialogActionListener;
    }

    /**
     * The listener must be set through setOnDismissListener before either button is tapped; one
     * listener receives both outcomes.
     */
    @OnClick(4973)
    public void clickAffirm() {
        this.listener.onAffirm();
    }

    @OnClick(4979)
    public void clickCancel() {
        this.listener.onCancel();
    }

    @Override
    public boolean isShadowEnabled() {
        return false;
    }

    /**
     * Only stores the text. It appears on the next updateContent, which onCreateView runs.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public interface DialogActionListener {
        void onAffirm();

        void onCancel();
    }
}
