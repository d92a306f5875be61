package com.ralrelio.xiaodupi.controller.main.chat;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ralrelio.xiaodupi.TestServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import unnamed.ViewIds2;

/** Job 18: the chat tab lists the conversations; a row is pinned and deleted from its swipe menu. */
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

        ChatScreens.click(ChatScreens.row(chat, amy.uid).setTopBtn);
        await(() -> ChatScreens.row(chat, amy.uid).ivStick.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ChatScreens.row(chat, amy.uid).ivStick.getVisibility());

        ChatScreens.click(ChatScreens.row(chat, amy.uid).findViewById(ViewIds2.delete_btn));
        await(() -> ChatScreens.row(chat, amy.uid) == null);
        assertNull(ChatScreens.row(chat, amy.uid));
    }
}
