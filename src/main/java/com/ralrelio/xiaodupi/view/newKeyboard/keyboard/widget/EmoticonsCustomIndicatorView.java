/*
 * Hooks each dot as the base indicator creates it: newDot lets the parent build the dot, then adds
 * a click that reports that dot's index.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots that a tap selects: the listener hears the tapped page's place in the set.
 */
public class EmoticonsCustomIndicatorView extends EmoticonsIndicatorView {
    public OnSelectedPageListener selectedPageListener;

    public EmoticonsCustomIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedPageListener(OnSelectedPageListener listener) {
        selectedPageListener = listener;
    }

    @Override
    public View newDot(final int index) {
        View dot = super.newDot(index);
        // The listener is read at click time, so one set after the dots exist still hears taps;
        // with none set, a tap does nothing.
        dot.setOnClickListener(v -> {
            if (selectedPageListener != null) {
                selectedPageListener.onPageSelected(index);
            }
        });
        return dot;
    }
}
