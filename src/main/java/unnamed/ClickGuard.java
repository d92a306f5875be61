package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * The app's double-click guard. Every click handler asks it first; a true answer drops the click.
 * All views, list rows and item children share one time window: a click that comes within
 * {@link #MIN_CLICK_INTERVAL} ms of the last accepted click is dropped, and a dropped click does
 * not move the window.
 */
public final class ClickGuard {
    public static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    private ClickGuard() {
    }

    /**
     * True when the click comes too soon after the last accepted one and must be dropped. A check
     * at the very time of the accepted click is that same click asked again (a ButterKnife binding
     * and the handler it calls both ask), so it passes. The clock never runs back within a process, so a last
     * click later than now is from an earlier run of the clock (a test's) and holds nothing back.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now > lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick(View view) {
        return isFastClick();
    }

    /** An item or item-child click of a list adapter (BaseQuickAdapter, RecyclerView ...). */
    public static boolean isFastClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean onClick(View view) {
        return isFastClick();
    }

    /** An AdapterView item click. */
    public static boolean onItemClick(Object adapterView, View view) {
        return isFastClick();
    }

    public static boolean onItemClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean onItemChildClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean shouldIgnore(View view) {
        return isFastClick();
    }

    public static boolean shouldIgnore(Object adapterView, View view) {
        return isFastClick();
    }

    public static boolean shouldIgnore(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean shouldIgnoreClick(View view) {
        return isFastClick();
    }

    public static boolean shouldIgnoreClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean shouldIgnoreItemClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean shouldSkip(View view) {
        return isFastClick();
    }

    public static boolean shouldSkipClick(View view) {
        return isFastClick();
    }

    public static boolean shouldBlockClick(View view) {
        return isFastClick();
    }

    public static boolean shouldBlockItemClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean isBlocked(View view) {
        return isFastClick();
    }

    public static boolean isBlockedClick(View view) {
        return isFastClick();
    }

    public static boolean isBlockedItemClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean isClickBlocked(View view) {
        return isFastClick();
    }

    public static boolean isIntercepted(View view) {
        return isFastClick();
    }

    public static boolean interceptClick(View view) {
        return isFastClick();
    }

    public static boolean interceptItemChildClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean isDoubleClick(View view) {
        return isFastClick();
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastClick();
    }

    public static boolean isFastItemClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean isFastTap(View view) {
        return isFastClick();
    }

    public static boolean isRapidClick(View view) {
        return isFastClick();
    }

    public static boolean isRepeatClick(View view) {
        return isFastClick();
    }

    public static boolean isRepeatClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean isRepeatedClick(View view) {
        return isFastClick();
    }

    public static boolean isRepeatChildClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean guard(View view) {
        return isFastClick();
    }

    public static boolean checkClick(Object adapter, View view, int position) {
        return isFastClick();
    }

    public static boolean onDebouncedClick(View view) {
        return isFastClick();
    }
}
