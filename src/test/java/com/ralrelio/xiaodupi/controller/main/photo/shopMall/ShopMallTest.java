/*
 * Checks the shop mall that the feed header's shop button opens: a suit bought with enough gold is
 * marked bought and lowers the balance in the app and on the server, and a success dialog shows.
 * With too little gold a toast shows and nothing changes, and a goods row shows one price and the
 * back button closes the mall. openShop seeds the user's gold in the server's store, opens the
 * photo tab and waits for the wallet. It then taps the header button, builds the mall from the
 * recorded intent and waits for the goods list, keeping the mall in a static field.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog.BuySuccessDialog;
import com.ralrelio.xiaodupi.model.shopMall.GoodsModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import unnamed.UserUtils;

/** The feed header's shop button opens the shop mall, where a suit is bought for gold. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopMallTest {
    /**
     * Runs once, before any test here opens the shop.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Clears the click guard's last tap so that the next test's first tap is not ignored as a
     * double click.
     */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    /** Logs in with the given gold, opens the shop from the photo tab's header and waits for the first goods. */
    private static ShopMallActivity mall;

    /**
     * Each call builds a new mall, so every test starts from the gold it passes in.
     */
    private static ShopGoodsListFragment openShop(int gold) throws Exception {
        Store store = TestServer.start().store;
        // The gold is stored under "gold:" plus the user's uid before the tab opens, so the wallet
        // the tab loads carries it.
        store.kept.put("gold:" + store.byPhone(Store.DEMO_PHONE).uid, gold);
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        // The user's wallet must be loaded before the shop opens, so the gold count read later is
        // the seeded one.
        await(() -> UserUtils.INSTANCE.getUserPageLiveData().getValue().getWallet() != null);
        PhotoTestSupport.settle();
        // Old started intents are cleared, so the next one read is the mall's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The feed header is the list's header, whether or not the list has laid it out yet.
        BaseQuickAdapter<?, ?> feed = (BaseQuickAdapter<?, ?>) tab.getMBinding().rvPhotoList.getAdapter();
        Finger.tap(feed.getHeaderLayout().findViewById(R.id.btnShopMall));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The mall stays in the static field for tests that need the page itself.
        mall = Robolectric.buildActivity(ShopMallActivity.class, started).setup().get();
        await(() -> goodsList(mall) != null);
        ShopGoodsListFragment goods = goodsList(mall);
        RecyclerView list = goods.getMBinding().rvGoodList;
        // More than one item is awaited because the low-gold test buys the item at position 1.
        await(() -> list.getAdapter().getItemCount() > 1);
        return goods;
    }

    /**
     * Returns null until the mall has added its goods list fragment, which is why openShop waits
     * on it.
     */
    private static ShopGoodsListFragment goodsList(ShopMallActivity mall) {
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopGoodsListFragment) {
                return (ShopGoodsListFragment) f;
            }
        }
        return null;
    }

    private static GoodsModel item(ShopGoodsListFragment goods, int position) {
        // Reads the model from the adapter's data, not from a laid-out row, so it works for rows
        // not yet shown.
        return (GoodsModel) ((BaseQuickAdapter<?, ?>) goods.getMBinding().rvGoodList.getAdapter()).getData().get(position);
    }

    @Test
    public void aSuitIsBoughtForGoldAndShowsAsOwned() throws Exception {
        ShopGoodsListFragment goods = openShop(1000);
        GoodsModel suit = item(goods, 0);
        assertEquals("学院风套装", suit.getName());
        // Tapping the goods picture opens the dialog with the buy button.
        Finger.tap(FriendSteps.row(goods.getMBinding().rvGoodList, 0).findViewById(R.id.ivGoods));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Finger.tap(dialog.findViewById(R.id.buy_btn));

        // 1000 gold less the suit's price of 300 leaves 700.
        await(suit::isBought);
        await(() -> UserUtils.INSTANCE.getGoldCount() == 700);
        assertEquals(700, UserUtils.INSTANCE.getGoldCount());
        // The success dialog is a fragment in the goods list's child manager, found by its tag
        // once the purchase returns.
        await(() -> goods.getChildFragmentManager().findFragmentByTag("BuySuccessDialog") != null);
        Fragment shown = goods.getChildFragmentManager().findFragmentByTag("BuySuccessDialog");
        assertTrue(shown instanceof BuySuccessDialog);
        Store store = TestServer.start().store;
        // The server's stored gold drops to 700 as well.
        assertEquals(700, store.kept.get("gold:" + store.byPhone(Store.DEMO_PHONE).uid));
    }

    @Test
    public void aGoodsRowShowsItsPriceOnceAndTheBackButtonClosesTheMall() throws Exception {
        ShopGoodsListFragment goods = openShop(1000);
        View row = FriendSteps.row(goods.getMBinding().rvGoodList, 0);
        // The row shows the price 300 in one view and leaves the current-price view empty.
        assertEquals("300", ((TextView) row.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tvCurrentPrice)).getText().toString());
        Screens.save(mall, "shop_mall");
        Finger.tap(mall.findViewById(R.id.back_btn));
        assertTrue(mall.isFinishing());
    }

    @Test
    public void withTooLittleGoldNothingIsBought() throws Exception {
        // 100 gold is too little for the item at position 1.
        ShopGoodsListFragment goods = openShop(100);
        GoodsModel suit = item(goods, 1);
        Finger.tap(FriendSteps.row(goods.getMBinding().rvGoodList, 1).findViewById(R.id.ivGoods));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buy_btn));
        assertEquals("芝士条不足", ShadowToast.getTextOfLatestToast());
        // Pending work runs before the bought flag is checked, so a late purchase would still be
        // seen.
        PhotoTestSupport.settle();
        assertFalse(suit.isBought());
        Store store = TestServer.start().store;
        // The server's gold stays at the seeded 100.
        assertEquals(100, store.kept.get("gold:" + store.byPhone(Store.DEMO_PHONE).uid));
    }
}
