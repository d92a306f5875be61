package com.ralrelio.xiaodupi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ClickGuard;

/**
 * A user's finger: a touch (down, then up) at a control's centre, given to the window that shows the control (an
 * activity's, a dialog's or a popup's), a while after the last touch. The window hands it to whatever lies there,
 * so a control that is hidden, 0 px in size, off the screen or covered by another view does not get it.
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        touch(view, 0);
    }

    /** A touch held longer than Android's long-press timeout. */
    public static void longPress(View view) {
        touch(view, ViewConfiguration.getLongPressTimeout() + 100);
    }

    private static void touch(View view, long held) {
        forgetClicks();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        press(view, held);
        forgetClicks();
    }

    /** A touch now, held this long, that leaves the double-click guards and the clock as they are. */
    public static void press(View view, long held) {
        idle();
        assertTrue(view + " is in no window", view.isAttachedToWindow());
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        View window = view.getRootView();
        int[] at = new int[2];
        int[] root = new int[2];
        view.getLocationInWindow(at);
        window.getLocationInWindow(root);
        // The view's centre: getLocationInWindow gives where its own turn or scale puts its top-left corner (a turned
        // half round, at its bottom-right), so the centre is found from that corner through the same transform.
        float[] c = {view.getWidth() / 2f, view.getHeight() / 2f, 0, 0};
        view.getMatrix().mapPoints(c);
        float x = at[0] - root[0] + c[0] - c[2];
        float y = at[1] - root[1] + c[1] - c[3];
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            // Off the screen: the finger first scrolls it into sight, where a scrolling parent can.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
            view.getLocationInWindow(at);
            x = at[0] - root[0] + c[0] - c[2];
            y = at[1] - root[1] + c[1] - c[3];
        }
        assertTrue(view + "'s centre " + x + "," + y + " is off its window of " + window.getWidth() + "x" + window.getHeight(),
                x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long down = SystemClock.uptimeMillis();
        dispatch(window, down, down, MotionEvent.ACTION_DOWN, x, y);
        if (held > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(held));
        }
        dispatch(window, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /**
     * A finger's drag through the view's window: down at its centre, moved by dx, dy px in steps, held still (so that
     * a list does not fling on), then lifted. A list scrolls as a user's does.
     */
    public static void drag(View on, float dx, float dy) {
        View window = on.getRootView();
        int[] at = new int[2];
        on.getLocationInWindow(at);
        float x = at[0] + on.getWidth() / 2f;
        float y = at[1] + on.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        dispatch(window, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            dispatch(window, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        dispatch(window, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx, y + dy);
        dispatch(window, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy);
        idle();
    }

    /**
     * The screen draws its frames for a second, as a display does (Robolectric draws none): a scroll that animates
     * (a pager's, a list's) moves on the frames drawn and ends on one drawn after its time.
     */
    public static void frames(Activity screen) {
        View root = screen.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(frame));
        }
    }

    private static void dispatch(View window, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's double-click guards keep their last accepted tap in static fields across tests, whose clocks start
     * anew: they are cleared before and after a touch, so that neither an earlier test's taps nor this one block it.
     */
    public static void forgetClicks() {
        try {
            Field last = ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -ClickGuard.MIN_CLICK_INTERVAL);
            // ButterKnife's debounce lets clicks through again on the main looper, which a test's end may drop.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
