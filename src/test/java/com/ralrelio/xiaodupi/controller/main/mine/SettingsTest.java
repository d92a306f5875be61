/*
 * Tests that drive the settings list on Robolectric against the test server, which the class
 * inherits from LoginTestCase. Each test opens the list through MineTab, taps rows found by their
 * text, and answers any confirm dialog with FriendSteps.confirm(). It then checks the result in
 * three places: the server's Store, PrefsUtil, and the activity each row starts. The cache test
 * and the logout test write real state (a cache file, the account's key), so their steps must run
 * in the order shown.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.login.activity.BindPhoneActivity;
import com.ralrelio.login.activity.DefaultLoginActivity;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.mine.settings.SelectBirthdayActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import server.Store;
import unnamed.PrefsUtil;
import unnamed.UserUtils;

/** The settings list, opened from the own page's avatar (a birthday chosen is kept); its rows lead to the account pages, and its last row logs out, or first offers a password to a user without one. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LoginTestCase {

    @Test
    public void clearingTheCacheAsksFirstAndTheRowsOpenTheAccountPages() throws Exception {
        // 2MB in the app's cache, which the clear row measures
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "images.bin"))) {
            // 2 * 1024 * 1024 = 2,097,152 bytes, which the clear row is expected to show as "2MB".
            // The file is written before the list opens so that the list's size reading can
            // include it.
            out.write(new byte[2 * 1024 * 1024]);
        }
        RecyclerView list = MineTab.openSettings();
        // The row text can appear after the list shows, so await polls until some row carries
        // "2MB" rather than checking once.
        await(() -> MineTab.rowWith(list, "2MB") != null);

        MineTab.tapRow(list, "清理");
        // Clearing takes effect only after the confirm dialog is answered; without this step the
        // size would stay at 2MB.
        FriendSteps.confirm();
        // Once the file is gone, the same row reads "0MB".
        await(() -> MineTab.rowWith(list, "0MB") != null);
        assertNotNull(MineTab.rowWith(list, "0MB"));

        MineTab.tapRow(list, "手机号");
        assertNotNull(MineTab.started(BindPhoneActivity.class));

        // The account is fetched before logging out so its authKey can be watched changing on the
        // server side.
        Store.Account account = TestServer.start().store.byPhone("13800000000");
        // This precondition matters: only a key that is set while logged in lets the later
        // empty-key check prove that logout cleared it.
        assertFalse(account.authKey.isEmpty());
        MineTab.tapRow(list, "退出登录");
        FriendSteps.confirm();
        Intent login = MineTab.started(DefaultLoginActivity.class);
        // The login page must start with FLAG_ACTIVITY_CLEAR_TASK, so the bit is masked out of the
        // intent's flags and tested for non-zero.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The server-side key is cleared by a request, not at once, so the test waits for it.
        await(() -> account.authKey.isEmpty());
        // The locally kept key under "auth_Key" is also emptied; an empty string is what get
        // returns for both a missing value and a cleared one.
        assertEquals("", PrefsUtil.get("auth_Key", ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBirthdayChosenIsKeptOnTheServerAndWithTheUsersInfo() throws Exception {
        RecyclerView list = MineTab.openSettings();
        Activity settings = (Activity) list.getContext();
        AppStart.save(settings, "mine-settings");
        MineTab.tapRow(list, "生日");
        SelectBirthdayActivity page = MineTab.follow(SelectBirthdayActivity.class);
        // DatePicker months are zero-based: updateDate(2000, 4, 20) picks 20 May 2000, which the
        // server stores as "2000-05-20".
        PhotoTestSupport.findAll(page.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(2000, 4, 20);
        AppStart.save(page, "mine-birthday");
        // The save button is found among all Buttons on the page by its text "保存", not by id.
        Finger.tap(PhotoTestSupport.findAll(page.getWindow().getDecorView(), Button.class).stream()
                .filter(b -> "保存".contentEquals(b.getText())).findFirst().get());
        // The page finishes only after the save succeeds, so waiting for isFinishing orders the
        // store checks after it.
        await(page::isFinishing);
        Store.Account me = server.store.byPhone(Store.DEMO_PHONE);
        // The birthday is nested under "mine.profile." plus the uid, then "birthday_info", then
        // "birthday".
        assertEquals("2000-05-20", ((Map<?, ?>) ((Map<?, ?>) server.store.kept.get("mine.profile." + me.uid)).get("birthday_info")).get("birthday"));
        // The user info cached in preferences must also carry the new date, checked here as a
        // substring.
        assertTrue(PrefsUtil.get("PreferenceUserInfo", "").contains("2000-05-20"));
        // opened over the main screen, the page is not its task's root: 返回 closes it
        shadowOf(settings).setIsTaskRoot(false);
        // ivBack is tapped only after setIsTaskRoot(false), so the page closes instead of taking
        // the task-root path.
        Finger.tap(settings.findViewById(R.id.ivBack));
        assertTrue(settings.isFinishing());

        // at the next start, the app reads it from the server's user
        MineTab.open();
        await(() -> "2000-05-20".equals(UserUtils.INSTANCE.getBirthdayText()));
        assertEquals("2000-05-20", UserUtils.INSTANCE.getBirthdayText());
    }

    @Test
    public void withNoPasswordTheLogoutRowFirstOffersToSetOne() throws Exception {
        // a user who registered by SMS has no password
        RecyclerView list = MineTab.openSettings(MineTab.open(registerBySms("13700000016")));
        MineTab.tapRow(list, "退出登录");
        // Tapping logout shows a dialog at once, so the latest dialog is read without waiting.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(MineTab.hasText(offer.getWindow().getDecorView(), "还没有设置密码，是否立即设置？"));
        // The key is still set on the server, which shows the row offered a password before
        // logging anything out.
        assertFalse(server.store.byPhone("13700000016").authKey.isEmpty());
    }
}
