/*
 * Tests the seller's item management through the UI. Before the tests, a shop is created for the
 * account by a direct server call. One test adds an item with a photo, name, count and price,
 * changes its price and deletes it; the other checks the range reminders on the add screen. Each
 * screen is reached by a tap, then built from the next started intent through next and open, and
 * each step waits on a list or a finishing flag because server replies arrive later.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.next;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.BaseCommodityEditActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityAddActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityEditActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityManagementActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityPhotosView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import unnamed.ViewIds2;

/** The items of my shop, put up, repriced and taken down from the management screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommodityTest {
    @BeforeClass
    public static void openAShop() throws Exception {
        TestServer.start();
        // Creating the shop on the server before any test lets the MyShop route open an existing
        // shop, so the manage entry is there to tap.
        PhotoTestSupport.call(TestServer.start().store.byPhone("13800000000"), "xdpStore/addStoreInfo",
                "name", "小店", "content", "", "image", "");
    }

    @Test
    public void putUpRepriceAndTakeDownAnItem() throws Exception {
        MyShopActivity my = ShopTestSupport.<MyShopActivity>openRoute("/chs/MyShop").get();
        // Waiting on isStore means the shop's info has loaded before the manage logo is tapped.
        await(() -> my.isStore);
        tap(my.findViewById(ViewIds2.manage_product_logo));
        CommodityManagementActivity manage = (CommodityManagementActivity) open(next(my)).get();
        // Waiting for the first load to end means the later size check counts only the item added
        // here.
        await(() -> !manage.productList.refreshing);

        tap(manage.findViewById(ViewIds2.tv_add_commodity));
        CommodityAddActivity add = (CommodityAddActivity) open(next(manage)).get();
        pickAPhoto(add);
        add.nameEdtTxt.setText("草编帽");
        add.numberEdtTxt.setText("2");
        add.priceEdtTxt.setText("300");
        // Lets pending work finish before the screenshot and the checks on the photo cell.
        PhotoTestSupport.settle();
        AppStart.save(add, "commodity-add");
        // The picked photo fills its cell, marked 封面 with its 删除, before the add tile.
        CommodityPhotosView photo = (CommodityPhotosView) ShopTestSupport.row(add.photosRecyclerView, 0);
        assertTrue(photo.photoRoundImg.isShown() && photo.markCoverImg.isShown() && photo.deleteImg.isShown());
        // With a photo, a name, count 2 and price 300, every field is in range, so submit is
        // enabled.
        assertTrue(add.rightButton.isEnabled());
        tap(add.rightButton);
        await(add::isFinishing);
        assertEquals("商品添加成功^O^", ShadowToast.getTextOfLatestToast());
        // Expecting exactly one item assumes the management list was empty before the add.
        await(() -> manage.productList.getItems().size() == 1);
        assertEquals("草编帽", manage.productList.getItems().get(0).name);
        AppStart.save(manage, "commodity-manage");

        CommodityEditActivity edit = openItem(manage);
        assertEquals("300", edit.priceEdtTxt.getText().toString());
        // A price changed with the count cleared is not saved until the count is right again.
        edit.numberEdtTxt.setText("");
        edit.priceEdtTxt.setText("250");
        assertFalse(edit.saveBtn.isEnabled());
        edit.numberEdtTxt.setText("2");
        assertTrue(edit.saveBtn.isEnabled());
        tap(edit.saveBtn);
        await(edit::isFinishing);
        assertEquals("保存成功^O^", ShadowToast.getTextOfLatestToast());
        // The edit screen is opened again, so the price it shows must come from the saved item and
        // not from the screen that was closed.
        CommodityEditActivity again = openItem(manage);
        assertEquals("250", again.priceEdtTxt.getText().toString());

        tap(again.deleteBtn);
        // Delete asks first in an AlertDialog; only its positive button removes the item.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        await(again::isFinishing);
        assertTrue(manage.productList.getItems().isEmpty());
    }

    /** K: a quantity outside 1-9999 or a price outside 1-500000 shows the code's reminder and keeps submit off. */
    @Test
    public void quantityAndPriceStayInTheirRanges() throws Exception {
        // Logs in and starts the add screen straight from an intent, without a shop route.
        TestServer.logIn();
        CommodityAddActivity add = (CommodityAddActivity) open(new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), CommodityAddActivity.class)).get();
        pickAPhoto(add);
        add.nameEdtTxt.setText("草编帽");
        add.numberEdtTxt.setText("0");
        add.priceEdtTxt.setText("600000");
        // 0 and 600000 fail on opposite sides: the count is below 1 and the price is above 500000.
        assertReminder(add, "商品数量不可以少于1噢～", "商品价格不可以高于500000噢~");
        add.numberEdtTxt.setText("10000");
        add.priceEdtTxt.setText("0");
        assertReminder(add, "商品数量不可以超过9999噢~", "商品价格不可以低于1噢~");
        // Eleven digits are past the int range, yet both reminders show the too-large messages, so
        // an overflowing entry counts as over the limit rather than failing.
        add.numberEdtTxt.setText("12345678901");
        add.priceEdtTxt.setText("12345678901");
        assertReminder(add, "商品数量不可以超过9999噢~", "商品价格不可以高于500000噢~");
        // Both upper limits are inclusive: 9999 and 500000 clear the reminders and enable submit.
        add.numberEdtTxt.setText("9999");
        add.priceEdtTxt.setText("500000");
        assertEquals(View.GONE, add.numberRemindTv.getVisibility());
        assertEquals(View.GONE, add.priceRemindTv.getVisibility());
        assertTrue(add.rightButton.isEnabled());
    }

    /**
     * Checks that both reminders are shown with the expected words and that submit stays disabled
     * while either one is shown.
     */
    private static void assertReminder(BaseCommodityEditActivity add, String number, String price) {
        assertEquals(View.VISIBLE, add.numberRemindTv.getVisibility());
        assertEquals(number, add.numberRemindTv.getText().toString());
        assertEquals(View.VISIBLE, add.priceRemindTv.getVisibility());
        assertEquals(price, add.priceRemindTv.getText().toString());
        assertFalse(add.rightButton.isEnabled());
    }

    /** Taps the add tile and answers the picker with one picture. */
    private static void pickAPhoto(CommodityAddActivity add) throws Exception {
        // With no photos yet, cell 0 is the add tile.
        tap(ShopTestSupport.row(add.photosRecyclerView, 0));
        ShopTestSupport.pickAPicture(add);
    }

    private static CommodityEditActivity openItem(CommodityManagementActivity manage) throws Exception {
        tap(ShopTestSupport.row(manage.productList.recyclerView, 0));
        CommodityEditActivity edit = (CommodityEditActivity) open(next(manage)).get();
        // The item's details load after the screen opens, so callers read the fields only once
        // product is set.
        await(() -> edit.product != null);
        return edit;
    }
}
