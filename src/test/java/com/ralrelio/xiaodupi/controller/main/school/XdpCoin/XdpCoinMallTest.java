package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.open;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrelio.component.base.view.CommonDialog;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.friend.ChatSentGiftTest;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentGiftDialog;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.school.SchoolScreens;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinOrderInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinReduceDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Store;
import unnamed.ResDrawables;
import unnamed.ShareManager;
import unnamed.ViewIds2;

/**
 * The coin mall at /chs/XdpCoinMall against the stand-in server: a bargain starts on an item, friends cut it on
 * its page, and a helper is thanked with a gift.
 */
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

    /** Taps the item card that the mall's pager shows (it lays the others out beside it) and opens its detail. */
    private static XdpCoinProductDetailActivity tapShownCard(XdpCoinMallActivity mall) throws InterruptedException {
        XdpCoinMallProductFragment card = null;
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (card == null && f instanceof XdpCoinMallProductFragment && f.getView().getGlobalVisibleRect(new Rect())) {
                card = (XdpCoinMallProductFragment) f;
            }
        }
        tap(card.getView());
        XdpCoinProductDetailActivity detail = started(shadowOf(mall).getNextStartedActivity(), XdpCoinProductDetailActivity.class);
        await(() -> detail.productInfo != null && (detail.orderNum == null || detail.adapter.loaded));
        return detail;
    }

    @Test
    public void anItemOpensAndSharingItStartsItsBargainThatFriendsCutOnItsPage() throws Exception {
        // The mall opens from its banner on the photo tab.
        XdpCoinMallActivity mall = SchoolScreens.fromBanner("TinyCheese://chs/XdpCoinMall", XdpCoinMallActivity.class);
        await(() -> !mall.displayItems.isEmpty());
        assertTrue(mall.coinCountText.matches("\\d+"));
        assertEquals(mall.coinCountText, mall.coinCountTV.getText().toString());
        AppStart.save(mall, "coin-mall");
        // The back button takes its word's room, leaving the item cards the rest of the screen.
        assertTrue(mall.contentViewPager.getHeight() > mall.backBtn.getHeight());
        XdpCoinProductDetailActivity detail = tapShownCard(mall);
        String productId = detail.productId;

        tap(detail.shareBigBtn.getVisibility() == View.VISIBLE ? detail.shareBigBtn : detail.shareSmallBtn);
        // Two friends open the link that the share sheet sends as a page and cut the price; the first can't cut twice.
        await(() -> detail.getSupportFragmentManager().findFragmentByTag("ShareDialog") != null);
        String link = ShareManager.getInstance().url;
        assertTrue(link, link.startsWith(TestServer.start().baseUrl()));
        assertTrue(friendCuts(link, "小美", "wechat").contains("你帮TA砍掉了"));
        assertTrue(friendCuts(link, "小丽", "qq").contains("你帮TA砍掉了"));
        assertTrue(friendCuts(link, "小美", "wechat").contains("已经帮忙砍过了"));

        XdpCoinMallActivity again = openMall();
        boolean ordered = false;
        for (Object item : again.displayItems) {
            ordered |= item instanceof XdpCoinOrderInfo && ((XdpCoinOrderInfo) item).getItemId().equals(productId);
        }
        assertTrue(ordered);
        // The bargain's page in the app lists both helpers, each row in sight with its name, where it came from and its cut.
        XdpCoinProductDetailActivity bargain = tapShownCard(again);
        AppStart.save(bargain, "coin-bargain");
        Map<String, XdpCoinReduceDetailItemView> rows = rows(bargain);
        for (String helper : new String[]{"小美 来自微信", "小丽 来自QQ"}) {
            XdpCoinReduceDetailItemView row = rows.get(helper);
            Rect shown = new Rect();
            assertTrue(helper, row != null && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
            assertTrue(row.reduceDetailContentTV.getText().toString().matches("砍掉¥\\d+"));
            assertTrue(row.sendGiftBtn.isShown() && row.sendGiftBtn.getWidth() > 0);
        }
        AppStart.save(bargain, "coin-bargain-helpers");

        // 小美 is thanked: her row's button opens the gifts, 赠送 sends the one picked (the heap collected while they are
        // open), and her row shows it from then on.
        tap(rows.get("小美 来自微信").sendGiftBtn);
        started(shadowOf(bargain).getNextStartedActivity(), ChatGiftSentActivity.class);
        ChatSentGiftDialog gifts = bargain.giftDialog;
        await(() -> gifts.getSelectedGift() != null);
        String gift = gifts.getSelectedGift().getName();
        int held = Integer.parseInt(count(gifts, gift));
        WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null) {
            System.gc();
            Thread.sleep(10);
        }
        tap(gifts.tvSent);
        await(() -> helper(bargain, "小美").getGift() != null);
        XdpCoinProductDetailActivity thanked = tapShownCard(openMall());
        assertEquals(gift, helper(thanked, "小美").getGift().name);
        ImageView shown = rows(thanked).get("小美 来自微信").sendGiftBtn;
        await(() -> shown.getDrawable() != null && !isResource(shown, ResDrawables.dpb_btn_zengsongliwu) && !isResource(shown, ResDrawables.default_image));
        assertFalse(isResource(shown, ResDrawables.dpb_btn_zengsongliwu) || isResource(shown, ResDrawables.default_image));
        AppStart.save(thanked, "coin-bargain-gift");

        // The gift came out of the backpack: 小丽's row opens the gifts with one fewer of it; a gift not held is refused.
        tap(rows(thanked).get("小丽 来自QQ").sendGiftBtn);
        started(shadowOf(thanked).getNextStartedActivity(), ChatGiftSentActivity.class);
        ChatSentGiftDialog left = thanked.giftDialog;
        assertEquals(String.valueOf(held - 1), count(left, gift));
        ChatScreens.screen(left.getDialog().getWindow().getDecorView(), "coin-bargain-gifts");
        assertTrue(PhotoTestSupport.call(TestServer.start().store.byPhone(Store.DEMO_PHONE), "xdpCoin/sendGift",
                "bargain_detail_id", helper(thanked, "小丽").getId(), "gift_id", "3").contains("礼物数量不足"));
    }

    @Test
    public void anItemsDetailStaysWhenTheUserLeavesItAndComesBack() throws Exception {
        TestServer.logIn();
        // An item with no bargain on it: the user goes to another screen (its rules, the coin records) and back.
        ActivityController<XdpCoinProductDetailActivity> item = Robolectric.buildActivity(XdpCoinProductDetailActivity.class,
                new Intent().putExtra("XdpCoinProductID", "1").putExtra("XdpCoinMyCoin", "100").putExtra("XdpCoinMyCoinOpen", true)).setup();
        await(() -> item.get().productInfo != null);
        item.pause().stop().restart().start().resume();
        assertEquals(item.get().productInfo.getName(), item.get().productNameTv.getText().toString());
    }

    /** How many of a gift the gift sheet's backpack shows. */
    private static String count(ChatSentGiftDialog gifts, String name) throws InterruptedException {
        return ((TextView) ChatSentGiftTest.cell(gifts, name).findViewById(ViewIds2.tv_count)).getText().toString();
    }

    /** The bargain's helper rows, scrolled into sight, by name and where they came from. */
    private static Map<String, XdpCoinReduceDetailItemView> rows(XdpCoinProductDetailActivity bargain) {
        ListView list = bargain.adapter.listView;
        Finger.drag(list, 0, -list.getHeight());
        Map<String, XdpCoinReduceDetailItemView> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof XdpCoinReduceDetailItemView) {
                XdpCoinReduceDetailItemView row = (XdpCoinReduceDetailItemView) list.getChildAt(i);
                rows.put(row.userNameTV.getText() + " " + row.sourceTypeTV.getText(), row);
            }
        }
        return rows;
    }

    private static XdpCoinReduceDetail helper(XdpCoinProductDetailActivity bargain, String name) {
        for (XdpCoinReduceDetail cut : bargain.adapter.items) {
            if (name.equals(cut.getUserInfo().getName())) {
                return cut;
            }
        }
        throw new AssertionError("no helper " + name);
    }

    /** Whether a picture shows this drawable of the app's (rather than one loaded). */
    private static boolean isResource(ImageView view, int drawable) {
        return view.getDrawable().getConstantState() == view.getContext().getDrawable(drawable).getConstantState();
    }

    /** A friend opens the shared link of a bargain (as a browser does), gives a name and taps the button of an app to cut its price. */
    private static String friendCuts(String link, String name, String source) throws IOException {
        String page;
        try (InputStream in = new URL(link).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher form = Pattern.compile("<form action=\"([^\"]*)\" method=\"post\">").matcher(page);
        assertTrue(page, form.find() && page.contains("<input name=\"name\"")
                && page.contains("<button name=\"source\" value=\"" + source + "\">"));
        HttpURLConnection post = (HttpURLConnection) new URL(form.group(1).replace("&amp;", "&")).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("name=" + URLEncoder.encode(name, "UTF-8") + "&source=" + source).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = post.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void payShowsOnlyWithCoinsForTheCutPriceAndGivesTheRedeemCode() throws Exception {
        TestServer.logIn();
        // Bargains on both items, shared from their detail screens; the user has 100 coins, the items cost 300 and 60.
        for (String id : new String[]{"1", "2"}) {
            tap(detail(id, null, "100").shareBigBtn);
        }
        XdpCoinMallActivity start = openMall();
        int coins = Integer.parseInt(start.coinCountText);
        for (Object item : start.displayItems) {
            XdpCoinOrderInfo order = (XdpCoinOrderInfo) item;
            friendCuts(detail(order.getItemId(), order.getOrderNum(), "100").shareUrl, "小美", "wechat");
            XdpCoinProductDetailActivity detail = detail(order.getItemId(), order.getOrderNum(), String.valueOf(coins));
            int price = detail.orderInfo.getBargainInfo().getNowPrice();
            assertTrue(price < detail.orderInfo.getBargainInfo().getOriginPrice());
            if (price > coins) {
                assertEquals(View.GONE, detail.payBtn.getVisibility());
                assertEquals(View.VISIBLE, detail.shareBigBtn.getVisibility());
                continue;
            }
            assertEquals(View.VISIBLE, detail.payBtn.getVisibility());
            tap(detail.payBtn);
            tap(((CommonDialog) ShadowDialog.getLatestDialog()).getBinding().dpbConfirm);
            await(() -> detail.redeemCode != null);
            assertEquals(String.valueOf(coins - price), detail.myCoin);
            coins -= price;
        }
        // The paid order is listed in the user's coin records, opened from the mall's coin count.
        XdpCoinMallActivity mall = openMall();
        tap(mall.findViewById(unnamed.ViewIds2.coin_layout));
        XDPCoinMineActivity mine = started(shadowOf(mall).getNextStartedActivity(), XDPCoinMineActivity.class);
        await(() -> mine.budgetFragment.presenter != null && mine.budgetFragment.presenter.items.size() == 2);
        AppStart.save(mine, "coin-account");
        // The account lists the coins paid as spent.
        ListView records = mine.budgetFragment.presenter.listView;
        boolean spent = false;
        for (int i = 0; i < records.getChildCount(); i++) {
            TextView coin = records.getChildAt(i).findViewById(unnamed.ViewIds2.coin_text);
            spent |= coin != null && coin.getText().toString().startsWith("- ");
        }
        assertTrue(spent);
        tap(mine.findViewById(unnamed.ViewIds2.rb_record));
        await(() -> mine.orderFragment.presenter != null && !mine.orderFragment.presenter.items.isEmpty());
        assertEquals(1, mine.orderFragment.presenter.items.size());
        AppStart.save(mine, "coin-orders");
    }
}
