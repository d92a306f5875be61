/*
 * Covers the picture warehouse opened from the own page's picture button: batch deletion in edit
 * mode, and a detail dialog that opens only for pictures that passed review. uploadThree empties
 * the server's gallery list and uploads three pictures, then returns that same list. Later
 * assertions on it therefore see deletions made through the app. open waits for all three rows,
 * and picture shifts positions by one, because row 0 of the list is a title.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.picWarehouse.PictureWarehouseActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.GalleryApi;
import server.Store;

/** The picture warehouse, opened from the own page, shows the user's pictures; two are deleted, and no more. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureWarehouseTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The demo user's pictures on the stand-in, after uploading three (the newest first). */
    private static List<Map<String, Object>> uploadThree() throws Exception {
        Store store = TestServer.start().store;
        // The list is emptied so that each test starts with exactly three pictures, which open
        // waits for.
        GalleryApi.images(store).clear();
        // One multipart call carries all three files, as image_1 to image_3.
        PhotoTestSupport.call(store.byPhone(Store.DEMO_PHONE), "chsGallery/uploadImageWithTags", "image_tags", "{}",
                "image_1", "a.jpg", "image_2", "b.jpg", "image_3", "c.jpg");
        return GalleryApi.images(store);
    }

    /** Opens the warehouse from the own page's picture button, as a user does. */
    private static PictureWarehouseActivity open() throws Exception {
        MineItemSelfView self = MineTab.open();
        // The own page's user must be loaded before its picture button is tapped.
        await(() -> self.getUser() != null);
        Finger.tap(self.getMBinding().btnPicture);
        PictureWarehouseActivity warehouse = MineTab.follow(PictureWarehouseActivity.class);
        await(() -> pictures(warehouse).size() == 3);
        return warehouse;
    }

    private static List<?> pictures(PictureWarehouseActivity warehouse) {
        RecyclerView list = warehouse.findViewById(R.id.rvPictureList);
        // The adapter's data holds only the pictures: it counts 3 while the title still takes row
        // 0.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The row of the n-th picture (the title is row 0). */
    private static View picture(PictureWarehouseActivity warehouse, int n) {
        // For example, picture 0 is row 1 and picture 2 is row 3.
        return MineTab.row(warehouse.findViewById(R.id.rvPictureList), n + 1);
    }

    @Test
    public void twoPicturesPickedWhileEditingAreDeleted() throws Exception {
        List<Map<String, Object>> kept = uploadThree();
        // The list shows the newest first, so index 1 is the middle picture, and selecting
        // pictures 0 and 2 leaves only it.
        Object middle = kept.get(1).get("image_id");
        PictureWarehouseActivity warehouse = open();
        Finger.tap(warehouse.findViewById(R.id.btnEdit));
        Finger.tap(picture(warehouse, 0).findViewById(R.id.clSelect));
        Finger.tap(picture(warehouse, 2).findViewById(R.id.clSelect));
        // The delete button shows how many pictures are selected.
        assertTrue(MineTab.hasText(warehouse.findViewById(R.id.btnDelete), "删除(2)"));

        Finger.tap(warehouse.findViewById(R.id.btnDelete));
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pictures(warehouse).size());
        // The store's own list shrinks too, which proves the deletion reached the server and not
        // just the adapter.
        assertEquals(1, kept.size());
        assertEquals(middle, kept.get(0).get("image_id"));
        Screens.save(warehouse, "picture_warehouse");

        // Leaving edit mode after the delete picked nothing: editing again, 删除 deletes nothing.
        Finger.tap(warehouse.findViewById(R.id.btnEdit));
        Finger.tap(warehouse.findViewById(R.id.btnDelete));
        // Pending work is allowed to finish before the count is checked, so that a late deletion
        // would still show up.
        PhotoTestSupport.settle();
        assertEquals(1, kept.size());
    }

    @Test
    public void aPictureUnderReviewDoesNotOpenWhileAPassedOneDoes() throws Exception {
        // The newest picture is still under review.
        uploadThree().get(0).put("status", "wait");
        PictureWarehouseActivity warehouse = open();
        Finger.tap(picture(warehouse, 0));
        assertEquals("图片还在审核中", ShadowToast.getTextOfLatestToast());
        // A picture still under review shows a toast and opens no detail dialog.
        assertNull(warehouse.getSupportFragmentManager().findFragmentByTag("PictureDetailDialog"));

        Finger.tap(picture(warehouse, 1));
        // A picture with an unchanged status opens the dialog under the tag "PictureDetailDialog".
        assertNotNull(warehouse.getSupportFragmentManager().findFragmentByTag("PictureDetailDialog"));
    }
}
