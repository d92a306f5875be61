/*
 * Checks two share flows into a friend's chat against the messages the test server stores. The
 * first test opens the share screen by route with a title and a URL. It checks that screen's title
 * bar and its single search box, searches for the friend and taps its row. It cancels the
 * leave-message dialog to show that nothing is sent, then sends a link message on a second try.
 * The second test has a friend write so that a recent chat exists, opens a post, takes the chat
 * button from the post's share menu and sends a photo_share message into that conversation.
 * messageCount and lastMessage read the server's message list under the store's lock, and the
 * other test class uses lastMessage too.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.row;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.share.shareKit.view.ShareDialog;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareActivity;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareMessageActivity;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.SearchBoxView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Store;
import unnamed.ShareContentType;
import unnamed.ShareIds;
import unnamed.ViewIds2;
import com.ralrelio.xiaodupi.view.dialog.ShareAndLeaveMessageDialog;

/** A page shared into a friend's chat from the share screen's friend list, found by its search box, as a link message; a post shared from its menu into a recent chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareToFriendListActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void aPageIsSharedToAFriendAsALink() throws Exception {
        Store.Account ivy = user("Iris");
        ChatFragment chat = FriendSteps.chatTabWith(ivy);
        // The route's two extras carry the title and the URL; the title must turn up later in the
        // sent message's content.
        ARouter.getInstance().build("/chs/ConversationShareActivity")
                .withString("ExtraShareTitleType", "Help me")
                .withString("ExtraTShareURLType", "http://127.0.0.1/raise")
                .navigation(chat.getActivity());
        ConversationShareActivity share = follow(ConversationShareActivity.class);
        View screen = share.getWindow().getDecorView();
        // One title, one search box; no group-making controls.
        List<SearchBoxView> boxes = shown(PhotoTestSupport.findAll(screen, SearchBoxView.class));
        assertEquals(1, boxes.size());
        List<String> titleBar = new ArrayList<>();
        for (TextView word : shown(PhotoTestSupport.findAll(share.findViewById(ViewIds2.title_bar), TextView.class))) {
            titleBar.add(word.getText().toString());
        }
        // The shown text views of the title bar, in layout order, must be exactly the back label
        // and the screen title.
        assertEquals(Arrays.asList("返回", "选择好友"), titleBar);
        assertFalse(share.rightBtn.isShown());
        assertFalse(share.addMemberNum.isShown());
        // The friend is found by the box's search, and its row is as wide as the list.
        tap(boxes.get(0).getEtSearch());
        // "Iri" is a prefix of the account's nickname "Iris", so the search keeps the friend among
        // its results.
        boxes.get(0).getEtSearch().setText("Iri");
        FriendSteps.shot(screen, "share_to_friends");
        // If no result carries the friend's uid, at stays -1. The loop keeps the last match and
        // takes the index in searchResults as the friend's row position in the list.
        int at = -1;
        for (int i = 0; i < share.searchResults.size(); i++) {
            IMFriend f = share.searchResults.get(i);
            at = f.getFriend() != null && ivy.uid.equals(f.getFriend().getUid()) ? i : at;
        }
        // The row is measured against the list, so a row narrower than the list fails here.
        assertEquals(share.friendListRV.getWidth(), row(share.friendListRV, at).getWidth());
        tap(row(share.friendListRV, at));
        ShareAndLeaveMessageDialog dialog = (ShareAndLeaveMessageDialog) ShadowDialog.getLatestDialog();
        FriendSteps.shot(dialog.getWindow().getDecorView(), "share_leave_message");
        assertEquals("发送给：", dialog.getBinding().titleText.getText().toString());
        assertTrue(dialog.getBinding().titleText.isShown());
        // 取消 sends nothing; the friend's row, tapped again, offers the dialog anew
        int sentBefore = messageCount();
        tap(dialog.getBinding().leftButton);
        assertFalse(dialog.isShowing());
        assertEquals(sentBefore, messageCount());
        tap(row(share.friendListRV, at));
        // The dialog is fetched again because the cancelled one was dismissed and the second tap
        // shows a new latest dialog.
        dialog = (ShareAndLeaveMessageDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getBinding().rightButton);
        // The screen finishes after a successful send; only then are the toast and the stored
        // message checked.
        await(share::isFinishing);
        assertEquals("发送成功^O^", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = lastMessage();
        assertEquals("link", sent.get("msg_type"));
        assertEquals(ivy.uid, sent.get("to_uid"));
        assertTrue(String.valueOf(sent.get("msg_content")).contains("Help me"));
    }

    @Test
    public void aPostIsSharedFromItsMenuIntoARecentChat() throws Exception {
        Store.Account kit = user("Kit");
        befriend(me(), kit);
        ChatFragment chat = FriendSteps.chatTab();
        ChatScreens.friendWrites(kit, "hi");
        ChatScreens.awaitMessage(() -> ChatScreens.row(chat, kit.uid) != null);
        // Creates a post by the user with type "texts" and a JSON array as its text; the returned
        // id must appear in the shared message's content.
        String post = PhotoDetailActivityTest.post(me(), "texts", "[\"分享\"]");
        PhotoDetailActivity detail = PhotoDetailActivityTest.open(post);
        tap(detail.findViewById(ViewIds2.btnMore));
        ShareDialog menu = (ShareDialog) detail.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        // Idling the main looper lets the dialog fragment build its grid before its children are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View toChat = null;
        for (int i = 0; i < menu.gridView.getChildCount(); i++) {
            View button = menu.gridView.getChildAt(i).findViewById(ShareIds.button);
            // The tag is compared by reference with ShareContentType.CHAT, and the last matching
            // button wins; if none matches, toChat stays null.
            toChat = button.getTag() == ShareContentType.CHAT ? button : toChat;
        }
        tap(toChat);
        // The recent chats under their title row; the friend's chat, tapped, is offered with a message field.
        ConversationShareMessageActivity pick = follow(ConversationShareMessageActivity.class);
        FriendSteps.shot(pick.getWindow().getDecorView(), "share_post_to_chat");
        assertFalse(pick.binding.btnSearch.isShown());
        int at = -1;
        // The loop starts at 1 because position 0 holds the title row. If the friend's
        // conversation is not found, at stays -1.
        for (int i = 1; i < pick.conversations.size(); i++) {
            at = kit.uid.equals(pick.conversations.get(i).getTargetId()) ? i : at;
        }
        tap(row(pick.binding.rvConversation, at));
        ShareAndLeaveMessageDialog dialog = (ShareAndLeaveMessageDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getBinding().rightButton);
        await(pick::isFinishing);
        Map<String, Object> sent = lastMessage();
        assertEquals("photo_share", sent.get("msg_type"));
        assertEquals(kit.uid, sent.get("to_uid"));
        assertTrue(String.valueOf(sent.get("msg_content")).contains(post));
    }

    /**
     * Keeps only views that are shown and have a positive width, in the order given, for counting
     * and reading what is on screen.
     */
    static <T extends View> List<T> shown(List<T> views) {
        List<T> out = new ArrayList<>();
        for (T v : views) {
            if (v.isShown() && v.getWidth() > 0) {
                out.add(v);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static int messageCount() throws Exception {
        Store store = TestServer.start().store;
        // The store is read under its own lock, because the server's threads append to the same
        // list.
        synchronized (store) {
            List<Map<String, Object>> all = (List<Map<String, Object>>) store.kept.get("im.messages");
            // The count is 0 while the store holds no message list yet.
            return all == null ? 0 : all.size();
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> lastMessage() throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            List<Map<String, Object>> all = (List<Map<String, Object>>) store.kept.get("im.messages");
            // The latest stored message is the list's last element; a caller must have sent at
            // least one message before this is read.
            return all.get(all.size() - 1);
        }
    }
}
