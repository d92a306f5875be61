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

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareActivity;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.SearchBoxView;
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
import unnamed.ViewIds2;
import com.ralrelio.xiaodupi.view.dialog.ShareAndLeaveMessageDialog;

/** Job 33: a page shared into a friend's chat from the share screen's friend list, found by its search box, as a link message. */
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
        befriend(me(), ivy);
        ChatFragment chat = FriendSteps.chatTab();
        FriendSteps.awaitFriends(ivy);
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
        assertEquals(Arrays.asList("返回", "选择好友"), titleBar);
        assertFalse(share.rightBtn.isShown());
        assertFalse(share.addMemberNum.isShown());
        // The friend is found by the box's search, and its row is as wide as the list.
        tap(boxes.get(0).getEtSearch());
        boxes.get(0).getEtSearch().setText("Iri");
        FriendSteps.shot(screen, "share_to_friends");
        int at = -1;
        for (int i = 0; i < share.searchResults.size(); i++) {
            IMFriend f = share.searchResults.get(i);
            at = f.getFriend() != null && ivy.uid.equals(f.getFriend().getUid()) ? i : at;
        }
        assertEquals(share.friendListRV.getWidth(), row(share.friendListRV, at).getWidth());
        tap(row(share.friendListRV, at));
        ShareAndLeaveMessageDialog dialog = (ShareAndLeaveMessageDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getBinding().rightButton);
        await(share::isFinishing);
        assertEquals("发送成功^O^", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = lastMessage();
        assertEquals("link", sent.get("msg_type"));
        assertEquals(ivy.uid, sent.get("to_uid"));
        assertTrue(String.valueOf(sent.get("msg_content")).contains("Help me"));
    }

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
    static Map<String, Object> lastMessage() throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            List<Map<String, Object>> all = (List<Map<String, Object>>) store.kept.get("im.messages");
            return all.get(all.size() - 1);
        }
    }
}
