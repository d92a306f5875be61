package com.ralrelio.xiaodupi.controller.main.chat.group;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.tap;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static com.ralrelio.xiaodupi.controller.main.chat.group.CreateDiscussionGroupActivityTest.lastGroupId;
import static com.ralrelio.xiaodupi.controller.main.chat.group.CreateDiscussionGroupActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/** Job 31, from the new group's chat title: the owner renames a group and adds a member; the server keeps both. */
@RunWith(RobolectricTestRunner.class)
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
        befriend(me(), fay);
        befriend(me(), gus);
        befriend(me(), hal);
        FriendSteps.chatTab();
        FriendSteps.awaitFriends(fay, gus, hal);
        CreateDiscussionGroupActivity create = Robolectric.buildActivity(CreateDiscussionGroupActivity.class).setup().get();
        pick(create, fay);
        pick(create, gus);
        tap(create.rightBtn);
        await(create::isFinishing);
        String id = lastGroupId();

        // The new group's chat opens; its title's button opens the group's info (IMConversationTarget).
        IMChatActivity chat = ChatScreens.started(IMChatActivity.class);
        tap(chat.binding.rightBtn);
        DiscussionGroupInfoActivity info = follow(DiscussionGroupInfoActivity.class);
        tap(info.findViewById(ViewIds2.rl_group_info_name));
        GroupNameChangeActivity rename = follow(GroupNameChangeActivity.class);
        // K: an empty name can't be saved.
        tap(rename.clearNameIV);
        assertFalse(rename.rightButton.isEnabled());
        rename.groupNameET.setText("Club");
        tap(rename.rightButton);
        await(rename::isFinishing);
        assertEquals("Club", XdpImClient.getInstance().getDiscussionWithMembers(id).getName());
        await(() -> "Club".contentEquals(info.nameTV.getText()));
        assertEquals("Club", info.nameTV.getText().toString());

        // The member grid's last but one cell, after the members, adds one.
        tap(FriendSteps.row(info.groupMemberRV, info.memberAdapter.addButtonPosition));
        GroupAddMemberActivity add = follow(GroupAddMemberActivity.class);
        // K: adding nobody is refused.
        tap(add.rightBtn);
        assertEquals("请至少添加1个成员噢~", ShadowToast.getTextOfLatestToast());
        pick(add, hal);
        tap(add.rightBtn);
        await(add::isFinishing);
        XdpImClient.getInstance().fetchDiscussion(id);
        await(() -> XdpImClient.getInstance().getDiscussionWithMembers(id).getMembers().size() == 4);
        assertEquals(4, XdpImClient.getInstance().getDiscussionWithMembers(id).getMembers().size());
    }
}
