package com.ralrelio.login.activity;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralrelio.login.databinding.ActivityPasswordLoginBinding;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.start.SplashActivity;

import com.ralrelio.xiaodupi.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Phone and password login against the stand-in server, and the splash of the next start with the login stored. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void bindImService() {
        TestServer.bindImService();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensTheMainScreen() throws InterruptedException {
        ActivityPasswordLoginBinding refused = TestServer.typeLogin("13800000000", "wrong-password");
        await(() -> refused.tvError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, refused.tvError.getVisibility());

        Intent next = TestServer.logIn();
        assertNotNull(next);
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.skipLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        TabActivity main = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }
}
