/*
 * Connects a ChatIllegalView to its inflated layout. The constructor looks up the warning
 * container and the two text views by id and stores them on the target, failing if any is missing
 * or of the wrong type. unbind sets them back to null and forgets the target.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class ChatIllegalView_ViewBinding implements Unbinder {
    public ChatIllegalView target;

    public ChatIllegalView_ViewBinding(ChatIllegalView target, View source) {
        this.target = target;

        target.warnView = Utils.findRequiredView(source, ViewIds2.warn_view, "field 'warnView'");
        target.tvWarn = Utils.findRequiredViewAsType(source, ViewIds2.tv_warn, "field 'tvWarn'", XDPTextView.class);
        target.tvOtherWarn = Utils.findRequiredViewAsType(source, ViewIds2.tv_other_warn, "field 'tvOtherWarn'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        ChatIllegalView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.warnView = null;
        target.tvWarn = null;
        target.tvOtherWarn = null;
    }
}
