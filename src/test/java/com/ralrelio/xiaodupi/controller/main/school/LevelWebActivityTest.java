package com.ralrelio.xiaodupi.controller.main.school;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.act;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.view.dialog.GoldDeficiencyDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;
import unnamed.UserUtils;
import unnamed.ViewIds2;

/** A web game in LevelWebActivity (/chs/LevelWeb) keeps its best score and barrages through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class LevelWebActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    /**
     * Opens a game page as the app's links do: by route, with its address as "url"; the web view then tells the
     * page's client that the page started, as it does when loading (Robolectric's web view loads nothing).
     */
    static LevelWebActivity openGame(String game) {
        Application app = RuntimeEnvironment.getApplication();
        String url = server.baseUrl() + "game/" + game + ".html?barType=game&barSubType=" + game;
        ARouter.getInstance().build("/chs/LevelWeb").withString("url", url).navigation(app);
        LevelWebActivity page = started(shadowOf(app).getNextStartedActivity(), LevelWebActivity.class);
        android.webkit.WebView view = (android.webkit.WebView) page.webView.getView();
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        return page;
    }

    /** What the page reaches as window.external. */
    static LevelWebActivity.LevelJsBridge external(LevelWebActivity page) {
        return (LevelWebActivity.LevelJsBridge) shadowOf((android.webkit.WebView) page.webView.getView()).getJavascriptInterface("external");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> score(String game) {
        return (Map<String, Object>) server.store.kept.get("game:" + UserUtils.INSTANCE.getUserInfo().getUid() + ":" + game);
    }

    @Test
    public void aBeatenBestScoreIsKeptAndToldToTheNextPlay() throws InterruptedException {
        String game = "jump";
        TestServer.logIn();
        LevelWebActivity page = openGame(game);
        act(() -> external(page).getHighestGameScore(game, "showBest"));
        act(() -> external(page).uploadBestScore(120));
        await(() -> score(game) != null && Integer.valueOf(120).equals(score(game).get("score")));
        assertEquals(120, score(game).get("score"));

        LevelWebActivity again = openGame(game);
        act(() -> external(again).getHighestGameScore(game, "showBest"));
        android.webkit.WebView view = (android.webkit.WebView) again.webView.getView();
        await(() -> "javascript:showBest('120')".equals(shadowOf(view).getLastLoadedUrl()));
        assertEquals(120, again.highestScore);
        assertEquals("javascript:showBest('120')", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aScoreNotAboveTheWeekIsNotSentAndBarragesNeedTextAndGold() throws InterruptedException {
        // The user has 5 gold: the day's first three barrages are free, the next costs 10.
        server.store.kept.put("gold:" + server.store.byPhone("13800000000").uid, 5);
        TestServer.logIn();
        String game = "run";
        await(() -> UserUtils.INSTANCE.getGoldCount() == 5);
        LevelWebActivity page = openGame(game);
        act(() -> external(page).getHighestGameScore(game, "showBest"));
        act(() -> external(page).uploadBestScore(200));
        await(() -> score(game) != null && Integer.valueOf(200).equals(score(game).get("week_score")));
        LevelWebActivity again = openGame(game);
        act(() -> external(again).getHighestGameScore(game, "showBest"));
        await(() -> again.rankScore == 200);
        Map<String, Integer> done = (Map<String, Integer>) (Map<?, ?>) server.store.kept.get("done:" + UserUtils.INSTANCE.getUserInfo().getUid());
        int plays = done.get("play_game");
        act(() -> external(again).uploadBestScore(150));
        act(() -> external(again).uploadBestScore(210));
        // Only the score above the best is sent: one play more, and it is the best.
        await(() -> done.get("play_game") > plays);
        assertEquals(210, score(game).get("score"));
        assertEquals(plays + 1, (int) done.get("play_game"));

        // 发弹幕 opens the input bar; a blank barrage (spaces, ideographic ones too) is not sent.
        tap(again.findViewById(ViewIds2.send_barrage));
        again.kvBar.getEt_chat().setText(" 　 ");
        tap(again.kvBar.getBtn_send());
        assertEquals("不允许发送空白内容噢！ (≖ ‿ ≖)✧", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            again.kvBar.getEt_chat().setText("跳得好" + i);
            tap(again.kvBar.getBtn_send());
            await(() -> again.kvBar.getEt_chat().getText().length() == 0);
        }
        // The server kept them, and after the free ones a barrage costs more than the user has.
        assertEquals(3, ((java.util.List<?>) server.store.kept.get("barrage:game:" + game)).size());
        await(() -> again.barrageCost == 10);
        assertEquals(10, again.barrageCost);
        tap(again.findViewById(ViewIds2.send_barrage));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoldDeficiencyDialog);
    }
}
