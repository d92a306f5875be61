package com.ralrelio.xiaodupi.controller.main.photo.giftBag;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.view.Award.CommonAwardDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import server.Store;
import unnamed.WardrobeClothCache;

/** The feed header's gift button opens the daily gift bag, whose ready day gives its award. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftBagTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    private static View row(RecyclerView list, int position) {
        return FriendSteps.row(list, position);
    }

    /** Opens the gift bag from the photo tab's header and expands the bag; returns the bag's list. */
    private static GiftBagFragment openBag(PhotoVMFragment tab) throws Exception {
        BaseQuickAdapter<?, ?> feed = (BaseQuickAdapter<?, ?>) tab.getMBinding().rvPhotoList.getAdapter();
        Finger.tap(feed.getHeaderLayout().findViewById(R.id.btnGift));
        GiftBagFragment bag = (GiftBagFragment) tab.getChildFragmentManager().findFragmentByTag("GiftBag");
        assertNotNull(bag);
        RecyclerView list = bag.getBinding().rvGiftList;
        await(() -> list.getAdapter().getItemCount() == 1);
        Finger.tap(row(list, 0).findViewById(R.id.ivBackground));
        await(() -> list.getAdapter().getItemCount() == 2);
        return bag;
    }

    @Test
    public void theReadyDayGivesItsGoldAndDressOnce() throws Exception {
        Store store = TestServer.start().store;
        String uid = store.byPhone(Store.DEMO_PHONE).uid;
        store.kept.put("gold:" + uid, 100);
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        PhotoTestSupport.settle();
        GiftBagFragment bag = openBag(tab);
        RecyclerView list = bag.getBinding().rvGiftList;
        // The bag's tile shows the picture that the stand-in serves for it.
        await(() -> ((ImageView) row(list, 0).findViewById(R.id.ivBackground)).getDrawable() != null);
        FriendSteps.shot(bag.getDialog().getWindow().getDecorView(), "gift-bag");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.giftRedDot).getVisibility());
        // Open, the bag's arrow is turned and reads 收起: a tap folds the bag, and the arrow reads 展开 to open it again.
        assertEquals(180f, row(list, 0).findViewById(R.id.iv_gift_bag_arrow_down).getRotation(), 0f);
        Finger.tap(row(list, 0).findViewById(R.id.iv_gift_bag_arrow_down));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(0f, row(list, 0).findViewById(R.id.iv_gift_bag_arrow_down).getRotation(), 0f);
        FriendSteps.shot(bag.getDialog().getWindow().getDecorView(), "gift-bag-folded");
        Finger.tap(row(list, 0).findViewById(R.id.iv_gift_bag_arrow_down));
        await(() -> list.getAdapter().getItemCount() == 2);

        LinearLayout days = row(list, 1).findViewById(R.id.llDays);
        // As on a slow phone, the award's box animation loads only after the award has been closed.
        List<Runnable> boxLoads = new ArrayList<>();
        Executor lottie = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = boxLoads::add;
        Finger.tap(days.getChildAt(0));
        await(() -> bag.getChildFragmentManager().findFragmentByTag("CommonAwardDialog") != null);
        CommonAwardDialog award = (CommonAwardDialog) bag.getChildFragmentManager().findFragmentByTag("CommonAwardDialog");
        assertNotNull(award);
        await(() -> award.getMBinding().ivProduction.getDrawable() != null);
        // The award's close button closes it.
        Finger.tap(award.getMBinding().btnClose);
        assertNull(bag.getChildFragmentManager().findFragmentByTag("CommonAwardDialog"));
        LottieTask.EXECUTOR = lottie;
        boxLoads.forEach(lottie::execute);
        await(() -> award.getMBinding().laBox.getComposition() != null);
        assertEquals(110, store.kept.get("gold:" + uid));
        assertTrue(WardrobeClothCache.INSTANCE.hasNewKind("dress"));
        PhotoTestSupport.settle();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.giftRedDot).getVisibility());

        // Closed and reopened, the bag shows no red dot and the received day gives nothing again.
        Finger.tap(bag.getBinding().ivClose);
        GiftBagFragment again = openBag(tab);
        RecyclerView list2 = again.getBinding().rvGiftList;
        assertEquals(View.GONE, row(list2, 0).findViewById(R.id.giftRedDot).getVisibility());
        Finger.tap(((LinearLayout) row(list2, 1).findViewById(R.id.llDays)).getChildAt(0));
        PhotoTestSupport.settle();
        assertNull(again.getChildFragmentManager().findFragmentByTag("CommonAwardDialog"));
        assertEquals(110, store.kept.get("gold:" + uid));
    }
}
