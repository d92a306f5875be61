/*
 * Shows a login failure message in a dialog built from LoginFailedBinding, which the base class
 * inflates through getBindingInflater. onCreate puts the message into tvContent and sets
 * btnConfirm to close the dialog and then run the optional dismiss listener. The listener is read
 * when the button is clicked, so a call to setDismissListener at any time before the click takes
 * effect.
 */
package com.ralrelio.login.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.LoginFailedBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginFailedDialog extends BaseBindingDialog<LoginFailedBinding> {
    public final String message;
    public final String phone;
    public Function0<Unit> dismissListener;

    public LoginFailedDialog(Context context, final String mMessage, final String phone) {
        super(context);
        message=mMessage;
        this.phone=phone;
    }

    /**
     * Returns this so it can be chained, as in new LoginFailedDialog(ctx, msg,
     * phone).setDismissListener(...).
     */
    public final LoginFailedDialog setDismissListener(final Function0<Unit> dismissListener) {
        this.dismissListener=dismissListener;
        return this;
    }

    @Override
    public Function1<LayoutInflater, LoginFailedBinding> getBindingInflater() {
        return LoginFailedBindingInflater.INSTANCE;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        TextView tvContent=getBinding().tvContent;
        tvContent.setText(message);
        getBinding().btnConfirm.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When ClickGuard.onClick returns true the click is dropped: the dialog stays open
                // and the listener does not run.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                LoginFailedDialog.this.dismiss();
                Function0<Unit> listener = LoginFailedDialog.this.dismissListener;
                if (listener != null) {
                    listener.invoke();
                }

            }
        }));
    }
}
