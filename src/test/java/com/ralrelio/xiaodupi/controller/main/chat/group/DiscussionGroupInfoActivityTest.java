/*
 * Drives group-chat screens against the test server and the IM client's cached discussions. Most
 * tests make a group from the chat tab with newGroupsChat, so the user owns it, and open its info
 * screen from the chat title's button. lastGroupId is read right after creation to get that
 * group's id. onlyTheOwnerMayRenameTheGroup instead builds a group owned by Fiona through
 * groupMadeBy. That helper speaks the IM server's framed JSON protocol over a socket as her
 * device. Results are checked on screen, in XdpImClient's cache and in the server's store.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static com.ralrelio.xiaodupi.controller.main.chat.group.CreateDiscussionGroupActivityTest.lastGroupId;
import static com.ralrelio.xiaodupi.controller.main.chat.group.CreateDiscussionGroupActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupMentionMemberItemView;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.ImServer;
import server.Store;
import unnamed.BrowserUtils;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/**
 * From the group chat's title: only the owner renames a group and adds a member; the server keeps both; a member
 * quits. "@" typed in the group chat opens its member picker, whose pick follows the "@".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscussionGroupInfoActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void theOwnerRenamesTheGroupAndAddsAMember() throws Exception {
        Store.Account fay = user("Fiona"), gus = user("Gideon"), hal = user("Hugo");
        ChatFragment tab = FriendSteps.chatTabWith(fay, gus, hal);
        // The user makes the group with two friends and so is its owner; lastGroupId is read
        // before any other group is made, so it names this group.
        DiscussionGroupInfoActivity info = newGroupsInfo(tab, fay, gus);
        String id = lastGroupId();
        FriendSteps.shot(info.getWindow().getDecorView(), "group_info");
        tap(info.findViewById(ViewIds2.rl_group_info_name));
        GroupNameChangeActivity rename = follow(GroupNameChangeActivity.class);
        FriendSteps.shot(rename.getWindow().getDecorView(), "group_name_change");
        // K: an empty name can't be saved.
        tap(rename.clearNameIV);
        assertFalse(rename.rightButton.isEnabled());
        rename.groupNameET.setText("Club");
        tap(rename.rightButton);
        await(rename::isFinishing);
        // The client's cached name is checked once the rename screen has finished.
        assertEquals("Club", XdpImClient.getInstance().getDiscussionWithMembers(id).getName());
        // The info screen shows the new name later, so the test polls before asserting.
        await(() -> "Club".contentEquals(info.nameTV.getText()));
        assertEquals("Club", info.nameTV.getText().toString());

        // The grid's last cell removes members. K: removing nobody is refused.
        tap(FriendSteps.row(info.groupMemberRV, info.memberAdapter.deleteButtonPosition));
        GroupDeleteMemberActivity remove = follow(GroupDeleteMemberActivity.class);
        FriendSteps.shot(remove.getWindow().getDecorView(), "group_delete_member");
        // Tapping confirm with no member picked must give the refusal toast and remove nobody.
        tap(remove.rightBtn);
        assertEquals("请先点击选择要删除的成员噢~", ShadowToast.getTextOfLatestToast());

        // The member grid's last but one cell, after the members, adds one.
        tap(FriendSteps.row(info.groupMemberRV, info.memberAdapter.addButtonPosition));
        GroupAddMemberActivity add = follow(GroupAddMemberActivity.class);
        // K: adding nobody is refused.
        tap(add.rightBtn);
        assertEquals("请至少添加1个成员噢~", ShadowToast.getTextOfLatestToast());
        // pick takes a CreateDiscussionGroupActivity, so by Java typing the add-member screen is
        // that type or one of its subclasses, with the same friend list and selection.
        pick(add, hal);
        tap(add.rightBtn);
        await(add::isFinishing);
        // The cache is refreshed from the server; four members means the user, Fiona and Gideon
        // plus the added Hugo.
        XdpImClient.getInstance().fetchDiscussion(id);
        await(() -> XdpImClient.getInstance().getDiscussionWithMembers(id).getMembers().size() == 4);
        assertEquals(4, XdpImClient.getInstance().getDiscussionWithMembers(id).getMembers().size());
    }

    @Test
    public void onlyTheOwnerMayRenameTheGroup() throws Exception {
        Store.Account fay = user("Fiona"), gus = user("Gideon");
        befriend(me(), fay);
        FriendSteps.chatTab();
        // Only Fiona is befriended. She owns the group and the user is a plain member, which is
        // the case the rename refusal needs.
        String id = groupMadeBy(fay, me(), gus);
        // The app fetches a group that it does not know yet when asked for it.
        XdpImClient.getInstance().getDiscussion(id, true);
        await(() -> XdpImClient.getInstance().getDiscussion(id, false) != null);
        // Opens the group's chat directly by its id.
        BrowserUtils.openChat(RuntimeEnvironment.getApplication(), 1, id);
        IMChatActivity chat = follow(IMChatActivity.class);
        tap(chat.binding.rightBtn);
        DiscussionGroupInfoActivity info = follow(DiscussionGroupInfoActivity.class);
        tap(info.findViewById(ViewIds2.rl_group_info_name));
        assertEquals("改名这种事就让群主来吧~", ShadowToast.getTextOfLatestToast());
        // The refusal must come with no rename screen started.
        assertNull(ChatScreens.started(GroupNameChangeActivity.class));
    }

    @Test
    public void aMemberQuitsTheGroupAndItsChatIsGone() throws Exception {
        Store.Account fay = user("Fiona"), gus = user("Gideon");
        ChatFragment tab = FriendSteps.chatTabWith(fay, gus);
        DiscussionGroupInfoActivity info = newGroupsInfo(tab, fay, gus);
        String id = lastGroupId();

        tap(info.findViewById(ViewIds2.btn_quit_group));
        // The quit confirmation is a dialog fragment found by its tag; its affirm button performs
        // the quit.
        CommonDialogFragment confirm = (CommonDialogFragment) info.getSupportFragmentManager().findFragmentByTag("QuitGroup");
        tap(confirm.getView().findViewById(ViewIds2.btn_affirm));
        await(info::isFinishing);
        // After quitting, the client no longer holds the discussion.
        assertNull(XdpImClient.getInstance().getDiscussionWithMembers(id));
        Store store = TestServer.start().store;
        synchronized (store) {
            // The group is still kept by the server under its id. Its member map is read through
            // reflection on the members field and must no longer hold the user's uid.
            Object group = ((java.util.Map<?, ?>) store.kept.get("groups")).get(id);
            java.lang.reflect.Field members = group.getClass().getDeclaredField("members");
            members.setAccessible(true);
            assertFalse(((java.util.Map<?, ?>) members.get(group)).containsKey(me().uid));
        }
    }

    @Test
    public void anAtTypedInTheGroupChatOpensItsMemberPickerAndATapPicksOne() throws Exception {
        Store.Account fay = user("Fiona"), gus = user("Gideon");
        ChatFragment tab = FriendSteps.chatTabWith(fay, gus);
        IMChatActivity chat = newGroupsChat(tab, fay, gus);
        EditText input = ((NewKeyboardView) chat.findViewById(ViewIds2.keyboard_id_keyboard)).getEtChat();
        tap(input);
        // The "@" is inserted at the cursor as typing would, which is what opens the member
        // picker.
        input.getText().insert(input.getSelectionStart(), "@");
        GroupMentionMemberActivity picker = follow(GroupMentionMemberActivity.class);
        // The owner's picker: the whole group first, then each member but the user
        List<String> names = new ArrayList<>();
        for (int i = 0; i < picker.adapter.getItemCount(); i++) {
            names.add(((GroupMentionMemberItemView) FriendSteps.row(picker.friendListRV, i)).titleText.userName.getText().toString());
        }
        // As owner the user sees the whole-group entry first, then Fiona and Gideon, without their
        // own name.
        assertEquals(List.of("全部群成员", "Fiona", "Gideon"), names);
        FriendSteps.shot(picker.getWindow().getDecorView(), "group_mention_member");
        // Row 1 is Fiona, so the result carries only her uid.
        tap(FriendSteps.row(picker.friendListRV, 1));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(List.of(fay.uid), shadowOf(picker).getResultIntent().getStringArrayListExtra("extraUidList"));
        // back in the chat, the picked member follows the "@"
        shadowOf(chat).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The picked name follows the typed "@" with a trailing space, so the text holds one "@",
        // not two.
        assertEquals("@Fiona ", input.getText().toString());
    }

    /** Makes a group of these friends from the chat tab; its chat opens, whose title's button opens its info. */
    private static DiscussionGroupInfoActivity newGroupsInfo(ChatFragment tab, Store.Account... friends) throws Exception {
        // The chat's right title button opens the group's info screen.
        tap(newGroupsChat(tab, friends).binding.rightBtn);
        return follow(DiscussionGroupInfoActivity.class);
    }

    /** Makes a group of these friends from the chat tab; its chat opens. */
    private static IMChatActivity newGroupsChat(ChatFragment tab, Store.Account... friends) throws Exception {
        CreateDiscussionGroupActivity create = CreateDiscussionGroupActivityTest.open(tab);
        for (Store.Account f : friends) {
            pick(create, f);
        }
        // Confirming with every friend picked creates the group; the creating screen finishes and
        // the new group's chat follows.
        tap(create.rightBtn);
        await(create::isFinishing);
        return follow(IMChatActivity.class);
    }

    /** Another user's app makes a group with these members over the IM stand-in; returns its id. */
    private static String groupMadeBy(Store.Account owner, Store.Account... members) throws Exception {
        // The device id is built from the owner's uid and registered for that uid, so the connect
        // frame below acts as the owner.
        String device = "device-of-" + owner.uid;
        ImServer.noteDevice(TestServer.start().store, device, owner.uid);
        JSONArray uids = new JSONArray();
        for (Store.Account m : members) {
            uids.put(m.uid);
        }
        // The 15-second read timeout makes a reply that never comes fail the test instead of
        // hanging it.
        try (Socket socket = new Socket("127.0.0.1", TestServer.im.port())) {
            socket.setSoTimeout(15000);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // Two frames go in order, connect with seq 1 and then the create request with seq 2;
            // each body is a JSON object sent as a string inside the frame.
            for (JSONObject frame : new JSONObject[] {
                    new JSONObject().put("kind", "connect").put("seq", 1).put("body", new JSONObject().put("device_id", device).toString()),
                    new JSONObject().put("kind", "req").put("seq", 2).put("cmd", "discussion.NewDiscussion")
                            .put("body", new JSONObject().put("name", "Owls").put("member_uids", uids).toString())}) {
                byte[] bytes = frame.toString().getBytes(StandardCharsets.UTF_8);
                // Each frame is a big-endian 4-byte length (DataOutputStream.writeInt) followed by
                // the UTF-8 bytes.
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
                // The reply is read in full by its length prefix and thrown away, so the request
                // is sent only after the connect is answered.
                in.readFully(new byte[in.readInt()]);
            }
        }
        // The create request's reply has been read by now, so the server has made the group and
        // lastGroupId gives its id.
        return lastGroupId();
    }
}
