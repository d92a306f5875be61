/*
 * Checks that a poll, a message board or a red envelope, each set up in the dialog that one of the
 * publish page's tabs opens, turns up in the post the server keeps. Each test opens the page by
 * its route, fills in the dialog and checks when its confirm or send button is enabled. It then
 * confirms, taps publish, waits for the page to finish and reads the attachment from newestPost.
 * The server is started once for the class, and the click guard is cleared after each test so that
 * the next test's first tap is not dropped as a double click.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.photo.publish.PhotoPublishVMActivityTest.binding;
import static com.ralrelio.xiaodupi.controller.main.photo.publish.PhotoPublishVMActivityTest.newestPost;
import static com.ralrelio.xiaodupi.controller.main.photo.publish.PhotoPublishVMActivityTest.pickPhrase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope.PhotoPublishEnvelopeDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.IdRes;
import unnamed.RedEnvelopeDialogBinding;

/** A poll, a message board or a red envelope goes with a post, through the publish page's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPublishAttachmentsTest {
    /**
     * Runs once, before any test here navigates or calls the server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    /** Opens the publish page by its route from the main screen, as the app's other pages do. */
    private static PhotoPublishVMActivity openPublish() throws Exception {
        // The main activity hosting the photo tab is both the navigation's context and the shadow
        // the started intent is read back from, so the two must be the same activity.
        Activity main = PhotoTestSupport.openPhotoTab().requireActivity();
        ARouter.getInstance().build("/chs/PhotoPublishActivity").navigation(main);
        // show checks that the intent targets PhotoPublishVMActivity, builds the page and idles
        // the main looper so its phrase tab opens.
        return PhotoPublishVMActivityTest.show(shadowOf(main).getNextStartedActivity());
    }

    /** The poll's or board's dialog shows these texts and its close and confirm buttons' words, each whole. */
    private static void assertShowsWords(Dialog dialog, int... ids) {
        // Each given text view must fit its text in full.
        for (int id : ids) {
            PhotoTestSupport.assertShowsWhole(dialog.findViewById(id));
        }
        // A button's label views are found inside it, and empty ones are skipped so that only
        // visible words are checked.
        for (int button : new int[]{R.id.btnClose, R.id.btnConfirm}) {
            PhotoTestSupport.findAll(dialog.findViewById(button), TextView.class).stream().filter(t -> t.length() > 0)
                    .forEach(PhotoTestSupport::assertShowsWhole);
        }
    }

    /**
     * Native graphics mode draws real pixels, which the screenshot and the saved page need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPollNeedsTwoOptionsAndGoesWithThePost() throws Exception {
        PhotoPublishVMActivity publish = openPublish();
        Finger.tap(publish.findViewById(IdRes.publishTabVote));
        // The tab's tap shows the poll dialog at once, so the latest dialog is that one.
        Dialog vote = ShadowDialog.getLatestDialog();
        ((TextView) vote.findViewById(R.id.tvVote1)).setText("去海边看日出");
        // One option only: the poll can't be confirmed.
        assertFalse(vote.findViewById(R.id.btnConfirm).isEnabled());
        ((TextView) vote.findViewById(R.id.tvVote2)).setText("去山里看星星");
        // A second option is the minimum, and it turns confirm on.
        assertTrue(vote.findViewById(R.id.btnConfirm).isEnabled());
        // The dialog shows its words, both options and the days to choose, each whole.
        assertShowsWords(vote, R.id.tvTitle, R.id.tvVote1, R.id.tvVote2, R.id.tvListTitle);
        // The day choices are a list: row 0 reads "1天", and row 2's label is also checked as shown
        // in full.
        RecyclerView days = vote.findViewById(R.id.rvList);
        assertEquals("1天", ((TextView) FriendSteps.row(days, 0)).getText().toString());
        PhotoTestSupport.assertShowsWhole((TextView) FriendSteps.row(days, 2));
        FriendSteps.shot(vote.getWindow().getDecorView(), "photo-publish-poll-dialog");
        Finger.tap(vote.findViewById(R.id.btnConfirm));
        // The confirmed poll alone shows on the page and enables publishing, with no text or
        // picture picked.
        assertEquals(View.VISIBLE, binding(publish).publishVoteView.getVisibility());
        assertTrue(binding(publish).btnPublish.isEnabled());
        AppStart.save(publish, "photo-publish-poll");

        Finger.tap(binding(publish).btnPublish);
        await(publish::isFinishing);
        // The server keeps the options under content.vote.detail_list, in the order they were
        // typed.
        JSONArray options = newestPost().getJSONObject("content").getJSONObject("vote").getJSONArray("detail_list");
        assertEquals(2, options.length());
        assertEquals("去海边看日出", options.getJSONObject(0).getString("title"));
        assertEquals("去山里看星星", options.getJSONObject(1).getString("title"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMessageBoardNeedsATitleAndASideAndGoesWithThePost() throws Exception {
        // A board that another user started is offered as a ready one.
        PhotoTestSupport.call(PhotoTestSupport.otherUser(), "chsPhoto/addUserPhoto", "board_title", "猫还是狗",
                "board_content", "[{\"id\":1,\"content\":\"猫\"},{\"id\":2,\"content\":\"狗\"}]");
        PhotoPublishVMActivity publish = openPublish();
        Finger.tap(publish.findViewById(IdRes.publishTabBoard));
        Dialog board = ShadowDialog.getLatestDialog();
        ((TextView) board.findViewById(R.id.et_board1)).setText("公园");
        // A side without a title keeps confirm off.
        assertFalse(board.findViewById(R.id.btnConfirm).isEnabled());
        ((TextView) board.findViewById(R.id.tvBoardTitle)).setText("周末去哪");
        // The dialog shows its words, the board's title and sides, and the ready boards, each whole.
        assertShowsWords(board, R.id.tvTitle, R.id.tvBoardTitle, R.id.et_board1, R.id.et_board2, R.id.tvListTitle);
        RecyclerView ready = board.findViewById(R.id.rvList);
        // The ready boards arrive from the server after the dialog shows, so the list is awaited
        // before its first row is checked.
        await(() -> ready.getAdapter().getItemCount() > 0);
        PhotoTestSupport.assertShowsWhole((TextView) FriendSteps.row(ready, 0));
        FriendSteps.shot(board.getWindow().getDecorView(), "photo-publish-board-dialog");
        Finger.tap(board.findViewById(R.id.btnConfirm));
        // Confirming shows the board on the publish page.
        assertEquals(View.VISIBLE, binding(publish).publishBoardView.getVisibility());
        AppStart.save(publish, "photo-publish-board");

        Finger.tap(binding(publish).btnPublish);
        await(publish::isFinishing);
        // The title and the first side come back under content.message_board.
        JSONObject posted = newestPost().getJSONObject("content").getJSONObject("message_board");
        assertEquals("周末去哪", posted.getString("title"));
        assertEquals("公园", posted.getJSONArray("content_list").getJSONObject(0).getString("content"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEnvelopeOf20GoldIn5SharesGoesWithThePostAndItsLimitsAreChecked() throws Exception {
        PhotoPublishVMActivity publish = openPublish();
        // A phrase is picked first, so the post carries text besides the envelope.
        pickPhrase(publish, "早安");
        Finger.tap(publish.findViewById(IdRes.publishTabRedPacket));
        PhotoPublishEnvelopeDialog envelope = (PhotoPublishEnvelopeDialog) ShadowDialog.getLatestDialog();
        RedEnvelopeDialogBinding form = envelope.getBinding();

        // A count of 0 shows the minimum-count tip and disables send.
        form.totalCountInput.setText("0");
        assertEquals("至少需要设置1个红包噢！", form.countTipText.getText().toString());
        assertFalse(form.sendButton.isEnabled());
        // 3 gold in 5 envelopes is more envelopes than gold, so the count tip changes.
        form.totalGoldInput.setText("3");
        form.totalCountInput.setText("5");
        assertEquals("红包个数不可以超过芝士条数量噢！", form.countTipText.getText().toString());
        // The limits are the init data's: a share over the single maximum, then more gold than the user has.
        form.totalGoldInput.setText(String.valueOf((envelope.maxSingleGold + 1) * 5));
        assertEquals("单个红包金额不可超过" + envelope.maxSingleGold, form.goldMaxTipText.getText().toString());
        // The count is over divided by the maximum, rounded up, so no envelope exceeds the
        // maximum; with 999 gold and a maximum of 100, over is 1000 and the count is (1000 + 99) /
        // 100 = 10.
        int over = envelope.myGold + 1;
        form.totalCountInput.setText(String.valueOf((over + envelope.maxSingleGold - 1) / envelope.maxSingleGold));
        form.totalGoldInput.setText(String.valueOf(over));
        // With the share limit met, only the total over the user's gold keeps send off.
        assertEquals(View.INVISIBLE, form.goldMaxTipText.getVisibility());
        assertFalse(form.sendButton.isEnabled());

        // 20 gold in 5 envelopes is 4 each, within every limit, so send is enabled.
        form.totalGoldInput.setText("20");
        form.totalCountInput.setText("5");
        assertTrue(form.sendButton.isEnabled());
        FriendSteps.shot(envelope.getWindow().getDecorView(), "photo-publish-envelope");
        Finger.tap(form.sendButton);
        // The page shows the envelope's total gold, not its count.
        assertEquals("20", binding(publish).tvRedNum.getText().toString());
        AppStart.save(publish, "photo-publish");

        Finger.tap(binding(publish).btnPublish);
        await(publish::isFinishing);
        // The post keeps the total as gold and the count as num.
        JSONObject packet = newestPost().getJSONObject("content").getJSONObject("red_packet");
        assertEquals(20, packet.getInt("gold"));
        assertEquals(5, packet.getInt("num"));
    }
}
