/*
 * Connects the bottom panel's indicator, delete and more-emoticons fields to views found by id,
 * and routes clicks on the more-emoticons view to clickMoreEmotion. The view for that button is
 * kept in a field so that unbind can remove its click listener; unbind then clears every reference
 * and throws if run twice.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class KeyboardBottomPanel_ViewBinding implements Unbinder {
    public KeyboardBottomPanel target;

    public View rlMoreEmotionView;

    public KeyboardBottomPanel_ViewBinding(KeyboardBottomPanel target, View source) {
        this.target = target;

        target.tlIndicator = Utils.findRequiredViewAsType(source, ViewIds2.tl_indicator, "field 'tlIndicator'", TabLayout.class);
        target.rlDelete = Utils.findRequiredViewAsType(source, ViewIds2.rl_delete, "field 'rlDelete'", RelativeLayout.class);
        // Found as a plain View first, so the same object can serve both the field, after a
        // checked cast, and the click listener.
        View view = Utils.findRequiredView(source, ViewIds2.rl_more_emotion, "field 'rlMoreEmotion' and method 'clickMoreEmotion'");
        target.rlMoreEmotion = Utils.castView(view, ViewIds2.rl_more_emotion, "field 'rlMoreEmotion'", RelativeLayout.class);
        rlMoreEmotionView = view;
        rlMoreEmotionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Besides the debouncing listener's own suppression of rapid repeat taps, clicks
                // rejected by the shared click guard never reach the panel.
                if (ClickGuard.isBlockedClick(v)) return;
                target.clickMoreEmotion();
            }
        });
    }

    @Override
    public void unbind() {
        KeyboardBottomPanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlIndicator = null;
        target.rlDelete = null;
        target.rlMoreEmotion = null;

        rlMoreEmotionView.setOnClickListener(null);
        rlMoreEmotionView = null;
    }
}
