/*
 * Shows a full-screen confirm dialog with a post's text, its author's name and avatar, and confirm
 * and cancel buttons. Content and user are read only in onCreate, so setContentAndUser must be
 * called before the dialog is first shown; later calls do not refresh the views. Tapping outside
 * the content panel dismisses the dialog. Both buttons report to the optional ConfirmListener and
 * then dismiss.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoText;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrelio.component.base.model.base.UserInfo;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.ImageLoader;
import unnamed.ImageRequests;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StyleRes;
import unnamed.TextConfirmDialogBinding;

/**
 * 文字内容确认弹窗
 */
public final class TextConfirmDialog extends BaseBindingDialog<TextConfirmDialogBinding> {
    public String content;
    public UserInfo userInfo;
    /**
     * May stay unset: the click handlers read this field directly and skip the callback when it is
     * null, whereas getListener throws instead.
     */
    public ConfirmListener listener;

    public final void setListener(ConfirmListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    public final void setContentAndUser(String content, UserInfo userInfo) {
        this.content = content;
        this.userInfo = userInfo;
    }

    public final ConfirmListener getListener() {
        ConfirmListener current = this.listener;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }

        return current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);


        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 is MATCH_PARENT, so the root fills the window and catches taps around the panel
            // for dismissal.
            attributes.width = -1;
            attributes.height = -1;
            window.setAttributes(attributes);
        }

        this.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (ClickGuard.onClick(it)) return;
                TextConfirmDialog.this.dismiss();
            }
        });
        // Giving the panel its own click listener makes it consume taps; without one, a tap inside
        // would fall through to the root and close the dialog.
        this.getBinding().contentPanel.setOnClickListener(TextConfirmDialog$SafeClickListener.instance);
        this.getBinding().btnConfirm.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (ClickGuard.onClick(it)) return;

                // The listener runs while the dialog is still showing, since dismiss comes after
                // it.
                if (TextConfirmDialog.this.listener != null) {
                    TextConfirmDialog.this.listener.confirm();
                }
                TextConfirmDialog.this.dismiss();
            }
        });
        this.getBinding().btnCancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (ClickGuard.onClick(it)) return;
                if (TextConfirmDialog.this.listener != null) {
                    TextConfirmDialog.this.listener.cancel();
                }
                TextConfirmDialog.this.dismiss();
            }
        });
        TextView contentView = this.getBinding().tvContent;
        Intrinsics.checkNotNullExpressionValue(contentView, "mBinding.tvContent");
        // Scrolling movement lets long text scroll inside the view instead of being cut off.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView = this.getBinding().tvContent;
        Intrinsics.checkNotNullExpressionValue(contentView, "mBinding.tvContent");
        contentView.setText((CharSequence) this.content);
        this.getBinding().userNameView.setUserName(this.userInfo);
        ImageRequests requests = ImageLoader.with(this.getContext());
        UserInfo user = this.userInfo;
        // Without a user, a null avatar is passed to the loader.
        requests.load(user != null ? user.avatar : null).into(this.getBinding().ivAvatar);
    }

    @Override
    public Function1<LayoutInflater, TextConfirmDialogBinding> getViewBindingInflater() {
        return TextConfirmDialog$BindingInflater.instance;
    }

    public TextConfirmDialog(Context context) {
        super(context, StyleRes.DialogTheme);
        // Starts empty, so the text view gets null only if setContentAndUser passes it.
        this.content = "";
    }

    public interface ConfirmListener {
        void confirm();

        void cancel();
    }
}
