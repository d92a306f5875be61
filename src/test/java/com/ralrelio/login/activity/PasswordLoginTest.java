package com.ralrelio.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralrelio.login.databinding.ActivityPasswordLoginBinding;
import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.start.SplashActivity;

import com.ralrelio.xiaodupi.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Phone and password login against the stand-in server, and the splash of the next start with the login stored. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Robolectric binds no service by itself: the IM service is bound to its own binder, as Android would. */
    @Before
    public void bindImService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName im = new ComponentName(app, DpIMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(im,
                Robolectric.setupService(DpIMService.class).onBind(new Intent().setComponent(im)));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ActivityPasswordLoginBinding logIn(String password) throws InterruptedException {
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ActivityPasswordLoginBinding binding = activity.getMBinding();
        binding.etPhoneNumber.setText("13800000000");
        binding.etPassword.setText(password);
        binding.btnProtocol.setSelected(true);
        // The double-click guard keeps its last click across tests, while each test's clock starts anew.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        binding.btnConfirm.performClick();
        return binding;
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensTheMainScreen() throws InterruptedException {
        ActivityPasswordLoginBinding refused = logIn("wrong-password");
        await(() -> refused.tvError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, refused.tvError.getVisibility());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        logIn("12345678");
        Intent[] next = new Intent[1];
        await(() -> (next[0] = app.getNextStartedActivity()) != null
                && TabActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertNotNull(next[0]);
        assertEquals(TabActivity.class.getName(), next[0].getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.skipLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        TabActivity main = Robolectric.buildActivity(TabActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }
}
