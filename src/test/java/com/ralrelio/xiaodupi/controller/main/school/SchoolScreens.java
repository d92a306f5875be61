package com.ralrelio.xiaodupi.controller.main.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.ClickGuard;

/** What the school tests do as a user does: open a route of the app's and build the screen that it starts; tap. */
public final class SchoolScreens {
    private SchoolScreens() {
    }

    /** Navigates to an ARouter path as the app does and builds the activity that the navigation started. */
    public static <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        return started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), type);
    }

    /** Builds the activity of an intent that the app started, checking that it is the one expected. */
    public static <T extends Activity> T started(Intent intent, Class<T> type) {
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A tap. The app's double-click guard keeps its last accepted tap across tests, whose clocks start anew: it is
     * cleared before and after, so that neither an earlier test's taps nor this one block a later tap or login.
     */
    public static void click(View view) {
        act(view::performClick);
    }

    /** Something the user does that passes the app's double-click guard (a tap, a page's call), see click. */
    public static void act(Runnable action) {
        clearClickGuard();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        clearClickGuard();
    }

    private static void clearClickGuard() {
        try {
            Field last = ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -ClickGuard.MIN_CLICK_INTERVAL);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
