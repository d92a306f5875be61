package com.ralrelio.xiaodupi.controller.main.photo.mvvm;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.publish.SelectPhotoTabView;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationCenterActivity;
import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationListFragment;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

import unnamed.PhotoListAdapter;
import unnamed.TextModel;

/** Jobs 40 and 50: the photo tab shows the friends and discover feeds of the stand-in server; its bell opens the message center. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVMFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    @Test
    public void theDiscoverTabShowsAnotherUsersPostAndTheFriendTabDoesNot() throws Exception {
        PhotoTestSupport.call(PhotoTestSupport.otherUser(), "chsPhoto/addUserPhoto", "texts", "[\"早安\"]");
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        RecyclerView list = tab.getMBinding().rvPhotoList;
        PhotoListAdapter adapter = (PhotoListAdapter) list.getAdapter();
        PhotoTestSupport.settle();
        // The friend feed holds the user's own posts and the user's friends': not this one.
        assertFalse(adapter.getData().stream().anyMatch(m -> m instanceof TextModel && "早安".equals(((TextModel) m).text)));

        Finger.tap(PhotoTestSupport.findAll(tab.getMBinding().tabIndicator, SelectPhotoTabView.class).get(1));
        await(() -> adapter.getData().stream().anyMatch(m -> m instanceof TextModel && "早安".equals(((TextModel) m).text)));
        assertTrue(adapter.getData().stream().anyMatch(m -> m instanceof TextModel && "早安".equals(((TextModel) m).text)));
    }

    @Test
    public void theBellOpensTheMessageCenterWithAFriendsCommentButNotWhileTheBarIsHidden() throws Exception {
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        String id = PhotoDetailActivityTest.post(me, "texts", "[\"我的帖\"]");
        PhotoTestSupport.call(PhotoTestSupport.otherUser(), "chsPhoto/addUserPhotoComment", "user_photo_id", id, "comment", "好看");
        Application app = RuntimeEnvironment.getApplication();

        // The bar has faded out: the tap is ignored (the first-run guides that the main screen opened aside).
        shadowOf(app).clearNextStartedActivities();
        tab.getMBinding().clTop.setAlpha(0f);
        Finger.tap(tab.getMBinding().btnMessageCenter);
        assertNull(shadowOf(app).getNextStartedActivity());

        tab.getMBinding().clTop.setAlpha(1f);
        Finger.tap(tab.getMBinding().btnMessageCenter);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationCenterActivity.class.getName(), started.getComponent().getClassName());
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class, started).setup().get();
        NotificationListFragment user = (NotificationListFragment) center.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationListFragment).findFirst().get();
        await(() -> !user.getAdapter().getData().isEmpty());
        assertEquals("好看", user.getAdapter().getData().get(0).getNotification().getMessage());
    }
}
