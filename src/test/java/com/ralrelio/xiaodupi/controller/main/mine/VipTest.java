package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralrelio.share.pay.view.DPPayDialog;
import com.ralrelio.share.pay.view.DPPayDialogActivity;
import com.ralrelio.share.pay.view.DPPayOptionItemView;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;
import com.ralrelio.xiaodupi.controller.main.mine.vip.BuyVipSuccessDialog;
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity;
import com.ralrelio.xiaodupi.view.Award.VipGiftPackAward;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import server.PayApi;
import server.Store;
import unnamed.IdRes2;
import unnamed.UserUtils;

/**
 * The membership page opens from the own page's name; the membership chosen is bought through the pay dialog,
 * reaches the user, and gives the members' gift bag; a year's membership shows its expiry and gives the season's bag.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aMembershipPaidForShowsTheSuccessDialogAndTheMembership() throws Exception {
        MineItemSelfView self = MineTab.open();
        Finger.tap(self.getMBinding().topInfoLayout.nameView);
        VipActivity vip = MineTab.follow(VipActivity.class);
        await(() -> vip.pageInfo != null);
        assertEquals("未开通会员", vip.tvVipTime.getText().toString());
        assertEquals("开通会员", vip.vip1Btn.getText().toString());
        // A user who is no member has no gift bag to receive.
        Finger.tap(vip.receivedBtn);
        await(() -> "开通会员才能领取哦".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtils.INSTANCE.getUserInfo().isVip());

        // The memberships on sale, and the rights of the one chosen.
        await(() -> vip.typeAdapter.getData().size() == 2);
        assertTrue(MineTab.hasText(MineTab.row(vip.rvVipTypeList, 0), "✔ 月度会员"));
        assertEquals(3, vip.interestAdapter.getData().size());
        Finger.tap(MineTab.row(vip.rvVipTypeList, 1));
        assertTrue(MineTab.hasText(MineTab.row(vip.rvVipTypeList, 1), "✔ 年度会员"));
        assertTrue(MineTab.hasText(MineTab.row(vip.rvVipInterestList, 3), "季度礼包"));
        Finger.tap(MineTab.row(vip.rvVipTypeList, 0));
        assertEquals(3, vip.interestAdapter.getData().size());

        Finger.tap(vip.vip1Btn);
        ActivityController<DPPayDialogActivity> pay =
                Robolectric.buildActivity(DPPayDialogActivity.class, MineTab.started(DPPayDialogActivity.class)).setup();
        DPPayDialog dialog = DPPayDialogActivity.pendingDialog;
        assertEquals("购买月度会员", dialog.tvObjectName.getText().toString());
        // The third way shown, QQ's scan code, is picked by a tap; 购 买 orders with it.
        DPPayOptionItemView qq = dialog.optionItemViews.get(2);
        assertEquals("QQ扫码", qq.tvName.getText().toString());
        Finger.tap(qq.findViewById(IdRes2.root_view));
        assertEquals("购 买", dialog.btnBuy.getText().toString());
        Finger.tap(dialog.btnBuy);
        await(() -> !vip.pendingOrders.isEmpty());
        assertTrue(vip.getSupportFragmentManager().findFragmentByTag("BuyVipSuccessDialog") == null);

        // The billing service pays the order (only a test may); back in the app, the order's check finds it paid.
        Store store = TestServer.start().store;
        for (Map<String, Object> order : PayApi.orders(store).values()) {
            if ("member".equals(order.get("goods_type"))) {
                assertEquals("QQQuickResponse", order.get("pay_type"));
                order.put("paid", true);
            }
        }
        pay.pause().resume();
        await(() -> vip.getSupportFragmentManager().findFragmentByTag("BuyVipSuccessDialog") != null);
        BuyVipSuccessDialog success =
                (BuyVipSuccessDialog) vip.getSupportFragmentManager().findFragmentByTag("BuyVipSuccessDialog");
        assertEquals("恭喜你成为会员", success.getBinding().titleView.getText().toString());
        await(() -> vip.tvVipTime.getText().toString().endsWith("到期"));
        assertEquals("续费", vip.vip1Btn.getText().toString());
        // The membership reaches the user's own info, which the wardrobe and the pages read.
        assertTrue(UserUtils.INSTANCE.getUserInfo().isVip());

        // The month's gift bag is received once, and its awards are shown.
        int gold = UserUtils.INSTANCE.getGoldCount();
        Finger.tap(vip.receivedBtn);
        await(() -> vip.getSupportFragmentManager().findFragmentByTag("VipGiftPackAward") != null);
        assertEquals(gold + 30, store.kept.get("gold:" + store.byPhone(Store.DEMO_PHONE).uid));
        assertEquals(gold + 30, UserUtils.INSTANCE.getGoldCount()); // the wallet shows it at once
        // The bag's dialog shows its award and its tip, then closes at a tap on its blank area.
        VipGiftPackAward bag = (VipGiftPackAward) vip.getSupportFragmentManager().findFragmentByTag("VipGiftPackAward");
        await(() -> bag.getBinding().tvTip.isShown());
        assertEquals("点击空白处关闭", bag.getBinding().tvTip.getText().toString());
        Bitmap shot = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        vip.getWindow().getDecorView().draw(new Canvas(shot));
        bag.getDialog().getWindow().getDecorView().draw(new Canvas(shot));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/vip-gift-bag.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Finger.tap(bag.getBinding().viewClick);
        await(() -> vip.getSupportFragmentManager().findFragmentByTag("VipGiftPackAward") == null);
        assertNull(vip.getSupportFragmentManager().findFragmentByTag("VipGiftPackAward"));
        Finger.tap(vip.receivedBtn);
        await(() -> "礼包已经领取过了".equals(ShadowToast.getTextOfLatestToast()));

        // A year's membership bought on top: the page shows its expiry, and the season's bag gives its gold at once.
        Finger.tap(MineTab.row(vip.rvVipTypeList, 1));
        Finger.tap(vip.vip1Btn);
        pay = Robolectric.buildActivity(DPPayDialogActivity.class, MineTab.started(DPPayDialogActivity.class)).setup();
        Finger.tap(DPPayDialogActivity.pendingDialog.btnBuy);
        await(() -> !vip.pendingOrders.isEmpty());
        for (Map<String, Object> order : PayApi.orders(store).values()) {
            order.put("paid", true);
        }
        pay.pause().resume();
        await(() -> vip.tvYearVipTime.getVisibility() == View.VISIBLE);
        String year = vip.pageInfo.yearMemberDatetime;
        assertEquals("年度会员" + year + "到期", vip.tvYearVipTime.getText().toString());
        pay.pause().stop().destroy();
        vip.scrollView.scrollTo(0, 0);
        Screens.save(vip, "vip");
        Finger.tap(vip.btnReceiveSeason);
        await(() -> UserUtils.INSTANCE.getGoldCount() == gold + 130);
        assertEquals(gold + 130, UserUtils.INSTANCE.getGoldCount());
    }
}
