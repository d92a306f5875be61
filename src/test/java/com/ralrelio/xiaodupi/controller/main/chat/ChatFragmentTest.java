package com.ralrelio.xiaodupi.controller.main.chat;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/**
 * Job 18: the chat tab lists the conversations, each showing its latest message; a row is pinned and deleted from its
 * swipe menu. A group's message reaches its members (jobs 19, 22, 23 in groups).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leave() throws Exception {
        ChatScreens.leave();
    }

    @Test
    public void aFriendsMessageShowsAsAConversationThatIsPinnedThenDeleted() throws Exception {
        ChatFragment chat = ChatScreens.openChatTab();
        Store.Account amy = ChatScreens.friend("Amy");
        ChatScreens.friendWrites(amy, "hi from Amy");
        ChatScreens.awaitMessage(() -> ChatScreens.row(chat, amy.uid) != null && ChatScreens.row(chat, amy.uid).friendWord.getText().toString().equals("hi from Amy"));
        assertEquals("hi from Amy", ChatScreens.row(chat, amy.uid).friendWord.getText().toString());
        ChatScreens.friendWrites(amy, "are you there");
        ChatScreens.awaitMessage(() -> ChatScreens.row(chat, amy.uid).friendWord.getText().toString().equals("are you there"));
        assertEquals("are you there", ChatScreens.row(chat, amy.uid).friendWord.getText().toString());

        Finger.tap(ChatScreens.row(chat, amy.uid).setTopBtn);
        await(() -> ChatScreens.row(chat, amy.uid).ivStick.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ChatScreens.row(chat, amy.uid).ivStick.getVisibility());

        Finger.tap(ChatScreens.row(chat, amy.uid).findViewById(ViewIds2.delete_btn));
        await(() -> ChatScreens.row(chat, amy.uid) == null);
        assertNull(ChatScreens.row(chat, amy.uid));
    }

    @Test
    public void aGroupMembersMessageFromHerOwnLinkShowsAsTheGroupsConversation() throws Exception {
        ChatFragment chat = ChatScreens.openChatTab();
        Store.Account amy = ChatScreens.friend("Amy");
        String me = TestServer.start().store.byPhone(Store.DEMO_PHONE).uid;
        String group = ChatScreens.imCall(amy, "discussion.NewDiscussion", new JSONObject().put("name", "Club").put("member_uids", new JSONArray().put(me)))
                .getJSONObject("data").getJSONObject("conv_discussion").getString("id");
        // The app fetches a group that it does not know yet when asked for it.
        XdpImClient.getInstance().getDiscussion(group, true);
        TestServer.await(() -> XdpImClient.getInstance().getDiscussion(group, false) != null);
        ChatScreens.imCall(amy, "chat.AddMessage", new JSONObject().put("message", new JSONObject().put("target_id", group).put("conv_type", 1)
                .put("msg_local_id", "l1").put("msg_type", "text").put("msg_content", new JSONObject().put("content", "hi club"))));
        ChatScreens.awaitMessage(() -> ChatScreens.row(chat, group) != null && ChatScreens.row(chat, group).friendWord.getText().toString().contains("hi club"));
        assertTrue(ChatScreens.row(chat, group).friendWord.getText().toString().contains("hi club"));
    }
}
