package com.ralrelio.xiaodupi.controller.main.independent.tribunal;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;

import org.json.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

/** Job 56: from a case's page on the court, a report to the tribunal (/chs/Prosecute) with an accused user, a picture, a title and a text; a rebuttal (/chs/Contradict). */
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

    /** A case on the court, reported by another user; returns the address of its page. */
    private static String casePage() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        String reply = PhotoTestSupport.call(PhotoTestSupport.otherUser(), "xdpCourt/insertCourtEvidence", "type", "1",
                "to_uid", me.uid, "title", "抢我的红包", "evidence", "他拿了两个", "image1", "AAAA");
        return new JSONObject(reply).getJSONObject("data").getString("url");
    }

    /** Opens a case's page as the app's links do, and follows the page's link of this label as its script does. */
    private static <T extends Activity> T follow(String url, String label, Class<T> type) throws Exception {
        TestServer.logIn();
        ARouter.getInstance().build("/chs/WebActivity").withString("webUrl", url).navigation(RuntimeEnvironment.getApplication());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, Screens.started(WebActivity.class)).setup().get();
        String html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("handleUrl\\('([^']+)'\\)\">" + label).matcher(html);
        assertTrue(html, link.find());
        ((WebActivity.JsBridge) shadowOf((WebView) page.webView.getView()).getJavascriptInterface("external")).handleUrl(link.group(1));
        Robolectric.buildActivity(UrlActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(type, Screens.started(type)).setup().get();
    }

    /** The picker returns one picture, as /chs/PhotoPicker does. */
    private static void pickPicture(ProsecuteActivity report) throws Exception {
        report.evidenceRv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        report.evidenceRv.layout(0, 0, 480, 480);
        Finger.tap(report.evidenceRv.getChildAt(0));
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("evidence", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTO_PATH_LIST", paths));
    }

    @Test
    public void aReportWithEvidenceReachesTheCourt() throws Exception {
        Store.Account accused = PhotoTestSupport.otherUser();
        ProsecuteActivity report = follow(casePage(), "我也要告", ProsecuteActivity.class);
        report.inputIdEt.setText(accused.uid);
        Finger.tap(report.findViewById(ViewIds2.btn_input_id_affirm));
        await(() -> report.userVerified);
        assertEquals(View.VISIBLE, report.userSelectedRl.getVisibility());

        pickPicture(report);
        report.titleEt.setText("抢我的红包");
        assertFalse(report.prosecuteBtn.isEnabled());
        report.describeEt.setText("他说好只拿一个");
        assertTrue(report.prosecuteBtn.isEnabled());
        Screens.save(report, "prosecute");

        Finger.tap(report.prosecuteBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        Finger.tap(confirm.findViewById(ViewIds2.dpbConfirm));
        await(report::isFinishing);
        List<Map<String, Object>> cases = CourtApi.cases(TestServer.start().store);
        Map<String, Object> evidence = cases.get(cases.size() - 1);
        assertEquals(accused.uid, evidence.get("to_uid"));
        assertEquals("抢我的红包", evidence.get("title"));
        assertEquals(1, evidence.get("images"));
    }

    @Test
    public void anEmptyIdIsNotSearched() throws Exception {
        ProsecuteActivity report = follow(casePage(), "我也要告", ProsecuteActivity.class);
        Finger.tap(report.findViewById(ViewIds2.btn_input_id_affirm));
        assertEquals("搜索用户失败~要输入正确ID哦", ShadowToast.getTextOfLatestToast());
        assertFalse(report.userVerified);
    }

    @Test
    public void aRebuttalOfACaseReachesTheCourt() throws Exception {
        String url = casePage();
        ContradictActivity rebut = follow(url, "我要反驳", ContradictActivity.class);
        // A rebuttal asks for no accused and no title.
        assertFalse(rebut.inputIdEt.isShown());
        assertFalse(rebut.titleEt.isShown());
        pickPicture(rebut);
        assertFalse(rebut.prosecuteBtn.isEnabled());
        rebut.contradictDescribeEt.setText("红包是他自己给我的");
        assertTrue(rebut.prosecuteBtn.isEnabled());
        Screens.save(rebut, "contradict");

        Finger.tap(rebut.prosecuteBtn);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds2.dpbConfirm));
        await(rebut::isFinishing);
        List<Map<String, Object>> cases = CourtApi.cases(TestServer.start().store);
        Map<String, Object> rebuttal = cases.get(cases.size() - 1);
        assertEquals("2", rebuttal.get("type"));
        assertEquals(url.substring(url.lastIndexOf('/') + 1), rebuttal.get("case_id"));
        assertEquals("红包是他自己给我的", rebuttal.get("evidence"));
    }
}
