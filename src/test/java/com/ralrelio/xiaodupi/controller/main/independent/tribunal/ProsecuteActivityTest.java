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
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.CourtApi;
import server.Store;
import unnamed.ViewIds2;

/** Job 56: a report to the tribunal (/chs/Prosecute) with an accused user, a picture, a title and a text; a rebuttal (/chs/Contradict). */
@RunWith(RobolectricTestRunner.class)
public class ProsecuteActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        PhotoTestSupport.forgetLastClick();
    }

    private static ProsecuteActivity open() throws Exception {
        TestServer.logIn();
        ARouter.getInstance().build("/chs/Prosecute").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ProsecuteActivity.class, started).setup().get();
    }

    /** The picker returns one picture, as /chs/PhotoPicker does. */
    private static void pickPicture(ProsecuteActivity report) throws Exception {
        report.evidenceRv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        report.evidenceRv.layout(0, 0, 480, 480);
        PhotoTestSupport.tap(report.evidenceRv.getChildAt(0));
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
        ProsecuteActivity report = open();
        report.inputIdEt.setText(accused.uid);
        PhotoTestSupport.tap(report.findViewById(ViewIds2.btn_input_id_affirm));
        await(() -> report.userVerified);
        assertEquals(View.VISIBLE, report.userSelectedRl.getVisibility());

        pickPicture(report);
        report.titleEt.setText("抢我的红包");
        assertFalse(report.prosecuteBtn.isEnabled());
        report.describeEt.setText("他说好只拿一个");
        assertTrue(report.prosecuteBtn.isEnabled());

        PhotoTestSupport.tap(report.prosecuteBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        PhotoTestSupport.tap(confirm.findViewById(ViewIds2.dpbConfirm));
        await(report::isFinishing);
        List<Map<String, Object>> cases = CourtApi.cases(TestServer.start().store);
        Map<String, Object> evidence = cases.get(cases.size() - 1);
        assertEquals(accused.uid, evidence.get("to_uid"));
        assertEquals("抢我的红包", evidence.get("title"));
        assertEquals(1, evidence.get("images"));
    }

    @Test
    public void anEmptyIdIsNotSearched() throws Exception {
        ProsecuteActivity report = open();
        PhotoTestSupport.tap(report.findViewById(ViewIds2.btn_input_id_affirm));
        assertEquals("搜索用户失败~要输入正确ID哦", ShadowToast.getTextOfLatestToast());
        assertFalse(report.userVerified);
    }

    @Test
    public void aRebuttalOfACaseReachesTheCourt() throws Exception {
        TestServer.logIn();
        ARouter.getInstance().build("/chs/Contradict").withString("id", "7").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContradictActivity rebut = Robolectric.buildActivity(ContradictActivity.class, started).setup().get();
        pickPicture(rebut);
        assertFalse(rebut.prosecuteBtn.isEnabled());
        rebut.contradictDescribeEt.setText("红包是他自己给我的");
        assertTrue(rebut.prosecuteBtn.isEnabled());

        PhotoTestSupport.tap(rebut.prosecuteBtn);
        PhotoTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds2.dpbConfirm));
        await(rebut::isFinishing);
        List<Map<String, Object>> cases = CourtApi.cases(TestServer.start().store);
        Map<String, Object> rebuttal = cases.get(cases.size() - 1);
        assertEquals("2", rebuttal.get("type"));
        assertEquals("7", rebuttal.get("case_id"));
        assertEquals("红包是他自己给我的", rebuttal.get("evidence"));
    }
}
