/*
 * Tests of the multi-pick picker, which is opened from the main activity through ARouter for a
 * result. openPicker fills a PhoneGallery with one picture per album name, builds the picker from
 * the intent recorded on the main activity, and waits for the grid. The tests tap check boxes up
 * to the count and switch albums through the group dialog. They also pick in the detail pager,
 * whose result is handed back with receiveResult, and read the done button's count text.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photopick;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.view.ViewConfiguration;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopTestSupport;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.ViewIds2;

/** The picture picker (/chs/PhotoPicker), as the feedback page opens it from the main screen: at most the count asked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    /** The picker of one picture, as the feedback page opens it from the main screen, over two pictures of the phone. */
    private static PhotoPickerActivity openPicker() throws Exception {
        // Two pictures, both in the "Camera" album, with at most one to pick.
        return openPicker(1, "Camera", "Camera");
    }

    /** The picker of up to maxNum pictures over the phone's pictures, newest first, each in the album named. */
    private static PhotoPickerActivity openPicker(int maxNum, String... albums) throws Exception {
        MatrixCursor phone = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT});
        for (int i = 0; i < albums.length; i++) {
            // Row i is 100 + 20·i wide and 100 high, with DATE_ADDED falling as i grows, so row 0
            // is newest. For example, three albums give widths 100, 120 and 140 with dates 3, 2
            // and 1.
            phone.addRow(new Object[]{i + 1, PhotoPickLocalActivityTest.picture(100 + 20 * i, 100), albums.length - i, albums[i],
                    "image/jpeg", 100 + 20 * i, 100});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhotoPickLocalActivityTest.PhoneGallery(phone));

        // The main activity from the photo tab is used as the caller. Navigating with request code
        // 100 records a for-result intent on it.
        Activity main = PhotoTestSupport.openPhotoTab().requireActivity();
        ARouter.getInstance().build("/chs/PhotoPicker").withAction("ACTION_MULTIPLE_PICK").withInt("MAX_NUM", maxNum)
                .withBoolean("EXTRA_SHOW_CAMERA", false).navigation(main, 100);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        PhotoPickerActivity pick = Robolectric.buildActivity(PhotoPickerActivity.class, started).setup().get();
        // Idling 100 ms runs the work the picker posted on setup before polling the grid.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView grid = pick.findViewById(ViewIds2.rv_photo);
        // With the camera cell turned off, the grid is expected to hold exactly one item per
        // picture.
        await(() -> grid.getAdapter().getItemCount() == albums.length);
        return pick;
    }

    @Test
    public void donePicksThePictureAndOneOverTheCountIsRefused() throws Exception {
        PhotoPickerActivity pick = openPicker();
        RecyclerView grid = pick.findViewById(ViewIds2.rv_photo);
        AppStart.save(pick, "photo-picker");

        Finger.tap(FriendSteps.row(grid, 0).findViewById(ViewIds2.check_img));
        // The first check used the single slot, so the second check is refused with the limit
        // toast.
        Finger.tap(FriendSteps.row(grid, 1).findViewById(ViewIds2.check_img));
        assertEquals("图片数量已达上限咯", ShadowToast.getTextOfLatestToast());

        Finger.tap(pick.doneBtn);
        await(pick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The result lists one path under "PHOTO_PATH_LIST".
        assertEquals(1, shadowOf(pick).getResultIntent().getStringArrayListExtra("PHOTO_PATH_LIST").size());
    }

    /** The album list picks the album; a picture tapped shows large, where 选择 and 完成 pick it. */
    @Test
    public void anAlbumIsChosenAndAPictureShownLargeIsPickedThere() throws Exception {
        PhotoPickerActivity pick = openPicker();
        // The group button opens the album list as a dialog.
        Finger.tap(pick.groupBtn);
        Dialog albums = ShadowDialog.getLatestDialog();
        ListView list = albums.findViewById(ViewIds2.listview);
        // Two rows for two pictures in one album. Tapping row 1 then makes the button read
        // "Camera", so row 1 is that album.
        await(() -> list.getChildCount() == 2);
        FriendSteps.shot(albums.getWindow().getDecorView(), "photo-picker-albums");
        Finger.tap(ShopTestSupport.row(list, 1));
        // A list view hands its row the tap once the row has shown itself pressed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        // Choosing an album closes the dialog.
        assertFalse(albums.isShowing());
        assertEquals("Camera", pick.groupBtn.getText().toString());

        RecyclerView grid = pick.findViewById(ViewIds2.rv_photo);
        // Tapping the image, not its check box, opens the large view for a result.
        Finger.tap(FriendSteps.row(grid, 1).findViewById(ViewIds2.item_img));
        Intent large = shadowOf(pick).getNextStartedActivityForResult().intent;
        PhotoPickerDetailActivity detail = Robolectric.buildActivity(PhotoPickerDetailActivity.class, large).setup().get();
        await(() -> detail.pagerAdapter.getDrawable() != null);
        // "2/2" shows that the second of the two pictures opened.
        assertEquals("2/2", detail.titleText.getText().toString());
        Finger.tap(detail.checkBtn);
        assertTrue(detail.checkBtn.isSelected());
        AppStart.save(detail, "photo-picker-detail");
        // Done on the large view finishes it; its result carries the choice back.
        Finger.tap(detail.doneBtn);
        await(detail::isFinishing);

        // Robolectric does not pass results between activities built separately, so the detail's
        // result code and intent are delivered to the picker here. The picker then finishes with
        // its own result.
        shadowOf(pick).receiveResult(large, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        await(pick::isFinishing);
        ArrayList<String> paths = shadowOf(pick).getResultIntent().getStringArrayListExtra("PHOTO_PATH_LIST");
        assertEquals(1, paths.size());
    }

    /** Two pictures picked in all pictures; in an album, one of them is put back: the other stays picked. */
    @Test
    public void aPicturePutBackInAnAlbumLeavesTheOtherPicked() throws Exception {
        // Three pictures, newest first: Camera, Download, Camera. At most two can be picked.
        PhotoPickerActivity pick = openPicker(2, "Camera", "Download", "Camera");
        RecyclerView grid = pick.findViewById(ViewIds2.rv_photo);
        Finger.tap(FriendSteps.row(grid, 1).findViewById(ViewIds2.check_img));
        // These picks are the Download picture and the older Camera picture, which fill both
        // slots.
        Finger.tap(FriendSteps.row(grid, 2).findViewById(ViewIds2.check_img));
        assertEquals("完成(2/2)", pick.doneBtn.getText().toString());
        Finger.tap(pick.groupBtn);
        ListView list = ShadowDialog.getLatestDialog().findViewById(ViewIds2.listview);
        // The album list has three rows.
        await(() -> list.getChildCount() == 3);
        Finger.tap(ShopTestSupport.row(list, 1));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        assertEquals("Camera", pick.groupBtn.getText().toString());
        // The Camera album holds its two pictures.
        await(() -> grid.getAdapter().getItemCount() == 2);
        // Row 1 in the Camera album is expected to be the older Camera picture, picked earlier.
        // Tapping its check puts it back, while the Download pick stays.
        Finger.tap(FriendSteps.row(grid, 1).findViewById(ViewIds2.tv_check));
        assertEquals("完成(1/2)", pick.doneBtn.getText().toString());
    }
}
