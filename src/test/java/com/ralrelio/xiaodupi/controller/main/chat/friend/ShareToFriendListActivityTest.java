package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.row;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareActivity;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Store;
import com.ralrelio.xiaodupi.view.dialog.ShareAndLeaveMessageDialog;

/** Job 33: a page shared into a friend's chat from the share screen's friend list, as a link message. */
@RunWith(RobolectricTestRunner.class)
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
        int at = -1;
        for (int i = 0; i < share.allFriends.size(); i++) {
            IMFriend f = share.allFriends.get(i);
            at = f.getFriend() != null && ivy.uid.equals(f.getFriend().getUid()) ? i : at;
        }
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

    @SuppressWarnings("unchecked")
    static Map<String, Object> lastMessage() throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            List<Map<String, Object>> all = (List<Map<String, Object>>) store.kept.get("im.messages");
            return all.get(all.size() - 1);
        }
    }
}
