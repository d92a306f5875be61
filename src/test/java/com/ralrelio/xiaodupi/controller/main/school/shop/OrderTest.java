/*
 * Tests orders from both sides through the shop screens. A buyer buys an item and cancels the paid
 * order, but only after confirming; a buyer reports a sent order after picking a reason; a seller
 * sees sold orders split into paid and sent tabs, loaded page by page, and opens an order to see
 * its buyer. The last two tests first set up the server by direct calls as the demo account and a
 * second user, then open the screens by route. In each test, the StateDialog fragment, found by
 * tag after a row is tapped, is where the order's status and actions are checked.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.next;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.BuyGoodsFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ReportDialog;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateDialog;
import com.ralrelio.xiaodupi.view.dialog.CommonTipsDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import unnamed.ViewIds2;

/** An order from the buyer's list, its state dialog and what only confirming does; the seller's orders and buyer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The buyer's orders, opened from the shop square's 买单 (the one shown, with a shop or without). */
    private static BuyListActivity buyList(ShopActivity shop) throws Exception {
        ShopTestSupport.row(shop.listController.listView, 0);
        // Only one of the two buttons is shown, depending on whether the user has a shop, so
        // whichever one is visible is tapped.
        tap(shop.shopHeader.buyOrderBtn.isShown() ? shop.shopHeader.buyOrderBtn : shop.shopHeader.noShopBuyRecordBtn);
        BuyListActivity orders = (BuyListActivity) open(next(shop)).get();
        // Returns only once the first page of orders has arrived, so callers can index into the
        // list.
        await(() -> !orders.listHelper.getItems().isEmpty());
        return orders;
    }

    private static View orderRow(BuyListActivity orders, int position) {
        return ShopTestSupport.row((RecyclerView) orders.findViewById(ViewIds2.recycler_view), position);
    }

    @Test
    public void theBuyerCancelsAPaidOrderOnlyWhenConfirming() throws Exception {
        ShopActivity shop = ShopTestSupport.<ShopActivity>openRoute("/chs/Shop").get();
        BuyGoodsFragment buy = ShopTestSupport.openBuySheet(shop, ShopTestSupport.firstGoodsRow(shop).shopCommonItem2);
        tap(buy.buyBtn);
        Dialog confirmBuy = ShadowDialog.getLatestDialog();
        tap(confirmBuy.findViewById(ViewIds2.right_btn));
        await(() -> ShadowDialog.getLatestDialog() != confirmBuy && ShadowDialog.getLatestDialog() instanceof CommonTipsDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(ViewIds2.right_btn));

        BuyListActivity orders = buyList(shop);
        AppStart.save(orders, "buy-list");
        // The order just bought is taken to be the last row of the list.
        int last = orders.listHelper.getItems().size() - 1;
        tap(orderRow(orders, last));
        StateDialog state = (StateDialog) orders.getSupportFragmentManager().findFragmentByTag("StateDialog");
        await(() -> state.order != null);
        assertEquals("paid", state.order.status);

        // Cancelling asks first; its 取消 leaves the order as it is.
        tap(state.leftBtn);
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(ViewIds2.left_btn));
        tap(orderRow(orders, last));
        StateDialog again = (StateDialog) orders.getSupportFragmentManager().findFragmentByTag("StateDialog");
        // Checking again != state makes sure this is a new dialog showing a freshly loaded order,
        // not the one from before.
        await(() -> again != state && again.order != null);
        assertEquals("paid", again.order.status);

        tap(again.leftBtn);
        Dialog askAgain = ShadowDialog.getLatestDialog();
        // Only the right button of the confirmation cancels; the list item's status then becomes
        // canceled.
        tap(askAgain.findViewById(ViewIds2.right_btn));
        await(() -> "canceled".equals(orders.listHelper.getItems().get(last).status));
        assertEquals("canceled", orders.listHelper.getItems().get(last).status);
        tap(orders.findViewById(ViewIds2.back_btn));
        assertTrue(orders.isFinishing());
    }

    /** A sent order that the buyer reports: 确定 waits for a reason picked, then the order is reported. */
    @Test
    public void theBuyerReportsASentOrderForAReason() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        Store.Account seller = PhotoTestSupport.otherUser();
        // The seller puts up one scarf, the demo account buys it, and the seller marks the order
        // sent, so it reaches the list in the sent state.
        String item = new JSONObject(PhotoTestSupport.call(seller, "xdpStore/addStoreItemInfo", "name", "围巾", "price", "10", "num", "1"))
                .getJSONObject("data").getString("id");
        String id = new JSONObject(PhotoTestSupport.call(me, "xdpStore/buyStoreItem", "channel_id", item, "num", "1", "price", "10"))
                .getJSONObject("data").getString("order_id");
        PhotoTestSupport.call(seller, "xdpStore/sentOrderStatus", "channel_id", id);

        BuyListActivity orders = buyList(ShopTestSupport.<ShopActivity>openRoute("/chs/Shop").get());
        int row = 0;
        // Finds the order's row by id; if the id were missing, the loop would run past the end and
        // fail with IndexOutOfBoundsException.
        while (!orders.listHelper.getItems().get(row).id.equals(id)) {
            row++;
        }
        tap(orderRow(orders, row));
        StateDialog state = (StateDialog) orders.getSupportFragmentManager().findFragmentByTag("StateDialog");
        await(() -> state.order != null);
        // For a sent order, the left button reads 举报 instead of offering a cancel.
        assertEquals("举报", state.leftBtn.getText().toString());
        FriendSteps.shot(state.getDialog().getWindow().getDecorView(), "order-state");
        tap(state.leftBtn);
        ReportDialog report = (ReportDialog) orders.getSupportFragmentManager().findFragmentByTag("ReportDialog");
        // OK stays disabled until a reason is ticked.
        assertFalse(report.okBtn.isEnabled());
        tap(report.checkOneImg);
        assertTrue(report.okBtn.isEnabled());
        FriendSteps.shot(report.getDialog().getWindow().getDecorView(), "order-report");
        tap(report.okBtn);
        // The lambda below needs an effectively final copy of the row, because row was changed in
        // the loop.
        int reported = row;
        await(() -> "reported".equals(orders.listHelper.getItems().get(reported).status));
        // The server must also hold the order as reported, not only the list in the app.
        assertTrue(PhotoTestSupport.call(me, "xdpStore/getStoreOrderInfo", "channel_id", id).contains("\"status\":\"reported\""));
    }

    @Test
    public void theSellersOrdersSwitchTabsAndAnOrderShowsItsBuyer() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        Store.Account buyer = PhotoTestSupport.otherUser();
        PhotoTestSupport.call(me, "xdpStore/addStoreInfo", "name", "小店", "content", "卖帽子");
        String item = new JSONObject(PhotoTestSupport.call(me, "xdpStore/addStoreItemInfo", "name", "帽子", "price", "10", "num", "13"))
                .getJSONObject("data").getString("id");
        String order = null;
        // Thirteen separate purchases of one each; order keeps the id of the last one.
        for (int i = 0; i < 13; i++) {
            order = new JSONObject(PhotoTestSupport.call(buyer, "xdpStore/buyStoreItem", "channel_id", item, "num", "1", "price", "10"))
                    .getJSONObject("data").getString("order_id");
        }

        MyShopActivity my = ShopTestSupport.<MyShopActivity>openRoute("/chs/MyShop").get();
        await(() -> !my.orderList.isEmpty());
        // The sold orders open on the paid tab; a tab tapped switches the list.
        tap(my.findViewById(ViewIds2.btn_sell_history));
        OrderListActivity sold = (OrderListActivity) open(next(my)).get();
        // The sold list opens on the paid tab.
        assertEquals("paid", sold.currentTab);
        // Thirteen orders not sent yet: the paid tab shows its tip, and the list loads its second page as it is scrolled.
        await(() -> sold.controller.getItems().size() == 12);
        assertEquals(View.VISIBLE, sold.ivRbPaidTip.getVisibility());
        // Drags up to 10 times, stopping once all 13 orders are loaded, so a second page that
        // never loads fails the check below instead of looping forever.
        for (int i = 0; i < 10 && sold.controller.getItems().size() < 13; i++) {
            Finger.drag(sold.findViewById(ViewIds2.recycler_view), 0, -200);
            PhotoTestSupport.settle();
        }
        assertEquals(13, sold.controller.getItems().size());
        // One order sent (from the seller's other phone): the sent tab, tapped, shows its tip.
        PhotoTestSupport.call(me, "xdpStore/sentOrderStatus", "channel_id", order);
        tap(sold.rbSent);
        assertEquals("sent", sold.currentTab);
        await(() -> sold.controller.getItems().size() == 1);
        assertEquals(View.VISIBLE, sold.ivRbSentTip.getVisibility());
        tap(sold.findViewById(ViewIds2.back_btn));
        assertTrue(sold.isFinishing());

        // The shop's order row opens the order with its buyer.
        tap(FriendSteps.row(my.orderListView, 0));
        // The page under the order, scrolled to its row by the finger.
        AppStart.save(my, "my-shop-orders");
        StateDialog state = (StateDialog) my.getSupportFragmentManager().findFragmentByTag("StateDialog");
        await(() -> state.shopInfo != null);
        // The buyer shown must be the second user who made the purchases.
        assertEquals(buyer.uid, state.shopInfo.userInfo.uid);
    }
}
