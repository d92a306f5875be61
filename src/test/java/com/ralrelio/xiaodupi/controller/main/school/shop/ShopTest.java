/*
 * Exercises the shop square as a user reaches it, against the test server. The first test logs in,
 * opens the /chs/Shop route and waits for the store list. From that square it searches, opens
 * another player's shop from a list row, favourites that shop, brings the square back to the front
 * and opens its favourites dialog. Each screen it opens is found with next(shop), the intent the
 * square started last, so the steps must run in this order. The second test starts the search
 * screen directly, with a hint keyword in its intent.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.next;
import static com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectionShopItem;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopItemView;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopRecommendMallItemView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/** The shop square from its route, the search, a shop's page and favouriting it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
    /**
     * Runs once, before either test, so both reach the same started server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void browseSearchAndFavouriteAShop() throws Exception {
        // openRoute logs in, opens the main screen, navigates the route through ARouter and sets
        // up the activity that the main screen started; the cast to ShopActivity is unchecked.
        ActivityController<ShopActivity> square = ShopTestSupport.openRoute("/chs/Shop");
        ShopActivity shop = square.get();
        // The list loads asynchronously, so the item counts below could read an empty list without
        // this wait.
        await(() -> shop.storeListLoaded);
        AppStart.save(shop, "shop-square");
        // The title row, one row of two hot items and the other player's shop.
        assertEquals(3, shop.listController.items.size());
        // The header's shelf shows the clothes mall's first four pieces between its two entrances.
        assertEquals(4, shop.shopHeader.mallAdapter.getItemCount());
        ShopRecommendMallItemView piece = (ShopRecommendMallItemView) FriendSteps.row(shop.shopHeader.rvMall, 0);
        assertEquals("白衬衫", piece.tvClothesName.getText().toString());
        // A height above zero shows that the picture and the price were laid out, not just filled
        // in.
        assertTrue(piece.imgClothes.getHeight() > 0 && piece.tvClothesPrice.getHeight() > 0);

        // The id is looked up from the window's root view, so the tap lands on whichever view in
        // the window carries rl_search.
        tap(shop.tvShopSearch.getRootView().findViewById(unnamed.ViewIds2.rl_search));
        // open builds the search activity from the square's last started intent, marks it as not
        // its task's root and idles the main looper.
        ShopSearchActivity search = (ShopSearchActivity) open(next(shop)).get();
        search.etShopSearch.setText("裙");
        // Calls the handler the keyboard's search key would reach; no KeyEvent is passed.
        search.onEditorAction(search.etShopSearch, EditorInfo.IME_ACTION_SEARCH, null);
        // The results arrive asynchronously, so index 0 is read only once at least one item
        // exists.
        await(() -> !search.productFragment.getItems().isEmpty());
        assertEquals("碎花连衣裙", ((com.ralrelio.xiaodupi.model.shop.ProductInfo) search.productFragment.getItems().get(0)).name);
        AppStart.save(search, "shop-search");

        int row = 0;
        // Finds the first item of type 1, the row cast below to ShopItemView; with none, get runs
        // past the end and the test fails with an IndexOutOfBoundsException.
        while (shop.listController.items.get(row).type != 1) {
            row++;
        }
        ListView list = shop.listController.listView;
        // ListView positions count its header views first, so with one header, item 2 is list
        // position 3; row scrolls there and returns the attached child.
        ShopItemView shopRow = (ShopItemView) ShopTestSupport.row(list, row + list.getHeaderViewsCount());
        tap(shopRow.bg);
        OtherShopActivity other = (OtherShopActivity) open(next(shop)).get();
        // The shop's info loads after the screen opens; its two products are counted only once it
        // has arrived.
        await(() -> other.shopInfo != null);
        assertEquals(2, other.products.size());
        // 收藏 is in the menu that the title bar's 更多 opens.
        tap(other.rightButton);
        tap(other.btnCollect);
        // The favourite flag turns true only after the favouriting has completed, so the test
        // waits for it.
        await(() -> other.isFavorite);

        // Walks the square through the callbacks it gets when the user comes back to it; the wait
        // below expects its favourites list to hold the new shop afterwards.
        square.pause().stop().restart().start().resume();
        await(() -> shop.favoriteShopParent.favoriteShops.size() == 1);
        // The square's header, scrolled back into sight, holds the favourites' button.
        ShopTestSupport.row(list, 0);
        tap(shop.shopHeader.collectionBtn);
        // collectionBtn adds the favourites fragment, which shows as a dialog (its dialog's window
        // is captured below).
        assertTrue(shop.collectionFragment.isAdded());
        assertEquals("1/10", shop.collectionFragment.collectionShopItemView.storeCollectNumberTV.getText().toString());
        FriendSteps.shot(shop.collectionFragment.getDialog().getWindow().getDecorView(), "shop-favourites");
        // The favourite's picture opens its shop.
        CollectionShopItem favourite = (CollectionShopItem) FriendSteps.row(shop.collectionFragment.collectionShopItemView.shopListView, 0);
        assertEquals("小芝士的衣橱", favourite.shopName.getText().toString());
        tap(favourite.shopImg);
        // The tapped picture starts an intent whose id extra is the other shop's channelId, so it
        // leads back to the shop favourited above.
        assertEquals(other.channelId, next(shop).getStringExtra("id"));
    }

    /** K: an empty search looks for the hint, the keyword the square recommends. */
    @Test
    public void anEmptySearchUsesTheHint() throws Exception {
        TestServer.logIn();
        // The search screen is started without the square, carrying the hint under
        // extra_search_key_word.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShopSearchActivity.class)
                .putExtra("extra_search_key_word", "草编帽");
        ShopSearchActivity search = (ShopSearchActivity) open(intent).get();
        // The text field was never filled, so the search takes the hint, as searchKeyword then
        // shows.
        search.onEditorAction(search.etShopSearch, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals("草编帽", search.searchKeyword);
        await(() -> !search.productFragment.getItems().isEmpty());
        assertEquals(1, search.productFragment.getItems().size());
    }
}
