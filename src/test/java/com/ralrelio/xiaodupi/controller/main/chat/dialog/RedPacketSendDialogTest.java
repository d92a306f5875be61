/*
 * Checks sending red packets from the chat keyboard under Robolectric against the test server.
 * openDialog waits for a positive gold balance, taps the keyboard's red packet tab and waits until
 * the dialog is resumed with its send button bound. The first test closes the dialog with a touch
 * outside the packet, reopens it, and sends 10 gold. It then checks the new message, the balance,
 * and that the dialog closed with its amount cleared. The second test, in a group chat, walks the
 * share-count field through its tips and limits, pastes overlong numbers, and tries a send with
 * too little gold; tapAbove and paste build the raw touch and clipboard input these steps need.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.view.jyKeyboard.ChatKeyboardTab;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import unnamed.IdRes;
import unnamed.UserUtils;

/**
 * A red packet sent from the chat keyboard is paid on the server and arrives as a packet message; the dialog
 * then closes, as it does on a tap outside the packet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketSendDialogTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leave() throws Exception {
        ChatScreens.leave();
    }

    /** Opens a chat with the friend and taps the keyboard's red packet tab. */
    static RedPacketSendDialog openDialog(IMChatActivity chat) throws InterruptedException {
        // Waits for a balance above zero, since the balance arrives from the server and the tests
        // read it once the dialog is open.
        await(() -> UserUtils.INSTANCE.getGoldCount() > 0);
        ChatKeyboardTab keys = chat.binding.chatKeyboardTab;
        Finger.tap(keys.findViewById(IdRes.publishTabRedPacket));
        // Waits for the dialog to be resumed and its send button bound, since the tests use its
        // fields at once.
        await(() -> chat.redPacketSendDialog != null && chat.redPacketSendDialog.isResumed() && chat.redPacketSendDialog.btnSend != null);
        return chat.redPacketSendDialog;
    }

    @Test
    public void tenGoldSentToAFriendArriveAsARedPacketMessage() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account eve = ChatScreens.friend("Eve");
        ChatScreens.friendWrites(eve, "hi");
        IMChatActivity chat = ChatScreens.openChat(tab, eve);
        RedPacketSendDialog dialog = openDialog(chat);
        // a tap outside the packet closes it
        tapAbove(dialog.rlRedPacket);
        await(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        openDialog(chat);
        ChatScreens.screen(dialog.getDialog().getWindow().getDecorView(), "red-packet-send");
        // Balance before sending, so the check below can expect exactly 10 less.
        int gold = UserUtils.INSTANCE.getGoldCount();

        // In the friend chat only the total is entered; no share count is set.
        dialog.etTotalGold.setText("10");
        Finger.tap(dialog.btnSend);
        // The instanceof check skips chat entries that are not DPMessage before their type is
        // compared with send_red_packet.
        await(() -> chat.messages.stream().anyMatch(o -> o instanceof DPMessage && "send_red_packet".equals(((DPMessage) o).getMsgType())));
        assertTrue(chat.messages.stream().anyMatch(o -> o instanceof DPMessage && "send_red_packet".equals(((DPMessage) o).getMsgType())));
        // For example, 50 gold before leaves 40 after the send.
        assertEquals(gold - 10, UserUtils.INSTANCE.getGoldCount());
        // paid once: the dialog closed, its amount cleared
        await(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        assertEquals("", dialog.etTotalGold.getText().toString());
    }

    /** A finger on the shade above this view, halfway between it and its window's top: a touch through the window. */
    static void tapAbove(View view) {
        int[] at = new int[2];
        // The view's top-left corner in window coordinates goes into at[0] and at[1].
        view.getLocationInWindow(at);
        // Horizontally the touch is centred on the view.
        float x = at[0] + view.getWidth() / 2f;
        // Vertically it lands halfway between the window's top and the view's top; for a view at
        // y=400 that is y=200, above the packet but still in the window.
        float y = at[1] / 2f;
        Finger.forgetClicks();
        // Both events share one down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The arguments are down time, event time, action, x, y and no meta state.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            // The events are sent to the root view, so the window, not the packet view, decides
            // what the touch hits.
            view.getRootView().dispatchTouchEvent(event);
            // Each obtained event is recycled once it has been dispatched.
            event.recycle();
        }
        // Idling the main looper runs the work that the touch posted, such as the dismissal
        // awaited by the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A paste from the clipboard over all of the field's text, as its menu's Select all and Paste do. */
    static void paste(EditText field, String text) {
        ClipboardManager clipboard = (ClipboardManager) field.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the text as plain text, which the paste then reads.
        clipboard.setPrimaryClip(ClipData.newPlainText("number", text));
        // Select all comes first, so the paste replaces the whole field rather than inserting at
        // the cursor.
        field.onTextContextMenuItem(android.R.id.selectAll);
        field.onTextContextMenuItem(android.R.id.paste);
    }

    @Test
    public void aGroupPacketNeedsOneShareAndNoMoreSharesThanGoldNorThanTheMaximumAndGoldInHand() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        // groupWith returns the group's id, which opens its chat in the same way as a friend.
        String club = ChatScreens.groupWith(ChatScreens.friend("Eve"), "Club", "hi club");
        IMChatActivity chat = ChatScreens.openChat(tab, club);
        RedPacketSendDialog dialog = openDialog(chat);
        // In a group chat the share-count field is shown.
        assertEquals(View.VISIBLE, dialog.etCount.getVisibility());

        dialog.etTotalGold.setText("10");
        // Zero shares gives the at-least-one tip and keeps send off.
        dialog.etCount.setText("0");
        assertEquals("至少需要设置1个红包噢！", dialog.tvTipCount.getText().toString());
        assertFalse(dialog.btnSend.isEnabled());
        // 11 shares for 10 gold is refused, since each share needs at least one gold.
        dialog.etCount.setText("11");
        assertEquals("红包个数不可以超过芝士条数量噢！", dialog.tvTipCount.getText().toString());
        assertFalse(dialog.btnSend.isEnabled());
        // numbers pasted too long for an int are cut to the fields' lengths: 2 digits for 50 shares, 4 for 50 × 100 gold
        paste(dialog.etCount, "12345678901");
        // "12345678901" is larger than the int maximum of 2147483647; the length limits keep "12"
        // and "1234".
        paste(dialog.etTotalGold, "12345678901");
        assertEquals("12", dialog.etCount.getText().toString());
        assertEquals("1234", dialog.etTotalGold.getText().toString());
        // 100 gold would allow 51 shares, but 51 is over the 50-share cap, so that tip wins.
        dialog.etTotalGold.setText("100");
        dialog.etCount.setText("51");
        assertEquals("红包最多只能发50个噢！", dialog.tvTipCount.getText().toString());
        assertFalse(dialog.btnSend.isEnabled());
        // Three shares of 100 gold pass every check, so send turns on.
        dialog.etCount.setText("3");
        assertTrue(dialog.btnSend.isEnabled());

        // Adds 5 minus the current balance, leaving exactly 5; for example, 80 gold gets -75.
        UserUtils.INSTANCE.addGold(-UserUtils.INSTANCE.getGoldCount() + 5);
        Finger.tap(dialog.btnSend);
        // The toast is read straight after the tap with no wait, so the shortage is reported
        // before any send completes.
        assertEquals("芝士条不够啦( ..›ᴗ‹..)", ShadowToast.getTextOfLatestToast());
    }
}
