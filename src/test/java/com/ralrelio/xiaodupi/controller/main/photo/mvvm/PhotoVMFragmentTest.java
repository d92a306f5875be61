package com.ralrelio.xiaodupi.controller.main.photo.mvvm;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.publish.SelectPhotoTabView;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PhotoListAdapter;
import unnamed.TextModel;

/** Job 40: the photo tab shows the friends and discover feeds of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVMFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theDiscoverTabShowsAnotherUsersPostAndTheFriendTabDoesNot() throws Exception {
        PhotoTestSupport.call(PhotoTestSupport.otherUser(), "chsPhoto/addUserPhoto", "texts", "[\"早安\"]");
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        RecyclerView list = tab.getMBinding().rvPhotoList;
        PhotoListAdapter adapter = (PhotoListAdapter) list.getAdapter();
        PhotoTestSupport.settle();
        // The friend feed holds only the user's own posts (the stand-in keeps no friendships): none yet.
        assertTrue(adapter.getData().isEmpty());

        PhotoTestSupport.tap(PhotoTestSupport.findAll(tab.getMBinding().tabIndicator, SelectPhotoTabView.class).get(1));
        await(() -> !adapter.getData().isEmpty());
        assertTrue(adapter.getData().stream().anyMatch(m -> m instanceof TextModel && "早安".equals(((TextModel) m).text)));
    }
}
