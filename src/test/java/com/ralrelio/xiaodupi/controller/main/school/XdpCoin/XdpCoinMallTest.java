package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.open;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralrelio.component.base.view.CommonDialog;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.school.SchoolScreens;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinOrderInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Job 61: the coin mall at /chs/XdpCoinMall against the stand-in server: a bargain starts on an item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XdpCoinMallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static XdpCoinMallActivity openMall() {
        XdpCoinMallActivity mall = open("/chs/XdpCoinMall", XdpCoinMallActivity.class);
        try {
            await(() -> !mall.displayItems.isEmpty());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return mall;
    }

    private static XdpCoinProductDetailActivity detail(String productId, String orderNum, String coin) throws InterruptedException {
        Intent intent = new Intent().putExtra("XdpCoinProductID", productId).putExtra("XdpCoinOrderNum", orderNum)
                .putExtra("XdpCoinMyCoin", coin).putExtra("XdpCoinMyCoinOpen", true);
        XdpCoinProductDetailActivity detail = Robolectric.buildActivity(XdpCoinProductDetailActivity.class, intent).setup().get();
        await(() -> detail.adapter != null && (detail.orderInfo == null || detail.adapter.loaded));
        return detail;
    }

    @Test
    public void anItemOpensAndSharingItStartsItsBargain() throws Exception {
        // The mall opens from its banner on the photo tab.
        XdpCoinMallActivity mall = SchoolScreens.fromBanner("TinyCheese://chs/XdpCoinMall", XdpCoinMallActivity.class);
        await(() -> !mall.displayItems.isEmpty());
        assertTrue(mall.coinCountText.matches("\\d+"));
        assertEquals(mall.coinCountText, mall.coinCountTV.getText().toString());
        AppStart.save(mall, "coin-mall");
        // The back button takes its word's room, leaving the item cards the rest of the screen.
        assertTrue(mall.contentViewPager.getHeight() > mall.backBtn.getHeight());
        XdpCoinMallProductFragment card = null;
        // The card that the screen shows (the pager lays the others out beside it).
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (card == null && f instanceof XdpCoinMallProductFragment && f.getView().getGlobalVisibleRect(new Rect())) {
                card = (XdpCoinMallProductFragment) f;
            }
        }
        tap(card.getView());
        XdpCoinProductDetailActivity detail = started(shadowOf(mall).getNextStartedActivity(), XdpCoinProductDetailActivity.class);
        await(() -> detail.productInfo != null);
        String productId = detail.productId;

        tap(detail.shareBigBtn.getVisibility() == View.VISIBLE ? detail.shareBigBtn : detail.shareSmallBtn);
        XdpCoinMallActivity again = openMall();
        boolean ordered = false;
        for (Object item : again.displayItems) {
            ordered |= item instanceof XdpCoinOrderInfo && ((XdpCoinOrderInfo) item).getItemId().equals(productId);
        }
        assertTrue(ordered);
    }

    /** A friend opens the shared link of a bargain (as a browser does) and cuts its price. */
    private static void friendCuts(String shareUrl, String name) throws IOException {
        URL url = new URL(TestServer.start().baseUrl() + shareUrl + "&source=wechat&name=" + URLEncoder.encode(name, "UTF-8"));
        try (InputStream in = url.openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":0"));
        }
    }

    @Test
    public void payShowsOnlyWithCoinsForTheCutPriceAndGivesTheRedeemCode() throws Exception {
        TestServer.logIn();
        // Bargains on both items, shared from their detail screens; the user has 100 coins, the items cost 300 and 60.
        for (String id : new String[]{"1", "2"}) {
            tap(detail(id, null, "100").shareBigBtn);
        }
        for (Object item : openMall().displayItems) {
            XdpCoinOrderInfo order = (XdpCoinOrderInfo) item;
            friendCuts(detail(order.getItemId(), order.getOrderNum(), "100").shareUrl, "小美");
            XdpCoinProductDetailActivity detail = detail(order.getItemId(), order.getOrderNum(), "100");
            int price = detail.orderInfo.getBargainInfo().getNowPrice();
            assertTrue(price < detail.orderInfo.getBargainInfo().getOriginPrice());
            if (price > 100) {
                assertEquals(View.GONE, detail.payBtn.getVisibility());
                assertEquals(View.VISIBLE, detail.shareBigBtn.getVisibility());
                continue;
            }
            assertEquals(View.VISIBLE, detail.payBtn.getVisibility());
            tap(detail.payBtn);
            tap(((CommonDialog) ShadowDialog.getLatestDialog()).getBinding().dpbConfirm);
            await(() -> detail.redeemCode != null);
            assertEquals(String.valueOf(100 - price), detail.myCoin);
        }
        // The paid order is listed in the user's coin records, opened from the mall's coin count.
        XdpCoinMallActivity mall = openMall();
        tap(mall.findViewById(unnamed.ViewIds2.coin_layout));
        XDPCoinMineActivity mine = started(shadowOf(mall).getNextStartedActivity(), XDPCoinMineActivity.class);
        tap(mine.findViewById(unnamed.ViewIds2.rb_record));
        await(() -> mine.orderFragment.presenter != null && !mine.orderFragment.presenter.items.isEmpty());
        assertEquals(1, mine.orderFragment.presenter.items.size());
    }
}
