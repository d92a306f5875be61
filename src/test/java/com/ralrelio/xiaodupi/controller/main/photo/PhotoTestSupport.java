package com.ralrelio.xiaodupi.controller.main.photo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.main.photo.publish.SelectPhotoTabView;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Store;

/** What the photo tests share: a second user who posts through the stand-in, the main screen's photo tab and its controls as shown. */
public final class PhotoTestSupport {
    private PhotoTestSupport() {
    }

    /** A second user of the stand-in server (a friend of nobody), made once a server. */
    public static Store.Account otherUser() throws IOException {
        StandInServer server = TestServer.start();
        Store.Account a = server.store.byPhone("13900000001");
        return a != null ? a : server.store.newAccount("13900000001");
    }

    /** Sends a call to the stand-in server as the given user, as the app's HTTP stack does; returns the reply. */
    public static String call(Store.Account as, String path, String... keyValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("User-Agent", "UserId:" + as.uid);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs in through the login screen and opens the main screen, whose first tab is the photo tab. */
    public static PhotoVMFragment openPhotoTab() throws InterruptedException {
        Intent main = TestServer.logIn();
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.ralrelio.xiaodupi.R.id.nav_host_fragment);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof PhotoVMFragment) {
                return (PhotoVMFragment) f;
            }
        }
        throw new AssertionError("the main screen shows no photo tab");
    }

    /**
     * The friends (0) or discover (1) tab of the photo tab, as the user sees it: the feed's header shows the tabs at
     * the top of the list, the top bar once the header has scrolled under it (PhotoVMFragment's scroll listener).
     */
    public static SelectPhotoTabView feedTab(PhotoVMFragment tab, int index) {
        List<SelectPhotoTabView> shown = new ArrayList<>();
        for (SelectPhotoTabView t : findAll(tab.requireView(), SelectPhotoTabView.class)) {
            if (t.isShown()) {
                shown.add(t);
            }
        }
        return shown.get(index);
    }

    /** The photo tab's 消息 (btnMessageCenter) or 发帖 (btnPhotoPublish) button that shows: the header's, or the top bar's. */
    public static View feedButton(PhotoVMFragment tab, int id) {
        for (View v : findAll(tab.requireView(), View.class)) {
            if (v.getId() == id && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("the photo tab shows no " + tab.getResources().getResourceEntryName(id));
    }

    /**
     * A text shows whole on one line: its view is shown whole in its window (no parent cuts it off), and wide enough
     * for it (for its hint, where it is empty).
     */
    public static void assertShowsWhole(android.widget.TextView view) {
        CharSequence word = view.getText().length() > 0 ? view.getText() : view.getHint();
        android.graphics.Rect seen = new android.graphics.Rect();
        org.junit.Assert.assertTrue(view + " is not shown whole", view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight());
        float room = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
        org.junit.Assert.assertTrue("\"" + word + "\" is wider than its " + room + " px", view.getPaint().measureText(word, 0, word.length()) <= room);
    }

    /** The views of a type under root, in layout order. */
    public static <T extends android.view.View> java.util.List<T> findAll(android.view.View root, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(findAll(group.getChildAt(i), type));
            }
        }
        return out;
    }

    /** Lets the app's calls to the stand-in answer for a while (half a second), running the main looper. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
