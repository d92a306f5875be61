package com.ralrelio.xiaodupi.controller.main.school;

import static com.ralrelio.xiaodupi.Finger.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;
import com.ralrelio.xiaodupi.view.widget.loopviewpager.AutoLoopViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Store;

/** What the school tests do as a user does: open a route of the app's and build the screen that it starts; tap. */
public final class SchoolScreens {
    private SchoolScreens() {
    }

    /** Navigates to an ARouter path as the app does and builds the activity that the navigation started. */
    public static <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        return started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), type);
    }

    /**
     * Logs in and, on the photo tab, swipes the feed's banners to the one that links to link and taps it; an app
     * link goes through UrlActivity, as Android hands it there. Builds the screen that the tap opened.
     */
    public static <T extends Activity> T fromBanner(String link, Class<T> type) throws Exception {
        PhotoVMFragment photo = PhotoTestSupport.openPhotoTab();
        AutoLoopViewPager pager = PhotoTestSupport.findAll(photo.requireView(), AutoLoopViewPager.class).get(0);
        TestServer.await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        JSONArray banners = new JSONObject(PhotoTestSupport.call(TestServer.start().store.byPhone(Store.DEMO_PHONE),
                "chsPhoto/getBannerList")).getJSONObject("data").getJSONArray("result");
        int index = -1;
        for (int i = 0; i < banners.length(); i++) {
            index = link.equals(banners.getJSONObject(i).getString("url")) ? i : index;
        }
        if (index < 0) {
            throw new AssertionError("no banner links to " + link);
        }
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        Field current = ViewPager.class.getDeclaredField("mCurItem");
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        current.setAccessible(true);
        position.setAccessible(true);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == current.getInt(pager)) {
                shown = pager.getChildAt(i);
            }
        }
        tap(shown);
        Intent next = next(photo.requireActivity());
        return started(next != null && next.getComponent() == null ? follow(next) : next, type);
    }

    /** An app link as Android hands it on: to the activity that the manifest's filter names (UrlActivity); what that started. */
    public static Intent follow(Intent link) {
        android.content.pm.ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo;
        return next(started(new Intent(link).setClassName(target.packageName, target.name), UrlActivity.class));
    }

    /** On a page that the app shows, the link with the given text calls the bridge as the stand-in's page says. */
    public static <T extends Activity> T followPageLink(WebActivity page, String text, Class<T> type) throws Exception {
        String html;
        try (InputStream in = new URL(page.webUrl).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("external\\.pushViewController\\('([^']*)'\\)\">" + text + "<").matcher(html);
        if (!link.find()) {
            throw new AssertionError("no link " + text + " on " + page.webUrl);
        }
        WebActivity.JsBridge external = (WebActivity.JsBridge) shadowOf((WebView) page.webView.getView())
                .getJavascriptInterface("external");
        act(() -> external.pushViewController(link.group(1)));
        return started(next(page), type);
    }

    /** What an activity started last (a navigation without an activity starts from the application). */
    public static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity of an intent that the app started, checking that it is the one expected. */
    public static <T extends Activity> T started(Intent intent, Class<T> type) {
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Something the user does that passes the app's double-click guard (a page's call), see Finger.forgetClicks. */
    public static void act(Runnable action) {
        Finger.forgetClicks();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.forgetClicks();
    }
}
