package com.ralrelio.xiaodupi.controller.main.chat;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.friend.SearchInnerFriendActivity;
import com.ralrelio.xiaodupi.model.photo.SearchFriend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Job 32: a friend found by part of the name in the friend list, then by the server's search. */
@RunWith(RobolectricTestRunner.class)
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
        FriendSteps.chatTab();
        await(() -> !unnamed.XdpImClient.getInstance().getFriendsPage("Jasper", 50).isEmpty());
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        search.searchET.setText("Jasp");
        // the friend found, and the row that searches more
        assertEquals(2, search.friendListRV.getAdapter().getItemCount());

        // "Search more" opens the server's search with the typed word (clickSearchMore, whose keyboard hiding
        // needs a focused window that Robolectric does not give).
        SearchInnerFriendActivity more = Robolectric.buildActivity(SearchInnerFriendActivity.class,
                new Intent(search, SearchInnerFriendActivity.class).putExtra("search_inner", search.searchET.getText().toString())).setup().get();
        await(() -> more.searchResults.size() == 1);
        SearchFriend found = more.searchResults.get(0);
        assertEquals(jack.uid, found.userUid);
        assertTrue(found.isFriend);

        // K: a blank keyword is not searched.
        more.startSearch("   ");
        assertEquals("Jasp", more.keyword);
    }
}
