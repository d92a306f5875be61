/*
 * Drives the wardrobe opened from the own page by taps and checks the result both on screen and in
 * the test server's store. openKind opens the self view, follows the change-clothes button to
 * MineChestActivity and waits until the chosen kind's clothes are listed; tapCloth then finds one
 * cloth by name and taps its row. The tests put on a dress and save the outfit, sort the clothes
 * by level, and try a cloth still in production and a members' outfit. The server is started once
 * for the class, and each test also calls TestServer.start() to reach its store.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralrelio.component.base.model.userPage.ClothModel;
import com.ralrelio.component.base.model.userPage.Wearable;
import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineChestActivity;
import com.ralrelio.xiaodupi.controller.main.mine.chest.view.SuitListSpinner;
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Store;
import unnamed.ViewIds2;

/** The wardrobe from the own page: a dress put on and the outfit saved; its checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WardrobeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Opens the wardrobe from the own page's change-clothes button and picks the kind at this row. */
    private static MineChestActivity openKind(int kindRow) throws InterruptedException {
        MineItemSelfView self = MineTab.open();
        Finger.tap(self.getMBinding().btnChangeCloth);
        MineChestActivity chest = MineTab.follow(MineChestActivity.class);
        // The later wait tells the kinds apart only by the type of the first item, so the first
        // list must be loaded before a kind is picked.
        await(() -> !chest.getClothAdapter().getData().isEmpty());
        Finger.tap(MineTab.row(chest.getMBinding().clothTypePicker, kindRow));
        // The callers cast the listed items to ClothModel, so the wait lasts until the list is
        // non-empty and its first item is a ClothModel.
        await(() -> {
            List<Wearable> shown = chest.getClothAdapter().getData();
            return !shown.isEmpty() && shown.get(0) instanceof ClothModel;
        });
        return chest;
    }

    /**
     * Searches the adapter's data in order and taps the first row whose name matches, returning
     * that item so a test can check isDressed on it. If no name matches, the AssertionError
     * carries the missing name and fails the test.
     */
    private static Wearable tapCloth(MineChestActivity chest, String name) {
        List<Wearable> clothes = chest.getClothAdapter().getData();
        for (int i = 0; i < clothes.size(); i++) {
            // The cast relies on the list holding only clothes; any other Wearable here would
            // throw ClassCastException.
            if (((ClothModel) clothes.get(i)).getName().equals(name)) {
                Finger.tap(MineTab.row(chest.getMBinding().rvCloth, i));
                return clothes.get(i);
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aDressPutOnIsSavedAsTheOutfit() throws Exception {
        // The uid picks the store's saved outfit, which is kept under "mine.wardrobe." plus the
        // uid.
        Store store = TestServer.start().store;
        String uid = store.byPhone(Store.DEMO_PHONE).uid;
        MineChestActivity chest = openKind(1);
        Wearable dress = tapCloth(chest, "樱花连衣裙");
        // Putting the dress on may finish later than the tap, so isDressed is polled.
        await(dress::isDressed);
        assertTrue(dress.isDressed());
        chest.getMBinding().rvCloth.requestLayout(); // back in its place after MineTab.row
        Screens.save(chest, "wardrobe");

        // Saving finishes the activity, and the toast and the store are read only after that.
        Finger.tap(chest.getMBinding().saveBtn);
        await(chest::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        // The saved map holds "worn", the ids of the clothes worn, and "suits", keyed by outfit
        // number; here both hold only the dress, "2001", which is saved as outfit 1.
        Map<?, ?> wardrobe = (Map<?, ?>) store.kept.get("mine.wardrobe." + uid);
        assertEquals(List.of("2001"), wardrobe.get("worn"));
        assertEquals(List.of("2001"), ((Map<?, ?>) wardrobe.get("suits")).get(1));
    }

    @Test
    public void theClothesSortedByLevelShowTheHighestFirst() throws Exception {
        MineChestActivity chest = openKind(1);
        Finger.tap(chest.getMBinding().tvSort);
        // Runs frames so that the sort choices opened by the first tap are on screen before the
        // level button is tapped.
        Finger.frames(chest);
        Finger.tap(chest.getMBinding().btnSortLevel);
        await(() -> {
            List<Wearable> shown = chest.getClothAdapter().getData();
            // Sorting by level puts "礼服长裙" first among the three clothes, and the wait lasts until
            // the list shows that order.
            return shown.size() == 3 && ((ClothModel) shown.get(0)).getName().equals("礼服长裙");
        });
        List<Wearable> shown = chest.getClothAdapter().getData();
        assertEquals("礼服长裙", ((ClothModel) shown.get(0)).getName());
        assertEquals("樱花连衣裙", ((ClothModel) shown.get(2)).getName());
    }

    @Test
    public void aClothInProductionIsNotPutOnAndAMembersOutfitAsksForMembership() throws Exception {
        MineChestActivity chest = openKind(1);
        Wearable gown = tapCloth(chest, "礼服长裙");
        assertEquals("这件衣服还在制作中请耐心等待哦", ShadowToast.getTextOfLatestToast());
        assertFalse(gown.isDressed());
        // The refused cloth adds nothing to the current outfit.
        assertTrue(chest.getCurrentSuitClothes().isEmpty());

        // the third outfit is for members: choosing it asks the user to become one
        SuitListSpinner suits = chest.getMBinding().suitListSpinner;
        // The spinner needs all three outfits before row 2, the third one, can be tapped.
        await(() -> suits.adapter.getData().size() == 3);
        Finger.tap(suits.findViewById(ViewIds2.cl_suit_spinner));
        Finger.tap(MineTab.row(suits.rvSuit, 2));
        CommonDialog ask = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(MineTab.hasText(ask.getWindow().getDecorView(), "你还不是会员哦，快去购买吧~"));
        Finger.tap(ask.getBinding().dpbConfirm);
        // Confirming the dialog must have started the membership page.
        assertNotNull(MineTab.started(VipActivity.class));
    }
}
