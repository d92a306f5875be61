package com.ralrelio.xiaodupi.controller.main.photo.publish;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextListSelectFragment;
import com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope.PhotoPublishEnvelopeDialog;
import com.ralrelio.xiaodupi.model.picker.Photo;

import org.json.JSONArray;
import org.json.JSONObject;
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

import server.Store;
import unnamed.ActivityPhotoPublishBinding;
import unnamed.IdRes;
import unnamed.RedEnvelopeDialogBinding;
import unnamed.PrefsUtil;
import unnamed.ViewIds2;

/** Jobs 45 and 46: a post is written on the publish page that the feed's button opens, with a poll or a red envelope. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPublishVMActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        PhotoTestSupport.forgetLastClick();
    }

    /** Taps the photo tab's publish button and opens the page that it starts (the route /chs/PhotoPublishActivity). */
    private static PhotoPublishVMActivity openPublish() throws Exception {
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        PhotoTestSupport.tap(tab.getMBinding().btnPhotoPublish);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoPublishVMActivity.class.getName(), started.getComponent().getClassName());
        PhotoPublishVMActivity publish = Robolectric.buildActivity(PhotoPublishVMActivity.class, started).setup().get();
        PhotoTestSupport.settle();
        return publish;
    }

    private static List<Fragment> fragments(FragmentActivity activity) {
        List<Fragment> out = new ArrayList<>();
        collect(activity.getSupportFragmentManager().getFragments(), out);
        return out;
    }

    private static void collect(List<Fragment> level, List<Fragment> out) {
        for (Fragment f : level) {
            out.add(f);
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** Taps the phrase in the first page of the keyboard's phrase tab, which the page opens with. */
    private static void pickPhrase(PhotoPublishVMActivity publish, String phrase) throws Exception {
        await(() -> fragments(publish).stream().anyMatch(f -> f instanceof TextListSelectFragment && f.isResumed()
                && ((TextListSelectFragment) f).getMBinding().recyclerView.getAdapter().getItemCount() > 0));
        TextListSelectFragment page = (TextListSelectFragment) fragments(publish).stream()
                .filter(f -> f instanceof TextListSelectFragment && f.isResumed()).findFirst().get();
        RecyclerView list = page.getMBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(ViewIds2.tvText);
            if (text != null && phrase.contentEquals(text.getText())) {
                PhotoTestSupport.tap(list.getChildAt(i));
                await(() -> binding(publish).rvTextSelect.getAdapter().getItemCount() > 0);
                return;
            }
        }
        throw new AssertionError("no phrase " + phrase);
    }

    private static ActivityPhotoPublishBinding binding(PhotoPublishVMActivity publish) {
        return publish.getMBinding();
    }

    /** The content of the user's newest post as the stand-in keeps it (none: an empty object). */
    private static JSONObject newestPost() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        JSONArray posts = new JSONObject(PhotoTestSupport.call(me, "chsPhoto/getFriendPhotoList"))
                .getJSONObject("data").getJSONArray("result");
        return posts.length() == 0 ? new JSONObject()
                : PhotoDetailActivityTest.detailOnServer(me, posts.getJSONObject(0).getString("id"));
    }

    private static Photo picture(int id) throws Exception {
        File file = File.createTempFile("publish", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Photo photo = new Photo();
        photo.id = id;
        photo.path = file.getPath();
        return photo;
    }

    @Test
    public void aPhraseAndTwoPicturesArePublishedFromTheFeedButton() throws Exception {
        PhotoPublishVMActivity publish = openPublish();
        // Nothing written yet: publishing is off.
        assertFalse(binding(publish).btnPublish.isEnabled());
        String before = newestPost().optString("id");

        pickPhrase(publish, "早安");
        assertTrue(binding(publish).btnPublish.isEnabled());
        // The phone's picture picker (request 100) hands back two pictures to the keyboard's photo panel.
        ArrayList<Photo> picked = new ArrayList<>(List.of(picture(1), picture(2)));
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(publish, 100, Activity.RESULT_OK, new Intent().putExtra("extraResultPhotos", picked));
        await(() -> binding(publish).rvPhotoSelect.getAdapter().getItemCount() == 2);

        PhotoTestSupport.tap(binding(publish).btnPublish);
        await(publish::isFinishing);
        assertEquals("发帖成功^O^", ShadowToast.getTextOfLatestToast());
        JSONObject post = newestPost();
        assertFalse(before.equals(post.getString("id")));
        assertEquals("早安", post.getJSONObject("content").getString("text"));
        assertEquals(2, post.getJSONObject("content").getJSONArray("image").length());
    }

    @Test
    public void theFeedButtonOpensNothingInTheSpecialPeriod() throws Exception {
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.put(app, "preferenceIsSpecialPeriod", true);
        shadowOf(app).clearNextStartedActivities();
        PhotoTestSupport.tap(tab.getMBinding().btnPhotoPublish);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.common_warning_message), ShadowToast.getTextOfLatestToast());
        PrefsUtil.put(app, "preferenceIsSpecialPeriod", false);
    }

    @Test
    public void aPollNeedsTwoOptionsAndGoesWithThePost() throws Exception {
        PhotoPublishVMActivity publish = openPublish();
        PhotoTestSupport.tap(publish.findViewById(IdRes.publishTabVote));
        Dialog vote = ShadowDialog.getLatestDialog();
        ((TextView) vote.findViewById(R.id.tvVote1)).setText("A");
        // One option only: the poll can't be confirmed.
        assertFalse(vote.findViewById(R.id.btnConfirm).isEnabled());
        ((TextView) vote.findViewById(R.id.tvVote2)).setText("B");
        assertTrue(vote.findViewById(R.id.btnConfirm).isEnabled());
        PhotoTestSupport.tap(vote.findViewById(R.id.btnConfirm));
        assertEquals(View.VISIBLE, binding(publish).publishVoteView.getVisibility());
        assertTrue(binding(publish).btnPublish.isEnabled());

        PhotoTestSupport.tap(binding(publish).btnPublish);
        await(publish::isFinishing);
        JSONArray options = newestPost().getJSONObject("content").getJSONObject("vote").getJSONArray("detail_list");
        assertEquals(2, options.length());
        assertEquals("A", options.getJSONObject(0).getString("title"));
        assertEquals("B", options.getJSONObject(1).getString("title"));
    }

    @Test
    public void aMessageBoardNeedsATitleAndASideAndGoesWithThePost() throws Exception {
        PhotoPublishVMActivity publish = openPublish();
        PhotoTestSupport.tap(publish.findViewById(IdRes.publishTabBoard));
        Dialog board = ShadowDialog.getLatestDialog();
        ((TextView) board.findViewById(R.id.et_board1)).setText("公园");
        assertFalse(board.findViewById(R.id.btnConfirm).isEnabled());
        ((TextView) board.findViewById(R.id.tvBoardTitle)).setText("周末去哪");
        PhotoTestSupport.tap(board.findViewById(R.id.btnConfirm));
        assertEquals(View.VISIBLE, binding(publish).publishBoardView.getVisibility());

        PhotoTestSupport.tap(binding(publish).btnPublish);
        await(publish::isFinishing);
        JSONObject posted = newestPost().getJSONObject("content").getJSONObject("message_board");
        assertEquals("周末去哪", posted.getString("title"));
        assertEquals("公园", posted.getJSONArray("content_list").getJSONObject(0).getString("content"));
    }

    @Test
    public void anEnvelopeOf20GoldIn5SharesGoesWithThePostAndItsLimitsAreChecked() throws Exception {
        PhotoPublishVMActivity publish = openPublish();
        pickPhrase(publish, "早安");
        PhotoTestSupport.tap(publish.findViewById(IdRes.publishTabRedPacket));
        PhotoPublishEnvelopeDialog envelope = (PhotoPublishEnvelopeDialog) ShadowDialog.getLatestDialog();
        RedEnvelopeDialogBinding form = envelope.getBinding();

        form.totalCountInput.setText("0");
        assertEquals("至少需要设置1个红包噢！", form.countTipText.getText().toString());
        assertFalse(form.sendButton.isEnabled());
        form.totalGoldInput.setText("3");
        form.totalCountInput.setText("5");
        assertEquals("红包个数不可以超过芝士条数量噢！", form.countTipText.getText().toString());
        form.totalGoldInput.setText("500");
        assertEquals("单个红包金额不可超过100", form.goldMaxTipText.getText().toString());
        form.totalGoldInput.setText(String.valueOf(envelope.myGold + 1));
        form.totalCountInput.setText("1");
        assertFalse(form.sendButton.isEnabled());

        form.totalGoldInput.setText("20");
        form.totalCountInput.setText("5");
        assertTrue(form.sendButton.isEnabled());
        PhotoTestSupport.tap(form.sendButton);
        assertEquals("20", binding(publish).tvRedNum.getText().toString());

        PhotoTestSupport.tap(binding(publish).btnPublish);
        await(publish::isFinishing);
        JSONObject packet = newestPost().getJSONObject("content").getJSONObject("red_packet");
        assertEquals(20, packet.getInt("gold"));
        assertEquals(5, packet.getInt("num"));
    }
}
