/*
 * Checks the main screen after a login: switching between its three bottom tabs, the login that
 * stays stored, and leaving with a second back press. Each test builds TabActivity from the intent
 * TestServer.logIn returns. Each tab tap and the first setup are followed by settle, which lets
 * the app's server calls answer for a second. shown then reads which fragment the navigation host
 * puts on display.
 */
package com.ralrelio.xiaodupi.controller.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.mine.UserFragment;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.start.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The main screen after a login: its three bottom tabs, and the login that stays stored. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theTabsSwitchAndTheLoginStaysStored() throws InterruptedException {
        Intent next = TestServer.logIn();
        // The intent from logIn carries what the main screen needs to open as logged in.
        TabActivity main = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        // Before the first check, the start tab and its calls are given time to settle.
        settle();
        assertTrue(shown(main) instanceof PhotoVMFragment);

        tap(main, R.id.tab_btn_chat);
        assertTrue(shown(main) instanceof ChatFragment);
        tap(main, R.id.tab_btn_mine);
        assertTrue(shown(main) instanceof UserFragment);
        tap(main, R.id.tab_btn_photo);
        assertTrue(shown(main) instanceof PhotoVMFragment);

        // What the tabs called left the login in place: the next start goes straight to the main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // skipLoading starts the splash screen's next step. Idling the main looper runs the work
        // it posted, so the next started activity can be read.
        splash.skipLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSecondBackLeavesTheMainScreenAfterTabSwitches() throws InterruptedException {
        TabActivity main = Robolectric.buildActivity(TabActivity.class, TestServer.logIn()).setup().get();
        settle();
        tap(main, R.id.tab_btn_chat);
        tap(main, R.id.tab_btn_photo);
        // After tab switches the first back press only warns with a toast; the second finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Taps a bottom tab and lets the app's calls to the stand-in server answer. */
    private static void tap(TabActivity main, int tab) throws InterruptedException {
        Finger.tap(main.findViewById(tab));
        settle();
    }

    /** Lets the app's calls to the stand-in server answer for a second. */
    private static void settle() throws InterruptedException {
        // The condition turns true only once the clock has passed a second from now, so the wait
        // lets pending answers arrive.
        long end = System.currentTimeMillis() + 1000;
        TestServer.await(() -> System.currentTimeMillis() > end);
    }

    private static Fragment shown(TabActivity main) {
        // The fragment on display is the host's primary navigation fragment, which changes with
        // each tab switch.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
