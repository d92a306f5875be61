package com.ralrelio.xiaodupi.controller.main.photo;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.share.shareKit.ShareTest;
import com.ralrelio.share.shareKit.view.ShareDialog;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoCommonItemView;
import com.ralrelio.xiaodupi.model.base.Comment;
import unnamed.ShareContentType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;
import unnamed.PhotoAgreeModel;
import unnamed.PhotoListAdapter;
import unnamed.ViewIds2;

/** Jobs 41, 42, 44 and 48 on a post's detail screen (/chs/PhotoDetail) and the feed's row (a like), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        PhotoTestSupport.forgetLastClick();
    }

    /** Publishes a post as the given user through the stand-in; returns its id. */
    public static String post(Store.Account as, String... keyValues) throws Exception {
        return new JSONObject(PhotoTestSupport.call(as, "chsPhoto/addUserPhoto", keyValues)).getJSONObject("data").getString("id");
    }

    /** Opens the detail of a post as the route /chs/PhotoDetail does (extra "id") and waits for the post. */
    static PhotoDetailActivity open(String id) throws InterruptedException {
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        await(() -> detail.getItemView() != null || detail.isFinishing());
        return detail;
    }

    public static JSONObject detailOnServer(Store.Account as, String id) throws Exception {
        return new JSONObject(PhotoTestSupport.call(as, "chsPhoto/userPersonalCenterDetail", "channel_id", id)).getJSONObject("data");
    }

    @Test
    public void aPhraseCommentAndAVoteReachThePost() throws Exception {
        Store.Account other = PhotoTestSupport.otherUser();
        String id = post(other, "texts", "[\"选哪个\"]", "vote_list", "[\"A\",\"B\"]");
        TestServer.logIn();
        PhotoDetailActivity detail = open(id);

        // The keyboard's phrase panel hands a phrase to postComment, as here.
        detail.postComment(Map.of("comment", "早安", "text_id", "1", "type", "text"));
        await(() -> detail.getNetworkTableHelper().items.stream().anyMatch(c -> "早安".equals(((Comment) c).content)));
        assertEquals("早安", detailOnServer(other, id).getJSONArray("comments").getJSONObject(0).getString("text"));

        PhotoCommonItemView item = (PhotoCommonItemView) detail.getItemView();
        PhotoTestSupport.tap(item.findViewById(ViewIds2.vote_support_one));
        await(() -> detail.getPhotoItem().getContent().getVote().getMineDetailId().equals(id + "_1"));
        JSONObject vote = detailOnServer(other, id).getJSONObject("content").getJSONObject("vote");
        assertEquals(1, vote.getJSONArray("detail_list").getJSONObject(0).getInt("num"));
    }

    @Test
    public void aLikeFromTheFeedCountsAndTheDetailRollsBackAnUnlikeOfAPostThatIsGone() throws Exception {
        // the first feed shows the user's own posts (and friends')
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        String id = post(me, "texts", "[\"点赞\"]");
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        RecyclerView list = tab.getMBinding().rvPhotoList;
        PhotoListAdapter adapter = (PhotoListAdapter) list.getAdapter();
        PhotoAgreeModel[] row = new PhotoAgreeModel[1];
        View[] like = new View[1];
        await(() -> (row[0] = (PhotoAgreeModel) adapter.getData().stream()
                .filter(m -> m instanceof PhotoAgreeModel && id.equals(((PhotoAgreeModel) m).getUserPhotoId())).findFirst().orElse(null)) != null
                && (like[0] = FriendSteps.row(list, adapter.getHeaderLayoutCount() + adapter.getData().indexOf(row[0]))) != null
                && (like[0] = like[0].findViewById(ViewIds2.iv_like)) != null);
        PhotoTestSupport.tap(like[0]);
        await(row[0]::isLiked);
        assertTrue(row[0].isLiked());
        assertEquals(1, row[0].getLikeCount());
        assertEquals(1, detailOnServer(me, id).getInt("agree_num"));

        // The post is deleted meanwhile: the unlike on its detail fails and the detail rolls it back.
        PhotoDetailActivity detail = open(id);
        assertTrue(detail.getPhotoItem().isAgree());
        PhotoTestSupport.call(me, "chsPhoto/deleteUserPhoto", "photo_id", id);
        PhotoTestSupport.tap(detail.getItemView().ivLike);
        await(() -> detail.getPhotoItem().isAgree());
        assertTrue(detail.getPhotoItem().isAgree());
        assertEquals(1, detail.getPhotoItem().getAgreeNum());
    }

    @Test
    public void myPostBecomesTheCoverAndADeletedPostCloses() throws Exception {
        TestServer.logIn();
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        String id = post(me, "texts", "[\"封面\"]");
        PhotoDetailActivity detail = open(id);

        PhotoTestSupport.tap(detail.findViewById(ViewIds2.btnMore));
        ShareDialog menu = (ShareDialog) detail.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        PhotoTestSupport.tap(ShareTest.button(menu, ShareContentType.TOP));
        await(() -> detail.getPhotoItem().isTop() == 1);
        assertEquals(1, detailOnServer(me, id).getInt("is_top"));
        assertEquals("封面设置成功^O^", ShadowToast.getTextOfLatestToast());

        PhotoTestSupport.call(me, "chsPhoto/deleteUserPhoto", "photo_id", id);
        PhotoDetailActivity gone = open(id);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gone.isFinishing());
    }

    @Test
    public void aFriendsRedEnvelopeIsClaimedOnce() throws Exception {
        Store.Account other = PhotoTestSupport.otherUser();
        String id = post(other, "texts", "[\"红包\"]", "red_packet_gold", "20", "red_packet_num", "5");
        TestServer.logIn();
        PhotoDetailActivity detail = open(id);

        View receive = detail.getItemView().findViewById(ViewIds2.receive_btn);
        PhotoTestSupport.tap(receive);
        await(() -> detail.getPhotoItem().getContent().getRedPacket().isReceived());
        assertTrue(detail.getPhotoItem().getContent().getRedPacket().isReceived());
        assertEquals(1, detailOnServer(other, id).getJSONObject("content").getJSONObject("red_packet").getInt("receive_num"));

        // A second tap only says so: the envelope is left to others.
        PhotoTestSupport.tap(receive);
        assertEquals(detail.getString(unnamed.StringRes.leave_to_others), ShadowToast.getTextOfLatestToast());
        assertEquals(1, detailOnServer(other, id).getJSONObject("content").getJSONObject("red_packet").getInt("receive_num"));
    }
}
