package com.ralrelio.share.pay;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;


import com.ralrelio.share.pay.activity.PrepareFundingActivity;
import com.ralrelio.share.pay.activity.ScanCodeActivity;
import com.ralrelio.share.pay.view.DPPayDialog;
import com.ralrelio.share.pay.view.DPPayDialogActivity;
import com.ralrelio.share.pay.view.DPPayOptionItemView;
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
import unnamed.ViewIds2;

/** Job 86: buying a gold pack on the charge screen through the pay dialog and its scan-code page, against the pay stand-in; job 87: asking friends to pay (a channel must be picked), whose link a friend opens to pay. */
@RunWith(RobolectricTestRunner.class)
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
        tap(FriendSteps.row(charge[0].getMBinding().rvChargeList, 0).findViewById(R.id.tvChargePrice));
        DPPayDialog dialog = DPPayDialogActivity.pendingDialog;
        Robolectric.buildActivity(DPPayDialogActivity.class, started(DPPayDialogActivity.class)).setup();
        return dialog;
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
        ChargeActivity[] charge = new ChargeActivity[1];
        DPPayDialog dialog = payForTheFirstPack(charge);
        assertEquals("购买60钻石", dialog.tvObjectName.getText().toString());
        assertEquals("6", dialog.tvPrice.getText().toString());
        // No WeChat or Alipay app here: the first way left is WeChat's scan code; Alipay's is picked.
        assertEquals("weiXinQuickResponse", dialog.selectedPayMethod);
        tap(option(dialog, "alipayQuickResponse").findViewById(IdRes2.root_view));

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
        ChargeActivity[] charge = new ChargeActivity[1];
        DPPayDialog dialog = payForTheFirstPack(charge);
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
        // No WeChat or QQ app here: friends in the app are asked.
        assertEquals("xdp", funding.sourceAdapter.getSelectedSource());

        // With no channel picked, the screen asks for one and starts no crowdfunding.
        funding.sourceAdapter.setSelectedSource(null);
        tap(funding.findViewById(R.id.btn_sure));
        assertEquals("还没选择分享渠道", ShadowToast.getTextOfLatestToast());
        assertTrue(PayApi.crowdfundings(server.store).isEmpty());

        funding.sourceAdapter.setSelectedSource("xdp");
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
