package com.ralrelio.login;

import static com.ralrelio.xiaodupi.Finger.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.login.activity.PasswordLoginActivity;
import com.ralrelio.login.activity.SMSVerificationActivity;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import server.StandInServer;
import server.Store;
import unnamed.ClickGuard;

/**
 * The tests of the login and account, and what they do as a user does: log in, open a route, tap, see the next
 * screen open. Each test starts the app anew, while static fields outlive it: each test gets what a new process has,
 * and leaves it so for the next test: the double-click guard (it drops a click within 500 ms of the last one, while
 * each test's clock starts anew) with no click yet, and ARouter (initialised once) starting activities from this
 * test's application.
 */
public abstract class LoginTestCase {
    public static final String PASSWORD = "abcd1234";
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        resetClickGuard();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        TestServer.bindImService();
    }

    @After
    public void resetClickGuard() {
        Finger.forgetClicks();
    }

    /**
     * The next activity that the app starts, waiting while the app's clock goes on (ARouter starts some after its
     * interceptors, on another thread; others open when an animation ends).
     */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /** Builds the activity of an intent that the app started, checking that it is the one expected. */
    public static <T extends Activity> T started(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a route of the app's as the app does (ARouter, from the application) and builds its activity. */
    public static <T extends Activity> T open(String path, Class<T> type) throws InterruptedException {
        ARouter.getInstance().build(path).navigation();
        return started(nextStarted(), type);
    }

    /** A user who registered before with this phone and {@link #PASSWORD}, logged in through the login screen. */
    public static Store.Account logInAs(String phone) throws InterruptedException {
        Store.Account account = server.store.newAccount(phone);
        account.password = Store.md5(PASSWORD);
        TestServer.typeLogin(phone, PASSWORD);
        started(nextStarted(), TabActivity.class);
        return account;
    }

    /** Registers a new number by its SMS code, from the password login's "register"; returns the screen that opens next. */
    public static Intent registerBySms(String phone) throws InterruptedException {
        PasswordLoginActivity password = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        tap(password.getMBinding().btnRegister);
        SMSVerificationActivity sms = started(shadowOf(password).getNextStartedActivity(), SMSVerificationActivity.class);
        ((EditText) sms.findViewById(R.id.etPhoneNumber)).setText(phone);
        tap(sms.findViewById(R.id.btnSendMessage));
        TestServer.await(() -> server.store.captchas.containsKey(phone));
        ((EditText) sms.findViewById(R.id.etVerificationCode)).setText(server.store.captchas.get(phone));
        tap(sms.findViewById(R.id.btnConfirm));
        return nextStarted();
    }
}
