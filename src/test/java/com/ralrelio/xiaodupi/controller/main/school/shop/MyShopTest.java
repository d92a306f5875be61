/*
 * Takes the demo account from having no shop to owning and renaming one through MyShopActivity,
 * CreateShopActivity and EditShopActivity, then checks the gold spent in the app and on the
 * server. Setup calls the server directly to favourite an existing shop, so the collected list has
 * a row to tap at the end. After each step that changes the shop on the server, the same activity
 * controller is run through pause, stop, restart, start and resume so that the page loads again.
 * The second test starts CreateShopActivity directly to check how the form rejects input.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.next;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityAddActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.ChooseCoverDialogFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectShopSingleItem;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.MyShopPhoneHeader;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.OutlookView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import unnamed.StringRes;
import unnamed.UserUtils;
import unnamed.ViewIds2;

/** My shop from its route, opening it with a name and renaming it for gold. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyShopTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void openAShopThenRenameIt() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        // Reads the id of the first shop matching the name from data.result[0].id, then favourites
        // it so that 收藏的小店 has a first row.
        String favourite = new JSONObject(PhotoTestSupport.call(me, "xdpStore/getStoreByName", "name", "小芝士"))
                .getJSONObject("data").getJSONArray("result").getJSONObject(0).getString("id");
        PhotoTestSupport.call(me, "xdpStore/saveFavoriteStore", "channel_id", favourite, "is_favorite", "1");
        ActivityController<MyShopActivity> page = ShopTestSupport.openRoute("/chs/MyShop");
        MyShopActivity my = page.get();
        // createGold being set means the header has loaded the cost shown below.
        await(() -> my.createGold != null);
        assertFalse(my.isStore);
        assertEquals("需要100芝士条", my.headerView.tvCreateShopGold.getText().toString());
        AppStart.save(my, "my-shop");
        // The history buttons take their words' room, leaving the header and its create button on screen.
        assertTrue(my.headerView.createShopBtn.getHeight() > 0 && my.scrollView.getHeight() > my.headerView.getHeight());

        // Gold is read before any spending, so the two costs can be checked as a difference from
        // it.
        int gold = UserUtils.INSTANCE.getGoldCount();
        tap(my.headerView.createShopBtn);
        CreateShopActivity create = (CreateShopActivity) open(next(my)).get();
        assertTrue(create.nameText.getHeight() > 0 && create.confirmBtn.getHeight() > 0);
        // The first cover tile adds a picture of one's own; tapped again, it shows the picture to keep or change.
        tap(((OutlookView) FriendSteps.row(create.outlookList, 0)).image);
        // Picks the cover picture for the tapped tile through the shared picker helper.
        ShopTestSupport.pickAPicture(create);
        // Scrolled up to the covers: the picture is the chosen one (已选).
        Finger.drag(create.outlookList, 0, -300);
        assertTrue(((OutlookView) FriendSteps.row(create.outlookList, 0)).choosedImg.isShown());
        PhotoTestSupport.settle();
        AppStart.save(create, "create-shop");
        tap(((OutlookView) FriendSteps.row(create.outlookList, 0)).image);
        ChooseCoverDialogFragment cover = (ChooseCoverDialogFragment) create.getSupportFragmentManager().findFragmentByTag("ChooseCoverDialogFragment");
        FriendSteps.shot(cover.getDialog().getWindow().getDecorView(), "choose-cover");
        tap(cover.changePhotoBtn);
        assertFalse(cover.isAdded());
        // Change photo closes the cover dialog and starts a picker for a result under request code
        // 100.
        assertEquals(100, shadowOf(create).getNextStartedActivityForResult().requestCode);
        create.nameText.setText("小店");
        create.infoContent.setText("卖帽子");
        tap(create.confirmBtn);
        await(create::isFinishing);
        assertEquals("店铺创建成功啦～", ShadowToast.getTextOfLatestToast());
        // Opening a shop goes on to putting up its first item.
        Intent add = next(create);
        assertEquals(CommodityAddActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("firstTimeAddCommodity", false));
        // The shop keeps the picture chosen as its cover.
        assertTrue(PhotoTestSupport.call(me, "xdpStore/getSimpleStoreInfo").contains("\"icon\":\"data:image/jpeg;base64,"));

        // Cycling the lifecycle makes the page reload, so isStore and the shop name come from the
        // server again.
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
        // Waits for the reload to show the new name, then asserts it, so a failure reports the
        // actual text.
        await(() -> "大店".equals(((MyShopPhoneHeader) my.headerView).tvShopName.getText().toString()));
        assertEquals("大店", ((MyShopPhoneHeader) my.headerView).tvShopName.getText().toString());
        // Opening cost 100 gold and the new name 50, on the server and in the app.
        assertEquals(gold - 150, UserUtils.INSTANCE.getGoldCount());
        // The server keeps the balance under "gold:" plus the uid, so the expected value is 1000 -
        // 100 - 50 = 850.
        assertEquals(1000 - 150, TestServer.start().store.kept.get("gold:" + TestServer.start().store.byPhone("13800000000").uid));
        // A favourite shop's picture, under 收藏的小店, opens it.
        tap(((CollectShopSingleItem) FriendSteps.row(my.collectListView, 0)).shopImg);
        // The favourite's picture opens it with the shop id as the "id" extra.
        assertEquals(favourite, next(my).getStringExtra("id"));
        AppStart.save(my, "my-shop-open");
    }

    /** K: the agreement box unticked, or a blank name, stops the form with the code's own message. */
    @Test
    public void anUntickedBoxOrABlankNameOpensNoShop() throws Exception {
        TestServer.logIn();
        // No route supplies the cost here, so it is given as the createStoreGlod extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CreateShopActivity.class)
                .putExtra("createStoreGlod", "100");
        CreateShopActivity create = (CreateShopActivity) open(intent).get();
        create.nameText.setText("小店");
        // This first tap unticks the agreement box, so confirm shows the select_please string as a
        // toast.
        tap(create.protocolBtn);
        tap(create.confirmBtn);
        assertEquals(create.getString(StringRes.select_please), ShadowToast.getTextOfLatestToast());

        // Ticking the box again lets the name check run next.
        tap(create.protocolBtn);
        // A name of only spaces counts as blank.
        create.nameText.setText("   ");
        tap(create.confirmBtn);
        assertEquals("请填写名称哦～", ShadowToast.getTextOfLatestToast());
        // Neither rejection closes the screen.
        assertFalse(create.isFinishing());
    }
}
