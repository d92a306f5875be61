/*
 * Checks the app update from the server's init data to the install request. The test puts the
 * APK's bytes and an app_version entry naming version 1.1 and its download link into the server's
 * store. The splash screen's start saves the latest version, and the update page then offers the
 * update; confirming the dialog starts UpdateService. The test runs that service by hand, waits
 * for the finished download, compares the saved file with the served bytes, and finds the
 * ACTION_VIEW intent that asks to install it.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.start.SplashActivity;
import com.ralrelio.xiaodupi.utils.update.UpdateService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer;
import unnamed.PrefsUtil;
import unnamed.StorageUtil;
import unnamed.ViewIds2;

/** A newer version in the init data is offered on the update page and, with no market app, downloaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {
    /**
     * Kept for the class so the test can reach the store and the base URL.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndOfferedForInstall() throws Exception {
        byte[] apk = "the APK of version 1.1".getBytes(StandardCharsets.UTF_8);
        // The key is "file:" plus the name given in the download link's name parameter.
        server.store.kept.put("file:chs-1.1.apk", apk);
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("now_version", "1.1");
        release.put("apk", server.baseUrl() + "chsInit/download?name=chs-1.1.apk");
        server.store.kept.put("app_version", release);
        Application app = RuntimeEnvironment.getApplication();

        // The app's start fetches the init data, which names the newer version.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The preference is written only after the init data arrives, so it is polled.
        await(() -> "1.1".equals(PrefsUtil.get(app, "PreferenceLatestVersion", "")));

        UpdateVersionActivity page = Robolectric.buildActivity(UpdateVersionActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.getBinding().updateButton.getVisibility());
        assertEquals(View.GONE, page.getBinding().tipText.getVisibility());

        // No market app here: the page offers its own download.
        tap(page.getBinding().updateButton);
        Dialog offer = ShadowDialog.getLatestDialog();
        tap(offer.findViewById(ViewIds2.dpbConfirm));
        // The started service is only recorded, not run; its intent is taken here and run below.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());

        // Creates the service from that intent and delivers one start command with no flags and
        // start id 1, which runs the download.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        await(() -> "下载完成".contentEquals(page.getBinding().progressText.getText()));
        assertEquals("下载完成", page.getBinding().progressText.getText().toString());
        // The file is saved as chs.apk in the download directory, whatever the served name, and
        // must match the seeded bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(StorageUtil.getDownloadDir(app), "chs.apk").toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        // Other started activities are skipped; if no ACTION_VIEW intent is found, install ends
        // null and the next line fails.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
