package com.ralrelio.xiaodupi.controller.main.school;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.act;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.click;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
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

/** Job 70: a web game in LevelWebActivity (/chs/LevelWeb) keeps its best score and barrages through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class LevelWebActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    /** Opens a game page as the app's links do: by route, with its address as "url". */
    static LevelWebActivity openGame() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/chs/LevelWeb").withString("url", server.baseUrl() + "game/jump.html?barType=game&barSubType=jump")
                .navigation(app);
        return started(shadowOf(app).getNextStartedActivity(), LevelWebActivity.class);
    }

    /** What the page reaches as window.external. */
    static LevelWebActivity.LevelJsBridge external(LevelWebActivity page) {
        return (LevelWebActivity.LevelJsBridge) shadowOf((android.webkit.WebView) page.webView.getView()).getJavascriptInterface("external");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> kept(String key) {
        return (Map<String, Object>) server.store.kept.get(key + ":" + UserUtils.INSTANCE.getUserInfo().getUid() + ":jump");
    }

    @Test
    public void aBeatenBestScoreIsKeptAndToldToTheNextPlay() throws InterruptedException {
        TestServer.logIn();
        LevelWebActivity page = openGame();
        act(() -> external(page).getHighestGameScore("jump", "showBest"));
        act(() -> external(page).uploadBestScore(120));
        await(() -> kept("game") != null && Integer.valueOf(120).equals(kept("game").get("score")));
        assertEquals(120, kept("game").get("score"));

        LevelWebActivity again = openGame();
        act(() -> external(again).getHighestGameScore("jump", "showBest"));
        await(() -> again.highestScore == 120);
        assertEquals("javascript:showBest('120')", shadowOf((android.webkit.WebView) again.webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void aScoreNotAboveTheWeekIsNotSentAndBarragesNeedTextAndGold() throws InterruptedException {
        // The user has 5 gold: the day's first three barrages are free, the next costs 10.
        server.store.kept.put("gold:" + server.store.byPhone("13800000000").uid, 5);
        TestServer.logIn();
        LevelWebActivity page = openGame();
        act(() -> external(page).getHighestGameScore("jump", "showBest"));
        act(() -> external(page).uploadBestScore(200));
        await(() -> kept("game") != null && Integer.valueOf(200).equals(kept("game").get("week_score")));
        LevelWebActivity again = openGame();
        act(() -> external(again).getHighestGameScore("jump", "showBest"));
        await(() -> again.rankScore == 200);
        Map<String, Integer> done = (Map<String, Integer>) (Map<?, ?>) server.store.kept.get("done:" + UserUtils.INSTANCE.getUserInfo().getUid());
        int plays = done.get("play_game");
        act(() -> external(again).uploadBestScore(150));
        act(() -> external(again).uploadBestScore(210));
        await(() -> Integer.valueOf(210).equals(kept("game").get("score")));
        assertEquals(plays + 1, (int) done.get("play_game"));

        // A blank barrage (spaces, ideographic ones too) is not sent.
        again.kvBar.getEt_chat().setText(" 　 ");
        click(again.kvBar.getBtn_send());
        assertEquals("不允许发送空白内容噢！ (≖ ‿ ≖)✧", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            again.kvBar.getEt_chat().setText("跳得好" + i);
            click(again.kvBar.getBtn_send());
            await(() -> again.kvBar.getEt_chat().getText().length() == 0);
        }
        // The server kept them, and after the free ones a barrage costs more than the user has.
        assertEquals(3, ((java.util.List<?>) server.store.kept.get("barrage:game:jump")).size());
        assertEquals(10, again.barrageCost);
        click(again.findViewById(ViewIds2.send_barrage));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoldDeficiencyDialog);
    }
}
