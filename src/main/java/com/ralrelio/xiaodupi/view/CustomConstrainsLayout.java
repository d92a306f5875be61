/*
 * A ConstraintLayout that forwards its own window attach and detach to one optional listener,
 * calling it after the superclass has handled each event. Setting a listener replaces the previous
 * one, and null stops the callbacks.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CustomConstrainsLayout extends ConstraintLayout {

    public interface OnWindowChangeListener {
        void onAttachedToWindow();
        void onDetachedFromWindow();
    }

    public CustomConstrainsLayout(Context context) {
        super(context);
    }

    public CustomConstrainsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConstrainsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read at each callback, so a listener set after attachment still receives the next detach.
     */
    public OnWindowChangeListener windowChangeListener;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (windowChangeListener != null) {
            windowChangeListener.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (windowChangeListener != null) {
            windowChangeListener.onDetachedFromWindow();
        }
    }

    public void setOnWindowChangeListener(OnWindowChangeListener windowChangeListener) {
        this.windowChangeListener = windowChangeListener;
    }
}
