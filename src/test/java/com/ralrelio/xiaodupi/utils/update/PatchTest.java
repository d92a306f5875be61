package com.ralrelio.xiaodupi.utils.update;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.ShellScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer;
import server.Store;
import unnamed.PrefsUtil;

/**
 * A patch in the init data starts its download (PatchService, which hands the file to Tinker: its stand-in
 * installs nothing). The service itself writes to /data/data, which a test machine may not have, so it is not run here.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static Intent nextPatchService(Application app) {
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null && !PatchService.class.getName().equals(i.getComponent().getClassName())) {
            // another service
        }
        return i;
    }

    @Test
    public void aPatchOfTheInitDataIsDownloadedUnderTheAppsVersionAndItsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShellScreens.openMainScreen();
        // The stand-in's init data has no patch: none is fetched.
        assertNull(nextPatchService(app));

        Map<String, Object> patch = new LinkedHashMap<>();
        patch.put("fixVersion", "2");
        patch.put("url", server.baseUrl() + "chsInit/download?name=patch-1.0-2.apk");
        server.store.kept.put("patch", patch);
        server.store.kept.put("file:patch-1.0-2.apk", new byte[]{1, 2, 3});
        // The server tells the app to fetch its init data again.
        TestServer.im.command(server.store.byPhone(Store.DEMO_PHONE).uid, "refresh", Collections.singletonMap("type", "resume"));
        Intent[] download = new Intent[1];
        await(() -> (download[0] = nextPatchService(app)) != null);
        assertEquals("1.0-2", download[0].getStringExtra("PatchName"));
        assertEquals(patch.get("url"), download[0].getStringExtra("PatchUrl"));

        // kept under its name until Tinker reports it installed
        assertEquals("1.0-2", PrefsUtil.get(app, "PreferenceCurrentInstallingPatchName", ""));
    }
}
