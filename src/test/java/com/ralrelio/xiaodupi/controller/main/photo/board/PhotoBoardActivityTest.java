package com.ralrelio.xiaodupi.controller.main.photo.board;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.main.photo.publish.SelectPhotoTabView;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.BoardContentView;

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

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.Store;
import unnamed.ViewIds2;

/** Job 49: a post's message board (/chs/PhotoBoard), opened from the post's board row in the feed, signed once. */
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

    @Test
    public void theBoardOfAPostInTheFeedIsSignedForItsFirstContent() throws Exception {
        Store.Account other = PhotoTestSupport.otherUser();
        String id = PhotoDetailActivityTest.post(other, "board_title", "猫还是狗",
                "board_content", "[{\"id\":1,\"content\":\"猫\"},{\"id\":2,\"content\":\"狗\"}]");
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        Finger.tap(PhotoTestSupport.findAll(tab.getMBinding().tabIndicator, SelectPhotoTabView.class).get(1));
        RecyclerView feed = tab.getMBinding().rvPhotoList;
        AtomicReference<List<BoardContentView>> boards = new AtomicReference<>(List.of());
        await(() -> {
            Screens.layOut(feed, 8000);
            boards.set(PhotoTestSupport.findAll(feed, BoardContentView.class));
            return !boards.get().isEmpty();
        });
        // The post's board row shows one board, with its title.
        assertEquals(1, boards.get().size());
        assertEquals("猫还是狗", boards.get().get(0).tvBoardTitle.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Finger.tap(boards.get().get(0));
        PhotoBoardActivity board = Robolectric.buildActivity(PhotoBoardActivity.class, Screens.started(PhotoBoardActivity.class)).setup().get();
        await(() -> board.adapter.getData().size() > 0);
        assertEquals("猫还是狗", board.tvTitle.getText().toString());
        Screens.save(board, "photo_board");

        Finger.tap(board.findViewById(ViewIds2.btn_commit_board1));
        await(() -> board.userSignature);
        assertTrue(board.userSignature);
        JSONObject content = PhotoDetailActivityTest.detailOnServer(other, id).getJSONObject("content").getJSONObject("message_board")
                .getJSONArray("content_list").getJSONObject(0);
        assertEquals(1, content.getJSONArray("user_list").length());
    }

    @Test
    public void aBoardWithoutIdCloses() {
        PhotoBoardActivity board = Robolectric.buildActivity(PhotoBoardActivity.class, new Intent()).setup().get();
        assertTrue(board.isFinishing());
    }
}
