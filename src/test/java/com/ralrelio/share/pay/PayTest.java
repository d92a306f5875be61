package com.ralrelio.share.pay;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;


import com.ralrelio.share.pay.activity.PrepareFundingActivity;
import com.ralrelio.share.pay.activity.ScanCodeActivity;
import com.ralrelio.share.pay.view.DPPayDialog;
import com.ralrelio.share.pay.view.DPPayDialogActivity;
import com.ralrelio.share.pay.view.DPPayOptionItemView;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.ShellScreens;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.mine.charge.ChargeActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;

import com.ralrelio.login.LoginTestCase;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import server.PayApi;
import server.Store;
import unnamed.IdRes2;
import unnamed.PayItem;
import unnamed.R;
import unnamed.ShareApp;
import unnamed.ViewIds2;

/** Buying a gold pack on the charge screen through the pay dialog (each way shown and tapped) and its scan-code page, against the pay stand-in; asking friends to pay (a channel must be picked, each installed one offered), whose link a friend opens to pay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest extends LoginTestCase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next screen of this type that the app started (null if none). */
    private static Intent started(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /**
     * Logs in, opens the charge screen from the mine tab's recharge and taps its first pack's price: the pay dialog
     * that opens.
     */
    private static DPPayDialog payForTheFirstPack(ChargeActivity[] charge) throws Exception {
        TabActivity main = ShellScreens.openMainScreen().get();
        tap(main.findViewById(ViewIds2.tab_btn_mine));
        tap(((MineItemSelfView) main.findViewById(ViewIds2.mine_base_view)).getMBinding().topInfoLayout.tvRecharge);
        charge[0] = Robolectric.buildActivity(ChargeActivity.class, started(ChargeActivity.class)).setup().get();
        await(() -> !charge[0].mAdapter.getData().isEmpty());
        return payForTheFirstPack(charge[0]);
    }

    /** The screen that shows the last pay dialog opened. */
    private static ActivityController<DPPayDialogActivity> payScreen;

    private static DPPayDialog payForTheFirstPack(ChargeActivity charge) {
        tap(FriendSteps.row(charge.getMBinding().rvChargeList, 0).findViewById(R.id.tvChargePrice));
        DPPayDialog dialog = DPPayDialogActivity.pendingDialog;
        payScreen = Robolectric.buildActivity(DPPayDialogActivity.class, started(DPPayDialogActivity.class)).setup();
        return dialog;
    }

    /** The phone has this app installed. */
    private static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(app);
    }

    private static DPPayOptionItemView option(DPPayDialog dialog, String payType) {
        for (DPPayOptionItemView option : dialog.optionItemViews) {
            if (payType.equals(option.payType)) {
                return option;
            }
        }
        throw new AssertionError("no way to pay " + payType);
    }

    private static void serverSaysOrderIsPaidOrNot(String orderId) {
        Map<String, Object> body = Collections.singletonMap("order_id", orderId);
        TestServer.im.command(server.store.byPhone(Store.DEMO_PHONE).uid, "paymentOrder", body);
    }

    @Test
    public void aGoldPackIsOrderedByScanCodeAndCountsOnlyOnceTheServerHasItPaid() throws Exception {
        install(ShareApp.WECHAT.packageName);
        install(ShareApp.ALIPAY.packageName);
        ChargeActivity[] charge = new ChargeActivity[1];
        DPPayDialog dialog = payForTheFirstPack(charge);
        assertEquals("购买60钻石", dialog.tvObjectName.getText().toString());
        assertEquals("6", dialog.tvPrice.getText().toString());
        assertEquals("购 买", dialog.btnBuy.getText().toString());
        // WeChat and Alipay installed: six ways (QQ's app pay is left out), the first selected; the last two wait
        // under "more", which shows them.
        assertEquals("weiXinApp", dialog.selectedPayMethod);
        assertFalse(option(dialog, "crowdfunding").isShown());
        tap(dialog.viewMorePayMethod);
        String[][] ways = {{"weiXinApp", "微信支付"}, {"alipay", "支付宝"}, {"weiXinQuickResponse", "微信扫码支付"},
                {"QQQuickResponse", "QQ扫码"}, {"crowdfunding", "求助好友"}, {"alipayQuickResponse", "支付宝扫码"}};
        for (String[] way : ways) {
            DPPayOptionItemView option = option(dialog, way[0]);
            assertEquals(way[1], option.tvName.getText().toString());
            tap(option.findViewById(IdRes2.root_view));
            assertEquals(way[0], dialog.selectedPayMethod);
            assertTrue(option.selected);
        }
        assertEquals(6, dialog.optionItemViews.size());
        FriendSteps.shot(dialog.getDialog().getWindow().getDecorView(), "pay-dialog");

        tap(dialog.btnBuy);
        Intent[] scan = new Intent[1];
        await(() -> (scan[0] = started(ScanCodeActivity.class)) != null);
        String orderId = dialog.orderId;
        Map<String, Object> order = PayApi.orders(server.store).get(orderId);
        assertEquals("6.00", order.get("price"));
        assertEquals("alipay://pay?order=" + orderId, scan[0].getStringExtra("ScanCode"));
        ScanCodeActivity page = Robolectric.buildActivity(ScanCodeActivity.class, scan[0]).setup().get();
        assertEquals("请使用支付宝扫一扫\n扫描二维码支付", page.payTextView.getText().toString());
        assertNotNull(page.codeContentImg.getDrawable());
        assertTrue(page.expireText.getText().toString().startsWith("～二维码有效时长为"));

        // The server's word on the order makes the dialog check it: unpaid, so it says so and stays.
        serverSaysOrderIsPaidOrNot(orderId);
        await(() -> ShadowToast.showedToast("付款没有成功呢"));
        assertTrue(ShadowToast.showedToast("付款没有成功呢"));
        assertTrue(charge[0].getPendingOrders().containsKey(orderId));

        // Only a test marks an order paid.
        order.put("paid", true);
        serverSaysOrderIsPaidOrNot(orderId);
        await(() -> charge[0].getPendingOrders().isEmpty());
        assertTrue(charge[0].getPendingOrders().isEmpty());
        // and the pay dialog has closed
        assertNull(DPPayDialogActivity.pendingDialog);
    }

    @Test
    public void askingFriendsToPayKeepsACrowdfundingForThePack() throws Exception {
        install(ShareApp.WECHAT.packageName);
        install(ShareApp.QQ.packageName);
        ChargeActivity[] charge = new ChargeActivity[1];
        DPPayDialog dialog = payForTheFirstPack(charge);
        // Five ways: asking friends, the fifth, waits under "more".
        assertEquals("更多支付方式 ▼", dialog.tvMorePayShow.getText().toString());
        tap(dialog.viewMorePayMethod);
        assertTrue(option(dialog, "crowdfunding").isShown());
        // 关闭 closes the dialog; opened again (ARouter keeps one), "more" shows its row at the first tap.
        tap(dialog.getView().findViewById(IdRes2.btn_close));
        assertNull(DPPayDialogActivity.pendingDialog);
        assertNull(dialog.getDialog());
        dialog = payForTheFirstPack(charge[0]);
        assertFalse(option(dialog, "crowdfunding").isShown());
        tap(dialog.viewMorePayMethod);
        assertTrue(dialog.tvMorePayHide.isShown());
        tap(option(dialog, "crowdfunding").findViewById(IdRes2.root_view));
        assertEquals("crowdfunding", dialog.selectedPayMethod);
        tap(dialog.btnBuy);

        Intent[] prepare = new Intent[1];
        await(() -> (prepare[0] = started(PrepareFundingActivity.class)) != null);
        PrepareFundingActivity funding = Robolectric.buildActivity(PrepareFundingActivity.class, prepare[0]).setup().get();
        // The page names the pack, its price and what is asked, each on screen.
        assertEquals("帮我买60钻石", funding.tvGoodName.getText().toString());
        assertEquals("¥6.0", funding.tvPrice.getText().toString());
        assertEquals("帮我付个款吧～", funding.tvRaiseDescribe.getText().toString());
        for (View shown : new View[] {funding.tvGoodName, funding.tvPrice, funding.tvRaiseDescribe}) {
            assertTrue(shown.isShown() && shown.getHeight() > 0 && shown.getWidth() > 0);
        }
        // WeChat and QQ installed: every channel is offered, WeChat (the server's default) picked; a tap picks another.
        String[] channels = {"微信", "QQ", "芝士好友"};
        for (int i = 0; i < channels.length; i++) {
            assertEquals(channels[i], ((TextView) FriendSteps.row(funding.rvShareSource, i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals("wechat", funding.sourceAdapter.getSelectedSource());
        tap(FriendSteps.row(funding.rvShareSource, 1).findViewById(R.id.iv_bg));
        assertEquals("qq", funding.sourceAdapter.getSelectedSource());
        AppStart.save(funding, "crowdfunding");

        // With no channel picked, the screen asks for one and starts no crowdfunding.
        funding.sourceAdapter.setSelectedSource(null);
        tap(funding.findViewById(R.id.btn_sure));
        assertEquals("还没选择分享渠道", ShadowToast.getTextOfLatestToast());
        assertTrue(PayApi.crowdfundings(server.store).isEmpty());

        // Friends in the app are asked.
        tap(FriendSteps.row(funding.rvShareSource, 2).findViewById(R.id.iv_bg));
        assertEquals("xdp", funding.sourceAdapter.getSelectedSource());
        tap(funding.findViewById(R.id.btn_sure));
        await(() -> funding.shareUrl != null);
        Map<String, Object> kept = PayApi.crowdfundings(server.store).values().iterator().next();
        assertEquals(funding.shareUrl, kept.get("url"));
        assertEquals("1", kept.get("item_type_id"));

        // A friend opens the link: its page's form orders the payment by QQ's scan code, and the order stays unpaid.
        String page = new String(new URL(funding.shareUrl).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("action=\"/chsPay/createCrowdFundingDetailOrder\""));
        assertTrue(page.contains("帮TA买60钻石"));
        String reply = PhotoTestSupport.call(PhotoTestSupport.otherUser(), "chsPay/createCrowdFundingDetailOrder",
                "crowd_funding_id", (String) kept.get("id"), "money", (String) kept.get("price"), "pay_type", "QQQuickResponse");
        String orderId = new JSONObject(reply).getJSONObject("data").getString("order_id");
        assertEquals("mqqwallet://pay?order=" + orderId,
                new JSONObject(reply).getJSONObject("data").getJSONObject("order_info").getString("code_url"));
        assertEquals(kept.get("id"), PayApi.orders(server.store).get(orderId).get("shop_id"));
        assertNull(PayApi.orders(server.store).get(orderId).get("paid"));
    }

    @Test
    public void aPayDialogOpenedAgainWhileTheFirstOnesScreenIsStillClosingClosesItsOwnScreen() throws Exception {
        ChargeActivity[] charge = new ChargeActivity[1];
        DPPayDialog dialog = payForTheFirstPack(charge);
        ActivityController<DPPayDialogActivity> first = payScreen;
        tap(dialog.getView().findViewById(IdRes2.btn_close));
        dialog = payForTheFirstPack(charge[0]);
        // The first dialog's screen goes only now, after the second dialog opened.
        first.destroy();
        assertTrue(dialog.getDialog().isShowing());
        tap(dialog.getView().findViewById(IdRes2.btn_close));
        assertTrue(payScreen.get().isFinishing());
    }

    @Test
    public void anUnknownItemCannotBeBought() {
        PayItem item = new PayItem();
        item.type = "unknown";
        item.price = "6";
        item.num = 1;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DPPayDialog dialog = new DPPayDialog();
        dialog.setPayItem(item).showIn(host);
        Robolectric.buildActivity(DPPayDialogActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        assertEquals("未知商品不能购买噢~", ShadowToast.getTextOfLatestToast());
    }
}
