/*
 * A test of the local picture picker, run against a fake gallery. PhoneGallery is registered under
 * MediaStore's authority and serves three rows backed by real JPEG temp files that picture writes.
 * The picker is opened through its ARouter path with a maximum count of one. Tapping grid cells
 * checks the toasts for a picture that is too wide and for one over the count. Confirming then
 * checks the result intent. PhotoPickerActivityTest reuses both PhoneGallery and picture.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photopick;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Picking the phone's own pictures (/chs/PhotoPickLocalActivity): at most the count asked, none over 4:1. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickLocalActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    /** The phone's picture gallery (MediaStore's provider), holding the given pictures. */
    static final class PhoneGallery extends ContentProvider {
        /**
         * Every query gets this same cursor, so the picker sees exactly the rows the test added,
         * in the order they were added.
         */
        private final Cursor pictures;

        PhoneGallery(Cursor pictures) {
            this.pictures = pictures;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started successfully.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI, projection, selection and sort order are all ignored.
            return pictures;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns no URI, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a blank bitmap of the given size as a JPEG at quality 90 and returns the file path.
     * The size sets the aspect ratio; for example, 500 by 100 is 5:1.
     */
    static String picture(int width, int height) throws Exception {
        File file = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // try-with-resources closes the stream, so the file is complete before its path is
            // returned.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void aWidePictureAndOneOverTheCountAreRefused() throws Exception {
        // These are the MediaStore columns the rows fill, including width and height for the
        // aspect-ratio check.
        MatrixCursor phone = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT});
        // A 5:1 picture, over the 4:1 limit. Its DATE_ADDED of 3 is the newest of the three.
        phone.addRow(new Object[]{1, picture(500, 100), 3, "Camera", "image/jpeg", 500, 100});
        // These 1:1 and 1.2:1 pictures are within the limit, so only the count can refuse them.
        phone.addRow(new Object[]{2, picture(100, 100), 2, "Camera", "image/jpeg", 100, 100});
        phone.addRow(new Object[]{3, picture(120, 100), 1, "Camera", "image/jpeg", 120, 100});
        // After registration, content-resolver queries to MediaStore's authority reach
        // PhoneGallery.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhoneGallery(phone));

        // The user is logged in before the picker is opened.
        TestServer.logIn();
        // A maximum count of one means the second acceptable picture is refused.
        ARouter.getInstance().build("/chs/PhotoPickLocalActivity").withInt("extraMaxCount", 1)
                .navigation(RuntimeEnvironment.getApplication());
        // Navigating from the application only records the intent; the activity is built from that
        // intent on the next line.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoPickLocalActivity pick = Robolectric.buildActivity(PhotoPickLocalActivity.class, started).setup().get();
        RecyclerView grid = pick.getMBinding().rvPhoto;
        await(() -> grid.getAdapter().getItemCount() == 3);
        // The test expects row 0 to be the 5:1 picture, refused with the "too wide" toast.
        Finger.tap(FriendSteps.row(grid, 0));
        assertEquals("图片太宽啦~", ShadowToast.getTextOfLatestToast());
        Finger.tap(FriendSteps.row(grid, 1));
        // Row 1 filled the single slot, so tapping row 2 produces the limit toast.
        Finger.tap(FriendSteps.row(grid, 2));
        assertEquals("图片数量已达上限咯", ShadowToast.getTextOfLatestToast());

        // The confirm button is the bottom bar's second child.
        View confirm = ((android.view.ViewGroup) pick.getMBinding().photoPickBottom).getChildAt(1);
        Finger.tap(confirm);
        assertTrue(pick.isFinishing());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        ArrayList<?> photos = result.getParcelableArrayListExtra(PhotoPickLocalActivity.EXTRA_RESULT_PHOTOS);
        // Only the one accepted picture is returned.
        assertEquals(1, photos.size());
    }
}
