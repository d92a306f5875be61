package com.ralrelio.xiaodupi.controller.main.common.notificationCenter;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import server.Store;

/** The notices that others' likes, comments, tips and friend requests left, newest first, tapped in the message center. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationCenterTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    /**
     * Taps the feed's message-center button that shows (the header's at the list's top, the pinned bar's once the
     * header scrolls away) and builds the message center that it opens.
     */
    public static NotificationCenterActivity openMessageCenter(PhotoVMFragment tab) {
        return messageCenter(tab).get();
    }

    static ActivityController<NotificationCenterActivity> messageCenter(PhotoVMFragment tab) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Finger.tap(PhotoTestSupport.feedButton(tab, R.id.btnMessageCenter));
        return Robolectric.buildActivity(NotificationCenterActivity.class, Screens.started(NotificationCenterActivity.class)).setup();
    }

    /** The center's first list, the users' notices. */
    private static NotificationListFragment userList(NotificationCenterActivity center) {
        return (NotificationListFragment) center.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationListFragment).findFirst().get();
    }

    /** The notice that says this. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View content = list.getChildAt(i).findViewById(R.id.clContent);
            if (content.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) content.findViewById(R.id.tvContent)).getText())) {
                return content;
            }
        }
        throw new AssertionError("no notice " + text);
    }

    @Test
    public void aCommentOpensItsPostTheLikesRowTheLikesAndARequestNothing() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        Store.Account other = PhotoTestSupport.otherUser();
        String id = PhotoDetailActivityTest.post(me, "texts", "[\"我的帖\"]");
        String posted = PhotoDetailActivityTest.detailOnServer(me, id).getString("create_datetime");
        Thread.sleep(1100);
        PhotoTestSupport.call(other, "chsPhoto/agreeUserPhoto", "user_photo_id", id);
        PhotoTestSupport.call(other, "chsFriend/applyFriend", "uid", me.uid);
        PhotoTestSupport.call(other, "chsPhoto/addUserPhotoComment", "user_photo_id", id, "comment", "好看");
        // A tip given a second later: its notice carries the time when it was given, so it comes before the comment.
        Thread.sleep(1100);
        PhotoTestSupport.call(other, "chsPhoto/tipPhoto", "channel_id", id);

        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NotificationCenterActivity> opened = messageCenter(tab);
        NotificationCenterActivity center = opened.get();
        NotificationListFragment user = userList(center);
        // The likes row, then the request (open now), the tip and the comment, newest first.
        await(() -> user.getAdapter().getData().size() == 4);
        assertEquals(List.of("请求加你为好友", "打赏了你5芝士条", "好看"), user.getAdapter().getData().subList(1, 4).stream()
                .map(n -> n.getNotification().getMessage()).collect(Collectors.toList()));
        Screens.save(center, "notification_center");
        RecyclerView list = user.getBinding().rvNotificationList;

        // A request has no page to open; the comment opens its post.
        Finger.tap(row(list, "请求加你为好友"));
        assertNull(shadowOf(app).getNextStartedActivity());
        Finger.tap(row(list, "好看"));
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("TinyCheese://chs/PhotoDetail?id=" + id), link.getData());
        Robolectric.buildActivity(UrlActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(id, Screens.started(PhotoDetailActivity.class).getStringExtra("id"));

        Finger.tap(list.getChildAt(0).findViewById(R.id.clAgree));
        PhotoLikeListActivity likes = Robolectric.buildActivity(PhotoLikeListActivity.class,
                Screens.started(PhotoLikeListActivity.class)).setup().get();
        await(() -> likes.getAdapter().getData().size() == 1);
        assertEquals(other.uid, likes.getAdapter().getData().get(0).getNotification().getFromUid());
        // The like's time is when it was given, after the post.
        assertTrue(likes.getAdapter().getData().get(0).getNotification().getCreateDatetime().compareTo(posted) > 0);
        Screens.save(likes, "photo_like_list");

        // Rebuilt by the system (turned, or brought back after its process was ended), the center lists them again.
        opened.recreate();
        NotificationListFragment again = userList(opened.get());
        await(() -> again.getAdapter().getData().size() == 4);
        assertEquals(4, again.getAdapter().getData().size());
        assertTrue(again.getBinding().rvNotificationList.isShown());
    }
}
