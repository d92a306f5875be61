package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** Job 19: a conversation opens from the chat tab with its history; a message sent is kept and comes back. */
@RunWith(RobolectricTestRunner.class)
public class IMChatActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leave() throws Exception {
        ChatScreens.leave();
    }

    static List<String> texts(IMChatActivity chat) {
        List<String> texts = new ArrayList<>();
        for (Object o : chat.messages) {
            if (o instanceof DPMessage && ((DPMessage) o).getMsgContent() instanceof TextMessage) {
                texts.add(((TextMessage) ((DPMessage) o).getMsgContent()).getContent());
            }
        }
        return texts;
    }

    @Test
    public void aRowOpensTheChatWithItsHistoryAndATextSentComesBackInTheHistory() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account bob = ChatScreens.friend("Bob");
        ChatScreens.friendWrites(bob, "hello from Bob");
        IMChatActivity chat = ChatScreens.openChat(tab, bob);
        await(() -> texts(chat).contains("hello from Bob"));
        assertEquals(List.of("hello from Bob"), texts(chat));

        chat.sendText("hi");
        await(() -> texts(chat).contains("hi"));
        chat.finish();

        IMChatActivity again = ChatScreens.openChat(tab, bob);
        await(() -> texts(again).size() == 2);
        assertTrue(texts(again).containsAll(List.of("hello from Bob", "hi")));
    }
}
