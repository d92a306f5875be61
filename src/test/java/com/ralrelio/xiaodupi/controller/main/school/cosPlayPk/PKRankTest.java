package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrelio.share.shareKit.view.ShareActivity;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.school.SchoolScreens;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import server.StandInServer;
import unnamed.ShareContentType;
import unnamed.ShareIds;

/** The contest's ranking, opened from today's contest (its banner on the photo tab), the last one, and the barrages sent on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PKRankTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> barrages() {
        return (List<Map<String, Object>>) server.store.kept.getOrDefault("barrage:contest_rank:" + CosplayTest.CONTEST, List.of());
    }

    /** Today's ranking, from the contest's rank button. */
    static PKRankActivity openRank() throws Exception {
        CosplayNewActivity pk = SchoolScreens.fromBanner("TinyCheese://chs/CosplayNew", CosplayNewActivity.class);
        await(() -> pk.headerView.cosplayTheme != null);
        tap(pk.headerView.rankCosplayBtn);
        PKRankActivity rank = (PKRankActivity) ShopTestSupport.open(ShopTestSupport.next(pk)).get();
        await(() -> rank.barrageEnabled);
        return rank;
    }

    @Test
    public void theRankingShowsItsPlayersAndTheLastContestsRanking() throws Exception {
        PKRankActivity rank = openRank();
        assertEquals(3, rank.rankPlayers.size());
        // The list shows its players: the user's own row and spacer as headers, then the ranked rows.
        CosplayTest.save(rank, "pk_rank");
        // The barrage input bar sits at the bottom, not over the title bar.
        assertTrue(rank.keyboardView.getTop() >= rank.rlTitle.getBottom());
        assertTrue(rank.listViewUser.getHeight() > 0);
        assertTrue(rank.listViewUser.getLastVisiblePosition() >= rank.listViewUser.getHeaderViewsCount());
        // A ranked row shows its player's name.
        CosplayRateItemView first = (CosplayRateItemView) rank.listViewUser.getChildAt(
                rank.listViewUser.getHeaderViewsCount() - rank.listViewUser.getFirstVisiblePosition());
        assertTrue(first.userNameTV.isShown());
        assertEquals(server.store.byUid(rank.rankPlayers.get(0).uid).nickname, first.userNameTV.userName.getText().toString());

        // The spacer below the last row is no row: a tap on it selects nothing.
        Finger.drag(rank.listViewUser, 0, -rank.listViewUser.getHeight());
        View spacer = rank.listViewUser.getChildAt(rank.listViewUser.getChildCount() - 1);
        assertEquals(rank.listViewUser.getCount() - 1, rank.listViewUser.getPositionForView(spacer));
        tap(spacer);
        assertSame(rank.myPlayer, rank.selectedPlayer);

        tap(rank.lastRankBtn);
        PKLastRankActivity last = (PKLastRankActivity) ShopTestSupport.open(ShopTestSupport.next(rank)).get();
        await(() -> last.rankPlayers != null);
        assertEquals("昨日主题：甜美风", last.tvTitle.getText().toString());
        assertEquals(3, last.rankPlayers.size());
        assertEquals("90.00", last.rankPlayers.get(0).orderNum);
        assertEquals("1", last.rankPlayers.get(0).rank);
    }

    @Test
    public void aBarrageOnTheRankingIsKeptAndFlies() throws Exception {
        // The barrages fly in turn for as long as the ranking shows, an animation that never ends. Robolectric draws a
        // frame as soon as one is asked for, moving its clock on, so idling the main looper would run them forever:
        // with the animator duration scale off (a phone's developer setting), each flight ends in its first frame.
        ValueAnimator.setDurationScale(0);
        PKRankActivity rank = openRank();
        List<String> flown = new ArrayList<>();
        rank.barrageView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flown.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        rank.chatInput.setText("加油");
        Finger.tap(rank.sendButton);
        await(() -> barrages().size() == 1);
        assertEquals("加油", barrages().get(0).get("content"));
        await(() -> rank.barrageView.barrages.stream().anyMatch(b -> "加油".equals(b.contentStr)));
        assertEquals("", rank.chatInput.getText().toString());
        // Within a second it flies over the ranking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(flown.contains("加油"));

        // Blank (with full-width spaces too): the screen says so and sends nothing.
        rank.chatInput.setText(" \u3000 ");
        Finger.tap(rank.sendButton);
        assertEquals("不允许发送空白内容喔！ (≖ ‿ ≖)✧", ShadowToast.getTextOfLatestToast());
        assertEquals(1, barrages().size());
    }

    @Test
    public void aNewScreenshotSharedToAChatIsANewPicture() throws Exception {
        PKRankActivity rank = openRank();
        String first = screenshotToChat(rank);
        // Another player looked at, then the user's own row again, and a new screenshot shared to a chat.
        tap(rank.listViewUser.getChildAt(rank.listViewUser.getHeaderViewsCount() - rank.listViewUser.getFirstVisiblePosition()));
        // A list runs a row's click once the row has shown pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        assertNotSame(rank.myPlayer, rank.selectedPlayer);
        tap(rank.myRateItem);
        assertSame(rank.myPlayer, rank.selectedPlayer);
        String second = screenshotToChat(rank);
        assertNotEquals(first, second);
        assertTrue(new File(second).exists());
    }

    @Test
    public void theOutfitTappedBeforeTheRankingHasComeOpensNothing() throws Exception {
        // The ranking's answer is slow: the user stops waiting and taps the outfit before it has come.
        Map<String, StandInServer.Endpoint> endpoints = endpoints();
        StandInServer.Endpoint answer = endpoints.get("chsContest/getContestRank");
        CountDownLatch slow = new CountDownLatch(1);
        server.on("chsContest/getContestRank", call -> {
            try {
                slow.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return answer.handle(call);
        });
        try {
            CosplayNewActivity pk = SchoolScreens.fromBanner("TinyCheese://chs/CosplayNew", CosplayNewActivity.class);
            await(() -> pk.headerView.cosplayTheme != null);
            tap(pk.headerView.rankCosplayBtn);
            PKRankActivity rank = (PKRankActivity) ShopTestSupport.open(ShopTestSupport.next(pk)).get();
            // the user closes the loading dialog with back, and taps the outfit
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            View loading = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            tap(rank.girlView);
            assertNull(shadowOf(rank).getNextStartedActivity());
            assertFalse(rank.isFinishing());
        } finally {
            slow.countDown();
            server.on("chsContest/getContestRank", answer);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, StandInServer.Endpoint> endpoints() throws ReflectiveOperationException {
        Field field = StandInServer.class.getDeclaredField("endpoints");
        field.setAccessible(true);
        return (Map<String, StandInServer.Endpoint>) field.get(server);
    }

    /** Taps 截图, then the picture screen's chat icon, and goes back: the picture that the friend list is handed. */
    static String screenshotToChat(PKRankActivity rank) throws Exception {
        tap(rank.screenshotBtn);
        ShareActivity picture = (ShareActivity) ShopTestSupport.open(ShopTestSupport.next(rank)).get();
        GridView icons = picture.shareView.gridView;
        for (int i = 0; i < icons.getChildCount(); i++) {
            View icon = icons.getChildAt(i).findViewById(ShareIds.button);
            if (icon.getTag() == ShareContentType.CHAT) {
                tap(icon);
            }
        }
        String path = ShopTestSupport.next(rank).getStringExtra("ExtraScreenShoot");
        picture.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        picture.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return path;
    }
}
