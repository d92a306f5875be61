package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.followPageLink;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.fromBanner;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view.TicketChargeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The lottery, opened from the photo tab's activity banner and its page, against the stand-in server: a draw
 * with the user's tickets, and a ten-draw short of them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotteryDrawTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Holds the page from the most recent openLottery; lotteryFrom(page) later in a test reopens
     * the lottery from it rather than going through the banner again.
     */
    private static WebActivity page;

    private static LotteryDrawActivity openLottery() throws Exception {
        page = fromBanner(TestServer.start().baseUrl() + "web/activity", WebActivity.class);
        return lotteryFrom(page);
    }

    /** The page's lottery link, as the user taps it. */
    private static LotteryDrawActivity lotteryFrom(WebActivity page) throws Exception {
        LotteryDrawActivity lottery = followPageLink(page, "抽奖", LotteryDrawActivity.class);
        // The screen's buttons depend on the pool info, so every path into the lottery waits for
        // the "normal" entry before handing the screen back.
        await(() -> lottery.drawInfoMap.get("normal") != null);
        assertNotNull(lottery.drawInfoMap.get("normal"));
        return lottery;
    }

    @Test
    public void aDrawSpendsATicketAndShowsItsPrize() throws Exception {
        LotteryDrawActivity lottery = openLottery();
        int tickets = lottery.drawInfoMap.get("normal").getCurrencyInfo().getNum();
        AppStart.save(lottery, "lottery");

        tap(lottery.getMBinding().onceButton);
        Intent[] next = new Intent[1];
        // The lambda stores the intent in a one-element array because it can only capture
        // effectively final locals, and getNextStartedActivity takes the intent off the queue, so
        // the one it returns must be kept from that same call.
        await(() -> (next[0] = shadowOf(lottery).getNextStartedActivity()) != null);
        DrawAwardActivity award = started(next[0], DrawAwardActivity.class);
        // A single draw hands the award screen a list of exactly one prize.
        assertEquals(1, ((ArrayList<?>) award.getIntent().getSerializableExtra("award_list")).size());
        // After the light effect the prize shows: its picture and its name.
        await(() -> {
            // Each poll moves the main looper's clock on by 500 ms so the light effect's delayed
            // steps run; without it the prize picture would stay hidden and the wait would never
            // succeed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return award.getBinding().ivProduction.getVisibility() == View.VISIBLE;
        });
        assertTrue(award.getBinding().tvName.getText().toString().startsWith("币币x"));
        assertTrue(award.getBinding().tvName.isShown());
        AppStart.save(award, "lottery_award");

        LotteryDrawActivity again = lotteryFrom(page);
        // The reopened screen fetches the pool info anew, so one draw shows as exactly one ticket
        // spent, e.g. 5 before and 4 after.
        assertEquals(tickets - 1, (int) again.drawInfoMap.get("normal").getCurrencyInfo().getNum());
    }

    /** A draw skipped to its end, then drawn again: the new prize shows. */
    @Test
    public void aDrawAgainAfterASkipShowsItsPrize() throws Exception {
        LotteryDrawActivity lottery = openLottery();
        tap(lottery.getMBinding().onceButton);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(lottery).getNextStartedActivity()) != null);
        DrawAwardActivity award = started(next[0], DrawAwardActivity.class);
        // Skipping jumps to the end of the effect; the second draw must still run its own effect
        // up to the visible prize.
        tap(award.getBinding().btnSkip);
        tap(award.getBinding().btnOnceMore);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return award.getBinding().ivProduction.getVisibility() == View.VISIBLE;
        });
        assertTrue(award.getBinding().ivProduction.isShown());
        assertTrue(award.getBinding().tvName.isShown());
    }

    /** The phone turned while the pool's detail is open: the screen comes back. */
    @Test
    public void thePoolDetailOpenWhileThePhoneTurns() throws Exception {
        // A controller is built from the opened lottery's intent so the test can recreate it;
        // setup runs it through create, start and resume.
        ActivityController<LotteryDrawActivity> screen = Robolectric.buildActivity(LotteryDrawActivity.class, openLottery().getIntent()).setup();
        await(() -> screen.get().drawInfoMap.get("normal") != null);
        tap(screen.get().getMBinding().detailButton);
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("LuckyDrawPoolDetailDialog") != null);
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("LuckyDrawPoolDetailDialog"));
        // After recreate, screen.get() is a new instance, which must load its pool info again
        // before its buttons show.
        screen.recreate();
        await(() -> screen.get().drawInfoMap.get("normal") != null);
        assertTrue(screen.get().getMBinding().onceButton.isShown());
    }

    /** The charge dialog's pool switch leaves the screen's pool: 切换 then still shows the other one. */
    @Test
    public void theChargeDialogsSwitchLeavesTheScreensPool() throws Exception {
        LotteryDrawActivity lottery = openLottery();
        tap(lottery.getMBinding().chargeButton);
        TicketChargeDialog charge = (TicketChargeDialog) lottery.getSupportFragmentManager().findFragmentByTag("TicketChargeDialog");
        tap(charge.getBinding().btnSwitchType);
        // Only the dialog's own type changes; the screen stays on its pool, so the screen's switch
        // still moves it from normal to activity.
        await(() -> charge.type.equals("activity"));
        tap(charge.getBinding().btnClose);
        tap(lottery.getMBinding().switchButton);
        await(() -> lottery.currentType.equals("activity"));
        assertEquals("星运屋", lottery.getMBinding().titleText.getText().toString());
    }

    @Test
    public void aTenDrawShortOfTicketsOffersTheGapAndTheCountStaysAtLeastOne() throws Exception {
        LotteryDrawActivity lottery = openLottery();
        int tickets = lottery.drawInfoMap.get("normal").getCurrencyInfo().getNum();
        int price = lottery.drawInfoMap.get("normal").getDrawInfo().getPriceTenTimes();

        tap(lottery.getMBinding().tenTimesButton);
        TicketChargeDialog charge = (TicketChargeDialog) lottery.getSupportFragmentManager().findFragmentByTag("TicketChargeDialog");
        assertNotNull(charge);
        // The dialog's views need the main looper to run before its count is set.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog offers just the gap, e.g. a ten-draw price of 10 with 3 tickets gives 7.
        assertEquals(price - tickets, charge.count);

        // Taps as many times as the count, one more than needed: from 7, six taps reach 1 and the
        // seventh is refused with the toast.
        for (int i = charge.count; i >= 1; i--) {
            tap(charge.getBinding().btnMinus);
        }
        assertEquals(1, charge.count);
        assertEquals("不能再少了", ShadowToast.getTextOfLatestToast());
    }
}
