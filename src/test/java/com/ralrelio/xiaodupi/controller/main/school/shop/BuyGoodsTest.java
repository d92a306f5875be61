/*
 * Buys one item for gold through the shop square's screens against the test server: open the buy
 * sheet of the first goods row, tap buy, accept the confirmation, read the success tip, dismiss
 * it, then reopen the same sheet to see the stock fall by one. Each step finds the dialog opened
 * by the previous tap through ShadowDialog's latest dialog, so the steps must run in this order.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.BuyGoodsFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.view.dialog.CommonTipsDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ViewIds2;

/** An item of the shop square bought for gold. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyGoodsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void buyOneItemForGold() throws Exception {
        ShopActivity shop = ShopTestSupport.<ShopActivity>openRoute("/chs/Shop").get();
        BuyGoodsFragment buy = ShopTestSupport.openBuySheet(shop, ShopTestSupport.firstGoodsRow(shop).shopCommonItem1);
        // The stock is read before buying so the last check can expect exactly one fewer; if the
        // sheet showed 5, the reopened sheet must read 数量4. A non-numeric count throws
        // NumberFormatException and fails the test here.
        int stock = Integer.parseInt(buy.productInfo.getNum());
        // The item's picture, served by the stand-in, shows in the sheet.
        await(() -> ((ImageView) buy.photoViewPager.findViewById(ViewIds2.riv_photo_buy)).getDrawable() != null);
        FriendSteps.shot(buy.getDialog().getWindow().getDecorView(), "buy-sheet");

        tap(buy.buyBtn);
        // The buy tap opens the confirmation at once, so the latest dialog right after the tap is
        // that confirmation, and its right button accepts the purchase.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(ViewIds2.right_btn));
        // Both conditions are needed: the identity check alone would pass on any dialog after the
        // confirmation, and the type check alone could match a tips dialog that was already
        // showing.
        await(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof CommonTipsDialog);
        Dialog bought = ShadowDialog.getLatestDialog();
        assertEquals("购买成功，等待店主发货\n7天未发货系统自动退款",
                ((TextView) bought.findViewById(ViewIds2.messege_text)).getText().toString());
        // Its 知道了 closes the tip and the sheet under it.
        tap(bought.findViewById(ViewIds2.right_btn));
        // The sheet is looked up by its tag; null means it was dismissed along with the tip.
        assertNull(shop.getSupportFragmentManager().findFragmentByTag("BuyGoodsFragment"));

        // The item's page shows one fewer in stock.
        BuyGoodsFragment again = ShopTestSupport.openBuySheet(shop, ShopTestSupport.firstGoodsRow(shop).shopCommonItem1);
        assertEquals("数量" + (stock - 1), again.numTV.getText().toString());
        tap(again.closeIv);
        assertNull(shop.getSupportFragmentManager().findFragmentByTag("BuyGoodsFragment"));
    }
}
