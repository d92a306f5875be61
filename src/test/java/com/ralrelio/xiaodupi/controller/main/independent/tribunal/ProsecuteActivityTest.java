/*
 * Walks the tribunal flow through web pages that the test server serves. followLink fetches a
 * page's HTML, finds the link with a given label, calls the page's JavaScript bridge with that
 * link's argument as the page's script would, and then follows the screen that the app starts. The
 * report test goes from the feed banner to the court page and on to the report screen. It fills in
 * the accused, a picture, a title and a text, then checks the case stored on the server and the
 * URL the court page loads next. The rebuttal test creates a case through the API, reaches it from
 * the system notices and submits a rebuttal tied to it by case id.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.act;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.follow;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationCenterActivity;
import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationCenterTest;
import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationListFragment;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.SchoolScreens;

import org.json.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.CourtApi;
import server.Store;
import unnamed.ViewIds2;

/**
 * The court's page, reached from the feed's activity page, leads to a report to the tribunal (/chs/Prosecute)
 * with an accused user, a picture, a title and a text, and then shows the new case; the accused reaches the case's
 * page from a system notice and rebuts it (/chs/Contradict).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProsecuteActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    /** On a page that the app shows, the link with this label calls the bridge's handleUrl as the page's script does; the screen that it opens. */
    private static <T extends Activity> T followLink(WebActivity page, String label, Class<T> type) throws Exception {
        String html;
        // The HTML is fetched over HTTP from the page's own URL, the one the WebView was given,
        // and decoded as UTF-8.
        try (java.io.InputStream in = new java.net.URL(page.webUrl).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // The label goes into the pattern unescaped, and group 1 captures the argument inside the
        // quotes. For handleUrl('/chs/Prosecute')">我要告状< the group is /chs/Prosecute.
        Matcher link = Pattern.compile("handleUrl\\('([^']+)'\\)\">" + label + "<").matcher(html);
        // The whole page is the failure message, so a missing link shows what the page held.
        assertTrue(html, link.find());
        // The bridge is the object that the activity registered on its WebView under the name
        // "external".
        WebActivity.JsBridge external = (WebActivity.JsBridge) shadowOf((WebView) page.webView.getView()).getJavascriptInterface("external");
        act(() -> external.handleUrl(link.group(1)));
        // The next started intent is followed and must open an activity of the requested type,
        // which is returned.
        return started(follow(SchoolScreens.next(page)), type);
    }

    /** The court's page as a user reaches it: the feed's activity banner, then the page's court link. */
    private static LevelWebActivity court() throws Exception {
        // The court is reached the way a user reaches it, starting from the activity banner on the
        // feed.
        WebActivity activity = SchoolScreens.fromBanner(TestServer.start().baseUrl() + "web/activity", WebActivity.class);
        LevelWebActivity court = followLink(activity, "小芝士法庭", LevelWebActivity.class);
        // The court link must lead to web/court on the same test server.
        assertEquals(TestServer.start().baseUrl() + "web/court", court.webUrl);
        return court;
    }

    /** The picker returns one picture, as /chs/PhotoPicker does. */
    private static void pickPicture(ProsecuteActivity report) throws Exception {
        // The first cell of the evidence list opens the picker.
        Finger.tap(report.evidenceRv.getChildAt(0));
        // The intent that started the picker is kept so the result can be delivered back against
        // it.
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("evidence", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40×30 JPEG is written, so the returned path points to an image that can be
            // decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>(List.of(picture.getPath()));
        // One path comes back under PHOTO_PATH_LIST, the key the screen reads its picked pictures
        // from.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTO_PATH_LIST", paths));
    }

    private static String lastLoaded(WebActivity page) {
        return shadowOf((WebView) page.webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void aReportFromTheCourtsPageReachesTheCourtAndShowsItsCase() throws Exception {
        Store.Account accused = PhotoTestSupport.otherUser();
        LevelWebActivity court = court();
        ProsecuteActivity report = followLink(court, "我要告状", ProsecuteActivity.class);
        report.inputIdEt.setText(accused.uid);
        // The affirm button searches for the typed id.
        Finger.tap(report.findViewById(ViewIds2.btn_input_id_affirm));
        // userVerified turns true only once the search has found the user.
        await(() -> report.userVerified);
        assertEquals(View.VISIBLE, report.userSelectedRl.getVisibility());

        pickPicture(report);
        report.titleEt.setText("抢我的红包");
        // With an accused, a picture and a title but no text, the submit button stays off.
        assertFalse(report.prosecuteBtn.isEnabled());
        report.describeEt.setText("他说好只拿一个");
        assertTrue(report.prosecuteBtn.isEnabled());
        Screens.save(report, "prosecute");

        Finger.tap(report.prosecuteBtn);
        // The confirmation is whichever dialog was shown last.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Finger.tap(confirm.findViewById(ViewIds2.dpbConfirm));
        // The screen finishes itself once the report is accepted.
        await(report::isFinishing);
        List<Map<String, Object>> cases = CourtApi.cases(TestServer.start().store);
        // The newest case is the last one in the server's list.
        Map<String, Object> evidence = cases.get(cases.size() - 1);
        assertEquals(accused.uid, evidence.get("to_uid"));
        assertEquals("抢我的红包", evidence.get("title"));
        // images is the count of pictures sent, one here.
        assertEquals(1, evidence.get("images"));
        // The court's page goes on to the new case's page.
        assertEquals(TestServer.start().baseUrl() + "web/court/" + evidence.get("id"), lastLoaded(court));
    }

    @Test
    public void anEmptyIdIsNotSearched() throws Exception {
        ProsecuteActivity report = followLink(court(), "我要告状", ProsecuteActivity.class);
        // The affirm button is tapped with the id field left empty.
        Finger.tap(report.findViewById(ViewIds2.btn_input_id_affirm));
        assertEquals("搜索用户失败~要输入正确ID哦", ShadowToast.getTextOfLatestToast());
        // The toast comes without any search having found a user, so userVerified stays false.
        assertFalse(report.userVerified);
    }

    @Test
    public void theAccusedOpensTheCaseFromASystemNoticeAndRebutsIt() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        // Another user files a type "1" case against the demo account directly through the API.
        // The reply's data.url is the case page that the notice should open.
        String url = new JSONObject(PhotoTestSupport.call(PhotoTestSupport.otherUser(), "xdpCourt/insertCourtEvidence", "type", "1",
                "to_uid", me.uid, "title", "抢我的红包", "evidence", "他拿了两个", "image1", "AAAA")).getJSONObject("data").getString("url");

        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        NotificationCenterActivity center = NotificationCenterTest.openMessageCenter(tab);
        // This switches the center to its system-notice list.
        Finger.tap(center.findViewById(R.id.tvNotification));
        NotificationListFragment[] system = new NotificationListFragment[1];
        // The loop keeps the last resumed list fragment that has data, and waits until its rows
        // are laid out as well as loaded.
        await(() -> {
            center.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NotificationListFragment
                    && f.isResumed() && ((NotificationListFragment) f).getAdapter().getData().size() > 0)
                    .forEach(f -> system[0] = (NotificationListFragment) f);
            return system[0] != null && system[0].getBinding().rvNotificationList.getChildCount() > 0;
        });
        Screens.save(center, "notification_system");
        RecyclerView list = system[0].getBinding().rvNotificationList;
        View notice = null;
        // Only rows on screen are scanned. If several end with the case's phrase, the last one is
        // kept, and if none do, notice stays null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.clContent);
            if (((TextView) row.findViewById(R.id.tvContent)).getText().toString().endsWith("把你告上了小芝士法庭：抢我的红包")) {
                notice = row;
            }
        }
        assertTrue("no notice of the case", notice != null);
        Finger.tap(notice);
        // The notice opens the case page in a LevelWebActivity at the URL that the API returned.
        LevelWebActivity casePage = started(follow(SchoolScreens.next(center)), LevelWebActivity.class);
        assertEquals(url, casePage.webUrl);

        ContradictActivity rebut = followLink(casePage, "我要反驳", ContradictActivity.class);
        // A rebuttal asks for no accused and no title.
        assertFalse(rebut.inputIdEt.isShown());
        assertFalse(rebut.titleEt.isShown());
        pickPicture(rebut);
        // A picture alone does not enable submitting; the rebuttal text is needed too.
        assertFalse(rebut.prosecuteBtn.isEnabled());
        rebut.contradictDescribeEt.setText("红包是他自己给我的");
        assertTrue(rebut.prosecuteBtn.isEnabled());
        Screens.save(rebut, "contradict");

        Finger.tap(rebut.prosecuteBtn);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds2.dpbConfirm));
        await(rebut::isFinishing);
        List<Map<String, Object>> cases = CourtApi.cases(TestServer.start().store);
        Map<String, Object> rebuttal = cases.get(cases.size() - 1);
        // Rebuttals are stored as type "2", where reports are type "1".
        assertEquals("2", rebuttal.get("type"));
        // case_id is the last path segment of the case URL. For example, a URL ending in
        // web/court/7 gives "7".
        assertEquals(url.substring(url.lastIndexOf('/') + 1), rebuttal.get("case_id"));
        assertEquals("红包是他自己给我的", rebuttal.get("evidence"));
        // The case's page is shown again, with the rebuttal.
        assertEquals(url, lastLoaded(casePage));
        // The case page is fetched fresh from the server to see the rebuttal in its HTML.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("反驳：红包是他自己给我的"));
        }
    }
}
