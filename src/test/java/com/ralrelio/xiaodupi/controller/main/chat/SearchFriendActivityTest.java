package com.ralrelio.xiaodupi.controller.main.chat;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.friend.SearchInnerFriendActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendItemView;
import com.ralrelio.xiaodupi.model.photo.SearchFriend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.Store;

/** From the chat tab's search row: a friend found by part of the name among the friends, then by the server's search, where another user found is asked to be a friend. */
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
        Store.Account jack = user("Jasper"), jade = user("Jaspreet");
        befriend(me(), jack);
        ChatFragment chat = FriendSteps.chatTab();
        await(() -> !unnamed.XdpImClient.getInstance().getFriendsPage("Jasper", 50).isEmpty());
        // The row says what the screen that it opens searches.
        assertEquals("搜索好友", ((TextView) FriendSteps.row(chat.getBinding().chatRecyclerView, 0).findViewById(R.id.chat_search)).getText().toString());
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
        await(() -> more.searchResults.size() == 2);
        int at = jack.uid.equals(more.searchResults.get(0).userUid) ? 0 : 1;
        SearchFriend found = more.searchResults.get(at);
        assertEquals(jack.uid, found.userUid);
        assertTrue(found.isFriend);
        FriendSteps.shot(more.getWindow().getDecorView(), "search_inner_friend");
        // The other user found is asked to be a friend from the row's add button.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FriendItemView other = (FriendItemView) more.listView.getChildAt(1 - at - more.listView.getFirstVisiblePosition());
        Finger.tap(other.btn);
        await(() -> !other.btn.isEnabled());
        assertTrue(FriendSteps.requested(me(), jade));

        // K: a blank keyword is not searched.
        more.startSearch("   ");
        assertEquals("Jasp", more.keyword);
    }
}
