package com.ralrelio.xiaodupi.controller.main.school.mall;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.fromBanner;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallBaseItemView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallBaseView;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ShopApi;
import unnamed.UserUtils;
import unnamed.ViewIds2;

/**
 * The clothes mall at /chs/Mall, from the shop square (its banner on the photo tab), against the stand-in
 * server, scrolled to its end page by page; its tips open in LevelWeb.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The user's finger flings the list up, and it comes to rest. */
    private static void flingUp(ListView list) {
        // The list lays out its rows on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.fling(4000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** The mall opens from the shop square's header; the square from its banner. */
    private static MallActivity openMall() throws Exception {
        ShopActivity square = fromBanner("TinyCheese://chs/Shop", ShopActivity.class);
        // The mall shows the gold of the wallet that the init data after the login brings.
        await(() -> UserUtils.INSTANCE.getUserPageLiveData().getValue().getWallet() != null);
        tap(square.shopHeader.ivTopMallEntance);
        MallActivity mall = started(shadowOf(square).getNextStartedActivity(), MallActivity.class);
        await(() -> !mall.firstPage);
        PhotoTestSupport.settle();
        return mall;
    }

    @Test
    public void scrollingToTheEndLoadsEachPageOnceAndStopsAtTheLast() throws Exception {
        MallActivity mall = openMall();
        AppStart.save(mall, "clothes-mall");
        assertFalse(mall.items.isEmpty());
        // The first page shows each cloth once, before any scroll.
        assertEquals(mall.wardrobeItems.size(), mall.wardrobeItems.stream().map(w -> w.wardrobeId).distinct().count());
        int pages = 1;
        while (!mall.lastPage) {
            int shown = mall.wardrobeItems.size();
            for (int i = 0; i < 20 && mall.wardrobeItems.size() == shown; i++) {
                flingUp(mall.listView);
                PhotoTestSupport.settle();
            }
            assertTrue(mall.wardrobeItems.size() > shown);
            pages++;
        }
        // At the last page the end of the list adds the dated footer once and asks for nothing more.
        int shown = mall.wardrobeItems.size();
        flingUp(mall.listView);
        flingUp(mall.listView);
        PhotoTestSupport.settle();
        assertTrue(mall.footerAdded);
        assertEquals(shown, mall.wardrobeItems.stream().map(w -> w.wardrobeId).distinct().count());
        assertEquals(shown, mall.wardrobeItems.size());
        assertTrue(pages > 1);

        // The gold view opens the mall's tips page in the web page screen.
        tap(mall.findViewById(ViewIds2.mall_gold_view));
        LevelWebActivity tips = started(shadowOf(mall).getNextStartedActivity(), LevelWebActivity.class);
        assertTrue(tips.webUrl.endsWith("artical?id=40"));
    }

    @Test
    public void aPullDownShowsTheMallsNewPrice() throws Exception {
        MallActivity mall = openMall();
        // The mall's first piece gets cheaper; the user pulls the list down and its row shows the new price.
        String[] piece = ShopApi.mall(TestServer.start().store).get(0);
        piece[2] = String.valueOf(Integer.parseInt(piece[2]) - 10);
        Finger.drag(mall.listView, 0, 300);
        await(() -> !mall.firstPage);
        PhotoTestSupport.settle();
        MallBaseView base = (MallBaseView) mall.listView.getChildAt(mall.listView.getHeaderViewsCount() - mall.listView.getFirstVisiblePosition());
        assertEquals(piece[2], ((MallBaseItemView) base.recycleView.getChildAt(0)).tvClothesPrice.getText().toString());
    }
}
