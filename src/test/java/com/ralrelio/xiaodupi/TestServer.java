package com.ralrelio.xiaodupi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ralrelio.login.activity.PasswordLoginActivity;
import com.ralrelio.login.databinding.ActivityPasswordLoginBinding;
import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ImServer;
import server.StandInServer;
import server.Store;

/**
 * The stand-in server and IM server of stubs/server for the tests: one each for the whole run, since the app keeps
 * its base URL once set; and what the tests do as a user does: bind the IM service, wait, log in.
 */
public final class TestServer {
    private static StandInServer server;
    public static ImServer im;

    public static synchronized StandInServer start() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
            im = ImServer.start(server.store, 0);
            System.setProperty("xdp.api", server.baseUrl());
            System.setProperty("xdp.im", "127.0.0.1:" + im.port());
        }
        return server;
    }

    /** Robolectric binds no service by itself: the IM service is bound to its own binder, as Android would. */
    public static void bindImService() {
        bindImService(null);
    }

    /** As bindImService, for this user: the app binds the service once the login gave it the user id (UserId). */
    public static void bindImService(String userId) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(app, DpIMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(DpIMService.class).onBind(new Intent().setComponent(service).putExtra("UserId", userId)));
    }

    /** Runs the main looper until done (at most 15 s): the app's HTTP and IM calls answer on other threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types a phone and password into the password login screen and taps confirm; returns its binding. */
    public static ActivityPasswordLoginBinding typeLogin(String phone, String password) {
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ActivityPasswordLoginBinding binding = activity.getMBinding();
        binding.etPhoneNumber.setText(phone);
        binding.etPassword.setText(password);
        binding.btnProtocol.setSelected(true);
        Finger.tap(binding.btnConfirm);
        return binding;
    }

    /**
     * Logs in as the stand-in server's user 13800000000 / 12345678 through the password login screen, as a user
     * does, and returns the intent of the main screen that the login opens (null if none opened).
     */
    public static Intent logIn() throws InterruptedException {
        // The service of an earlier test (static) goes first, as a new start of the app has none.
        DpIMService.iMConnection = null;
        bindImService(server.store.byPhone(Store.DEMO_PHONE).uid);
        typeLogin("13800000000", "12345678");
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && TabActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }
}
