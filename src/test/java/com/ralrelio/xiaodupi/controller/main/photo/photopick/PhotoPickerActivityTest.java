package com.ralrelio.xiaodupi.controller.main.photo.photopick;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.ViewIds2;

/** Job 47: the picture picker (/chs/PhotoPicker), as the feedback page opens it from the main screen: at most the count asked. */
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

    @Test
    public void donePicksThePictureAndOneOverTheCountIsRefused() throws Exception {
        MatrixCursor phone = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT});
        String first = PhotoPickLocalActivityTest.picture(100, 100);
        phone.addRow(new Object[]{1, first, 2, "Camera", "image/jpeg", 100, 100});
        phone.addRow(new Object[]{2, PhotoPickLocalActivityTest.picture(120, 100), 1, "Camera", "image/jpeg", 120, 100});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhotoPickLocalActivityTest.PhoneGallery(phone));

        Activity main = PhotoTestSupport.openPhotoTab().requireActivity();
        ARouter.getInstance().build("/chs/PhotoPicker").withAction("ACTION_MULTIPLE_PICK").withInt("MAX_NUM", 1)
                .withBoolean("EXTRA_SHOW_CAMERA", false).navigation(main, 100);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        PhotoPickerActivity pick = Robolectric.buildActivity(PhotoPickerActivity.class, started).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView grid = pick.findViewById(ViewIds2.rv_photo);
        await(() -> grid.getAdapter().getItemCount() == 2);
        AppStart.save(pick, "photo-picker");

        Finger.tap(FriendSteps.row(grid, 0).findViewById(ViewIds2.check_img));
        Finger.tap(FriendSteps.row(grid, 1).findViewById(ViewIds2.check_img));
        assertEquals("图片数量已达上限咯", ShadowToast.getTextOfLatestToast());

        Finger.tap(pick.doneBtn);
        await(pick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(1, shadowOf(pick).getResultIntent().getStringArrayListExtra("PHOTO_PATH_LIST").size());
    }
}
