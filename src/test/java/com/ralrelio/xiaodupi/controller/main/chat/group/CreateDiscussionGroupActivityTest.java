package com.ralrelio.xiaodupi.controller.main.chat.group;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.row;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import unnamed.XdpImClient;

/** From the chat tab: a group chat made of two picked friends (with the user, three), kept by the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateDiscussionGroupActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void twoPickedFriendsMakeAGroup() throws Exception {
        Store.Account fay = user("Fiona"), gus = user("Gideon");
        ChatFragment chat = FriendSteps.chatTabWith(fay, gus);
        FriendSteps.shot(chat.requireActivity().getWindow().getDecorView(), "chat_tab");
        CreateDiscussionGroupActivity create = open(chat);

        pick(create, fay);
        FriendSteps.shot(create.getWindow().getDecorView(), "create_group");
        // K: with one friend picked the group would have two people; it is not made.
        tap(create.rightBtn);
        assertEquals("创建群聊至少3人", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        pick(create, gus);
        tap(create.rightBtn);
        await(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        DPDiscussion group = XdpImClient.getInstance().getDiscussionWithMembers(lastGroupId());
        assertEquals(me().nickname + "、Fiona、Gideon", group.getName());
        assertEquals(3, group.getMembers().size());
    }

    /** The chat tab's "new group chat" row opens the screen that makes a group. */
    static CreateDiscussionGroupActivity open(ChatFragment chat) throws Exception {
        FriendSteps.tapChatHeader(chat, R.id.chat_create_group);
        return FriendSteps.follow(CreateDiscussionGroupActivity.class);
    }

    /** Picks a friend in the list of a friend-picking screen (create a group, add members). */
    static void pick(CreateDiscussionGroupActivity screen, Store.Account friend) throws Exception {
        for (int i = 0; i < screen.allFriends.size(); i++) {
            IMFriend item = screen.allFriends.get(i);
            if (item.getFriend() != null && friend.uid.equals(item.getFriend().getUid())) {
                tap(row(screen.friendListRV, i));
                assertTrue(screen.selectedFriends.contains(item));
                return;
            }
        }
        throw new AssertionError(friend.nickname + " is not listed");
    }

    /** The id of the group that the server made last. */
    static String lastGroupId() throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            return "d" + store.kept.get("group.next");
        }
    }
}
