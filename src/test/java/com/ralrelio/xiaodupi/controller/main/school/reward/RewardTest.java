package com.ralrelio.xiaodupi.controller.main.school.reward;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.follow;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.followPageLink;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.fromBanner;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.RewardAchieveFragmentNew;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.PKRankActivity;
import com.ralrelio.xiaodupi.controller.main.school.sign.SchoolSignActivity;
import com.ralrelio.xiaodupi.model.reward.Reward;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The day's tasks of RewardActivity, opened from the photo tab's activity banner and its page, against the
 * stand-in server: a done task is claimed once, an undone one's 去完成 opens where it is done; the salary
 * sets the level-reminder alarm.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The tasks as a user opens them: the photo tab's activity banner, then the page's link. */
    private static RewardActivity openTasks() throws Exception {
        WebActivity page = fromBanner(TestServer.start().baseUrl() + "web/activity", WebActivity.class);
        return followPageLink(page, "每日任务", RewardActivity.class);
    }

    private static RewardDailyFragmentNew dailyTasks(RewardActivity reward) throws InterruptedException {
        RewardDailyFragmentNew daily = (RewardDailyFragmentNew) reward.getSupportFragmentManager().findFragmentByTag("daily");
        await(() -> !daily.rewards.isEmpty());
        return daily;
    }

    private static RewardDailyFragmentNew openDailyTasks() throws Exception {
        RewardDailyFragmentNew daily = dailyTasks(openTasks());
        // The day's sign-in, one of its tasks, is done where its 去完成 leads: opening the sign-in signs today.
        if (daily.rewards.get(indexOf(daily, "sign")).status.equals("unfinish")) {
            SchoolSignActivity sign = go(daily, "sign", SchoolSignActivity.class);
            await(() -> sign.monthSignIn != null);
            daily = dailyTasks(openTasks());
        }
        return daily;
    }

    /** Taps a task's 去完成 and builds the screen that its link opens (through UrlActivity, as Android hands it on). */
    private static <T extends Activity> T go(RewardDailyFragmentNew daily, String type, Class<T> screen) {
        tap(row(daily, indexOf(daily, type)).actionButton);
        return started(follow(shadowOf(daily.getActivity()).getNextStartedActivity()), screen);
    }

    private static int indexOf(RewardDailyFragmentNew daily, String type) {
        for (int i = 0; i < daily.rewards.size(); i++) {
            if (daily.rewards.get(i).type.equals(type)) {
                return i;
            }
        }
        throw new AssertionError("no task " + type);
    }

    /** The task's cell on screen, the grid scrolled to it. */
    private static RewardDailyFragmentNew.ViewHolder row(RewardDailyFragmentNew daily, int i) {
        GridViewWithHeaderAndFooter grid = daily.gridView;
        int position = grid.getHeaderViewCount() * grid.getColumns() + i;
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (RewardDailyFragmentNew.ViewHolder) grid.getChildAt(position - grid.getFirstVisiblePosition()).getTag();
    }

    @Test
    public void aDoneTaskIsClaimedOnce() throws Exception {
        RewardDailyFragmentNew daily = openDailyTasks();
        int sign = indexOf(daily, "sign");
        assertEquals("receive", daily.rewards.get(sign).status);
        int finished = daily.finishCount;
        RewardDailyFragmentNew.ViewHolder done = row(daily, sign);
        AppStart.save(daily.getActivity(), "reward_daily");

        tap(done.actionButton);
        await(() -> daily.rewards.get(sign).status.equals("received"));
        assertEquals("received", daily.rewards.get(sign).status);
        assertEquals(finished + 1, daily.finishCount);
    }

    @Test
    public void onlyADoneTaskIsClaimedAndTheBoxOpensAtTheScore() throws Exception {
        RewardDailyFragmentNew daily = openDailyTasks();
        // A task not done yet is not claimed: its 去完成 opens where it is done (a web game, with its barrages; today's
        // contest ranking, whose 拉票 shares), and it stays as it was.
        int game = indexOf(daily, "play_game");
        String before = daily.rewards.get(game).status;
        assertFalse(before.equals("receive"));
        assertTrue(go(daily, "play_game", LevelWebActivity.class).webUrl2.contains("game/"));
        LevelWebActivity barrage = go(daily, "barrage", LevelWebActivity.class);
        android.webkit.WebView page = (android.webkit.WebView) barrage.webView.getView();
        shadowOf(page).getWebViewClient().onPageStarted(page, barrage.webUrl2, null);
        assertTrue(barrage.findViewById(unnamed.ViewIds2.send_barrage).isShown());
        PKRankActivity rank = go(daily, "share", PKRankActivity.class);
        await(() -> rank.rankPlayers != null && !rank.rankPlayers.isEmpty());
        assertEquals(before, daily.rewards.get(game).status);
        // The day's box stays shut below its score.
        assertTrue(daily.finishCount < daily.totalCount);
        assertFalse(daily.headReceiveButton.isEnabled());

        // The achievements tab lists the chains, the one of signing in among them.
        RewardActivity reward = (RewardActivity) daily.getActivity();
        tap(reward.rbAchieve);
        RewardAchieveFragmentNew achieve = (RewardAchieveFragmentNew) reward.getSupportFragmentManager().findFragmentByTag("achieve");
        await(() -> !achieve.rewards.isEmpty());
        boolean sign = false;
        for (Reward chain : achieve.rewards) {
            sign |= chain.type.equals("sign");
        }
        assertTrue(sign);
        AppStart.save(reward, "reward_achieve");
    }

    /** The profession tab, as the user taps it. */
    private static RewardProfessionFragment openSalary(RewardActivity reward) throws InterruptedException {
        tap(reward.rbProfession);
        RewardProfessionFragment salary = (RewardProfessionFragment) reward.getSupportFragmentManager().findFragmentByTag("profession");
        await(() -> salary.profession != null);
        return salary;
    }

    @Test
    public void theSalaryIsPaidOncePerCycleAndItsReminderSet() throws Exception {
        RewardProfessionFragment salary = openSalary(openTasks());
        assertTrue(salary.receiveBtn.isEnabled());

        tap(salary.receiveBtn);
        await(() -> !salary.receiveBtn.isEnabled());
        assertEquals(View.VISIBLE, salary.limitedTime.getVisibility());
        // The reminder of the next salary fires when the cycle is over.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals("RemindAlarm", shadowOf(alarm.operation).getSavedIntent().getAction());
        AppStart.save(salary.getActivity(), "reward_salary");

        // Until the cycle is over the salary is not offered again.
        RewardProfessionFragment next = openSalary(openTasks());
        assertTrue(next.profession.countDown > 0);
        assertFalse(next.receiveBtn.isEnabled());
    }
}
