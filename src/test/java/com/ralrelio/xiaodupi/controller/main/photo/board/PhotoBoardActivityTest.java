package com.ralrelio.xiaodupi.controller.main.photo.board;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.main.photo.publish.SelectPhotoTabView;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.BoardContentView;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicReference;

import server.PhotoApi;
import server.StandInServer;
import server.Store;
import unnamed.ViewIds2;

/** A post's message board (/chs/PhotoBoard), opened from the post's board row in the feed, signed on the side chosen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoBoardActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    /** The left and right edges of a view on the screen. */
    private static int[] edges(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new int[]{at[0], at[0] + view.getWidth()};
    }

    /** A view shows left of the divider, or right of it. */
    private static void assertSide(View divider, View view, boolean left) {
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0);
        int[] d = edges(divider);
        int[] v = edges(view);
        assertTrue(view + " at " + v[0] + ".." + v[1] + ", the divider at " + d[0] + ".." + d[1], left ? v[1] <= d[0] : v[0] >= d[1]);
    }

    @Test
    public void theBoardOfAPostInTheFeedShowsEachSignerOnTheSideChosen() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        Store.Account other = PhotoTestSupport.otherUser();
        String id = PhotoDetailActivityTest.post(other, "board_title", "猫还是狗",
                "board_content", "[{\"id\":1,\"content\":\"猫\"},{\"id\":2,\"content\":\"狗\"}]");
        String boardId = PhotoDetailActivityTest.detailOnServer(other, id).getJSONObject("content").getJSONObject("message_board").getString("id");
        PhotoTestSupport.call(other, "chsPhoto/addUserMessageBoard", "board_id", boardId, "content_id", "1");
        Store.Account third = ChatScreens.friend("养狗的小红");
        PhotoTestSupport.call(third, "chsPhoto/addUserMessageBoard", "board_id", boardId, "content_id", "2");
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        // The tab's bar fades in (taps are ignored while it is hidden) and the screen draws its frames, which end the
        // tab row's scroll to the selected tab (a scrolling row takes a touch as a drag); then the discover tab of the
        // tab row that shows (the list's header's at its top).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Finger.frames(tab.requireActivity());
        Finger.tap(PhotoTestSupport.findAll(tab.requireView(), SelectPhotoTabView.class).stream().filter(View::isShown)
                .collect(Collectors.toList()).get(1));
        RecyclerView feed = tab.getMBinding().rvPhotoList;
        AtomicReference<List<BoardContentView>> boards = new AtomicReference<>(List.of());
        await(() -> {
            // The feed's answer is shown after a delay: the clock goes on while the user waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getItemCount() && boards.get().isEmpty(); i++) {
                FriendSteps.row(feed, i);
                boards.set(PhotoTestSupport.findAll(feed, BoardContentView.class));
            }
            return !boards.get().isEmpty();
        });
        // The post's board row shows one board, with its title.
        assertEquals(1, boards.get().size());
        assertEquals("猫还是狗", boards.get().get(0).tvBoardTitle.getText().toString());

        // The list is scrolled until the whole board row is in its sight, as a finger drags it.
        BoardContentView row = boards.get().get(0);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // The card shows the board's two sides side by side, each with the names of its signers beneath it.
        assertEquals("猫", row.tvBoard1Title.getText().toString());
        assertEquals("狗", row.tvBoard2Title.getText().toString());
        assertEquals(other.nickname, row.tvBoard1Name1.getText().toString());
        assertEquals(third.nickname, row.tvBoard2Name1.getText().toString());
        for (TextView t : List.of(row.tvBoardTitle, row.tvBoard1Title, row.tvBoard2Title, row.tvBoard1Name1, row.tvBoard2Name1)) {
            PhotoTestSupport.assertShowsWhole(t);
        }
        assertTrue(edges(row.tvBoard1Title)[1] <= edges(row.tvBoard2Title)[0]);
        assertTrue(edges(row.tvBoard1Name1)[1] <= edges(row.tvBoard2Name1)[0]);
        assertEquals(row.tvBoard1Title.getTop(), row.tvBoard2Title.getTop());
        assertTrue(row.tvBoard1Name1.getTop() >= row.tvBoard1Title.getBottom());
        Screens.save(tab.requireActivity(), "photo_board_card");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Finger.tap(row);
        PhotoBoardActivity board = Robolectric.buildActivity(PhotoBoardActivity.class, Screens.started(PhotoBoardActivity.class)).setup().get();
        await(() -> board.adapter.getData().size() > 1);
        assertEquals("猫还是狗", board.tvTitle.getText().toString());

        // I sign the right side, the dog's.
        Finger.tap(board.findViewById(ViewIds2.btn_commit_board2));
        await(() -> board.userSignature);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(board, "photo_board");
        JSONObject content = PhotoDetailActivityTest.detailOnServer(other, id).getJSONObject("content").getJSONObject("message_board")
                .getJSONArray("content_list").getJSONObject(1);
        assertEquals(me.uid, content.getJSONArray("user_list").getJSONObject(1).getString("uid"));

        // The sides' titles and their signers show each on its side of the divider: the other user left, the third and I
        // right.
        PhotoBoardAdapter.HeaderViewHolder header = (PhotoBoardAdapter.HeaderViewHolder) board.rvBoard.findViewHolderForAdapterPosition(0);
        assertEquals("猫", header.tvBoard1Title.getText().toString());
        assertSide(board.viewBoard2, header.tvBoard1Title, true);
        assertSide(board.viewBoard2, header.tvBoard2Title, false);
        PhotoBoardAdapter.ItemViewHolder signers = (PhotoBoardAdapter.ItemViewHolder) board.rvBoard.findViewHolderForAdapterPosition(1);
        assertEquals(other.nickname, signers.tvLeft.getText().toString());
        assertEquals(third.nickname, signers.tvRight.getText().toString());
        assertSide(board.viewBoard2, signers.tvLeft, true);
        assertSide(board.viewBoard2, signers.tvRight, false);
        PhotoBoardAdapter.ItemViewHolder mine = (PhotoBoardAdapter.ItemViewHolder) board.rvBoard.findViewHolderForAdapterPosition(2);
        assertEquals(me.nickname, mine.tvRight.getText().toString());
        assertSide(board.viewBoard2, mine.tvRight, false);
    }

    /** A shared board's link opens a board of more signers than a page; a next page that fails is asked for again. */
    @Test
    public void aNextPageThatFailsIsAskedForAgainAtTheListsEnd() throws Exception {
        StandInServer server = TestServer.start();
        Store.Account other = PhotoTestSupport.otherUser();
        String id = PhotoDetailActivityTest.post(other, "board_title", "早起还是晚睡",
                "board_content", "[{\"id\":1,\"content\":\"早起\"},{\"id\":2,\"content\":\"晚睡\"}]");
        String boardId = PhotoDetailActivityTest.detailOnServer(other, id).getJSONObject("content").getJSONObject("message_board").getString("id");
        // 31 users sign the first side; a page of a two-sided board holds 30 of each side.
        for (int i = 0; i < 31; i++) {
            PhotoTestSupport.call(server.store.newAccount("1370000" + (1000 + i)), "chsPhoto/addUserMessageBoard", "board_id", boardId, "content_id", "1");
        }
        TestServer.logIn();
        Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("XiaoDuPi://MessageBoardDetail?id=" + boardId + "&isMultiList=true"))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoBoardActivity board = Robolectric.buildActivity(PhotoBoardActivity.class, Screens.started(PhotoBoardActivity.class)).setup().get();
        await(() -> board.adapter.getData().size() == 31);
        assertEquals(31, board.adapter.getData().size()); // the header and 30 rows

        // At the list's end the next page fails (the server is busy): its loading tip goes; at the end again, it comes.
        server.on("chsPhoto/getUserMessageBoardList", call -> {
            throw new StandInServer.Refusal(500, "服务器繁忙");
        });
        toEnd(board.rvBoard);
        await(() -> !board.tvLoadMore.isShown());
        new PhotoApi().register(server);
        assertFalse(board.tvLoadMore.isShown());
        toEnd(board.rvBoard);
        await(() -> board.adapter.getData().size() == 32);
        assertEquals(32, board.adapter.getData().size());
    }

    /** Drags the list up until its end shows, then once more. */
    private static void toEnd(RecyclerView list) {
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            Finger.drag(list, 0, -300);
        }
        Finger.drag(list, 0, -300);
    }

    @Test
    public void aBoardWithoutIdCloses() {
        PhotoBoardActivity board = Robolectric.buildActivity(PhotoBoardActivity.class, new Intent()).setup().get();
        assertTrue(board.isFinishing());
    }
}
