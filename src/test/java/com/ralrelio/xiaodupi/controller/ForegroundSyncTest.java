package com.ralrelio.xiaodupi.controller;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.model.event.CallAppInitEvent;
import com.ralrelio.xiaodupi.controller.start.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PrefsUtil;
import unnamed.XdpImClient;

/** The app's first screen and the main screen fetch the server's init data and apply it; the IM link follows the foreground. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundSyncTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void theFirstScreenAppliesTheInitData() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestServer.await(() -> PrefsUtil.get(app(), "PacketMaxNum", 0) == 100);
        // The stand-in's red packet limits, as the init data gives them.
        assertEquals(100, (int) PrefsUtil.get(app(), "PacketMaxNum", 0));
        assertEquals(1000, (int) PrefsUtil.get(app(), "PhotoPacketMaxSingleGold", 0));
    }

    @Test
    public void theMainScreenAppliesTheRedPacketLimitsOfTheInitDataThatTheServerAsksItToFetch() throws InterruptedException {
        ShellScreens.openMainScreen();
        long end = System.currentTimeMillis() + 1000;
        TestServer.await(() -> System.currentTimeMillis() > end);
        PrefsUtil.put(app(), "PacketMaxNum", 0);
        // What the server's "refresh" command (type init) posts: the main screen fetches the init data and applies it itself.
        EventBus.getDefault().post(new CallAppInitEvent());
        TestServer.await(() -> PrefsUtil.get(app(), "PacketMaxNum", 0) == 100);
        assertEquals(100, (int) PrefsUtil.get(app(), "PacketMaxNum", 0));
    }

    @Test
    public void theImLinkClosesWhenTheAppGoesToTheBackgroundAndConnectsWhenItComesBack() throws InterruptedException {
        ActivityController<TabActivity> main = ShellScreens.openMainScreen();
        XdpImClient im = XdpImClient.getInstance();
        assertEquals(0, im.getConnectState());

        main.pause().stop();
        // The service is unbound: 4 is what the client says with none.
        assertEquals(4, im.getConnectState());

        main.restart().start().resume();
        TestServer.await(() -> im.getConnectState() == 0);
        assertEquals(0, im.getConnectState());
    }
}
