package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.next;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityAddActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.MyShopPhoneHeader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StringRes;
import unnamed.UserUtils;
import unnamed.ViewIds2;

/** Job 65: my shop from its route, opening it with a name and renaming it for gold. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyShopTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void openAShopThenRenameIt() throws Exception {
        ActivityController<MyShopActivity> page = ShopTestSupport.openRoute("/chs/MyShop");
        MyShopActivity my = page.get();
        await(() -> my.createGold != null);
        assertFalse(my.isStore);
        assertEquals("需要100芝士条", my.headerView.tvCreateShopGold.getText().toString());
        AppStart.save(my, "my-shop");
        // The history buttons take their words' room, leaving the header and its create button on screen.
        assertTrue(my.headerView.createShopBtn.getHeight() > 0 && my.scrollView.getHeight() > my.headerView.getHeight());

        int gold = UserUtils.INSTANCE.getGoldCount();
        tap(my.headerView.createShopBtn);
        CreateShopActivity create = (CreateShopActivity) open(next(my)).get();
        AppStart.save(create, "create-shop");
        assertTrue(create.nameText.getHeight() > 0 && create.confirmBtn.getHeight() > 0);
        create.nameText.setText("小店");
        create.infoContent.setText("卖帽子");
        tap(create.confirmBtn);
        await(create::isFinishing);
        assertEquals("店铺创建成功啦～", ShadowToast.getTextOfLatestToast());
        // Opening a shop goes on to putting up its first item.
        Intent add = next(create);
        assertEquals(CommodityAddActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("firstTimeAddCommodity", false));

        page.pause().stop().restart().start().resume();
        await(() -> my.isStore);
        assertEquals("小店", ((MyShopPhoneHeader) my.headerView).tvShopName.getText().toString());

        tap(my.headerView.shopOutlookLayout);
        EditShopActivity edit = (EditShopActivity) open(next(my)).get();
        await(() -> edit.storeName != null);
        assertEquals("卖帽子", edit.infoContent.getText().toString());
        edit.nameText.setText("大店");
        tap(edit.confirmBtn);
        // A new name costs gold: only the dialog's 确定 sends it.
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(ViewIds2.right_btn));
        await(edit::isFinishing);
        assertEquals("修改成功^O^", ShadowToast.getTextOfLatestToast());
        page.pause().stop().restart().start().resume();
        await(() -> "大店".equals(((MyShopPhoneHeader) my.headerView).tvShopName.getText().toString()));
        assertEquals("大店", ((MyShopPhoneHeader) my.headerView).tvShopName.getText().toString());
        // Opening cost 100 gold and the new name 50, on the server and in the app.
        assertEquals(gold - 150, UserUtils.INSTANCE.getGoldCount());
        assertEquals(1000 - 150, TestServer.start().store.kept.get("gold:" + TestServer.start().store.byPhone("13800000000").uid));
    }

    /** K: the agreement box unticked, or a blank name, stops the form with the code's own message. */
    @Test
    public void anUntickedBoxOrABlankNameOpensNoShop() throws Exception {
        TestServer.logIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CreateShopActivity.class)
                .putExtra("createStoreGlod", "100");
        CreateShopActivity create = (CreateShopActivity) open(intent).get();
        create.nameText.setText("小店");
        tap(create.protocolBtn);
        tap(create.confirmBtn);
        assertEquals(create.getString(StringRes.select_please), ShadowToast.getTextOfLatestToast());

        tap(create.protocolBtn);
        create.nameText.setText("   ");
        tap(create.confirmBtn);
        assertEquals("请填写名称哦～", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
