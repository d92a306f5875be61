/*
 * Tests for picture uploads to the own warehouse and for tagging pictures. Helpers write small
 * one-colour JPEGs to files and open UploadPictureActivity through the "/chs/UploadPicture" route
 * with the given extras. Others wait for a tag label in the shown picture's label list, and open
 * the warehouse from the own page. Each test first clears GalleryApi's image list in the Store, so
 * the counts it awaits start from zero. It then taps labels and the upload button, and reads the
 * records and file bytes the server kept.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelio.xiaodupi.controller.main.mine.picWarehouse.PictureDetailDialog;
import com.ralrelio.xiaodupi.controller.main.mine.picWarehouse.PictureWarehouseActivity;
import com.ralrelio.xiaodupi.controller.main.mine.picWarehouse.UploadPictureActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;
import com.ralrelio.xiaodupi.model.picker.Photo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.GalleryApi;
import server.Store;

/** Pictures picked for the warehouse are uploaded with the categories tagged on them (/chs/UploadPicture); one is tagged later from its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadPictureTest {
    /**
     * The category order here is also used to sort stored tags before comparing them.
     */
    static final ArrayList<String> CATEGORIES = new ArrayList<>(List.of("人物", "风景", "动物", "美食"));

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static Photo photo() throws Exception {
        // A fresh temp file each call, so two photos from this helper never share a path.
        return photo(File.createTempFile("upload", ".jpg"), Color.rgb(90, 160, 220));
    }

    /** A photo of 60x40 px in the given colour, written to the given file. */
    private static Photo photo(File file, int color) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JPEG bytes are written before the Photo is built, so the path already points at
            // a readable picture.
            out.write(jpeg(color));
        }
        Photo photo = new Photo();
        // Only the path is set; the upload page reads the picture from this file.
        photo.path = file.getPath();
        return photo;
    }

    /** A picture of 60x40 px in one colour, as a JPEG file's bytes. */
    private static byte[] jpeg() {
        return jpeg(Color.rgb(90, 160, 220));
    }

    private static byte[] jpeg(int color) {
        // The bitmap is 60 by 40 pixels in ARGB_8888, filled with one colour, and compressed to
        // JPEG at quality 90.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Opens the route as the picker and the picture detail do, with the given extras. */
    private static UploadPictureActivity open(ARouterExtras extras) throws Exception {
        // The route is opened while logged in, because the upload needs a signed-in user.
        TestServer.logIn();
        // The caller adds its extras to the Postcard before navigation, which starts the activity
        // with the application context.
        extras.put(ARouter.getInstance().build("/chs/UploadPicture")).navigation(RuntimeEnvironment.getApplication());
        // Robolectric only records the started intent; it is taken here so the activity can be
        // built from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(UploadPictureActivity.class, started).setup().get();
    }

    /**
     * This small interface lets each test's lambda throw checked exceptions, which
     * java.util.function.Function does not allow.
     */
    private interface ARouterExtras {
        com.alibaba.android.arouter.facade.Postcard put(com.alibaba.android.arouter.facade.Postcard postcard) throws Exception;
    }

    /** The label of the given text in the shown picture's list of labels, once it shows. */
    private static View label(UploadPictureActivity upload, String text) throws InterruptedException {
        // A one-element array lets the await lambda hand back the view it found, since a lambda
        // cannot assign a local variable.
        View[] found = new View[1];
        await(() -> (found[0] = findLabel(upload, text)) != null);
        // If await returns while nothing was found, this fails with the label's text instead of a
        // null later on.
        if (found[0] == null) {
            throw new AssertionError("no label " + text);
        }
        return found[0];
    }

    private static View findLabel(UploadPictureActivity upload, String text) {
        // The banner holds one row per picture; row 0 is the picture whose labels are searched.
        RecyclerView banner = upload.findViewById(R.id.bannerLayout);
        RecyclerView labels = MineTab.row(banner, 0).findViewById(R.id.rv_label);
        for (int i = 0; i < labels.getAdapter().getItemCount(); i++) {
            View label = MineTab.row(labels, i);
            // A label row can be null when it is not laid out, so it is skipped rather than read.
            if (label != null && MineTab.hasText(label, text)) {
                return label;
            }
        }
        return null;
    }

    /** Opens the own warehouse from the own page, as a user does, once it shows this many pictures. */
    private static PictureWarehouseActivity openWarehouse(int pictures) throws Exception {
        MineItemSelfView self = MineTab.open();
        // The own page's user must be loaded before btnPicture is tapped.
        await(() -> self.getUser() != null);
        Finger.tap(self.getMBinding().btnPicture);
        PictureWarehouseActivity warehouse = MineTab.follow(PictureWarehouseActivity.class);
        // The warehouse loads its pictures after opening, so the test waits for the exact count;
        // openWarehouse(0) also waits for an empty list.
        await(() -> pictures(warehouse).size() == pictures);
        return warehouse;
    }

    private static List<?> pictures(PictureWarehouseActivity warehouse) {
        // The adapter is cast to BaseQuickAdapter to read its data list, which holds one entry per
        // picture.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) warehouse.findViewById(R.id.rvPictureList)).getAdapter()).getData();
    }

    @Test
    public void twoPicturesAreUploadedWithTheCategoriesOfTheFirstAndShowInTheWarehouse() throws Exception {
        Store store = TestServer.start().store;
        GalleryApi.images(store).clear();
        // The warehouse is opened while empty, so the test can later see it refresh and show 编辑.
        PictureWarehouseActivity warehouse = openWarehouse(0);
        // The warehouse's add button opens the picker, which opens the upload page with the picked photos.
        ArrayList<Photo> photos = new ArrayList<>(List.of(photo(), photo()));
        UploadPictureActivity upload = open(p -> p.withParcelableArrayList("photo_list", photos)
                .withStringArrayList("tag_list", CATEGORIES));
        Finger.tap(label(upload, "风景"));
        Finger.tap(label(upload, "动物"));
        // Tagging two categories shows this toast, which asks for more labels.
        assertEquals("分类成功，请选择更多标签～", ShadowToast.getTextOfLatestToast());
        // Two categories bring the picture's sub-tags of both (getRefiningTagList).
        label(upload, "海边");
        Finger.tap(label(upload, "猫"));

        Finger.tap(upload.findViewById(R.id.uploadBtn));
        // Both pictures must reach the server before the page finishes and toasts.
        await(() -> GalleryApi.images(store).size() == 2);
        await(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The record at index 1 is the one whose tags were chosen on the upload page.
        Map<String, Object> first = GalleryApi.images(store).get(1);
        // The stored tag order is not relied on: the tags are sorted by their position in
        // CATEGORIES, so [动物, 风景] becomes [风景, 动物].
        assertEquals(List.of("风景", "动物"), new ArrayList<>((List<?>) first.get("tags")).stream().sorted(
                (a, b) -> CATEGORIES.indexOf(a) - CATEGORIES.indexOf(b)).collect(java.util.stream.Collectors.toList()));
        assertEquals(List.of("猫"), first.get("sub_tags"));
        // The record at index 0 was sent with no tags and can still be tagged.
        assertTrue((Boolean) GalleryApi.images(store).get(0).get("can_tag"));
        // The open warehouse picks up the two new pictures without being reopened.
        await(() -> pictures(warehouse).size() == 2);
        assertEquals(2, pictures(warehouse).size());
        // The warehouse was empty when it opened; with pictures now, its 编辑 shows.
        assertEquals(View.VISIBLE, warehouse.findViewById(R.id.btnEdit).getVisibility());
    }

    @Test
    public void twoPhotosOfOneNameFromTwoFoldersAreBothUploaded() throws Exception {
        Store store = TestServer.start().store;
        GalleryApi.images(store).clear();
        // Both files are named same.jpg but sit in separate temp folders and hold different
        // colours, so their bytes differ.
        ArrayList<Photo> photos = new ArrayList<>(List.of(
                photo(new File(java.nio.file.Files.createTempDirectory("album").toFile(), "same.jpg"), Color.RED),
                photo(new File(java.nio.file.Files.createTempDirectory("album").toFile(), "same.jpg"), Color.BLUE)));
        UploadPictureActivity upload = open(p -> p.withParcelableArrayList("photo_list", photos)
                .withStringArrayList("tag_list", CATEGORIES));
        Finger.tap(upload.findViewById(R.id.uploadBtn));
        await(() -> GalleryApi.images(store).size() == 2);
        // Each picture's bytes are kept under "gallery.file." plus its image_id.
        byte[] first = (byte[]) store.kept.get("gallery.file." + GalleryApi.images(store).get(0).get("image_id"));
        byte[] second = (byte[]) store.kept.get("gallery.file." + GalleryApi.images(store).get(1).get("image_id"));
        // Different stored bytes show that neither upload replaced the other.
        assertFalse(java.util.Arrays.equals(first, second));
    }

    @Test
    public void aPictureIsTaggedFromItsDetail() throws Exception {
        Store store = TestServer.start().store;
        GalleryApi.images(store).clear();
        // The picture is uploaded straight through the API with empty tags, so it can still be
        // tagged.
        PhotoTestSupport.call(store.byPhone(Store.DEMO_PHONE), "chsGallery/uploadImageWithTags", "image_tags", "{}", "image_1", "a.jpg");
        // The file's bytes are stored so that the warehouse and detail have a picture to load.
        store.kept.put("gallery.file." + GalleryApi.images(store).get(0).get("image_id"), jpeg()); // the file's picture
        PictureWarehouseActivity warehouse = openWarehouse(1);
        // The warehouse has one picture, and row 1 of its list is tapped to open that picture's
        // detail.
        Finger.tap(MineTab.row(warehouse.findViewById(R.id.rvPictureList), 1));
        // The detail is a dialog fragment, found by its tag on the warehouse's fragment manager.
        PictureDetailDialog detail = (PictureDetailDialog) warehouse.getSupportFragmentManager().findFragmentByTag("PictureDetailDialog");
        Finger.tap(detail.getBinding().btnTag);
        UploadPictureActivity upload = MineTab.follow(UploadPictureActivity.class);
        Finger.tap(label(upload, "美食"));
        Screens.save(upload, "upload_picture_tags");

        Finger.tap(upload.findViewById(R.id.uploadBtn));
        await(upload::isFinishing);
        assertEquals("打标签成功", ShadowToast.getTextOfLatestToast());
        // The record now carries exactly the one category picked on the upload page.
        assertEquals(List.of("美食"), GalleryApi.images(store).get(0).get("tags"));
    }

    @Test
    public void aPictureAlreadyTaggedIsNotOfferedAgain() throws Exception {
        Store store = TestServer.start().store;
        GalleryApi.images(store).clear();
        // The picture is uploaded already tagged 人物 and 美食 under the image_1 key.
        PhotoTestSupport.call(store.byPhone(Store.DEMO_PHONE), "chsGallery/uploadImageWithTags",
                "image_tags", "{\"image_1\":{\"tag_list\":[\"人物\",\"美食\"],\"sub_tag_list\":[]}}", "image_1", "a.jpg");
        String id = String.valueOf(GalleryApi.images(store).get(0).get("image_id"));
        // Opening by type "gallery" and the picture's id asks the page to tag that one picture.
        UploadPictureActivity upload = open(p -> p.withString("type", "gallery").withString("type_id", id));
        // With every picture already tagged, the page only toasts.
        await(() -> "图片都已经打过标签了~".equals(ShadowToast.getTextOfLatestToast()));
        // The upload button is hidden, so nothing can be sent again, and the page stays open.
        assertEquals(View.GONE, upload.findViewById(R.id.uploadBtn).getVisibility());
        assertFalse(upload.isFinishing());
    }
}
