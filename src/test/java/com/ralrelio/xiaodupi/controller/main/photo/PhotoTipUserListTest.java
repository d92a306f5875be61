package com.ralrelio.xiaodupi.controller.main.photo;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTipView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * On a post's detail: a tip spends gold, and the tip row opens the whole list of tippers (/chs/PhotoTipUserList).
 * The row navigates with ARouter's own context, the application of the JVM's first test: it is a class of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTipUserListTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aTipSpendsGoldAndTheTipRowOpensTheTippers() throws Exception {
        Store store = TestServer.start().store;
        Store.Account other = PhotoTestSupport.otherUser();
        String id = PhotoDetailActivityTest.post(other, "texts", "[\"夸我\"]");
        // Four others tipped first, so the tip row (three avatars wide here) opens the whole list.
        for (int i = 0; i < 4; i++) {
            PhotoTestSupport.call(store.newAccount("1390000010" + i), "chsPhoto/tipPhoto", "channel_id", id);
        }
        PhotoDetailActivity detail = PhotoDetailActivityTest.open(id);

        // The tip row shows its button under the post.
        View tip = detail.getItemView().findViewById(R.id.tip_btn);
        Finger.tap(tip);
        await(() -> detail.getPhotoItem().getTipNum() == 5);
        assertEquals("一顿爆夸并送出5芝士条～", ShadowToast.getTextOfLatestToast());
        assertEquals(25, PhotoDetailActivityTest.detailOnServer(other, id).getInt("tip_gold"));
        // K: a post is tipped once.
        assertFalse(tip.isEnabled());

        PhotoTipView tipRow = PhotoTestSupport.findAll(detail.getItemView(), PhotoTipView.class).get(0);
        AppStart.save(detail, "photo-detail-tips");
        // More tippers than the row shows: its arrow leads to the whole list (an avatar leads to its user's chat).
        Finger.tap(tipRow.ivArrow);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoTipUserActivity tippers = Robolectric.buildActivity(PhotoTipUserActivity.class, started).setup().get();
        await(() -> tippers.adapter != null);
        assertEquals("5个金主霸霸", tippers.tvTipNumver.getText().toString());
        assertEquals(5, tippers.tipItems.size());
        AppStart.save(tippers, "photo-tippers");
    }
}
