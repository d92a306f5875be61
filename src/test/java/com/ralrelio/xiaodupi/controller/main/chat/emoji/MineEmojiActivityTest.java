/*
 * Tests the user's own sticker packs screen, reached through ARouter from the chat tab, with the
 * test server behind it. The first test feeds a picked image back as the photo picker's result,
 * checks that the edit screen refuses an upload without a label, picks one and uploads. It then
 * checks the server's count and the list's new first row. The second uploads seven packs on the
 * server, enters edit mode, and shows that a seventh pick is refused before four picks are undone
 * and two packs deleted. The third has another user buy a pack, opens its card, and follows the
 * sold-gold button to the sale. packsOnSale asks the server directly, so each count is checked
 * apart from what the screen shows.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.call;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.confirm;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.row;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiSoldInfoItemView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.controller.main.chat.emotion.EditEmoticonsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.ViewIds2;

/** The user's own sticker packs, uploaded with a label each, shown, sold, taken down a few at a time. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineEmojiActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void aPickedImageIsUploadedWithItsLabel() throws Exception {
        ChatFragment chat = FriendSteps.chatTab();
        ARouter.getInstance().build("/chs/MineEmoji").navigation(chat.getActivity());
        MineEmojiActivity mine = follow(MineEmojiActivity.class);
        // the page has its answer (the user's packs, or none), which brings the labels that an upload offers
        BaseQuickAdapter<?, ?> packs = (BaseQuickAdapter<?, ?>) mine.getBinding().rvEmoji.getAdapter();
        // The page has answered once it shows packs or its empty view.
        await(() -> !packs.getData().isEmpty() || packs.hasEmptyView());
        int before = packsOnSale();
        tap(mine.getBinding().sbAdd);
        // Captures the picker's start so a result can be sent back for it.
        ShadowActivity.IntentForResult picker = shadowOf(mine).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image(mine));
        // Returns the picked path in a list under PHOTO_PATH_LIST, the shape the screen reads from
        // the picker.
        shadowOf(mine).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTO_PATH_LIST", picked));
        // Captures the edit screen's start-for-result, so its result can be returned to this
        // screen afterwards.
        ShadowActivity.IntentForResult editing = shadowOf(mine).getNextStartedActivityForResult();
        EditEmoticonsActivity edit = follow(EditEmoticonsActivity.class);

        // K: an image with no label is not uploaded: the upload button stays off until each has one.
        assertFalse(edit.btnPutAway.isEnabled());
        // Taps the button by id anyway: the screen stays open and the server count is unchanged.
        tap(edit.findViewById(ViewIds2.btn_put_away));
        assertFalse(edit.isFinishing());
        assertEquals(before, packsOnSale());
        FriendSteps.shot(edit.getWindow().getDecorView(), "edit-emoticons");

        // A label tap is not taken while the pictures' banner moves: the user waits for it to come to rest.
        settle(edit.blEmoticons);
        // Picks the first label for the one image.
        tap(row(edit.rvLabel, 0));
        assertTrue(edit.btnPutAway.isEnabled());
        tap(edit.findViewById(ViewIds2.btn_put_away));
        // The edit screen finishes once the upload succeeds.
        await(edit::isFinishing);
        assertEquals("添加成功^O^", ShadowToast.getTextOfLatestToast());
        // The server now has exactly one more pack on sale.
        assertEquals(before + 1, packsOnSale());
        // back on my packs, the new pack (first) shows the picture uploaded
        shadowOf(mine).receiveResult(editing.intent, Activity.RESULT_OK, null);
        await(() -> packs.getData().size() == before + 1
                && FriendSteps.showsSticker(row(mine.getBinding().rvEmoji, packs.getHeaderLayoutCount()).findViewById(ViewIds2.rivEmoji)));
        FriendSteps.shot(mine.getWindow().getDecorView(), "mine-emoji");
    }

    @Test
    public void atMostSixPacksAreTakenDownAtOnce() throws Exception {
        // Seven labels, the first repeated at the end, give seven packs to pick from.
        FriendSteps.uploadStickers(me(), "开心", "难过", "生气", "搞笑", "可爱", "晚安", "开心");
        int before = packsOnSale();
        ChatFragment chat = FriendSteps.chatTab();
        ARouter.getInstance().build("/chs/MineEmoji").navigation(chat.getActivity());
        MineEmojiActivity mine = follow(MineEmojiActivity.class);
        BaseQuickAdapter<?, ?> packs = (BaseQuickAdapter<?, ?>) mine.getBinding().rvEmoji.getAdapter();
        await(() -> packs.getData().size() >= 7);
        // the list head's more button opens the menu, whose edit row starts the picking
        tap(row(mine.getBinding().rvEmoji, 0).findViewById(ViewIds2.sbMore));
        tap(mine.getBinding().tvEdit);
        // Seven taps on pack rows 0 to 6; only the seventh is refused.
        for (int i = 0; i < 7; i++) {
            tap(row(mine.getBinding().rvEmoji, packs.getHeaderLayoutCount() + i).findViewById(ViewIds2.rivEmoji));
        }
        // K: a seventh pick is refused.
        assertEquals("单次最多管理6个表情哦～", ShadowToast.getTextOfLatestToast());
        // Tapping rows 2 to 5 again undoes those four picks, leaving rows 0 and 1 picked for
        // deletion.
        for (int i = 2; i < 6; i++) {
            tap(row(mine.getBinding().rvEmoji, packs.getHeaderLayoutCount() + i).findViewById(ViewIds2.rivEmoji));
        }
        // The shown count before deletion, so exactly two fewer can be awaited.
        int shown = packs.getData().size();
        tap(mine.getBinding().sbDelete);
        confirm();
        await(() -> packs.getData().size() == shown - 2);
        assertEquals(shown - 2, packs.getData().size());
        // The server agrees: two packs fewer on sale.
        assertEquals(before - 2, packsOnSale());
    }

    @Test
    public void aPackShowsItsCardAndABuyerOfItShowsInTheSoldList() throws Exception {
        // The upload's reply holds the new pack's id at data.result[0].id.
        JSONObject made = new JSONObject(FriendSteps.uploadStickers(me(), "晚安"));
        String pack = made.getJSONObject("data").getJSONArray("result").getJSONObject(0).getString("id");
        // Ivy buys the pack through the server, giving it one sale.
        call(FriendSteps.user("Ivy"), "chsEmotion/buyEmotionItem", "emotion_id", pack);
        ChatFragment chat = FriendSteps.chatTab();
        ARouter.getInstance().build("/chs/MineEmoji").navigation(chat.getActivity());
        MineEmojiActivity mine = follow(MineEmojiActivity.class);
        BaseQuickAdapter<?, ?> packs = (BaseQuickAdapter<?, ?>) mine.getBinding().rvEmoji.getAdapter();
        await(() -> packs.getData().size() >= 1);
        // a pack tapped shows its card; 关闭 closes it
        int at = 0;
        // Finds the pack's index by name; if no pack had this name the loop would run past the
        // list and throw.
        while (!"晚安".equals(((EmojiInfo) packs.getData().get(at)).name)) {
            at++;
        }
        // The tapped row is offset by the header count, like every pack row.
        tap(row(mine.getBinding().rvEmoji, packs.getHeaderLayoutCount() + at).findViewById(ViewIds2.rivEmoji));
        // The card is the latest dialog the tap opened.
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("晚安", ((TextView) card.findViewById(ViewIds2.tv_name_emoji_buy_dialog)).getText().toString());
        FriendSteps.shot(card.getWindow().getDecorView(), "emoji-card");
        tap(card.findViewById(ViewIds2.btn_close_emoji_buy_dialog));
        assertFalse(card.isShowing());

        // The sold-gold button sits in the list head, row 0.
        tap(row(mine.getBinding().rvEmoji, 0).findViewById(ViewIds2.sbSoldGold));
        EmojiSoldActivity sold = follow(EmojiSoldActivity.class);
        // The rows live in the ListView inside the pull-to-refresh view.
        ListView list = ((PullToRefreshListView) sold.findViewById(ViewIds2.listview_refresh)).getRefreshableView();
        await(() -> !PhotoTestSupport.findAll(list, EmojiSoldInfoItemView.class).isEmpty());
        EmojiSoldInfoItemView sale = PhotoTestSupport.findAll(list, EmojiSoldInfoItemView.class).get(0);
        // The sale row names the bought pack after a fixed lead-in.
        assertEquals("购买了晚安", sale.tvLabelName.getText().toString());
        assertEquals("Ivy", sale.tvUserName.userName.getText().toString());
        // Shown and laid out with a width, so the label is really visible.
        assertTrue(sale.tvLabelName.isShown() && sale.tvLabelName.getWidth() > 0);
        FriendSteps.shot(sold.getWindow().getDecorView(), "emoji-sold");
    }

    /** How many packs of the user the server has on sale. */
    static int packsOnSale() throws Exception {
        // With limit 100, a user with more than 100 packs would be counted as 100.
        JSONObject reply = new JSONObject(call(me(), "chsEmotion/getEmotionStoreList", "limit", "100"));
        return reply.getJSONObject("data").getJSONArray("result").length();
    }

    /** A small image as the photo picker hands it back. */
    static String image(Activity activity) throws Exception {
        // Written in the activity's cache directory and handed back by its absolute path.
        File file = new File(activity.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(FriendSteps.sticker());
        }
        return file.getAbsolutePath();
    }
}
