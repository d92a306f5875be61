package com.ralrelio.xiaodupi;

import static com.ralrelio.xiaodupi.Finger.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ralrelio.login.activity.DefaultLoginActivity;
import com.ralrelio.login.activity.PasswordLoginActivity;
import com.ralrelio.login.databinding.ActivityPasswordLoginBinding;
import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.start.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.ImServer;
import server.StandInServer;

/**
 * The README's start command (not a test; surefire runs it only when asked: mvn -B test -Dtest=AppStart): the
 * stand-in server and IM server on this machine, then the app from its launcher under Robolectric, as Android runs
 * it: splash, login screen, password login as 13800000000 / 12345678, main screen. Each screen is saved as a PNG
 * in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static StandInServer server;
    private static ImServer im;

    /** Before the application starts: ServerEnvironment reads the settings then. */
    @BeforeClass
    public static void startServers() throws IOException {
        server = StandInServer.start(0);
        im = ImServer.start(server.store, 0);
        System.setProperty("xdp.api", server.baseUrl());
        System.setProperty("xdp.im", "127.0.0.1:" + im.port());
    }

    @AfterClass
    public static void stopServers() throws IOException {
        im.stop();
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(app, DpIMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(DpIMService.class).onBind(new Intent().setComponent(service)));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "1-splash");
        // a slow start may have let the countdown enter the app already, which finishes the splash
        if (!splash.isFinishing()) {
            splash.skipLoading();
        }
        Activity login = open(shadowOf(splash).getNextStartedActivity());
        save(login, "2-login");

        // The first run asks for the agreement; agreed to, the other logins show.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(unnamed.R.id.btnAgree));
        TestServer.await(() -> login.findViewById(unnamed.R.id.btnOtherLogin).isShown());
        tap(login.findViewById(unnamed.R.id.btnOtherLogin));
        PasswordLoginActivity password = (PasswordLoginActivity) open(shadowOf(login).getNextStartedActivity());
        ActivityPasswordLoginBinding binding = password.getMBinding();
        binding.etPhoneNumber.setText("13800000000");
        binding.etPassword.setText("12345678");
        // the agreement, agreed to on the first screen, stays ticked
        assertTrue(binding.btnProtocol.isSelected());
        save(password, "3-password-login");
        tap(binding.btnConfirm);
        Intent main = null;
        for (int i = 0; i < 100 && main == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(TabActivity.class.getName(), main.getComponent().getClassName());
        save(open(main), "4-main");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Saves the activity's screen as target/screens/NAME.png; drawn only under @GraphicsMode(NATIVE). */
    public static void save(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        File screens = new File("target/screens");
        screens.mkdirs();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + name + ": " + activity.getClass().getName());
    }
}
