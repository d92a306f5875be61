/*
 * Measures the soft keyboard's height by showing a zero-width popup that resizes with the input
 * method, then reading its visible display frame after every global layout. The first reading
 * fixes the screen height and reports it to the height listener. Later changes report the keyboard
 * height, clamped at zero, with the orientation to the position listener. show needs a parent that
 * already has a window token, and clearAndDismiss drops the position listener before closing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class KeyboardPopupWindow extends PopupWindow {
    public Activity activity;
    public HeightListener heightListener;
    /**
     * Zero means the screen height has not been read yet; once it is set to a nonzero bottom edge
     * it is kept.
     */
    public int fullHeight = 0;
    public int keyboardHeight = -1;
    /**
     * -1 means no reading has been taken, so the first layout records a height without notifying.
     */
    public int lastKeyboardHeight = -1;
    public PositionListener listener;
    public View parentView;
    public View popupView;

    public KeyboardPopupWindow(Activity activity, Window window) {
        super(activity);
        this.activity = activity;
        this.popupView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(LayoutRes.popupwindow, null, false);
        setContentView(this.popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.parentView = window == null ? activity.getWindow().getDecorView() : window.getDecorView();
        // Zero width keeps the popup out of sight, while -1 (match parent) lets the keyboard
        // shrink its visible frame.
        setWidth(0);
        setHeight(-1);
        this.popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (KeyboardPopupWindow.this.popupView != null) {
                    KeyboardPopupWindow.this.updateKeyboardHeight();
                }
            }
        });
    }

    public KeyboardPopupWindow(Activity activity) {
        this(activity, null);
    }

    public static View popupViewOf(KeyboardPopupWindow popupWindow) {
        return popupWindow.popupView;
    }

    public static void refreshKeyboardHeight(KeyboardPopupWindow popupWindow) {
        popupWindow.updateKeyboardHeight();
    }

    public void clearAndDismiss() {
        this.listener = null;
        dismiss();
    }

    public final void updateKeyboardHeight() {
        Rect rect = new Rect();
        this.popupView.getWindowVisibleDisplayFrame(rect);
        if (this.fullHeight == 0) {
            int i = rect.bottom;
            this.fullHeight = i;
            HeightListener callback = this.heightListener;
            if (callback != null) {
                callback.onScreenHeightChanged(i);
            }
        }
        // Example: a full height of 2000 and a visible bottom of 1200 give a keyboard height of
        // 800; a larger bottom gives a negative value, which is reported as 0.
        this.keyboardHeight = this.fullHeight - rect.bottom;
        int last = this.lastKeyboardHeight;
        if (last != -1 && this.keyboardHeight != last) {
            notifyHeightChanged(this.keyboardHeight > 0 ? this.keyboardHeight : 0, getOrientation());
        }
        this.lastKeyboardHeight = this.keyboardHeight;
    }

    public final void notifyHeightChanged(int height, int orientation) {
        PositionListener positionListener = this.listener;
        if (positionListener != null) {
            positionListener.onPositionChanged(height, orientation);
        }
    }

    public void setListener(PositionListener positionListener) {
        this.listener = positionListener;
    }

    public void setHeightListener(HeightListener heightListener) {
        this.heightListener = heightListener;
    }

    public final int getOrientation() {
        return this.activity.getResources().getConfiguration().orientation;
    }

    public void show() {
        // Without a token the parent is not attached, so the call does nothing; a popup that is
        // already open is left as it is.
        if (!isShowing() && this.parentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            showAtLocation(this.parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
