package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.next;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.open;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.BuyGoodsFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.NewShopItemView;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateDialog;
import com.ralrelio.xiaodupi.view.dialog.CommonTipsDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import unnamed.ViewIds2;

/** Job 67: an order from the buyer's list, its state dialog and what only confirming does; the seller's orders and buyer. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theBuyerCancelsAPaidOrderOnlyWhenConfirming() throws Exception {
        ShopActivity shop = ShopTestSupport.<ShopActivity>openRoute("/chs/Shop").get();
        NewShopItemView items = ShopTestSupport.firstGoodsRow(shop);
        BuyGoodsFragment buy = ShopTestSupport.openBuySheet(shop, items.shopCommonItem2);
        tap(buy.buyBtn);
        Dialog confirmBuy = ShadowDialog.getLatestDialog();
        tap(confirmBuy.findViewById(ViewIds2.right_btn));
        await(() -> ShadowDialog.getLatestDialog() != confirmBuy && ShadowDialog.getLatestDialog() instanceof CommonTipsDialog);

        tap(shop.shopHeader.buyOrderBtn);
        BuyListActivity orders = (BuyListActivity) open(next(shop)).get();
        await(() -> !orders.listHelper.getItems().isEmpty());
        RecyclerView.Adapter<?> adapter = orders.listHelper.adapter;
        int last = orders.listHelper.getItems().size() - 1;
        RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) orders.findViewById(ViewIds2.recycler_view), 0);
        ((RecyclerView.Adapter) adapter).onBindViewHolder(holder, last);
        tap(holder.itemView);
        StateDialog state = (StateDialog) orders.getSupportFragmentManager().findFragmentByTag("StateDialog");
        await(() -> state.order != null);
        assertEquals("paid", state.order.status);

        // Cancelling asks first; its 取消 leaves the order as it is.
        tap(state.leftBtn);
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(ViewIds2.left_btn));
        tap(holder.itemView);
        StateDialog again = (StateDialog) orders.getSupportFragmentManager().findFragmentByTag("StateDialog");
        await(() -> again != state && again.order != null);
        assertEquals("paid", again.order.status);

        tap(again.leftBtn);
        Dialog askAgain = ShadowDialog.getLatestDialog();
        tap(askAgain.findViewById(ViewIds2.right_btn));
        await(() -> "canceled".equals(orders.listHelper.getItems().get(last).status));
        assertEquals("canceled", orders.listHelper.getItems().get(last).status);
    }

    @Test
    public void theSellersOrdersSwitchTabsAndAnOrderShowsItsBuyer() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        Store.Account buyer = PhotoTestSupport.otherUser();
        PhotoTestSupport.call(me, "xdpStore/addStoreInfo", "name", "小店", "content", "卖帽子");
        String item = new JSONObject(PhotoTestSupport.call(me, "xdpStore/addStoreItemInfo", "name", "帽子", "price", "10", "num", "2"))
                .getJSONObject("data").getString("id");
        PhotoTestSupport.call(buyer, "xdpStore/buyStoreItem", "channel_id", item, "num", "1", "price", "10");

        MyShopActivity my = ShopTestSupport.<MyShopActivity>openRoute("/chs/MyShop").get();
        await(() -> !my.orderList.isEmpty());
        // The sold orders open on the paid tab; a tab tapped switches the list.
        tap(my.findViewById(ViewIds2.btn_sell_history));
        OrderListActivity sold = (OrderListActivity) open(next(my)).get();
        assertEquals("paid", sold.currentTab);
        tap(sold.rbSent);
        assertEquals("sent", sold.currentTab);

        // The shop's order row opens the order with its buyer.
        RecyclerView.ViewHolder holder = my.orderListView.getAdapter().createViewHolder(my.orderListView, 0);
        ((RecyclerView.Adapter) my.orderListView.getAdapter()).onBindViewHolder(holder, 0);
        tap(holder.itemView);
        StateDialog state = (StateDialog) my.getSupportFragmentManager().findFragmentByTag("StateDialog");
        await(() -> state.shopInfo != null);
        assertEquals(buyer.uid, state.shopInfo.userInfo.uid);
    }
}
