package com.ralrelio.xiaodupi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.login.LoginTestCase;
import com.ralrelio.login.activity.DefaultLoginActivity;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.charge.ChargeActivity;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.model.event.TabJumpEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;


import unnamed.PrefsUtil;
import unnamed.XdpImClient;

/**
 * A login on another phone signs this one out, wherever the user is: its IM link is kicked off, and the next
 * call is answered 404.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends LoginTestCase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static TabActivity openMainScreen() throws InterruptedException {
        Intent next = TestServer.logIn();
        TabActivity main = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        return main;
    }

    /** Whether the app opens the login screen, alone in its task, within the wait. */
    private static boolean awaitLoginScreen() throws InterruptedException {
        boolean[] opened = {false};
        TestServer.await(() -> opened[0] = opened[0] || loginScreenOpened());
        return opened[0];
    }

    private static boolean loginScreenOpened() {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            if (DefaultLoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                return (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            }
        }
        return false;
    }

    @Test
    public void aCallAnsweredWithAnExpiredSessionLeadsToTheLoginScreen() throws Exception {
        openMainScreen();
        SecondDevice.logIn(server.baseUrl(), "13800000000", "12345678");
        shadowOf(app()).clearNextStartedActivities();

        // Going to the photo tab again reloads the feed, which the server answers 404: the session is no longer this phone's.
        EventBus.getDefault().post(new TabJumpEvent(0));
        TestServer.await(() -> PrefsUtil.get(app(), "auth_Key", "").isEmpty());
        assertEquals("", PrefsUtil.get(app(), "auth_Key", ""));
        assertTrue(awaitLoginScreen());
    }

    @Test
    public void anImLinkFromAnotherPhoneKicksThisOneOffToTheLoginScreen() throws Exception {
        ShellScreens.openMainScreen();
        assertEquals(0, XdpImClient.getInstance().getConnectState());
        // The wallet is open, and hears the user's page go when the user is signed out.
        open("/chs/Charge", ChargeActivity.class);
        SecondDevice.logIn(server.baseUrl(), "13800000000", "12345678");
        shadowOf(app()).clearNextStartedActivities();

        try (Socket other = SecondDevice.connectIm()) {
            String kicked = "你的账号在其他设备登录，如果非本人操作，请及时修改登录密码。";
            TestServer.await(() -> kicked.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(kicked, ShadowToast.getTextOfLatestToast());
            assertTrue(awaitLoginScreen());
            // The app leaves the IM service after it opened the login screen.
            TestServer.await(() -> XdpImClient.getInstance().getConnectState() == 4);
            assertEquals(4, XdpImClient.getInstance().getConnectState());
        }
    }

    @Test
    public void withNoStoredLoginALogoutOpensNothing() {
        EventBus.getDefault().post(new LogoutEvent());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
