/*
 * Drives the chat screen under Robolectric against the local test server to check that a friend's
 * red packet can be received. Each test has a friend pay a one-share packet on the server and push
 * it into the chat as a send_red_packet message. It then opens the chat, taps the packet bubble
 * and works the receive dialog that appears. The first test opens the packet and checks the gold
 * balance and the record screen. The second checks the server's refusals for an over-limit amount
 * and a wrong receiver, then claims the packet directly on the server so the app's tap gets the
 * late toast.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.chat.redpacket.ReceiveRedPacketDetailActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.RedPacketBaseView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Store;
import unnamed.UserUtils;
import unnamed.ViewIds;

/**
 * A friend's red packet in the chat is opened, its gold is added, and its record shows; a private packet is
 * its addressee's alone, and the limits of the init data hold.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketReceiveDialogTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leave() throws Exception {
        // Leaves the chat screens after each test, so every test starts by opening the chat tab
        // itself.
        ChatScreens.leave();
    }

    /** The friend pays a one-share packet of this much gold for the user and sends it into their chat. */
    static String friendSendsPacket(Store.Account friend, int gold) throws Exception {
        // The user's own uid, looked up by the demo phone in the server store; TestServer.start()
        // is called here only to reach that store.
        String me = TestServer.start().store.byPhone(Store.DEMO_PHONE).uid;
        // Pays as the friend through the server: num=1 makes one share, and type=private_chat with
        // type_id ties the packet to this user; the reply holds red_packet_id as a string.
        JSONObject packet = ChatScreens.asUser(friend.uid, "chsFriend/sendChatRedPacket", "gold=" + gold + "&num=1&type=private_chat&type_id=" + me);
        Map<String, Object> content = new LinkedHashMap<>();
        // The message content carries ids as numbers, so the string id is parsed to long; a
        // non-numeric id would throw NumberFormatException here.
        content.put("packet_id", Long.parseLong(packet.getString("red_packet_id")));
        content.put("send_uid", Long.parseLong(friend.uid));
        content.put("packet_type", "private");
        // The packet is paid on the server before its message is pushed, so the bubble never
        // points at a packet the server lacks.
        ChatScreens.friendSends(friend, "send_red_packet", content);
        // The id is returned so a caller can claim the same packet through the server directly.
        return packet.getString("red_packet_id");
    }

    static void assertRefused(String message, String uid, String path, String form) {
        // Runs the call as the given user and requires it to fail with IllegalStateException.
        IllegalStateException refused = assertThrows(IllegalStateException.class, () -> ChatScreens.asUser(uid, path, form));
        // endsWith lets the exception message carry a prefix before the server's refusal text; the
        // message itself is the assertion text, so a mismatch shows what came back.
        assertTrue(refused.getMessage(), refused.getMessage().endsWith(message));
    }

    /** Taps the packet's bubble in the chat and returns the receive dialog that opens. */
    static RedPacketReceiveDialog tapPacket(IMChatActivity chat) throws InterruptedException {
        // A one-element array lets the lambda store the bubble it finds, since a lambda may
        // capture only effectively final locals.
        RedPacketBaseView[] bubble = new RedPacketBaseView[1];
        // Polls until some shown row of the chat list is a RedPacketBaseView, then keeps it.
        await(() -> (bubble[0] = (RedPacketBaseView) ChatScreens.shownRow(chat.binding.rvChat, v -> v instanceof RedPacketBaseView)) != null);
        Finger.tap(bubble[0].ivRedPacket);
        // Waits for both the dialog and its view, since callers read the dialog's views right
        // after it returns.
        await(() -> chat.redPacketReceiveDialog != null && chat.redPacketReceiveDialog.getView() != null);
        return chat.redPacketReceiveDialog;
    }

    @Test
    public void aFriendsPacketIsOpenedForItsGoldAndItsRecordShows() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account fay = ChatScreens.friend("Fay");
        friendSendsPacket(fay, 20);
        IMChatActivity chat = ChatScreens.openChat(tab, fay);
        RedPacketReceiveDialog dialog = tapPacket(chat);
        // Balance read before the packet is opened, so the later check can expect exactly 20 more.
        int gold = UserUtils.INSTANCE.getGoldCount();
        // The packet names its sender, whole and inside the window, and tells of no gold before it is opened.
        android.graphics.Rect name = new android.graphics.Rect();
        // getGlobalVisibleRect is true only if some of the name is inside the window; the height
        // check below then shows that none of it is cut off.
        assertTrue(dialog.tvSendUserName.getGlobalVisibleRect(name));
        assertEquals(dialog.tvSendUserName.getHeight(), name.height());
        assertEquals("Fay", dialog.tvSendUserName.getText().toString());
        assertEquals("给你发了一个红包", dialog.tvNotReceiveTip.getText().toString());
        ChatScreens.screen(dialog.getDialog().getWindow().getDecorView(), "red-packet-receive");

        // Tapping receive claims the packet on the server and is followed by the record screen.
        Finger.tap(dialog.getView().findViewById(ViewIds.btn_receive));
        ReceiveRedPacketDetailActivity[] record = new ReceiveRedPacketDetailActivity[1];
        await(() -> (record[0] = ChatScreens.started(ReceiveRedPacketDetailActivity.class)) != null);
        // For example, 100 gold before becomes 120 after a 20-gold packet.
        assertEquals(gold + 20, UserUtils.INSTANCE.getGoldCount());
        // The record text is the amount followed by the unit, so 20 gold reads as the text awaited
        // here.
        await(() -> "20芝士条".equals(record[0].privateText.getText().toString()));
        assertEquals("20芝士条", record[0].privateText.getText().toString());
    }

    @Test
    public void aPrivatePacketIsTheAddresseesAloneAndOneTakenOnAnotherPhoneIsLate() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account gus = ChatScreens.friend("Gus");
        // The packet id is kept for the direct server claims below.
        String packet = friendSendsPacket(gus, 5);
        IMChatActivity chat = ChatScreens.openChat(tab, gus);
        RedPacketReceiveDialog dialog = tapPacket(chat);

        // the init data's limits hold: 100 gold a share at most
        String me = TestServer.start().store.byPhone(Store.DEMO_PHONE).uid;
        // 101 gold in a single share is one over the 100-per-share limit, so the server refuses
        // the payment.
        assertRefused("红包金额或个数超过上限", gus.uid, "chsFriend/sendChatRedPacket", "gold=101&num=1&type=private_chat&type_id=" + me);
        // Hal is not the packet's addressee, so his claim is refused even though the packet is
        // still unclaimed.
        assertRefused("这个红包只有TA能领哦", ChatScreens.friend("Hal").uid, "chsFriend/receiveChatRedPacket", "red_packet_id=" + packet);
        // Claims the packet as the user straight on the server, as another phone would, while the
        // dialog here still shows it unopened.
        ChatScreens.asUser(me, "chsFriend/receiveChatRedPacket", "red_packet_id=" + packet);
        // The dialog's receive tap now finds the one share gone, and the app answers with the late
        // toast.
        Finger.tap(dialog.getView().findViewById(ViewIds.btn_receive));
        await(() -> "来晚啦~红包已经领完咯~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("来晚啦~红包已经领完咯~", ShadowToast.getTextOfLatestToast());
    }
}
