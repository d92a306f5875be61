package com.ralrelio.xiaodupi.controller.main.school.sign;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.open;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.school.SchoolScreens;
import com.ralrelio.xiaodupi.model.sign.LevelMonthSignIn;
import com.ralrelio.xiaodupi.model.sign.Retroactive;
import com.ralrelio.xiaodupi.view.dialog.GoldDeficiencyDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;
import unnamed.UserUtils;
import unnamed.ViewIds2;

/** The daily sign-in at /chs/SchoolSign, from the photo tab's banner, against the stand-in server, and the checks of its make-up sign. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SchoolSignTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The sign-in as a user opens it: its banner on the photo tab. */
    private static SchoolSignActivity openSignedIn() throws Exception {
        SchoolSignActivity sign = SchoolScreens.fromBanner("TinyCheese://chs/SchoolSign", SchoolSignActivity.class);
        await(() -> sign.monthSignIn != null);
        assertNotNull(sign.monthSignIn);
        return sign;
    }

    @Test
    public void openingSignsTodayAndTheHistoryShowsIt() throws Exception {
        SchoolSignActivity sign = openSignedIn();
        assertTrue(sign.signedToday);
        assertTrue(sign.monthSignIn.signList.contains(sign.today));
        int signed = sign.monthSignIn.checkTimes;
        assertTrue(sign.textTitleMedium.getText().toString().contains(String.format("%02d", signed)));
        AppStart.save(sign, "school_sign");

        tap(sign.findViewById(ViewIds2.btn_sign_history));
        HistorySignInActivity history = started(shadowOf(sign).getNextStartedActivity(), HistorySignInActivity.class);
        await(() -> !history.monthSignIns.isEmpty());
        LevelMonthSignIn thisMonth = history.monthSignIns.get(history.monthSignIns.size() - 1);
        assertTrue(thisMonth.list.contains(sign.today));
        AppStart.save(history, "school_sign_history");
    }

    @Test
    public void makeUpFillsTheLatestMissedDayWithAnAward() throws Exception {
        SchoolSignActivity sign = openSignedIn();
        int signed = sign.monthSignIn.checkTimes;
        tap(sign.retrocativeBtn);
        if (sign.todayDate == 1) {
            // The first of the month has no earlier day to make up.
            assertEquals("没有需要补签的日期", ShadowToast.getTextOfLatestToast());
            return;
        }
        // The month's first make-up is free: it signs yesterday at once and shows the award.
        await(() -> sign.monthSignIn.checkTimes == signed + 1);
        assertEquals(signed + 1, sign.monthSignIn.checkTimes);
        assertEquals(sign.todayDate - 1, sign.retroactive.fixDay);
        await(() -> sign.getSupportFragmentManager().findFragmentByTag("CommonAwardDialog") != null);
        assertNotNull(sign.getSupportFragmentManager().findFragmentByTag("CommonAwardDialog"));
    }

    @Test
    public void makeUpChecksGoldDaysLeftAndThePhoneDate() throws Exception {
        SchoolSignActivity sign = openSignedIn();
        // A make-up that costs more gold than the user has shows the gold-short dialog and sends nothing.
        int cost = UserUtils.INSTANCE.getGoldCount() + 1;
        sign.retroactive = new Retroactive(sign, new JSONObject("{\"fix_date\":\"2026-1-1\",\"cost_gold\":" + cost + ",\"is_free_check\":0}"));
        int signed = sign.monthSignIn.checkTimes;
        sign.retroactiveSign();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoldDeficiencyDialog);
        assertEquals(signed, sign.monthSignIn.checkTimes);

        // With every day up to today signed there is nothing to make up.
        sign.monthSignIn.checkTimes = sign.todayDate;
        tap(sign.retrocativeBtn);
        assertEquals("没有需要补签的日期", ShadowToast.getTextOfLatestToast());

        // A phone date off the server's by a day is pointed out when the page opens.
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "PreferenceTimeDiff", 86400L);
        open("/chs/SchoolSign", SchoolSignActivity.class);
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("签到不对啦", org.robolectric.Shadows.shadowOf(alert).getTitle().toString());
    }
}
