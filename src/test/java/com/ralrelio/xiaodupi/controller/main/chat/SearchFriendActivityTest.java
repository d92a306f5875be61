package com.ralrelio.xiaodupi.controller.main.chat;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.friend.SearchInnerFriendActivity;
import com.ralrelio.xiaodupi.model.photo.SearchFriend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.Store;

/** Job 32, from the chat tab's search row: a friend found by part of the name among the friends, then by the server's search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchFriendActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void aFriendIsFoundHereAndOnTheServer() throws Exception {
        Store.Account jack = user("Jasper");
        befriend(me(), jack);
        ChatFragment chat = FriendSteps.chatTab();
        await(() -> !unnamed.XdpImClient.getInstance().getFriendsPage("Jasper", 50).isEmpty());
        FriendSteps.tapChatHeader(chat, R.id.chat_search);
        SearchFriendActivity search = FriendSteps.follow(SearchFriendActivity.class);
        // The field that the user types in has the focus (Robolectric's activity keeps its own, set here).
        search.searchET.requestFocus();
        shadowOf(search).setCurrentFocus(search.searchET);
        search.searchET.setText("Jasp");
        // the friend found, and the row that searches more
        assertEquals(2, search.friendListRV.getAdapter().getItemCount());
        FriendSteps.shot(search.getWindow().getDecorView(), "search_friend");

        // "Search more" opens the server's search with the typed word.
        Finger.tap(FriendSteps.row(search.friendListRV, 1));
        SearchInnerFriendActivity more = FriendSteps.follow(SearchInnerFriendActivity.class);
        await(() -> more.searchResults.size() == 1);
        SearchFriend found = more.searchResults.get(0);
        assertEquals(jack.uid, found.userUid);
        assertTrue(found.isFriend);
        FriendSteps.shot(more.getWindow().getDecorView(), "search_inner_friend");

        // K: a blank keyword is not searched.
        more.startSearch("   ");
        assertEquals("Jasp", more.keyword);
    }
}
