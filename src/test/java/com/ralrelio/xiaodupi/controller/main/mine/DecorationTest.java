/*
 * Opens the decoration shop from the own page, moves to its bubble tab and checks what each row's
 * button does, comparing the screen with the test server's store. bubbles() is the shared way in
 * and waits until the six catalogue rows have loaded. usedBubble and goldKept read the server's
 * state directly. Rows are picked by position: row 1 is put in use by a tap, rows 2 and 5 are
 * bought with gold, row 3 is for members and row 4's sale has ended. The second test reads
 * whichever bubble is in use rather than assuming one.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.settings.CustomDecorationActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.CustomDecorationListFragment;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;

import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import server.DecorationApi;
import server.Store;
import unnamed.UserUtils;
import unnamed.ViewIds2;

/** The decoration shop opens from the own page; a bubble is put in use through the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorationTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Opens the shop from the own page's decoration button and its bubble tab; returns the bubble list. */
    private static CustomDecorationListFragment bubbles() throws InterruptedException {
        MineItemSelfView self = MineTab.open();
        // the button shows on the own page (the init data's close_home_item)
        assertEquals(View.VISIBLE, self.getMBinding().btnChangeDecor.getVisibility());
        Finger.tap(self.getMBinding().btnChangeDecor);
        CustomDecorationActivity shop = MineTab.follow(CustomDecorationActivity.class);
        // Tab index 2 is the bubble tab, confirmed by its label.
        Finger.tap(shop.tabViews[2]);
        assertTrue(MineTab.hasText(shop.tabViews[2], "气泡"));
        Finger.frames(shop);
        // The fragment list is indexed like the tabs, so entry 2 is the bubble list.
        CustomDecorationListFragment list = (CustomDecorationListFragment) shop.fragments.get(2);
        await(() -> list.adapter.getData().size() == 6);
        assertEquals(6, list.adapter.getData().size());
        return list;
    }

    private static ScaleButton button(CustomDecorationListFragment list, int position) {
        return MineTab.row(list.rvDecorationList, position).findViewById(ViewIds2.btn_buy);
    }

    private static String usedBubble() throws Exception {
        Store store = TestServer.start().store;
        // DecorationApi.using reports, for the demo user, the decoration of kind "bubble" that the
        // server has in use.
        return DecorationApi.using(store, store.byPhone(Store.DEMO_PHONE).uid, "bubble");
    }

    private static Object goldKept() throws Exception {
        Store store = TestServer.start().store;
        // The value comes back as an Object, so comparing it with an int boxes that int to an
        // Integer. The comparison passes only if the store holds an Integer.
        return store.kept.get("gold:" + store.byPhone(Store.DEMO_PHONE).uid);
    }

    /** Taps the row's button and confirms the purchase that the dialog asks about. */
    private static void buy(CustomDecorationListFragment list, int position, String question) {
        Finger.tap(button(list, position));
        // The dialog's whole view is searched for the question text, so the price it names is
        // checked before confirming.
        CommonDialog ask = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(MineTab.hasText(ask.getWindow().getDecorView(), question));
        Finger.tap(ask.getBinding().dpbConfirm);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBubbleTappedIsPutInUse() throws Exception {
        Store store = TestServer.start().store;
        ((Map<String, Object>) store.kept.computeIfAbsent("mine.profile." + store.byPhone(Store.DEMO_PHONE).uid,
                k -> new LinkedHashMap<String, Object>())).put("diamond", 30);
        CustomDecorationListFragment list = bubbles();
        // The wallet row shows the diamonds that the server keeps, whole.
        TextView diamonds = list.requireActivity().findViewById(ViewIds2.tvDiamond);
        // The wallet shows the server's 30 diamonds.
        assertEquals("30", diamonds.getText().toString());
        // The view is at least as wide as "30" measures in its own paint, so no digit is cut off.
        assertTrue(diamonds.getWidth() >= diamonds.getPaint().measureText("30"));
        assertEquals("泡泡", list.adapter.getData().get(1).name);
        // Row 1 is put in use by a single tap, with no purchase dialog.
        Finger.tap(button(list, 1));
        await(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("bb1", usedBubble());
        // After the change the button labels swap: row 1 reads "in use" and row 0 offers to change
        // again.
        assertEquals("使用中", button(list, 1).getText().toString());
        assertEquals("更换", button(list, 0).getText().toString());
        Screens.save(list.requireActivity(), "decorations");

        // The bubble in use comes back with the user's page, and its picture, as the catalogue's, is served.
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        // The user page's bubble URL must equal the catalogue image of row 1, the bubble just
        // chosen.
        String bubble = new JSONObject(PhotoTestSupport.call(me, "chsHome/getUserPage"))
                .getJSONObject("data").getJSONObject("bubble").getString("url");
        assertEquals(list.adapter.getData().get(1).image, bubble);
        try (InputStream in = new URL(bubble).openStream()) {
            // Each byte is read as one ISO-8859-1 character. Dropping the first of the four leaves
            // the letters of the PNG file signature.
            assertEquals("PNG", new String(in.readNBytes(4), StandardCharsets.ISO_8859_1).substring(1));
        }
    }

    @Test
    public void anEndedOrMembersBubbleIsNotPutInUse() throws Exception {
        CustomDecorationListFragment list = bubbles();
        // The bubble in use before any tap, used to show below that nothing changed.
        String used = usedBubble();
        // The limited bubble's sale has ended.
        assertEquals("圣诞气泡", list.adapter.getData().get(4).name);
        Finger.tap(button(list, 4));
        // The ended sale only shows a toast; no dialog and no request follow.
        assertEquals("限时活动已结束", ShadowToast.getTextOfLatestToast());

        // The members' bubble, for a user who is no member: the membership is offered instead.
        assertEquals("VIP·星星气泡", ((TextView) MineTab.row(list.rvDecorationList, 3).findViewById(ViewIds2.tv_name)).getText().toString());
        Finger.tap(button(list, 3));
        CommonDialog offer = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(MineTab.hasText(offer.getWindow().getDecorView(), "成为会员可以获得专属个性装扮哦"));
        // The server still has the same bubble in use after the membership offer.
        assertEquals(used, usedBubble());
    }

    @Test
    public void aBubbleBoughtCostsItsGoldAndOneTooDearIsNotBought() throws Exception {
        CustomDecorationListFragment list = bubbles();
        // The app's gold count before buying is the baseline for both checks below.
        int gold = UserUtils.INSTANCE.getGoldCount();
        buy(list, 2, "确定花费20芝士条购买吗？");
        await(() -> "购买成功！已经自动更换啦～".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("bb2", usedBubble());
        // The server's stored gold and the app's count must both drop by exactly the row's price
        // of 20.
        assertEquals(gold - 20, goldKept());
        assertEquals(gold - 20, UserUtils.INSTANCE.getGoldCount());

        // 2000 gold is more than the wallet holds: the app's balance check stops it before any request.
        buy(list, 5, "确定花费2000芝士条购买吗？");
        // The refusal is a toast after the confirmation. The bubble in use and the stored gold
        // stay as they were after the first purchase.
        assertEquals("芝士条不足", ShadowToast.getTextOfLatestToast());
        assertEquals("bb2", usedBubble());
        assertEquals(gold - 20, goldKept());
    }
}
