/*
 * Keeps an activity's or fragment's content above the soft keyboard by raising its bottom padding
 * whenever a global layout changes the gap between the padded view's height and the visible window
 * frame. The constructor picks the view to pad and caches its original padding. enable sets the
 * soft input mode and registers the layout listener once, disable removes it, and resetPadding
 * restores the cached or host padding while listening. onGlobalLayout measures the keyboard, pads,
 * reports the change to the host's keyboard listener and, when the keyboard is hidden, calls
 * host.setBar.
 */
package unnamed;

import com.gyf.immersionbar.BarConfig;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

/**
 * Pads the content view so that it stays above the soft keyboard.
 */
public class SoftInputPadder implements ViewTreeObserver.OnGlobalLayoutListener {
    public ImmersionBar host;
    public View decorView, contentView, paddedView;
    public Window window;
    public boolean listening;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    /**
     * Raw height from the last layout, stored before any bar adjustment. Because it starts at 0, a
     * layout with no keyboard (raw 0) changes nothing.
     */
    public int lastKeyboardHeight;

    public SoftInputPadder(ImmersionBar host) {
        this.host = host;
        window = host.getWindow();// Get the Window
        decorView = window.getDecorView();
        FrameLayout content = decorView.findViewById(android.R.id.content);// Get the Window's Content View

        if (host.isFragment()) {
            Fragment fragment = host.getSupportFragment();
            if (fragment != null) {
                contentView = fragment.getView();
            } else {
                android.app.Fragment nativeFrag = host.getFragment();
                if (nativeFrag != null) {
                    contentView = nativeFrag.getView();
                }
            }
        } else {

            contentView = content.getChildAt(0);
            // A DrawerLayout is unwrapped one level, so its first child is padded instead of the
            // drawer itself.
            if (contentView != null && contentView instanceof DrawerLayout) {
                contentView = ((DrawerLayout) contentView).getChildAt(0);
            }
        }

        if (contentView != null) {
            // Cache the content's original padding
            paddingLeft = contentView.getPaddingLeft();
            paddingTop = contentView.getPaddingTop();
            paddingRight = contentView.getPaddingRight();
            paddingBottom = contentView.getPaddingBottom();
        }

        // Falls back to the content FrameLayout when no view was found; later code branches on
        // contentView being null to choose the cached padding or the host padding.
        paddedView = contentView != null ? contentView : content;      // Prepare to pad content
    }

    public void enable(int softInputMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setSoftInputMode(softInputMode);//e.g. WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            // The flag keeps repeated enable calls from adding the listener twice, though the soft
            // input mode is still set on each call.
            if (!listening) {
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                listening = true;
            }
        }
    }

    public void resetPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (listening) {
                if (contentView != null) {
                    paddedView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                } else {
                    paddedView.setPadding(host.getPaddingLeft(), host.getPaddingTop(),
                            host.getPaddingRight(), host.getPaddingBottom());
                }

            }
        }
    }

    // Implement OnGlobalLayoutListener
    @Override
    public void onGlobalLayout() {
        if (host == null || host.getBarParams() == null || !host.getBarParams().keyboardEnable) {
            return;
        }

        BarConfig barMetrics = host.getBarConfig();
        // Reference height for deciding whether the keyboard is up: the navigation bar height when
        // there is one, otherwise the status bar height.
        int systemBarHeight = barMetrics.hasNavigationBar()
                ? barMetrics.getNavigationBarHeight() : barMetrics.getStatusBarHeight();

        int windowHeight = paddedView.getHeight();
        View view = window.getDecorView().findViewById(android.R.id.content);
        boolean contentFullScreen = ImmersionBar.checkFitsSystemWindows(view);
        Rect visibleDisplayFrame = new Rect();

        decorView.getWindowVisibleDisplayFrame(visibleDisplayFrame);
        // Example: a padded view 2000 px tall with the visible frame bottom at 1200 gives 800.
        int keyboardHeight = windowHeight - visibleDisplayFrame.bottom;

        // Only react when the keyboard height has changed
        if (keyboardHeight != lastKeyboardHeight) {
            boolean shown;
            lastKeyboardHeight = keyboardHeight;
            if (!contentFullScreen) {
                if (contentView != null) {  // For normal mode
                    // Here bar sizes are added before the test. For example, raw 800 with fits on
                    // and a 60 px status bar gives 860; that exceeds a 120 px navigation bar, so
                    // it counts as shown and the bottom padding becomes the cached padding plus
                    // 860.
                    if (host.getBarParams().isSupportActionBar) {
                        keyboardHeight += host.getActionBarHeight() + barMetrics.getStatusBarHeight();
                    }
                    if (host.getBarParams().fits) {
                        keyboardHeight += barMetrics.getStatusBarHeight();
                    }

                    shown = (keyboardHeight > systemBarHeight);

                    int bottomPadding;
                    if (shown) {
                        bottomPadding = paddingBottom + keyboardHeight;  // Add original padding
                    } else {
                        bottomPadding = paddingBottom;
                    }
                    paddedView.setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding);
                } else {
                    // Without a found content view the host's padding is used. For example, raw
                    // 800 minus a 120 px bar leaves 680, which is above 120, so the bottom padding
                    // is 680 + 120 = 800, the raw height.
                    int bottomPadding = host.getPaddingBottom();
                    keyboardHeight -= systemBarHeight;
                    shown = (keyboardHeight > systemBarHeight);

                    if (shown) {
                        bottomPadding = keyboardHeight + systemBarHeight;
                    }
                    paddedView.setPadding(host.getPaddingLeft(), host.getPaddingTop(), host.getPaddingRight(), bottomPadding);
                }
            } else {
                // When checkFitsSystemWindows returns true for the content view, no padding is
                // applied and only shown is computed for the listener.
                keyboardHeight -= systemBarHeight;
                shown = (keyboardHeight > systemBarHeight);
            }

            // Clamped only after the padding is set, so the listener never receives a negative
            // height.
            if (keyboardHeight < 0) {
                keyboardHeight = 0;
            }

            if (host.getBarParams().onKeyboardListener != null) {
                host.getBarParams().onKeyboardListener.onKeyboardChange(shown, keyboardHeight);
            }

            // On hide the bars are reapplied through setBar unless barHide is FLAG_SHOW_BAR.
            if (!shown) {
                if (host.getBarParams().barHide == BarHide.FLAG_SHOW_BAR) {
                    return;
                }
                host.setBar();
            }
        }
    }

    public void disable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Calling disable while not listening does nothing; the listener removed is the same
            // instance that enable added.
            if (listening) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listening = false;
            }
        }
    }

}
