package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.settings.CustomDecorationActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.CustomDecorationListFragment;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.DecorationApi;
import server.Store;
import unnamed.ViewIds2;

/** Job 79: the decoration shop opens from the own page; a bubble is put in use through the server. */
@RunWith(RobolectricTestRunner.class)
public class DecorationTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Opens the shop from the own page's decoration button and its bubble tab; returns the bubble list. */
    private static CustomDecorationListFragment bubbles() throws InterruptedException {
        MineItemSelfView self = MineTab.open();
        MineTab.tap(self.getMBinding().btnChangeDecor);
        CustomDecorationActivity shop = MineTab.follow(CustomDecorationActivity.class);
        MineTab.tap(shop.tabViews[2]);
        CustomDecorationListFragment list = (CustomDecorationListFragment) shop.fragments.get(2);
        await(() -> list.adapter.getData().size() == 5);
        assertEquals(5, list.adapter.getData().size());
        return list;
    }

    private static ScaleButton button(CustomDecorationListFragment list, int position) {
        return MineTab.row(list.rvDecorationList, position).findViewById(ViewIds2.btn_buy);
    }

    private static String usedBubble() throws Exception {
        Store store = TestServer.start().store;
        return DecorationApi.using(store, store.byPhone(Store.DEMO_PHONE).uid, "bubble");
    }

    @Test
    public void aBubbleTappedIsPutInUse() throws Exception {
        CustomDecorationListFragment list = bubbles();
        assertEquals("泡泡", list.adapter.getData().get(1).name);
        MineTab.tap(button(list, 1));
        await(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("bb1", usedBubble());
        assertEquals("使用中", button(list, 1).getText().toString());
        assertEquals("更换", button(list, 0).getText().toString());
    }

    @Test
    public void anEndedOrMembersBubbleIsNotPutInUse() throws Exception {
        CustomDecorationListFragment list = bubbles();
        String used = usedBubble();
        // The limited bubble's sale has ended.
        assertEquals("圣诞气泡", list.adapter.getData().get(4).name);
        MineTab.tap(button(list, 4));
        assertEquals("限时活动已结束", ShadowToast.getTextOfLatestToast());

        // The members' bubble, for a user who is no member: the membership is offered instead.
        assertEquals("VIP·星星气泡", ((TextView) MineTab.row(list.rvDecorationList, 3).findViewById(ViewIds2.tv_name)).getText().toString());
        MineTab.tap(button(list, 3));
        CommonDialog offer = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(MineTab.hasText(offer.getWindow().getDecorView(), "成为会员可以获得专属个性装扮哦"));
        assertEquals(used, usedBubble());
    }
}
