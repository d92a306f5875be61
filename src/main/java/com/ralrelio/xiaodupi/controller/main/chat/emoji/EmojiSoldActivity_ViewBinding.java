/*
 * Connects EmojiSoldActivity's back button and empty view to the views found under a given root,
 * and wires the back button to clickBack through a debounced listener that also drops clicks
 * ClickGuard reports as repeated. unbind clears the injected fields and removes the listener, and
 * it can run only once; the stored button reference is kept only so that listener can be removed.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class EmojiSoldActivity_ViewBinding implements Unbinder {
    public EmojiSoldActivity target;

    public View backBtnView;

    public EmojiSoldActivity_ViewBinding(final EmojiSoldActivity target, View source) {
        this.target = target;

        View view;
        // If the view is missing, the description string goes into the error, naming both the
        // field and the click method that depend on it.
        view = Utils.findRequiredView(source, ViewIds2.back_btn, "field 'backBtn' and method 'clickBack'");
        target.backBtn = Utils.castView(view, ViewIds2.back_btn, "field 'backBtn'", ScaleButton.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This is a second filter on top of the debounce; a click it flags never reaches
                // the activity.
                if (ClickGuard.isRepeatedClick(v)) {
                    return;
                }
                target.clickBack();
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, ViewIds2.empty_view, "field 'emptyView'", CommonEmptyView.class);

    }

    @Override
    public void unbind() {
        EmojiSoldActivity target = this.target;
        // A second unbind fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.emptyView = null;

        // Removing the listener drops the listener's captured reference to the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
