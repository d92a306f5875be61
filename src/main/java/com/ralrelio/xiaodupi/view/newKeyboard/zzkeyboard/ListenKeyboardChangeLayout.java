/*
 * Turns height changes reported by a KeyboardPopupWindow into soft keyboard shown and hidden calls
 * for subclasses. The watcher exists only while the view is attached with an Activity context: it
 * is created and shown on attach and dismissed on detach. A positive height difference counts as
 * shown and is saved whenever it differs from the last known height.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.HeightListener;
import unnamed.KeyboardPopupWindow;
import unnamed.KeyboardUtil;
import unnamed.PositionListener;

/**
 * @description : 监听键盘弹出收起
 */
public abstract class ListenKeyboardChangeLayout extends RelativeLayout implements PositionListener, HeightListener {

    public KeyboardPopupWindow keyboardWatcher;
    public boolean sizeWatchEnabled = true;
    /**
     * Starts from KeyboardUtil's stored height, so a repeat of that height is not saved again.
     */
    public int lastKeyboardHeight;

    public ListenKeyboardChangeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListenKeyboardChangeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastKeyboardHeight = KeyboardUtil.getKeyboardHeight(context);
    }

    public abstract void onKeyboardShown(int keyboardHeight);

    public abstract void onKeyboardHidden();

    @Override
    public void onPositionChanged(int heightDifference, int screenHeight) {
        // With watching disabled every report is dropped, hides included.
        if (!sizeWatchEnabled) {
            return;
        }

        // Example: with a last height of 700, a difference of 760 saves 760 and then calls
        // onKeyboardShown(760); a later 760 only calls onKeyboardShown; 0 or less calls
        // onKeyboardHidden.
        if (heightDifference > 0) {
            if (lastKeyboardHeight != heightDifference) {

                lastKeyboardHeight = heightDifference;

                KeyboardUtil.saveKeyboardHeight(getContext(), lastKeyboardHeight);
            }
            onKeyboardShown(heightDifference);
        } else {
            onKeyboardHidden();
        }
    }

    @Override
    public void onScreenHeightChanged(int screenHeight) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Outside an Activity context no watcher is created and the subclass never receives
        // keyboard callbacks.
        if (getContext() instanceof Activity) {
            keyboardWatcher = new KeyboardPopupWindow((Activity) getContext());
            keyboardWatcher.setHeightListener(this);
            keyboardWatcher.setListener(this);
            // show() is posted so it runs after the attach pass finishes rather than inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    keyboardWatcher.show();
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (keyboardWatcher != null) {
            keyboardWatcher.clearAndDismiss();
        }
    }

    public void setSizeWatchEnabled(boolean sizeWatchEnabled) {
        this.sizeWatchEnabled = sizeWatchEnabled;
    }
}
