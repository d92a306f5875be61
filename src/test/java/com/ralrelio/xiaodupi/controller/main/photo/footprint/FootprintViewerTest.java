package com.ralrelio.xiaodupi.controller.main.photo.footprint;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationCenterActivity;
import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationCenterTest;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;
import unnamed.ChatRouter;
import unnamed.StringRes;
import unnamed.ViewIds2;

/**
 * On the page of a friend who commented (opened from the notice's avatar), a footprint of one picture opens
 * the picture viewer, whose tip button tips the picture's post, and which pages on to the user's older pictures and
 * says when there are no more.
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

    /**
     * A finger's swipe across the middle of the activity's window, from one x to another; then the page comes to rest
     * (its scroll ends on a frame drawn after its time).
     */
    private static void swipe(Activity activity, float fromX, float toX) {
        View window = activity.getWindow().getDecorView();
        float y = window.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, fromX + (toX - fromX) * i / 5, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Finger.frames(activity);
    }

    private static boolean tippedBy(Store.Account user, String id) {
        try {
            return PhotoDetailActivityTest.detailOnServer(user, id).getBoolean("is_finish_tip");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean likedBy(Store.Account user, String id) {
        try {
            return PhotoDetailActivityTest.detailOnServer(user, id).getBoolean("is_agree");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aOnePictureFootprintOpensTheViewerWhichTipsAFriendsPictureAndPagesToOlderPictures() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        Store.Account other = PhotoTestSupport.otherUser();
        FriendSteps.befriend(me, other);
        // Twelve posts of one picture each (a placeholder that the stand-in serves): the page shows the newest ten, the viewer pages on to the other two.
        String newest = null;
        for (int i = 1; i <= 12; i++) {
            newest = PhotoDetailActivityTest.post(other, "image_content",
                    "[{\"type\":\"gallery\",\"id\":" + i + ",\"url\":\"" + TestServer.start().baseUrl() + "pic/footprint-" + i + ".png\"}]");
        }
        String mine = PhotoDetailActivityTest.post(me, "texts", "[\"我的帖\"]");
        PhotoTestSupport.call(other, "chsPhoto/addUserPhotoComment", "user_photo_id", mine, "comment", "来看我的足迹");

        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        NotificationCenterActivity center = NotificationCenterTest.openMessageCenter(tab);
        NotificationListFragment notices = (NotificationListFragment) center.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationListFragment).findFirst().get();
        await(() -> !notices.getAdapter().getData().isEmpty());
        RecyclerView list = notices.getBinding().rvNotificationList;
        View notice = PhotoTestSupport.findAll(list, TextView.class).stream()
                .filter(t -> "来看我的足迹".contentEquals(t.getText())).findFirst().get();
        Finger.tap(((View) notice.getParent()).findViewById(R.id.avatar));

        UserActivity page = Robolectric.buildActivity(UserActivity.class, Screens.started(UserActivity.class)).setup().get();
        View picture = firstPicture(page);
        // The page is scrolled to the footprint, as a finger drags it, and shows its picture.
        picture.requestRectangleOnScreen(new Rect(0, 0, picture.getWidth(), picture.getHeight()), true);
        Screens.save(page, "user_page_footprints");
        assertEquals(List.of(), crashes);

        Finger.tap(picture);
        PictureViewerActivity pictures = Robolectric.buildActivity(PictureViewerActivity.class,
                Screens.started(PictureViewerActivity.class)).setup().get();
        await(() -> pictures.countPhotos() == 12);
        assertEquals(12, pictures.countPhotos());
        assertEquals(0, pictures.viewPager.getCurrentItem());
        await(() -> pictures.getImageFileValue() != null);
        Screens.save(pictures, "footprint_viewer");

        // The tip button of a friend's picture tips its post.
        Finger.tap(pictures.ivTip);
        String tipped = newest;
        // The stand-in keeps the tip before the app has its answer: the answer's toast is waited for.
        await(() -> "一顿爆夸并送出5芝士条～".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(tippedBy(me, tipped));
        assertEquals("一顿爆夸并送出5芝士条～", ShadowToast.getTextOfLatestToast());
        // Its like button likes the post.
        Finger.tap(pictures.ivLike);
        await(() -> likedBy(me, tipped));
        assertTrue(pictures.ivLike.isSelected());
        Screens.save(pictures, "footprint_viewer_tipped_liked");

        // Swipes to the last picture, then past it: the server has no older ones.
        for (int i = 1; i < 12; i++) {
            swipe(pictures, 250, 50);
            assertEquals(i, pictures.viewPager.getCurrentItem());
        }
        swipe(pictures, 250, 50);
        assertEquals("没有更多图片啦", ShadowToast.getTextOfLatestToast());
    }

    /** On my own page, the viewer's 更多 → 删除 → 确定 deletes the picture's post: the stand-in, the viewer and my page lose it. */
    @Test
    public void myPictureDeletedInTheViewerIsGone() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        String kept = PhotoDetailActivityTest.post(me, "image_content", "[{\"url\":\"" + TestServer.start().baseUrl() + "pic/mine-1.png\"}]");
        String gone = PhotoDetailActivityTest.post(me, "image_content", "[{\"url\":\"" + TestServer.start().baseUrl() + "pic/mine-2.png\"}]");
        TestServer.logIn();
        PictureViewerActivity pictures = openViewer(me);
        await(() -> pictures.countPhotos() == 2);

        Finger.tap(pictures.rightBtn);
        Finger.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds2.btn_delete));
        FriendSteps.confirm();
        await(() -> pictures.countPhotos() == 1);
        assertEquals(pictures.getString(StringRes.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, PhotoDetailActivityTest.detailOnServer(me, gone).getInt("is_success"));
        assertEquals(1, PhotoDetailActivityTest.detailOnServer(me, kept).getInt("is_success"));
        // My page, opened again, shows only the other picture.
        assertEquals(1, openViewer(me).countPhotos());
    }

    /** Opens my own page (as my avatar does) and its first picture in the viewer. */
    private static PictureViewerActivity openViewer(Store.Account me) throws Exception {
        ChatRouter.openUserPage(RuntimeEnvironment.getApplication(), me.uid);
        Finger.tap(firstPicture(FriendSteps.follow(UserActivity.class)));
        PictureViewerActivity pictures = FriendSteps.follow(PictureViewerActivity.class);
        await(() -> pictures.countPhotos() > 0);
        return pictures;
    }

    /** The user page's first footprint picture (ivImage), once the page shows one. */
    private static View firstPicture(Activity page) throws Exception {
        View[] picture = new View[1];
        await(() -> (picture[0] = PhotoTestSupport.findAll(page.getWindow().getDecorView(), View.class).stream()
                .filter(v -> v.getId() == R.id.ivImage).findFirst().orElse(null)) != null);
        return picture[0];
    }
}
