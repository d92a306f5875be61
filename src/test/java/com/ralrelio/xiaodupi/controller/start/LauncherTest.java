/*
 * Starts SplashActivity directly under Robolectric and checks which screen it leads to. The ad
 * tests put a splash entry into the test server's kept store. That entry holds an image path, a
 * page url, an expire_time in milliseconds and a hide_skip flag. Each ad test removes the entry in
 * a finally block, so later tests see no ad even when an assertion fails. The first test has no ad
 * and shortens the splash with skipLoading.
 */
package com.ralrelio.xiaodupi.controller.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.ralrelio.login.activity.DefaultLoginActivity;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.SchoolScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import unnamed.PrefsUtil;

/** The app from its launcher: the manifest's application, the splash, then the login screen when no login is stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {
    /**
     * Runs once, before every test in the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void withNoStoredLoginTheSplashOpensTheLoginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // skipLoading ends the splash's waiting, and idling the main looper runs the navigation it
        // posts, so an activity has been started by the next line.
        splash.skipLoading();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // No login was stored first, so the started intent must name the login screen's class.
        assertEquals(DefaultLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The server's ad shows with the skip button, which takes its word's room only; skipping opens the login screen. */
    @Test
    public void theSkipButtonOfAnAdOpensTheLoginScreen() throws Exception {
        // Writes a real 90x160 PNG in one flat colour into the cache directory, giving the ad
        // entry a file path that can be loaded.
        File ad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(129, 199, 132));
        try (FileOutputStream out = new FileOutputStream(ad)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, Object> kept = TestServer.start().store.kept;
        // expire_time 60000 ms is 600 whole ticks of 100 ms, long enough for the ad to stay up
        // through the checks; hide_skip false asks for the skip button.
        kept.put("splash", Map.of("image", ad.getPath(), "url", "", "expire_time", 60000, "hide_skip", false));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The skip button becoming visible marks that the ad has been shown.
            TestServer.await(() -> splash.skipBtn.getVisibility() == View.VISIBLE);
            AppStart.save(splash, "1-splash-ad");
            // Wider than zero but narrower than a third of the background: the button is sized to
            // its word, not stretched across the screen.
            assertTrue(splash.skipBtn.getWidth() > 0 && splash.skipBtn.getWidth() < splash.mainBg.getWidth() / 3);
            Finger.tap(splash.skipBtn);
            assertEquals(DefaultLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            kept.remove("splash");
        }
    }

    /** An ad's page, opened from the splash before any login, that gives clothes stays open. */
    @Test
    public void anAdsPageThatGivesClothesBeforeALoginStaysOpen() throws Exception {
        // The bitmap keeps its initial pixels; this test checks no colours, it only needs a file
        // the ad can load.
        File ad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(ad)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, Object> kept = TestServer.start().store.kept;
        // The ad's url points at act/ad.html under the test server's base url, so tapping the ad
        // has a page to open.
        kept.put("splash", Map.of("image", ad.getPath(), "url", TestServer.start().baseUrl() + "act/ad.html", "expire_time", 60000, "hide_skip", false));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestServer.await(() -> splash.skipBtn.getVisibility() == View.VISIBLE);
            // Taps the ad picture itself, not the skip button, which starts the ad's page.
            Finger.tap(splash.mainBg);
            LevelWebActivity page = SchoolScreens.started(shadowOf(splash).getNextStartedActivity(), LevelWebActivity.class);
            // Fetches the bridge that the page registered on its WebView under the name external,
            // so the next line calls it as the page's script would.
            WebActivity.JsBridge external = (WebActivity.JsBridge) shadowOf((android.webkit.WebView) page.webView.getView()).getJavascriptInterface("external");
            external.setNewCloth("[{\"gender\":1,\"show_type\":\"dress\"}]");
            // Giving clothes before any login must leave the page open, not finish it.
            assertFalse(page.isFinishing());
        } finally {
            kept.remove("splash");
        }
    }

    /** K: an ad's time that is no whole number of 100 ms ticks (250, kept by the last launch too) still ends in the app. */
    @Test
    public void anAdTimeOfNoWholeTicksStillEntersTheApp() throws Exception {
        Map<String, Object> kept = TestServer.start().store.kept;
        // 250 ms divided into 100 ms ticks leaves 50 ms over; hide_skip true removes the skip
        // button, so only the countdown can end the splash.
        kept.put("splash", Map.of("image", "ad.png", "url", "", "expire_time", 250, "hide_skip", true));
        // The same 250 ms is stored as the last launch's ad time, so both sources of the time are
        // off the tick grid.
        PrefsUtil.putValue(RuntimeEnvironment.getApplication(), "AdShowTime", 250L);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash finishes without any tap once its countdown runs out.
            TestServer.await(splash::isFinishing);
            assertEquals(DefaultLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            kept.remove("splash");
        }
    }
}
