/*
 * Checks the add-friend screen opened from the chat tab's add button, against the test server. The
 * single test tries a blank query and an unknown name, then sends an unknown name replaced at once
 * by a real one. It then taps the found row's button to send a friend request, which the server
 * records. search moves the clock five seconds before each query, then types and fires the search
 * action. The clear button at the end empties the field and brings the recommendations back.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendItemView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

/** The chat tab's add-friend screen finds a user by nickname and sends a friend request. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void aUserFoundByNameIsSentAFriendRequest() throws Exception {
        // The user must exist on the server before the screen searches for it.
        Store.Account cat = user("Celia");
        ChatFragment chat = FriendSteps.chatTab();
        tap(chat.getBinding().addFriendLayout);
        AddFriendActivity add = follow(AddFriendActivity.class);

        // K: a blank query is not sent.
        search(add, "   ");
        // Three spaces count as blank: searchKeyword stays null, so no search was recorded.
        assertNull(add.searchKeyword);
        // K: a name that nobody has gets the not-found toast.
        search(add, "Nobody Here");
        await(() -> "没有找到该用户噢～".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("没有找到该用户噢～", ShadowToast.getTextOfLatestToast());

        // K: a search sent while another is loading replaces it.
        search(add, "Nobody Here");
        // Sent right after the first query, so the list must end up with the second query's one
        // match.
        search(add, "Celia");
        await(() -> add.searchResults.size() == 1);
        // Idling the main looper lays out the result rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 minus the first visible position turns the list position into a child index;
        // at the top that is child 0.
        FriendItemView row = (FriendItemView) add.binding.searchListView.getChildAt(0 - add.binding.searchListView.getFirstVisiblePosition());
        assertEquals("ID: " + cat.uid, row.subTitleSecond.getText().toString());
        assertEquals("+好友", row.btn.textView.getText().toString());
        tap(row.btn);
        await(() -> "已邀请".contentEquals(row.btn.textView.getText()));
        assertEquals("已邀请", row.btn.textView.getText().toString());
        // The request is checked on the server, not only on the button's label.
        assertTrue(FriendSteps.requested(FriendSteps.me(), cat));
        // The field's clear button empties it and brings the recommendations back.
        tap(add.binding.clearButton);
        assertEquals("", add.binding.searchEdit.getText().toString());
        assertTrue(add.binding.recommendFriendView.isShown());
    }

    private static void search(AddFriendActivity add, String text) {
        // The shadow clock moves 5 seconds ahead before each search, so back-to-back searches are
        // still seconds apart by the app's clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        add.binding.searchEdit.setText(text);
        add.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
