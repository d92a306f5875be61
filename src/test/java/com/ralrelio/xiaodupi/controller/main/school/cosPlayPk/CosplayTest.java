package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ralrelio.component.base.model.userPage.ClothModel;
import com.ralrelio.component.base.model.userPage.Wearable;
import com.ralrelio.share.shareKit.view.ShareDialog;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.ClothesImageView;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.school.SchoolScreens;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayNewItemView;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.GoldDeficiencyDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import server.ContestApi;
import server.StandInServer;
import server.Store;
import unnamed.BrowserUtils;
import unnamed.ShareContentType;
import unnamed.ShareIds;
import unnamed.StringRes;
import unnamed.UserUtils;
import unnamed.ViewIds2;

/** Today's cosplay contest from its banner on the photo tab: rating the entry that it shows, then entering it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CosplayTest {
    static final String CONTEST = "2";
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    /** The rating screen of one entry, opened by the judging link that the ranking's canvass shares in a chat. */
    static CosplayRateActivity openEntry(Activity from, String entryId) throws Exception {
        BrowserUtils.openUrl(from, "TinyCheese://JudgeContest?channel_id=" + entryId + "&contest_id=" + CONTEST + "&title=今日主题：校园风");
        CosplayRateActivity rate = (CosplayRateActivity) ShopTestSupport.open(SchoolScreens.follow(ShopTestSupport.next(from))).get();
        await(() -> rate.player != null);
        return rate;
    }

    static String score(String entryId) throws Exception {
        return new JSONObject(PhotoTestSupport.call(me(), "chsContest/getContestDetailInfo", "channel_id", entryId, "contest_id", CONTEST))
                .getJSONObject("data").getString("mine_score");
    }

    static Store.Account me() {
        return server.store.byPhone(Store.DEMO_PHONE);
    }

    /** Saves the screen's content as a PNG in target/screens. */
    static void save(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.findViewById(android.R.id.content);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The clothes that a girl wears on screen: her layers that hold a picture, less those of her default figure. */
    static int clothesShown(GirlView girl) {
        int shown = 0;
        for (int i = 0; i < girl.clothesContainer.getChildCount(); i++) {
            View layer = girl.clothesContainer.getChildAt(i);
            shown += layer instanceof ClothesImageView && ((ClothesImageView) layer).getDrawable() != null
                    && !"defaultId".equals(((ClothesImageView) layer).clothesId) ? 1 : 0;
        }
        return shown;
    }

    /** The layers of the girl's default figure (the server's default wardrobe) of this kind that show a picture. */
    static int figureShown(GirlView girl, String kind) {
        int shown = 0;
        for (Object layer : girl.viewsByKey.getOrDefault(kind, List.of())) {
            shown += ((View) layer).getParent() == girl.clothesContainer && ((ImageView) layer).getDrawable() != null ? 1 : 0;
        }
        return shown;
    }

    /** Waits until the girl stands in her default figure under the clothes: her body, the hair before and behind her head, her eyes. */
    static void awaitFigure(GirlView girl) throws InterruptedException {
        await(() -> ((ImageView) girl.bodyView).getDrawable() != null && figureShown(girl, "defaulthair") == 2
                && figureShown(girl, "defaulteye") == 1);
        assertTrue(((ImageView) girl.bodyView).getParent() == girl.clothesContainer && ((ImageView) girl.bodyView).getDrawable() != null);
        assertEquals(2, figureShown(girl, "defaulthair"));
        assertEquals(1, figureShown(girl, "defaulteye"));
    }

    /** Waits until the girl wears the player's outfit, as many pieces as the server sent. */
    static void awaitOutfit(GirlView girl, Player player) throws InterruptedException {
        int pieces = player.clothesArray.length();
        assertTrue(pieces > 0);
        await(() -> clothesShown(girl) == pieces);
        assertEquals(pieces, clothesShown(girl));
    }

    @Test
    public void rateTheShownEntryThenEnterTheContestInAnOutfit() throws Exception {
        CosplayNewActivity pk = SchoolScreens.fromBanner("TinyCheese://chs/CosplayNew", CosplayNewActivity.class);
        CosplayHeaderView header = pk.headerView;
        await(() -> header.player != null && header.isDragging);
        // Not in the contest yet, the user taps 我要参赛: the rate screen opens.
        tap(pk.joinCosplayBtn);
        assertEquals(CosplayRateActivity.class.getName(), ShopTestSupport.next(pk).getComponent().getClassName());
        // The contest shows its theme, the entry's girl and the rate buttons.
        assertEquals("今日主题：校园风", header.themeNameTV.getText().toString());
        // Measured with the font: the theme is at least one letter wide (legacy graphics give a pixel a letter).
        assertTrue(header.themeNameTV.getWidth() >= header.themeNameTV.getTextSize());
        assertTrue(header.girlView.isShown());
        awaitOutfit(header.girlView, header.player);
        awaitFigure(header.girlView);
        save(pk, "cosplay_pk");
        // The rate buttons lie below the girl: the user drags the contest's list up to them.
        Finger.drag(header.girlView, 0, -200);
        assertTrue(header.rateOne.isShown());
        save(pk, "cosplay_pk_rate");
        int hp = Integer.parseInt(header.hpTimeTV.getText().toString().replaceAll("\\D*(\\d+)/10", "$1"));
        int points = Integer.parseInt(header.awardTimeTV.getText().toString().replaceAll("\\D*(\\d+)/5", "$1"));
        String rated = header.player.id;

        // The first button gives 99 points; a rating costs one hp and earns one rate point.
        tap(header.rateOne);
        await(() -> ("领奖" + (points + 1) + "/5").equals(header.awardTimeTV.getText().toString()));
        assertEquals("次数" + (hp - 1) + "/10", header.hpTimeTV.getText().toString());
        assertEquals("99", score(rated));

        // Below the rate buttons lie the entries' preview cards, each its entry's picture: a tap on the first one's
        // picture opens that entry's rate page (its player's avatar, at the picture's corner, opens the player's page).
        Finger.drag(header.rateOne, 0, -200);
        CosplayNewItemView card = header.firstPlayerView;
        assertTrue(card.contentImg.getHeight() > card.getHeight() / 2);
        save(pk, "cosplay_pk_cards");
        tap(card.contentImg);
        CosplayRateActivity previewed = (CosplayRateActivity) ShopTestSupport.open(ShopTestSupport.next(pk)).get();
        await(() -> previewed.player != null);
        assertEquals(pk.todayFragment.todayPlayers.get(0).id, previewed.player.id);

        // The rated entry offers to join: the wardrobe opens for the contest, and saves no empty outfit.
        CosplayRateActivity rate = openEntry(pk, rated);
        awaitOutfit(rate.girlView, rate.player);
        awaitFigure(rate.girlView);
        save(rate, "cosplay_rate");
        assertEquals(View.VISIBLE, rate.joinBtn.getVisibility());
        tap(rate.joinBtn);
        Intent chest = ShopTestSupport.next(rate);
        assertEquals(PKChestActivity.class.getName(), chest.getComponent().getClassName());
        assertEquals(30, chest.getIntExtra("PkChestGold", 0));
        PKChestActivity dress = (PKChestActivity) ShopTestSupport.open(chest).get();
        tap(dress.findViewById(unnamed.ViewIds.save_btn));
        assertEquals(dress.getString(StringRes.default_cloth), ShadowToast.getTextOfLatestToast());

        // A dress put on and the entry confirmed: the server keeps it and the ranking opens with the user's entry.
        await(() -> !dress.getClothAdapter().getData().isEmpty());
        Finger.tap(FriendSteps.row(dress.getMBinding().clothTypePicker, 1));
        await(() -> !dress.getClothAdapter().getData().isEmpty() && dress.getClothAdapter().getData().get(0) instanceof ClothModel);
        List<Wearable> clothes = dress.getClothAdapter().getData();
        for (int i = 0; i < clothes.size(); i++) {
            if (((ClothModel) clothes.get(i)).getName().equals("樱花连衣裙")) {
                Finger.tap(FriendSteps.row(dress.getMBinding().rvCloth, i));
            }
        }
        await(() -> !dress.getCurrentSuitClothes().isEmpty());
        tap(dress.findViewById(unnamed.ViewIds.save_btn));
        tap(ShadowDialog.getLatestDialog().findViewById(ViewIds2.right_btn));
        Intent[] next = new Intent[1];
        await(() -> (next[0] = ShopTestSupport.next(dress)) != null);
        PKRankActivity rank = (PKRankActivity) ShopTestSupport.open(next[0]).get();
        await(() -> rank.rankPlayers != null && rank.myPlayer.id != null);
        assertEquals(4, rank.rankPlayers.size());
        assertEquals(me().uid, rank.myPlayer.uid);
        JSONObject mine = new JSONObject(PhotoTestSupport.call(me(), "chsContest/getContestRank", "channel_id", CONTEST))
                .getJSONObject("data").getJSONObject("mine");
        assertEquals(rank.myPlayer.id, mine.getString("id"));
        assertTrue(dress.isFinishing());
        awaitOutfit(rank.girlView, rank.myPlayer);
        awaitFigure(rank.girlView);
        save(rank, "pk_rank_entrant");

        // The entrant canvasses. 拉票 shares the entry: to a friend in a chat, its judging link, which opens the
        // entry's rate page; to other apps, the entry's page, which the server serves with the same link.
        tap(rank.canvassBtn);
        ShareDialog sheet = (ShareDialog) rank.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        View chat = null;
        for (int i = 0; i < sheet.gridView.getChildCount(); i++) {
            View button = sheet.gridView.getChildAt(i).findViewById(ShareIds.button);
            chat = button.getTag() == ShareContentType.CHAT ? button : chat;
        }
        tap(chat);
        String link = ShopTestSupport.next(rank).getStringExtra("ExtraTShareURLType");
        assertTrue(link, link.startsWith("TinyCheese://JudgeContest?channel_id=" + rank.myPlayer.id + "&"));
        String page;
        try (InputStream in = new URL(rank.shareUrl).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("href=\"TinyCheese://JudgeContest?channel_id=" + rank.myPlayer.id + "&amp;contest_id=" + CONTEST));
        CosplayRateActivity judged = (CosplayRateActivity) ShopTestSupport.open(
                SchoolScreens.follow(new Intent(Intent.ACTION_VIEW, Uri.parse(link)))).get();
        await(() -> judged.player != null);
        assertEquals(rank.myPlayer.id, judged.player.id);
    }

    @Test
    public void aLeftSwipeOnTheGirlShowsTheNextEntry() throws Exception {
        CosplayNewActivity pk = SchoolScreens.fromBanner("TinyCheese://chs/CosplayNew", CosplayNewActivity.class);
        CosplayHeaderView header = pk.headerView;
        await(() -> header.player != null && header.isDragging);
        String shown = header.player.id;
        Finger.drag(header.girlView, -header.girlView.getWidth() / 2f, 0);
        Finger.frames(pk);
        await(() -> !shown.equals(header.player.id));
        assertFalse(shown.equals(header.player.id));
        // The swipe is no tap on the girl: it opens no rate page.
        assertNull(ShopTestSupport.next(pk));
    }

    @Test
    public void joiningNeedsTheContestsLevelAndGold() throws Exception {
        Activity main = ShopTestSupport.open(TestServer.logIn()).get();
        ContestApi.Contest contest = ContestApi.contest(server.store);
        contest.joinLevel = 5;
        CosplayRateActivity rate = openEntry(main, "3");
        tap(rate.rateTwo);
        await(() -> rate.joinBtn.getVisibility() == View.VISIBLE);
        assertEquals("79", score("3"));

        tap(rate.joinBtn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseTipsDialog);
        assertFalse(ShadowDialog.getLatestDialog() instanceof GoldDeficiencyDialog);
        assertNull(shadowOf(rate).getNextStartedActivity());

        contest.joinLevel = UserUtils.INSTANCE.getLevel();
        contest.joinGold = 5000;
        CosplayRateActivity again = openEntry(main, "3");
        tap(again.joinBtn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoldDeficiencyDialog);
        assertNull(shadowOf(again).getNextStartedActivity());
        contest.joinLevel = 1;
        contest.joinGold = 30;
    }
}
