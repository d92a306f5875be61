package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.Finger.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.BuyGoodsFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.NewShopItemView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** What the shop and cosplay tests do as a user does: log in, open a route from the main screen, tap. */
public final class ShopTestSupport {
    private ShopTestSupport() {
    }

    /** Logs in through the login screen, opens the main screen and from it the route, as the app's links do. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> openRoute(String path) throws Exception {
        Activity main = open(TestServer.logIn()).get();
        ARouter.getInstance().build(path).navigation(main);
        return (ActivityController<T>) open(next(main));
    }

    public static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The activity that the given one (or, with none, the application) started last. */
    public static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shop square's first row of goods, once the list has loaded. */
    public static NewShopItemView firstGoodsRow(ShopActivity shop) throws InterruptedException {
        TestServer.await(() -> shop.storeListLoaded);
        int row = 0;
        while (shop.listController.items.get(row).type != 2) {
            row++;
        }
        ListView list = shop.listController.listView;
        return (NewShopItemView) list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
    }

    /** Taps a goods view of the shop square and returns its buy sheet once the item has loaded. */
    public static BuyGoodsFragment openBuySheet(ShopActivity shop, View goods) throws InterruptedException {
        tap(goods);
        BuyGoodsFragment buy = (BuyGoodsFragment) shop.getSupportFragmentManager().findFragmentByTag("BuyGoodsFragment");
        TestServer.await(() -> buy.productInfo != null);
        return buy;
    }

}
