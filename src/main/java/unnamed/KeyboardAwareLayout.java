/*
 * Keeps the keyboard state that a KeyboardPopupWindow reports and passes it on through empty hook
 * methods that subclasses override. When the layout is attached inside an Activity, it creates the
 * watcher, registers itself as the listener and shows it. Each report goes through
 * onPositionChanged, which updates softKeyboardPopped and the stored height before calling the
 * hooks. Detaching clears and dismisses the watcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that hears the soft keyboard open (with its height) and close, through a
 * KeyboardPopupWindow, and is told when its own size changes. A function panel asked for before
 * a size change stays; others close (see funcViewRequested).
 */
public abstract class KeyboardAwareLayout extends RelativeLayout implements PositionListener {
    public boolean funcViewRequested;
    public boolean softKeyboardPopped;
    public int softKeyboardHeight;
    public KeyboardPopupWindow keyboardWatcher;

    public KeyboardAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts from the last height saved in preferences, or 0 if none was ever saved.
        softKeyboardHeight = KeyboardUtil.getKeyboardHeight(context);
    }

    @Override
    public void onPositionChanged(int keyboardHeight, int orientation) {
        // A positive height means the keyboard is open; 0 or a negative height means it is closed.
        if (keyboardHeight > 0) {
            // Only a new height is saved and reported. For example, with 800 stored, a report of
            // 800 only calls onSoftKeyboardPop, while a report of 850 saves 850 and calls
            // onSoftKeyboardHeightChanged before onSoftKeyboardPop.
            if (keyboardHeight != softKeyboardHeight) {
                softKeyboardHeight = keyboardHeight;
                KeyboardUtil.saveKeyboardHeight(getContext(), keyboardHeight);
                onSoftKeyboardHeightChanged(keyboardHeight);
            }
            softKeyboardPopped = true;
            onSoftKeyboardPop(keyboardHeight);
        } else {
            softKeyboardPopped = false;
            onSoftKeyboardClose();
        }
    }

    public boolean isSoftKeyboardPopped() {
        return softKeyboardPopped;
    }

    public void onSoftKeyboardPop(int keyboardHeight) {
    }

    public void onSoftKeyboardClose() {
    }

    public void onSoftKeyboardHeightChanged(int keyboardHeight) {
    }

    public void onKeyboardLayoutChanged() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onKeyboardLayoutChanged();
        // The flag is cleared only after the hook, so onKeyboardLayoutChanged still sees a request
        // made before this size change.
        funcViewRequested = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With a context that is not an Activity, no watcher is made and no keyboard events
        // arrive.
        if (getContext() instanceof Activity) {
            keyboardWatcher = new KeyboardPopupWindow((Activity) getContext());
            keyboardWatcher.setListener(this);
            // The show call waits in the view's message queue, so it runs after the attach pass
            // has finished.
            post(() -> keyboardWatcher.show());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers an attach that found no Activity.
        if (keyboardWatcher != null) {
            keyboardWatcher.clearAndDismiss();
        }
    }
}
