package com.ralrelio.xiaodupi.controller.main.photo.publish;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.photo.photoText.PhraseLibraryTest.fragments;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.mine.picWarehouse.GallerySelectFragment;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Store;
import unnamed.IdRes;

/**
 * The keyboard's picture panel opens the whole warehouse (/chs/GalleryListActivity), whose confirmed
 * picture goes to the post (the publish page under it, stopped while the warehouse shows, takes it when it starts
 * again). The panel navigates with ARouter's own context, the application of the JVM's first test: it is a class of
 * its own.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryListTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aWarehousePictureConfirmedOnTheWholeGalleryGoesToThePost() throws Exception {
        Store store = TestServer.start().store;
        PhotoTestSupport.call(store.byPhone(Store.DEMO_PHONE), "chsGallery/uploadImageWithTags",
                "image_tags", "{\"image_1\":{\"tag_list\":[\"人物\"],\"sub_tag_list\":[]}}", "image_1", "a.jpg");
        PhotoPublishVMActivity publish = PhotoPublishVMActivityTest.openPublish();
        Finger.tap(publish.findViewById(IdRes.publishTabImage));
        await(() -> fragments(publish).stream().anyMatch(f -> f instanceof PublishSelectPhotoFragment && f.isResumed()));
        PublishSelectPhotoFragment panel = (PublishSelectPhotoFragment) fragments(publish).stream()
                .filter(f -> f instanceof PublishSelectPhotoFragment).findFirst().get();
        Finger.tap(panel.getBinding().selectButton);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The whole gallery covers the publish page, which Android stops until the gallery closes.
        ActivityController<PhotoPublishVMActivity> below = PhotoPublishVMActivityTest.lastShown;
        below.pause();
        ActivityController<GalleryListActivity> over = Robolectric.buildActivity(GalleryListActivity.class, started).setup();
        below.stop();
        GalleryListActivity gallery = over.get();

        await(() -> row(gallery, 1) != null);
        Finger.tap(row(gallery, 1));
        ViewGroup bar = ((PublishSelectPhotoFragment) fragments(gallery).get(0)).getBinding().photoPickBottomView;
        Finger.tap(bar.getChildAt(1));
        await(gallery::isFinishing);
        assertTrue(gallery.isFinishing());
        over.pause().stop().destroy();
        below.restart().start().resume();
        await(() -> PhotoPublishVMActivityTest.binding(publish).rvPhotoSelect.getAdapter().getItemCount() == 1);
        assertEquals(1, PhotoPublishVMActivityTest.binding(publish).rvPhotoSelect.getAdapter().getItemCount());
    }

    /** The row of the first tab at the position (0: the add tile, then the warehouse pictures), once its list shows it. */
    static View row(GalleryListActivity gallery, int position) {
        for (androidx.fragment.app.Fragment f : fragments(gallery)) {
            if (f instanceof GallerySelectFragment && f.isResumed()) {
                RecyclerView list = ((GallerySelectFragment) f).getBinding().recyclerView;
                return list.getAdapter() == null || list.getAdapter().getItemCount() <= position ? null : FriendSteps.row(list, position);
            }
        }
        return null;
    }
}
