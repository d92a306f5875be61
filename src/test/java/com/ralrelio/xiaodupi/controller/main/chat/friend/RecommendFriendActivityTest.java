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

import android.content.Intent;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;
import unnamed.IdRes;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/**
 * Job 29: from a chat with Leon, the friend Mila is recommended to Leon as a friend card; a card to a friend who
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
        FriendSteps.leaveApp();
    }

    @Test
    public void aFriendIsRecommendedIntoAChat() throws Exception {
        Store.Account lee = user("Leon"), mia = user("Mila");
        befriend(me(), lee);
        befriend(me(), mia);
        FriendSteps.chatTab();
        await(() -> XdpImClient.getInstance().getFriend(lee.uid) != null);
        // The chat keyboard's recommend button opens the friend list with the chat's friend (IMChatActivity).
        RecommendFriendActivity recommend = Robolectric.buildActivity(RecommendFriendActivity.class,
                new Intent().putExtra("ExtraRecommendFriend", XdpImClient.getInstance().getFriend(lee.uid))).setup().get();
        await(() -> names(recommend).contains("Mila"));
        tap(row(recommend.getMBinding().rvFriendList, position(recommend, "Mila")).findViewById(ViewIds2.clContent));
        confirm();
        await(recommend::isFinishing);
        assertEquals("推荐好友成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> card = lastMessage();
        assertEquals("recommend_friend", card.get("msg_type"));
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
        IMChatActivity chat = ChatScreens.openChatWithKeyboard(tab, leo);
        // the chat keyboard's recommend tab
        Finger.tap(chat.binding.chatKeyboardTab.findViewById(IdRes.publishTabRecommend));
        RecommendFriendActivity recommend = ChatScreens.started(RecommendFriendActivity.class);
        await(() -> names(recommend).contains("Mae"));

        // K: Leo removes the user from his friends meanwhile
        FriendSteps.call(leo, "chsFriend/deleteFriend", "uid", me().uid);
        tap(row(recommend.getMBinding().rvFriendList, position(recommend, "Mae")).findViewById(ViewIds2.clContent));
        confirm();
        await(() -> "TA把你删除好友了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("TA把你删除好友了", ShadowToast.getTextOfLatestToast());
    }
}
