package com.ralrelio.xiaodupi.controller;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.start.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsUtil;

/** Job 4: the app's first screen fetches the server's init data and applies it. */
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
}
