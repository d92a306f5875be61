package com.ralrelio.xiaodupi.controller.main.photo.footprint;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer.PictureViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import server.Store;

/** Job 57: a picture of the user page's footprint opens the picture viewer, which says when there are no more. */
@RunWith(RobolectricTestRunner.class)
public class FootprintViewerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Errors that reached RxJava with no one to take them (UndeliverableException): a crash on a device. */
    private final java.util.List<Throwable> undelivered = new java.util.ArrayList<>();

    @Before
    public void watchErrors() {
        RxJavaPlugins.setErrorHandler(undelivered::add);
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        PhotoTestSupport.forgetLastClick();
        RxJavaPlugins.reset();
    }

    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void theViewerShowsTheFootprintsPicturesAndSaysWhenThereAreNoMore() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        PhotoDetailActivityTest.post(me, "image_content",
                "[{\"type\":\"gallery\",\"id\":1,\"url\":\"http://127.0.0.1/a.jpg\"},{\"type\":\"gallery\",\"id\":2,\"url\":\"http://127.0.0.1/b.jpg\"}]");
        TestServer.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("UserId", me.uid);
        UserActivity page = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        GridLayout[] grid = new GridLayout[1];
        await(() -> {
            for (RecyclerView list : PhotoTestSupport.findAll(page.getWindow().getDecorView(), RecyclerView.class)) {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 1600);
            }
            java.util.List<GridLayout> grids = PhotoTestSupport.findAll(page.getWindow().getDecorView(), GridLayout.class);
            grid[0] = grids.isEmpty() ? null : grids.get(0);
            return grid[0] != null && grid[0].getChildCount() == 2;
        });

        assertEquals(java.util.List.of(), undelivered);
        PhotoTestSupport.tap(grid[0].getChildAt(1));
        Intent viewer = shadowOf(page).getNextStartedActivity();
        PictureViewerActivity pictures = Robolectric.buildActivity(PictureViewerActivity.class, viewer).setup().get();
        PhotoTestSupport.settle();
        // It opens at the tapped picture, the second of the post's two.
        assertEquals(2, pictures.countPhotos());
        assertEquals(1, pictures.viewPager.getCurrentItem());

        // A swipe past the last picture: the server has no older ones.
        swipe(pictures.viewPager, 300, 100);
        assertEquals("没有更多图片啦", ShadowToast.getTextOfLatestToast());
    }
}
