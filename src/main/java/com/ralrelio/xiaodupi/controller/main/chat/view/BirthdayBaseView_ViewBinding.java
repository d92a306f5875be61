/*
 * Binds BirthdayBaseView's birthday_text to its child view in the constructor and fails if that
 * view is absent. unbind clears the field and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class BirthdayBaseView_ViewBinding implements Unbinder {
    public BirthdayBaseView target;

    public BirthdayBaseView_ViewBinding(BirthdayBaseView target, View source) {
        this.target = target;
        target.birthday_text = Utils.findRequiredViewAsType(source, ViewIds2.birthday_text, "field 'birthday_text'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        BirthdayBaseView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.birthday_text = null;
    }
}
