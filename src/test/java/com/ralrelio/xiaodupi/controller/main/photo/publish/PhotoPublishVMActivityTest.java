package com.ralrelio.xiaodupi.controller.main.photo.publish;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.photo.photoText.PhraseLibraryTest.fragments;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridLayout;


import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.PhraseLibraryTest;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextListSelectFragment;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoMultiItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photopick.PhotoPickLocalActivity;
import com.ralrelio.xiaodupi.model.picker.Photo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store;
import unnamed.ActivityPhotoPublishBinding;
import unnamed.ForbiddenManager;
import unnamed.IdRes;
import unnamed.PhotoImagesModel;
import unnamed.PrefsUtil;

/** A post is written on the publish page that the feed's button opens. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PhotoPublishVMActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    /**
     * Taps the photo tab's publish button and opens the page that it starts (the route /chs/PhotoPublishActivity).
     * The button navigates with ARouter's own context, the application of the JVM's first test: this runs first.
     */
    static PhotoPublishVMActivity openPublish() throws Exception {
        PhotoVMFragment tab = feed = PhotoTestSupport.openPhotoTab();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Finger.tap(PhotoTestSupport.feedButton(tab, R.id.btnPhotoPublish));
        return show(shadowOf(app).getNextStartedActivity());
    }

    /** The photo tab that openPublish opened the publish page from last. */
    static PhotoVMFragment feed;

    /** The controller of the publish page that show built last (Android's side of its lifecycle). */
    static ActivityController<PhotoPublishVMActivity> lastShown;

    /** Builds the publish page that the intent starts, as Android would, and lets it open its phrase tab. */
    static PhotoPublishVMActivity show(Intent started) throws Exception {
        assertEquals(PhotoPublishVMActivity.class.getName(), started.getComponent().getClassName());
        PhotoPublishVMActivity publish = (lastShown = Robolectric.buildActivity(PhotoPublishVMActivity.class, started).setup()).get();
        // The page opens its keyboard's first tab (phrases) a moment after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PhotoTestSupport.settle();
        return publish;
    }

    /** Taps the phrase in the first page of the keyboard's phrase tab, which the page opens with. */
    static void pickPhrase(PhotoPublishVMActivity publish, String phrase) throws Exception {
        await(() -> fragments(publish).stream().anyMatch(f -> f instanceof TextListSelectFragment && f.isResumed()
                && ((TextListSelectFragment) f).getMBinding().recyclerView.getAdapter().getItemCount() > 0));
        TextListSelectFragment page = (TextListSelectFragment) fragments(publish).stream()
                .filter(f -> f instanceof TextListSelectFragment && f.isResumed()).findFirst().get();
        Finger.tap(PhraseLibraryTest.row(page.getMBinding().recyclerView, phrase));
        await(() -> binding(publish).rvTextSelect.getAdapter().getItemCount() > 0);
    }

    static ActivityPhotoPublishBinding binding(PhotoPublishVMActivity publish) {
        return publish.getMBinding();
    }

    /** The content of the user's newest post as the stand-in keeps it (none: an empty object). */
    static JSONObject newestPost() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        JSONArray posts = new JSONObject(PhotoTestSupport.call(me, "chsPhoto/getFriendPhotoList"))
                .getJSONObject("data").getJSONArray("result");
        return posts.length() == 0 ? new JSONObject()
                : PhotoDetailActivityTest.detailOnServer(me, posts.getJSONObject(0).getString("id"));
    }

    /** A picture on the phone: a JPEG of one colour. */
    private static Photo picture(int id, int colour) throws Exception {
        File file = File.createTempFile("publish", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Photo photo = new Photo();
        photo.id = id;
        photo.path = file.getPath();
        return photo;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhraseAndTwoPicturesArePublishedFromTheFeedButton() throws Exception {
        PhotoPublishVMActivity publish = openPublish();
        // Nothing written yet: publishing is off.
        assertFalse(binding(publish).btnPublish.isEnabled());
        String before = newestPost().optString("id");

        pickPhrase(publish, "早安");
        assertTrue(binding(publish).btnPublish.isEnabled());
        Finger.tap(publish.findViewById(IdRes.publishTabImage));
        await(() -> fragments(publish).stream().anyMatch(f -> f instanceof PublishSelectPhotoFragment && f.isResumed()));
        // Its 相册 button opens the whole gallery.
        ScaleButton gallery = publish.findViewById(R.id.selectButton);
        PhotoTestSupport.assertShowsWhole(gallery.textView);
        assertEquals("相册", gallery.getText().toString());
        Finger.tap(gallery);
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(GalleryListActivity.class.getName(), opened[0].getComponent().getClassName());
        // The gallery covers the publish page, which Android stops until the gallery closes.
        ActivityController<PhotoPublishVMActivity> below = lastShown;
        below.pause();
        ActivityController<GalleryListActivity> over = Robolectric.buildActivity(GalleryListActivity.class, opened[0]).setup();
        below.stop();
        GalleryListActivity whole = over.get();
        // Its "+ 相册" tile opens the phone's picture picker (request 100), which hands back two pictures.
        await(() -> GalleryListTest.row(whole, 0) != null);
        Finger.tap(GalleryListTest.row(whole, 0).findViewById(R.id.tvAddPhoto));
        ShadowActivity.IntentForResult picker = shadowOf(whole).getNextStartedActivityForResult();
        assertEquals(PhotoPickLocalActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(100, picker.requestCode);
        ArrayList<Photo> picked = new ArrayList<>(List.of(picture(1, RED), picture(2, GREEN)));
        shadowOf(whole).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("extraResultPhotos", picked));
        // The gallery closes on the publish page, which shows the two pictures.
        assertTrue(whole.isFinishing());
        over.pause().stop().destroy();
        below.restart().start().resume();
        await(() -> binding(publish).rvPhotoSelect.getAdapter().getItemCount() == 2);

        Finger.tap(binding(publish).btnPublish);
        await(publish::isFinishing);
        assertEquals("发帖成功^O^", ShadowToast.getTextOfLatestToast());
        JSONObject post = newestPost();
        assertFalse(before.equals(post.getString("id")));
        assertEquals("早安", post.getJSONObject("content").getString("text"));
        assertEquals(2, post.getJSONObject("content").getJSONArray("image").length());
        // The feed shows the post's two pictures, each in its own colour, and so does the post's detail.
        String id = post.getString("id");
        PhotoDetailActivity detail = PhotoDetailActivityTest.open(feed, id);
        GridLayout images = PhotoDetailActivityTest.row(feed.getMBinding().rvPhotoList, id, PhotoImagesModel.class).findViewById(R.id.gl_images);
        await(() -> FriendSteps.shows(images.getChildAt(0), RED) && FriendSteps.shows(images.getChildAt(1), GREEN));
        GridLayout grid = ((PhotoMultiItemView) detail.getItemView()).imageGrid;
        await(() -> FriendSteps.shows(grid.getChildAt(0), RED) && FriendSteps.shows(grid.getChildAt(1), GREEN));
    }

    private static final int RED = 0xFFD9483A;
    private static final int GREEN = 0xFF3AB85C;

    /** A user banned from posting taps the feed's publish button: the page tells the ban and closes before it shows. */
    @Test
    public void aUserBannedFromPostingIsToldSoAndThePageCloses() throws Exception {
        // The button navigates with ARouter's own context, the application of the JVM's first test: it is this test's.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        String me = TestServer.start().store.byPhone(Store.DEMO_PHONE).uid;
        Map<String, Object> ban = new LinkedHashMap<>();
        ban.put("type", "send_photo");
        ban.put("message", "你已被禁止发帖");
        ban.put("time", -1);
        TestServer.im.command(me, "forbidden", Map.of("forbidden_info_list", List.of(ban)));
        await(() -> ForbiddenManager.INSTANCE.checkForbidden("send_photo", false));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        ShadowToast.reset();
        Finger.tap(PhotoTestSupport.feedButton(tab, R.id.btnPhotoPublish));
        // Android destroys a page that finishes in its creation without starting it.
        ActivityController<PhotoPublishVMActivity> page = Robolectric.buildActivity(PhotoPublishVMActivity.class,
                shadowOf(app).getNextStartedActivity()).create();
        assertTrue(page.get().isFinishing());
        page.destroy();
        assertEquals("你已被禁止发帖", ShadowToast.getTextOfLatestToast());
        TestServer.im.command(me, "forbidden", Map.of());
        await(() -> !ForbiddenManager.INSTANCE.checkForbidden("send_photo", false));
    }

    @Test
    public void theFeedButtonOpensNothingInTheSpecialPeriod() throws Exception {
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.put(app, "preferenceIsSpecialPeriod", true);
        shadowOf(app).clearNextStartedActivities();
        Finger.tap(PhotoTestSupport.feedButton(tab, R.id.btnPhotoPublish));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.common_warning_message), ShadowToast.getTextOfLatestToast());
        PrefsUtil.put(app, "preferenceIsSpecialPeriod", false);
    }
}
