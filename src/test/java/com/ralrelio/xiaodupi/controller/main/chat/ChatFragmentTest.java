package com.ralrelio.xiaodupi.controller.main.chat;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.view.FriendChatItemView;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import server.Store;
import unnamed.FriendChatAdapter;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/**
 * The chat tab lists the conversations, each showing its latest message; a row is pinned and deleted from its
 * swipe menu, revealed by a swipe. A group's message reaches its members.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leave() throws Exception {
        ChatScreens.leave();
    }

    @Test
    public void aFriendsMessageShowsAsAConversationThatIsPinnedThenDeleted() throws Exception {
        ChatFragment chat = ChatScreens.openChatTab();
        Store.Account amy = ChatScreens.friend("Amy");
        ChatScreens.friendWrites(amy, "hi from Amy");
        ChatScreens.awaitMessage(() -> row(chat, amy.uid) != null && row(chat, amy.uid).friendWord.getText().toString().equals("hi from Amy"));
        assertEquals("hi from Amy", row(chat, amy.uid).friendWord.getText().toString());
        ChatScreens.friendWrites(amy, "are you there");
        ChatScreens.awaitMessage(() -> row(chat, amy.uid).friendWord.getText().toString().equals("are you there"));
        assertEquals("are you there", row(chat, amy.uid).friendWord.getText().toString());
        // A line too long for the row, naming emoji as [name] after other words, is cut to the row's width with "..."
        String line = "lol [LOL] ".repeat(8);
        ChatScreens.friendWrites(amy, line);
        ChatScreens.awaitMessage(() -> row(chat, amy.uid).friendWord.getText().toString().endsWith("..."));
        XdpAutoTextView word = row(chat, amy.uid).friendWord;
        String shown = word.getText().toString();
        assertTrue(shown, shown.endsWith("...") && line.startsWith(shown.substring(0, shown.length() - 3)));
        int room = word.getWidth() - word.getPaddingLeft() - word.getPaddingRight();
        // it fills the row: one more character would not fit
        assertTrue(shown, word.getPaint().measureText(shown) <= room
                && word.getPaint().measureText(line.substring(0, shown.length() - 2) + "...") > room);

        Store.Account ben = ChatScreens.friend("Ben");
        ChatScreens.friendWrites(ben, "hi from Ben");
        ChatScreens.awaitMessage(() -> row(chat, ben.uid) != null);

        swipeLeft(row(chat, amy.uid));
        Finger.tap(row(chat, amy.uid).setTopBtn);
        await(() -> row(chat, amy.uid).ivStick.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(chat, amy.uid).ivStick.getVisibility());
        // its mark, a picture reading 置顶, stands between the name and the time
        FriendChatItemView pinned = row(chat, amy.uid);
        assertTrue(pinned.ivStick.getDrawable() != null && pinned.ivStick.getLeft() >= pinned.friendName.getRight()
                && pinned.ivStick.getRight() <= pinned.chatTime.getLeft());
        // A pinned row's button is turned: its face then reads 取消置顶; a tap on it unpins that row and no other
        swipeLeft(row(chat, amy.uid));
        assertEquals(180f, row(chat, amy.uid).setTopBtn.getRotation(), 0f);
        FriendSteps.shot(row(chat, amy.uid).getRootView(), "chat-tab-pinned");
        Finger.tap(row(chat, amy.uid).setTopBtn);
        await(() -> row(chat, amy.uid).ivStick.getVisibility() != View.VISIBLE);
        assertEquals(0f, row(chat, amy.uid).setTopBtn.getRotation(), 0f);
        assertTrue(row(chat, ben.uid) != null);

        swipeLeft(row(chat, amy.uid));
        Finger.tap(row(chat, amy.uid).findViewById(ViewIds2.delete_btn));
        await(() -> row(chat, amy.uid) == null);
        assertNull(row(chat, amy.uid));
        assertTrue(row(chat, ben.uid) != null);
    }

    /** The chat tab's row of the conversation with this user, scrolled into the list's sight (null if none). */
    private static FriendChatItemView row(ChatFragment chat, String uid) {
        RecyclerView list = chat.getBinding().chatRecyclerView;
        FriendChatAdapter adapter = (FriendChatAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (uid.equals(adapter.getItems().get(i).getTargetId())) {
                return (FriendChatItemView) FriendSteps.row(list, adapter.getHeaderCount() + i);
            }
        }
        return null;
    }

    /** A finger's swipe to the left across a row, through its window, as a user reveals the row's menu. */
    private static void swipeLeft(View row) {
        shadowOf(Looper.getMainLooper()).idle();
        View window = row.getRootView();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        float from = at[0] + row.getWidth() * 0.9f;
        float to = at[0] + row.getWidth() * 0.1f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from + (to - from) * i / 10, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aGroupMembersMessageFromHerOwnLinkShowsAsTheGroupsConversation() throws Exception {
        ChatFragment chat = ChatScreens.openChatTab();
        Store.Account amy = ChatScreens.friend("Amy");
        String me = TestServer.start().store.byPhone(Store.DEMO_PHONE).uid;
        String group = ChatScreens.imCall(amy, "discussion.NewDiscussion", new JSONObject().put("name", "Club").put("member_uids", new JSONArray().put(me)))
                .getJSONObject("data").getJSONObject("conv_discussion").getString("id");
        // The app fetches a group that it does not know yet when asked for it.
        XdpImClient.getInstance().getDiscussion(group, true);
        TestServer.await(() -> XdpImClient.getInstance().getDiscussion(group, false) != null);
        ChatScreens.imCall(amy, "chat.AddMessage", new JSONObject().put("message", new JSONObject().put("target_id", group).put("conv_type", 1)
                .put("msg_local_id", "l1").put("msg_type", "text").put("msg_content", new JSONObject().put("content", "hi club"))));
        ChatScreens.awaitMessage(() -> row(chat, group) != null && row(chat, group).friendWord.getText().toString().contains("hi club"));
        assertTrue(row(chat, group).friendWord.getText().toString().contains("hi club"));
    }
}
