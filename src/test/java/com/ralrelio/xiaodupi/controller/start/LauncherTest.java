package com.ralrelio.xiaodupi.controller.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralrelio.login.activity.DefaultLoginActivity;

import com.ralrelio.xiaodupi.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app from its launcher: the manifest's application, the splash, then the login screen when no login is stored. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void withNoStoredLoginTheSplashOpensTheLoginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.skipLoading();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DefaultLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
