package com.ralrelio.xiaodupi.controller.main.photo.board;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoCommonItemView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import unnamed.ViewIds2;

/** Job 49: a post's message board (/chs/PhotoBoard), opened from the post, signed once. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBoardActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        PhotoTestSupport.forgetLastClick();
    }

    @Test
    public void theBoardOfAPostIsSignedForItsFirstContent() throws Exception {
        Store.Account other = PhotoTestSupport.otherUser();
        String id = PhotoDetailActivityTest.post(other, "board_title", "猫还是狗",
                "board_content", "[{\"id\":1,\"content\":\"猫\"},{\"id\":2,\"content\":\"狗\"}]");
        TestServer.logIn();
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        await(() -> detail.getItemView() != null);

        PhotoCommonItemView item = (PhotoCommonItemView) detail.getItemView();
        PhotoTestSupport.tap(item.boardView.boardContent);
        Intent started = shadowOf(detail).getNextStartedActivity();
        PhotoBoardActivity board = Robolectric.buildActivity(PhotoBoardActivity.class, started).setup().get();
        await(() -> board.adapter.getData().size() > 0);
        assertEquals("猫还是狗", board.tvTitle.getText().toString());

        PhotoTestSupport.tap(board.findViewById(ViewIds2.btn_commit_board1));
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
