/*
 * Drives the recommend-friend flow under Robolectric against the test server. Each test befriends
 * two new accounts with the user and has one of them write, so that its chat shows in the chat
 * tab. It opens that chat, then the recommend screen from the chat keyboard's tab, waits for the
 * other friend's name to load, taps that friend's row and confirms. The first test checks the
 * toast and the message the server stored last. The second removes the friendship from the chat
 * partner's side before the tap and expects a refusal toast instead.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.confirm;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.row;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static com.ralrelio.xiaodupi.controller.main.chat.friend.FriendListActivityTest.names;
import static com.ralrelio.xiaodupi.controller.main.chat.friend.FriendListActivityTest.position;
import static com.ralrelio.xiaodupi.controller.main.chat.friend.ShareToFriendListActivityTest.lastMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;
import unnamed.IdRes;
import unnamed.ViewIds2;

/**
 * From a chat with Leon, the friend Mila is recommended to Leon as a friend card; a card to a friend who
 * removed the user is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFriendActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        // JUnit runs this after every test, a failed one included, so no test starts on screens
        // that an earlier test left open.
        FriendSteps.leaveApp();
    }

    /** The chat keyboard's recommend tab opens the friend list, to recommend one to the chat's friend. */
    static RecommendFriendActivity recommendFrom(IMChatActivity chat) {
        Finger.tap(chat.binding.chatKeyboardTab.findViewById(IdRes.publishTabRecommend));
        // The tap only starts the screen; follow is given its class to hand back the instance that
        // the test then drives.
        return FriendSteps.follow(RecommendFriendActivity.class);
    }

    @Test
    public void aFriendIsRecommendedIntoAChat() throws Exception {
        Store.Account lee = user("Leon"), mia = user("Mila");
        befriend(me(), lee);
        befriend(me(), mia);
        ChatFragment tab = FriendSteps.chatTab();
        // The message from Leon gives the chat tab a conversation with him for openChat to open.
        ChatScreens.friendWrites(lee, "hi");
        RecommendFriendActivity recommend = recommendFrom(ChatScreens.openChat(tab, lee));
        // The friend list loads on its own time; position looks up Mila's row by name, so the test
        // polls until the name is listed.
        await(() -> names(recommend).contains("Mila"));
        tap(row(recommend.getMBinding().rvFriendList, position(recommend, "Mila")).findViewById(ViewIds2.clContent));
        confirm();
        // Waiting for the screen to finish comes first, so the toast and the stored message read
        // next belong to this send.
        await(recommend::isFinishing);
        assertEquals("推荐好友成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> card = lastMessage();
        assertEquals("recommend_friend", card.get("msg_type"));
        // The card is addressed to the chat's friend (Leon), while its content names the friend
        // being recommended (Mila).
        assertEquals(lee.uid, card.get("to_uid"));
        assertTrue(String.valueOf(card.get("msg_content")).contains("Mila"));
    }

    @Test
    public void aCardToAFriendWhoRemovedTheUserIsRefused() throws Exception {
        Store.Account leo = user("Leo"), mae = user("Mae");
        befriend(me(), leo);
        befriend(me(), mae);
        ChatFragment tab = FriendSteps.chatTab();
        ChatScreens.friendWrites(leo, "hi");
        RecommendFriendActivity recommend = recommendFrom(ChatScreens.openChat(tab, leo));
        await(() -> names(recommend).contains("Mae"));

        // K: Leo removes the user from his friends meanwhile
        FriendSteps.call(leo, "chsFriend/deleteFriend", "uid", me().uid);
        tap(row(recommend.getMBinding().rvFriendList, position(recommend, "Mae")).findViewById(ViewIds2.clContent));
        confirm();
        await(() -> "TA把你删除好友了".equals(ShadowToast.getTextOfLatestToast()));
        // The await has already seen this text; the assert repeats the check with a readable
        // failure message.
        assertEquals("TA把你删除好友了", ShadowToast.getTextOfLatestToast());
    }
}
