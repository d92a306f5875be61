package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.BuyGoodsFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.NewShopItemView;
import com.ralrelio.xiaodupi.view.dialog.CommonTipsDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ViewIds2;

/** Job 64: an item of the shop square bought for gold. */
@RunWith(RobolectricTestRunner.class)
public class BuyGoodsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void buyOneItemForGold() throws Exception {
        ShopActivity shop = ShopTestSupport.<ShopActivity>openRoute("/chs/Shop").get();
        NewShopItemView items = ShopTestSupport.firstGoodsRow(shop);
        BuyGoodsFragment buy = ShopTestSupport.openBuySheet(shop, items.shopCommonItem1);
        int stock = Integer.parseInt(buy.productInfo.getNum());

        tap(buy.buyBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(ViewIds2.right_btn));
        await(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof CommonTipsDialog);
        assertEquals("购买成功，等待店主发货\n7天未发货系统自动退款",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds2.messege_text)).getText().toString());

        // The item's page shows one fewer in stock.
        BuyGoodsFragment again = ShopTestSupport.openBuySheet(shop, items.shopCommonItem1);
        assertEquals("数量" + (stock - 1), again.numTV.getText().toString());
    }
}
