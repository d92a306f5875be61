package com.ralrelio.xiaodupi.controller.main.photo.footprint;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationCenterActivity;
import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationListFragment;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer.PictureViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * Job 57: on the page of a user who commented (opened from the notice's avatar), a footprint of one picture opens
 * the picture viewer, which pages on to the user's older pictures and says when there are no more.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootprintViewerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** What reached the main thread's handler of uncaught errors: a crash on a device. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void catchCrashes() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void aOnePictureFootprintOpensTheViewerWhichPagesToOlderPictures() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        Store.Account other = PhotoTestSupport.otherUser();
        // Twelve posts of one picture each: the page shows the newest ten, the viewer pages on to the other two.
        for (int i = 1; i <= 12; i++) {
            PhotoDetailActivityTest.post(other, "image_content",
                    "[{\"type\":\"gallery\",\"id\":" + i + ",\"url\":\"http://127.0.0.1/" + i + ".jpg\"}]");
        }
        String mine = PhotoDetailActivityTest.post(me, "texts", "[\"我的帖\"]");
        PhotoTestSupport.call(other, "chsPhoto/addUserPhotoComment", "user_photo_id", mine, "comment", "来看我的足迹");

        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Finger.tap(tab.getMBinding().btnMessageCenter);
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class,
                Screens.started(NotificationCenterActivity.class)).setup().get();
        NotificationListFragment notices = (NotificationListFragment) center.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationListFragment).findFirst().get();
        await(() -> !notices.getAdapter().getData().isEmpty());
        RecyclerView list = notices.getBinding().rvNotificationList;
        Screens.layOut(list, 1200);
        View notice = PhotoTestSupport.findAll(list, TextView.class).stream()
                .filter(t -> "来看我的足迹".contentEquals(t.getText())).findFirst().get();
        Finger.tap(((View) notice.getParent()).findViewById(R.id.avatar));

        UserActivity page = Robolectric.buildActivity(UserActivity.class, Screens.started(UserActivity.class)).setup().get();
        View[] picture = new View[1];
        await(() -> {
            for (RecyclerView footprints : PhotoTestSupport.findAll(page.getWindow().getDecorView(), RecyclerView.class)) {
                footprints.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                footprints.layout(0, 0, 480, 1600);
            }
            List<View> images = PhotoTestSupport.findAll(page.getWindow().getDecorView(), View.class);
            images.removeIf(v -> v.getId() != R.id.ivImage);
            picture[0] = images.isEmpty() ? null : images.get(0);
            return picture[0] != null;
        });
        Screens.save(page, "user_page_footprints");
        assertEquals(List.of(), crashes);

        Finger.tap(picture[0]);
        PictureViewerActivity pictures = Robolectric.buildActivity(PictureViewerActivity.class,
                Screens.started(PictureViewerActivity.class)).setup().get();
        await(() -> pictures.countPhotos() == 12);
        assertEquals(12, pictures.countPhotos());
        assertEquals(0, pictures.viewPager.getCurrentItem());
        Screens.save(pictures, "footprint_viewer");

        // A swipe past the last picture: the server has no older ones.
        pictures.viewPager.setCurrentItem(11);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        swipe(pictures.viewPager, 300, 100);
        assertEquals("没有更多图片啦", ShadowToast.getTextOfLatestToast());
    }
}
