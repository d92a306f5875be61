package com.ralrelio.xiaodupi.controller.main.school.shop;

import static com.ralrelio.xiaodupi.Finger.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.BuyGoodsFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.NewShopItemView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        // Started from another screen, it is not its task's root (Robolectric makes each one a root), so back leaves it.
        shadowOf(controller.get()).setIsTaskRoot(false);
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
        return (NewShopItemView) row(list, row + list.getHeaderViewsCount());
    }

    /** The row of a list page's item (LRecyclerView's headers come first), scrolled into the list's sight. */
    public static View row(RecyclerView list, int position) {
        int top = 0;
        while (list.getAdapter().getItemViewType(top) >= 10000) {
            top++;
        }
        return FriendSteps.row(list, top + position);
    }

    /** The list's row at this position, scrolled into the list's sight as a finger scrolls it, as the list shows it. */
    public static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Answers the photo picker that the screen started last with one picture, as /chs/PhotoPicker does. */
    public static void pickAPicture(Activity screen) throws IOException {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        File picture = File.createTempFile("picture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTO_PATH_LIST", paths));
    }

    /** Taps a goods view of the shop square and returns its buy sheet once the item has loaded. */
    public static BuyGoodsFragment openBuySheet(ShopActivity shop, View goods) throws InterruptedException {
        tap(goods);
        BuyGoodsFragment buy = (BuyGoodsFragment) shop.getSupportFragmentManager().findFragmentByTag("BuyGoodsFragment");
        TestServer.await(() -> buy.productInfo != null);
        return buy;
    }

}
