package com.ralrelio.xiaodupi.controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.XdpImClient;

/** What the start-up, pay and push tests do as a user does: log in and stay on the main screen. */
public final class ShellScreens {
    private ShellScreens() {
    }

    /**
     * Logs in through the password login screen as the stand-in's user 13800000000 and opens the main screen, which
     * the login leaves alone in its task (CLEAR_TASK): the login screen stops. Waits for the app's IM link.
     */
    public static ActivityController<TabActivity> openMainScreen() throws InterruptedException {
        TestServer.bindImService();
        Context login = TestServer.typeLogin("13800000000", "12345678").getRoot().getContext();
        while (!(login instanceof Activity)) {
            login = ((ContextWrapper) login).getBaseContext();
        }
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && TabActivity.class.getName().equals(next[0].getComponent().getClassName()));
        ActivityController<TabActivity> main = Robolectric.buildActivity(TabActivity.class, next[0]).setup();
        InstrumentationRegistry.getInstrumentation().callActivityOnStop((Activity) login);
        TestServer.await(() -> XdpImClient.getInstance().getConnectState() == 0);
        return main;
    }
}
