package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.GoldDeficiencyDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ContestApi;
import server.StandInServer;
import server.Store;
import unnamed.StringRes;
import unnamed.UserUtils;

/** Job 68: today's cosplay contest from its route: rating the entry that it shows, then joining the contest. */
@RunWith(RobolectricTestRunner.class)
public class CosplayTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    /** The rating screen of one entry, opened with its player's user_id as a link to that entry does (join is offered). */
    static CosplayRateActivity openEntry(Activity from, String entryId, String uid) throws Exception {
        ARouter.getInstance().build("/chs/CosplayRate").withString("id", "1").withString("user_id", uid)
                .withString("PkRateUserId", entryId).withString("summary", "今日主题：校园风").navigation(from);
        CosplayRateActivity rate = (CosplayRateActivity) ShopTestSupport.open(ShopTestSupport.next(from)).get();
        await(() -> rate.player != null);
        return rate;
    }

    static String score(String entryId) throws Exception {
        Store.Account me = server.store.byPhone(Store.DEMO_PHONE);
        return new JSONObject(PhotoTestSupport.call(me, "chsContest/getContestDetailInfo", "channel_id", entryId, "contest_id", "1"))
                .getJSONObject("data").getString("mine_score");
    }

    @Test
    public void rateTheShownEntryThenJoinTheContest() throws Exception {
        CosplayNewActivity pk = ShopTestSupport.<CosplayNewActivity>openRoute("/chs/CosplayNew").get();
        CosplayHeaderView header = pk.headerView;
        await(() -> header.player != null && header.isDragging);
        assertEquals("今日主题：校园风", header.themeNameTV.getText().toString());
        assertEquals("次数10/10", header.hpTimeTV.getText().toString());
        String rated = header.player.id;
        String uid = header.player.uid;

        // The first button gives 99 points; a rating costs one hp and earns one rate point.
        click(header.rateOne);
        await(() -> "领奖1/5".equals(header.awardTimeTV.getText().toString()));
        assertEquals("次数9/10", header.hpTimeTV.getText().toString());
        assertEquals("99", score(rated));

        // The rated entry offers to join: the wardrobe opens for the contest, and saves no empty outfit.
        CosplayRateActivity rate = openEntry(pk, rated, uid);
        assertEquals(View.VISIBLE, rate.joinBtn.getVisibility());
        click(rate.joinBtn);
        Intent chest = ShopTestSupport.next(rate);
        assertEquals(PKChestActivity.class.getName(), chest.getComponent().getClassName());
        assertEquals(30, chest.getIntExtra("PkChestGold", 0));
        PKChestActivity dress = (PKChestActivity) ShopTestSupport.open(chest).get();
        click(dress.findViewById(unnamed.ViewIds.save_btn));
        assertEquals(dress.getString(StringRes.default_cloth), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningNeedsTheContestsLevelAndGold() throws Exception {
        Activity main = ShopTestSupport.open(TestServer.logIn()).get();
        String uid = server.store.byPhone("13900000102").uid;
        ContestApi.Contest contest = ContestApi.contest(server.store);
        contest.joinLevel = 5;
        CosplayRateActivity rate = openEntry(main, "3", uid);
        click(rate.rateTwo);
        await(() -> rate.joinBtn.getVisibility() == View.VISIBLE);
        assertEquals("79", score("3"));

        click(rate.joinBtn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseTipsDialog);
        assertFalse(ShadowDialog.getLatestDialog() instanceof GoldDeficiencyDialog);
        assertNull(shadowOf(rate).getNextStartedActivity());

        contest.joinLevel = UserUtils.INSTANCE.getLevel();
        contest.joinGold = 5000;
        CosplayRateActivity again = openEntry(main, "3", uid);
        click(again.joinBtn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoldDeficiencyDialog);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
