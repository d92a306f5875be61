/*
 * Checks, logged in and run under Robolectric against the test server, that the settings' avatar
 * row opens the avatar editor and that confirming a picked warehouse picture sets it as the avatar
 * in the app's user info and in the server's kept profile. It also checks that confirming with
 * nothing picked changes nothing, and that teen mode sends the same tap to a dialog instead.
 * avatarRow and opened drive the screens, keptAvatar reads the server store, and upload posts a
 * picture over HTTP first. leaveTeenMode runs after each test, so a test that turns teen mode on
 * does not block the editor for the next one.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.mine.picWarehouse.GallerySelectFragment;
import com.ralrelio.xiaodupi.controller.main.mine.settings.EditAvatarActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.TeenModeDialogActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.GalleryApi;
import server.Store;
import unnamed.UserUtils;
import unnamed.ViewIds;
import unnamed.ViewIds2;

/**
 * The settings' avatar row (AvatarClickListener) opens the editor, where a warehouse picture becomes the
 * avatar; the picture is served as it was uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAvatarTest extends LoginTestCase {
    @After
    public void leaveTeenMode() {
        // Teen mode is a flag on a shared singleton that the second test turns on; left on, any
        // later tap on the avatar row would open the teen-mode dialog instead of the editor.
        UserUtils.INSTANCE.setTeenagerMode(false);
        Finger.forgetClicks();
    }

    /** The settings header's avatar row, the settings opened from the own page's avatar. */
    private static View avatarRow() throws Exception {
        // Row 0 of the settings list is its header, and the avatar row is looked up inside it by
        // id.
        return MineTab.row(MineTab.openSettings(), 0).findViewById(R.id.clAvatar);
    }

    /** A tap on the row; returns the page that it opened. */
    private static Intent opened(View row) throws Exception {
        Finger.tap(row);
        return nextStarted();
    }

    @SuppressWarnings("unchecked")
    private static Object keptAvatar(Store.Account me) {
        // The profile is kept under "mine.profile." plus the uid, e.g. "mine.profile.7" for uid 7;
        // with no profile kept yet the empty map yields null instead of throwing.
        return ((Map<String, Object>) server.store.kept.getOrDefault("mine.profile." + me.uid, Map.of())).get("avatar");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWarehousePictureBecomesTheAvatar() throws Exception {
        Store.Account me = server.store.byPhone(Store.DEMO_PHONE);
        // Nine arbitrary bytes; the last assertion compares the served body to them byte for byte,
        // so any change to the bytes during upload or serving fails the test.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        upload(me, picture);
        // The gallery list's first entry is taken as this upload, since that list puts the newest
        // picture first.
        String url = (String) GalleryApi.images(server.store).get(0).get("url");
        EditAvatarActivity editor = started(opened(avatarRow()), EditAvatarActivity.class);

        // The picker's grid shows the user's pictures; the first one's corner picks it.
        Fragment host = editor.getSupportFragmentManager().findFragmentById(ViewIds2.viewFragmentContainer);
        RecyclerView[] grid = new RecyclerView[1];
        // The lookup runs on every poll because the picker's pages, and their fragments and
        // adapter, appear only after loading; the wait ends once a grid exists and holds at least
        // one picture.
        await(() -> {
            for (Fragment page : host.getChildFragmentManager().getFragments()) {
                for (Fragment f : page.getChildFragmentManager().getFragments()) {
                    if (f instanceof GallerySelectFragment) {
                        grid[0] = ((GallerySelectFragment) f).getBinding().recyclerView;
                    }
                }
            }
            return grid[0] != null && grid[0].getAdapter().getItemCount() > 0;
        });
        // Row 0 is the uploaded picture; its select corner, not the row itself, picks it.
        Finger.tap(MineTab.row(grid[0], 0).findViewById(ViewIds.clSelect));
        AppStart.save(editor, "mine-edit-avatar");

        Finger.tap(editor.getBinding().btnConfirm);
        await(editor::isFinishing);
        assertTrue(editor.isFinishing());
        // The editor finishes only after the change, and both the app's cached user info and the
        // server's kept profile must then carry the uploaded picture's URL.
        assertEquals(url, UserUtils.INSTANCE.getUserInfo().avatar);
        assertEquals(url, keptAvatar(me));
        // the picture is served at the stand-in's own address, as it was uploaded
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    /** Uploads a picture into the user's warehouse as the app's upload page does: a multipart file, image_1. */
    private static void upload(Store.Account me, byte[] jpeg) throws Exception {
        // A boundary built from the current nanosecond time is unlikely to appear inside the
        // uploaded bytes.
        String boundary = "b" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "chsGallery/uploadImageWithTags").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The server takes the user from a User-Agent of the form "UserId:<uid>".
        c.setRequestProperty("User-Agent", "UserId:" + me.uid);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            // The first part is image_tags with "{}" and the second is the file part image_1. Each
            // delimiter is "--" plus the boundary after a CRLF, and the closing one below ends in
            // "--".
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"image_tags\"\r\n\r\n{}\r\n--" + boundary
                    + "\r\nContent-Disposition: form-data; name=\"image_1\"; filename=\"me.jpg\"\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(jpeg);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // Opening the response completes the request before the gallery is read. HttpURLConnection
        // throws an IOException here on an HTTP error status, so a refused upload fails the test.
        c.getInputStream().close();
    }

    @Test
    public void nothingPickedJustClosesAndTeenModeBlocksTheEditor() throws Exception {
        Store.Account me = server.store.byPhone(Store.DEMO_PHONE);
        // The avatar may be null when no profile has been kept; the later equality check accepts
        // that.
        Object before = keptAvatar(me);
        View row = avatarRow();
        EditAvatarActivity editor = started(opened(row), EditAvatarActivity.class);
        Finger.tap(editor.getBinding().btnConfirm);
        await(editor::isFinishing);
        assertTrue(editor.isFinishing());
        // With no picture selected, the confirm button still finishes the editor but leaves the
        // kept avatar as it was.
        assertEquals(before, keptAvatar(me));

        UserUtils.INSTANCE.setTeenagerMode(true);
        // The same row, tapped with teen mode on, opens TeenModeDialogActivity instead of the
        // editor.
        assertEquals(TeenModeDialogActivity.class.getName(), opened(row).getComponent().getClassName());
    }
}
