/*
 * Robolectric tests of friend requests: two accounts apply to the user through server calls before
 * the chat tab opens. The tab's first list row then holds the new-friends bar, which leads to the
 * request list. One request is accepted and the other rejected. Each outcome is checked in the
 * adapter's status, in the server's friend list and, for the accepted one, in the IM client's
 * friends page. Rows are found by applicant uid rather than by position.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.call;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.friendsOf;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.row;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatNewMessageItemView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Store;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/** Friend requests sent meanwhile show as the chat tab's new-friends bar after the login; accepted, the user becomes a friend; rejected, not. */
@RunWith(RobolectricTestRunner.class)
public class FriendApplyListActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void aRequestIsAcceptedFromTheNewFriendsBarAndAnotherRejected() throws Exception {
        Store.Account dora = user("Delia"), eve = user("Elsa");
        // Each request is made from the other account toward me().uid, so both are pending when
        // the chat tab loads.
        call(dora, "chsFriend/applyFriend", "uid", me().uid);
        call(eve, "chsFriend/applyFriend", "uid", me().uid);
        ChatFragment chat = FriendSteps.chatTab();
        ChatNewMessageItemView[] bar = new ChatNewMessageItemView[1];
        // The bar appears only once the chat tab's headers are laid out, so the lookup is retried
        // until it returns non-null.
        await(() -> (bar[0] = newFriendsBar(chat.getBinding().chatRecyclerView)) != null);
        assertNotNull(bar[0]);
        tap(bar[0].rootView);
        FriendApplyListActivity applies = follow(FriendApplyListActivity.class);
        // Both requests must have loaded before rows are picked; their order is not assumed.
        await(() -> applies.mAdapter.getData().size() == 2);
        assertEquals(2, applies.mAdapter.getData().size());

        // Row index is looked up by the applicant's uid on every use, since the adapter's order
        // can change.
        tap(row(applies.getMBinding().rvFriendList, indexOf(applies, dora)).findViewById(ViewIds2.btnApply));
        // The screen marks the request on the server's answer; the friend list syncs over IM: two paths.
        await(() -> "receive".equals(applies.mAdapter.getData().get(indexOf(applies, dora)).getStatus())
                && !XdpImClient.getInstance().getFriendsPage("Delia", 50).isEmpty());
        // friendsOf reads the server's side, independent of what the screen shows.
        assertTrue(friendsOf(me()).contains(dora.uid));
        assertEquals("receive", applies.mAdapter.getData().get(indexOf(applies, dora)).getStatus());
        assertFalse(XdpImClient.getInstance().getFriendsPage("Delia", 50).isEmpty());

        // btnDelete on a request row rejects it; the status becomes "reject" only after the server
        // answers.
        tap(row(applies.getMBinding().rvFriendList, indexOf(applies, eve)).findViewById(ViewIds2.btnDelete));
        await(() -> "reject".equals(applies.mAdapter.getData().get(indexOf(applies, eve)).getStatus()));
        assertEquals("reject", applies.mAdapter.getData().get(indexOf(applies, eve)).getStatus());
        // A rejected applicant must not appear among the user's friends on the server.
        assertFalse(friendsOf(me()).contains(eve.uid));
    }

    /**
     * Returns the first row whose applyUid equals the account's uid, or -1 if none does.
     */
    static int indexOf(FriendApplyListActivity applies, Store.Account who) {
        for (int i = 0; i < applies.mAdapter.getData().size(); i++) {
            if (who.uid.equals(applies.mAdapter.getData().get(i).getApplyUid())) {
                return i;
            }
        }
        return -1;
    }

    /** The new-friends bar among the chat tab's list headers (its first row), as shown in the list. */
    static ChatNewMessageItemView newFriendsBar(RecyclerView list) {
        // row can give null before the list lays out its first row; the empty list then makes the
        // method return null so await tries again.
        View headers = row(list, 0);
        List<ChatNewMessageItemView> bars = headers == null ? new ArrayList<>() : PhotoTestSupport.findAll(headers, ChatNewMessageItemView.class);
        return bars.isEmpty() ? null : bars.get(0);
    }
}
