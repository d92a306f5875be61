package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.click;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.next;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.open;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.BuyGoodsFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.NewShopItemView;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateDialog;
import com.ralrelio.xiaodupi.view.dialog.CommonTipsDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ViewIds2;

/** Job 67: an order from the buyer's list, its state dialog and what only confirming does. */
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
        click(buy.buyBtn);
        Dialog confirmBuy = ShadowDialog.getLatestDialog();
        click(confirmBuy.findViewById(ViewIds2.right_btn));
        await(() -> ShadowDialog.getLatestDialog() != confirmBuy && ShadowDialog.getLatestDialog() instanceof CommonTipsDialog);

        click(shop.shopHeader.buyOrderBtn);
        BuyListActivity orders = (BuyListActivity) open(next(shop)).get();
        await(() -> !orders.listHelper.getItems().isEmpty());
        RecyclerView.Adapter<?> adapter = orders.listHelper.adapter;
        int last = orders.listHelper.getItems().size() - 1;
        RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) orders.findViewById(ViewIds2.recycler_view), 0);
        ((RecyclerView.Adapter) adapter).onBindViewHolder(holder, last);
        click(holder.itemView);
        StateDialog state = (StateDialog) orders.getSupportFragmentManager().findFragmentByTag("StateDialog");
        await(() -> state.order != null);
        assertEquals("paid", state.order.status);

        // Cancelling asks first; its 取消 leaves the order as it is.
        click(state.leftBtn);
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(ViewIds2.left_btn));
        click(holder.itemView);
        StateDialog again = (StateDialog) orders.getSupportFragmentManager().findFragmentByTag("StateDialog");
        await(() -> again != state && again.order != null);
        assertEquals("paid", again.order.status);

        click(again.leftBtn);
        Dialog askAgain = ShadowDialog.getLatestDialog();
        click(askAgain.findViewById(ViewIds2.right_btn));
        await(() -> "canceled".equals(orders.listHelper.getItems().get(last).status));
        assertEquals("canceled", orders.listHelper.getItems().get(last).status);
    }
}
