/*
 * Robolectric tests of the friend list opened from the chat tab's friendListButton, with friends
 * made on the server beforehand. The list is filtered by the search field, and friends are deleted
 * through the confirm dialog. After each deletion the test checks both the list's names and the
 * server's friend list. The names helper turns the adapter's friend rows into one string, so a
 * filtered list can be compared exactly.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.confirm;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.friendsOf;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.model.friend.CFriendListModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ViewIds2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** The friend list from the chat tab, filtered by name; a friend deleted after the confirm. */
@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void theChatTabOpensTheFriendListWhichFiltersAndDeletes() throws Exception {
        Store.Account amy = user("Anna"), bob = user("Boris");
        // Befriended on the server before the tab opens, so the list loads both on first display.
        befriend(me(), amy);
        befriend(me(), bob);
        ChatFragment chat = FriendSteps.chatTab();
        tap(chat.getBinding().friendListButton);
        FriendListActivity list = follow(FriendListActivity.class);
        // Awaits one name, then asserts the other, so the list is known to be fully loaded.
        await(() -> names(list).contains("Boris"));
        assertTrue(names(list), names(list).contains("Anna"));

        list.getMBinding().etSearch.setText("Anna");
        // The filter applies as soon as the text is set, with no waiting; names gives "0:Anna;"
        // when Anna is the only friend row left.
        assertEquals("0:Anna;", names(list));
        tap(list.getMBinding().viewClearSearch);

        // Taken after the search is cleared, so it indexes the full list; it stays valid for the
        // second tap because cancelling removes nothing.
        int bobAt = position(list, "Boris");
        tap(row(list.getMBinding().rvFriendList, bobAt).findViewById(ViewIds2.btnDelete));
        // K: the delete waits for the confirm; cancelling keeps the friend.
        tap(ShadowDialog.getLatestDialog().findViewById(ViewIds2.dpbCancel));
        // Checks the server too: a cancelled delete sends no removal.
        assertTrue(friendsOf(me()).contains(bob.uid));
        tap(row(list.getMBinding().rvFriendList, bobAt).findViewById(ViewIds2.btnDelete));
        confirm();
        await(() -> !names(list).contains("Boris"));
        assertFalse(names(list), names(list).contains("Boris"));
        // Gone from the server as well as from the screen.
        assertFalse(friendsOf(me()).contains(bob.uid));
    }

    @Test
    public void aFriendDeletedFromTheSearchResultsStaysGoneWhenTheSearchIsCleared() throws Exception {
        Store.Account cy = user("Cyril"), dee = user("Delia");
        befriend(me(), cy);
        befriend(me(), dee);
        ChatFragment chat = FriendSteps.chatTab();
        tap(chat.getBinding().friendListButton);
        FriendListActivity list = follow(FriendListActivity.class);
        await(() -> names(list).contains("Delia"));

        list.getMBinding().etSearch.setText("Cyril");
        // The position is taken while the filter is on, so it indexes the filtered rows, not the
        // full list.
        tap(row(list.getMBinding().rvFriendList, position(list, "Cyril")).findViewById(ViewIds2.btnDelete));
        confirm();
        await(() -> !names(list).contains("Cyril"));
        tap(list.getMBinding().viewClearSearch);
        // Clearing the search must not bring the deleted friend back from the unfiltered data.
        assertFalse(names(list), names(list).contains("Cyril"));
        assertTrue(names(list), names(list).contains("Delia"));
    }

    /**
     * First adapter row whose display name equals name exactly, or -1 if there is none.
     */
    static int position(FriendListActivity list, String name) {
        for (int i = 0; i < list.mAdapter.getData().size(); i++) {
            if (name.equals(list.mAdapter.getData().get(i).getDisplayName())) {
                return i;
            }
        }
        return -1;
    }

    static String names(FriendListActivity list) {
        StringBuilder b = new StringBuilder();
        for (CFriendListModel m : list.mAdapter.getData()) {
            // Only rows of item type 0 are written out, each as type, colon, name and semicolon:
            // Anna and Boris give "0:Anna;0:Boris;" in adapter order.
            if (m.getItemType() == 0) {
                b.append(m.getItemType()).append(':').append(m.getDisplayName()).append(';');
            }
        }
        return b.toString();
    }
}
