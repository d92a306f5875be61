/*
 * Drives a chat screen under Robolectric against the test server. A friend writes first so the
 * chat tab has a row, then the test sends its own text and waits until the server has given it an
 * id and marked it revocable. The helpers work in a chain: sent waits for the server's copy of the
 * message, bubble finds the row bound to that exact object, and pressRight long-presses it and
 * returns the popup's right button. Every test is followed by ChatScreens.leave.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;
import unnamed.TimeProvider;
import unnamed.ViewIds2;

/**
 * A long press on a bubble copies, recalls (within 2 minutes) or deletes the message; the chat tab's row then shows the
 * message before it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatMessageBaseViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leave() throws Exception {
        ChatScreens.leave();
    }

    /** The bubble of this message in the chat's list, scrolled into sight (null if none). */
    static ChatMessageBaseView bubble(IMChatActivity chat, DPMessage message) {
        // Rows are matched by identity with the given message object, not by text, so two bubbles
        // saying the same thing cannot be confused.
        return (ChatMessageBaseView) ChatScreens.shownRow(chat.binding.rvChat, v -> v instanceof ChatMessageBaseView && ((ChatMessageBaseView) v).message == message);
    }

    /** My last message of the chat once the server has taken it. */
    static DPMessage sent(IMChatActivity chat, String text) throws InterruptedException {
        chat.sendText(text);
        // A one-element array lets the lambda below keep the message it last looked at, since a
        // local variable cannot be assigned inside a lambda.
        DPMessage[] m = new DPMessage[1];
        // All three conditions must hold at once: the list's last item is a DPMessage, it has a
        // server id, and it is revocable. The message is stored while the condition is checked.
        await(() -> chat.messages.get(chat.messages.size() - 1) instanceof DPMessage
                && (m[0] = (DPMessage) chat.messages.get(chat.messages.size() - 1)).getId() != null && m[0].isMessageRevocable());
        return m[0];
    }

    /** Long-presses the bubble and returns the popup's right button. */
    static TextView pressRight(IMChatActivity chat, DPMessage message) {
        ChatScreens.advance(Duration.ofSeconds(1));
        Finger.longPress(((ChatTextBaseView) bubble(chat, message)).textView);
        // The bubble is looked up again after the press, and the popup is read from whatever view
        // holds the message then.
        return ChatMessageBaseView.popupWindowOf(bubble(chat, message)).getContentView().findViewById(ViewIds2.tv_right);
    }

    @Test
    public void aFreshMessageIsCopiedThenRecalledAndStaysRecalledInTheHistory() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account carl = ChatScreens.friend("Carl");
        ChatScreens.friendWrites(carl, "hey");
        IMChatActivity chat = ChatScreens.openChat(tab, carl);
        DPMessage message = sent(chat, "oops");

        Finger.longPress(((ChatTextBaseView) bubble(chat, message)).textView);
        // The popup's left button copies the text.
        Finger.tap(ChatMessageBaseView.popupWindowOf(bubble(chat, message)).getContentView().findViewById(ViewIds2.tv_left));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("oops", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second long press opens the popup afresh for the recall.
        TextView right = pressRight(chat, message);
        // For a message just sent, the right button carries the recall label.
        assertEquals("撤回", right.getText().toString());
        ChatScreens.screen(right.getRootView(), "chat-popup");
        Finger.tap(right);
        // The recall waits on a confirmation dialog; its positive button sends it.
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Status 1 is what the message reaches once the server has taken the recall.
        await(() -> message.getStatus() == 1);
        assertEquals(1, message.getStatus());
        // The chat is closed and opened again, so the next check reads the history as it is
        // loaded, not the message object held in memory.
        chat.finish();

        IMChatActivity again = ChatScreens.openChat(tab, carl);
        await(() -> again.messages.stream().anyMatch(o -> o instanceof DPMessage && "oops".equals(((DPMessage) o).getMsgContent().getConversationStr())));
        assertTrue(again.messages.stream().anyMatch(o -> o instanceof DPMessage && "oops".equals(((DPMessage) o).getMsgContent().getConversationStr())
                && ((DPMessage) o).getStatus() == 1));
    }

    @Test
    public void aMessageOlderThanTwoMinutesIsDeletedNotRecalled() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account dora = ChatScreens.friend("Dora");
        ChatScreens.friendWrites(dora, "hey");
        IMChatActivity chat = ChatScreens.openChat(tab, dora);
        // "on time" is sent first so that it is the message before "late" once "late" is gone.
        sent(chat, "on time");
        DPMessage message = sent(chat, "late");

        // three minutes later by the server's clock, which the app keeps as its own
        TimeProvider.setTimeOffset(TimeProvider.getTimeOffset() + 3 * 60);
        // With the offset 180 seconds ahead, the message is older than two minutes, so the popup
        // offers delete instead of recall.
        TextView right = pressRight(chat, message);
        assertEquals("删除", right.getText().toString());
        // No dialog and no wait: after one tap the message is already gone from the list.
        Finger.tap(right);
        assertTrue(!chat.messages.contains(message));
        // the chat tab's row shows the message before it again
        ChatScreens.awaitMessage(() -> ChatScreens.row(tab, dora.uid).friendWord.getText().toString().equals("on time"));
        assertEquals("on time", ChatScreens.row(tab, dora.uid).friendWord.getText().toString());
    }
}
