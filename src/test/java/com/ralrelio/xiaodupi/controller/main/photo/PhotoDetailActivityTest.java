package com.ralrelio.xiaodupi.controller.main.photo;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.photo.photoText.PhraseLibraryTest.fragments;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.share.shareKit.view.ShareDialog;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.OpenRedEnvelopeDialog;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoTextItemView;
import com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope.PhotoRedEnvelopeView;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.PhraseLibraryTest;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextListSelectFragment;
import com.ralrelio.xiaodupi.controller.main.photo.publish.PublishSelectEmotionFragment;
import com.ralrelio.xiaodupi.view.widget.comment.PhotoCommentItemView;
import com.ralrelio.xiaodupi.model.base.Comment;
import unnamed.IdRes;
import unnamed.ShareContentType;
import unnamed.ShareIds;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import server.Store;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;
import unnamed.ExplosionParticle;
import unnamed.IPhotoModel;
import unnamed.PhotoAgreeModel;
import unnamed.PhotoListAdapter;
import unnamed.ViewIds2;

/** A post's detail screen (/chs/PhotoDetail) and the feed's row (a like), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    /** Publishes a post as the given user through the stand-in; returns its id. */
    public static String post(Store.Account as, String... keyValues) throws Exception {
        return new JSONObject(PhotoTestSupport.call(as, "chsPhoto/addUserPhoto", keyValues)).getJSONObject("data").getString("id");
    }

    /**
     * Opens the detail of a post as a user does: from the photo tab's feed (the friends' feed, else the discover
     * feed), by the comment count of the post's row. The tab's activity started it for a result.
     */
    public static PhotoDetailActivity open(String id) throws InterruptedException {
        return open(PhotoTestSupport.openPhotoTab(), id);
    }

    /** The controller of the detail that open made last (Android's side of its lifecycle). */
    static ActivityController<PhotoDetailActivity> lastOpened;

    public static PhotoDetailActivity open(PhotoVMFragment tab, String id) throws InterruptedException {
        RecyclerView list = tab.getMBinding().rvPhotoList;
        PhotoListAdapter adapter = (PhotoListAdapter) list.getAdapter();
        PhotoTestSupport.settle();
        if (adapter.findPhotoItem(id) == null) {
            Finger.tap(PhotoTestSupport.feedTab(tab, 1));
        }
        View comments = row(list, id).findViewById(R.id.comment_ll);
        Finger.tap(comments);
        Intent opened = shadowOf(tab.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(PhotoDetailActivity.class.getName(), opened.getComponent().getClassName());
        PhotoDetailActivity detail = (lastOpened = Robolectric.buildActivity(PhotoDetailActivity.class, opened).setup()).get();
        // It runs over the main screen that started it (not at the task's root, where back asks twice).
        shadowOf(detail).setIsTaskRoot(false);
        await(() -> detail.getItemView() != null || detail.isFinishing());
        return detail;
    }

    /** The detail has closed: Android hands its result (none, when it set none) to the feed that started it. */
    static void returnToFeed(PhotoVMFragment tab, PhotoDetailActivity detail) {
        shadowOf(tab.requireActivity()).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The like-and-comment row of a post in the feed, laid out, once the feed shows it. */
    static View row(RecyclerView list, String id) throws InterruptedException {
        return row(list, id, PhotoAgreeModel.class);
    }

    /** The row of a post's part (its pictures, its like-and-comment row ...) in the feed, laid out, once the feed shows it. */
    public static View row(RecyclerView list, String id, Class<? extends IPhotoModel> part) throws InterruptedException {
        View[] row = new View[1];
        await(() -> (row[0] = shownRow(list, id, part)) != null);
        return row[0];
    }

    /** The like-and-comment row of a post, laid out, or null while the feed doesn't show it. */
    static View shownRow(RecyclerView list, String id) {
        return shownRow(list, id, PhotoAgreeModel.class);
    }

    private static View shownRow(RecyclerView list, String id, Class<? extends IPhotoModel> part) {
        PhotoListAdapter adapter = (PhotoListAdapter) list.getAdapter();
        int at = adapter.getData().indexOf(adapter.getData().stream().filter(m -> part.isInstance(m)
                && id.equals(m.getPhotoId())).findFirst().orElse(null));
        return at < 0 ? null : FriendSteps.row(list, adapter.getHeaderLayoutCount() + at);
    }

    public static JSONObject detailOnServer(Store.Account as, String id) throws Exception {
        return new JSONObject(PhotoTestSupport.call(as, "chsPhoto/userPersonalCenterDetail", "channel_id", id)).getJSONObject("data");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFriendsPostOpensFromTheFeedTakesACommentAndAVoteAndTheFeedShowsTheVote() throws Exception {
        Store store = TestServer.start().store;
        Store.Account me = store.byPhone(Store.DEMO_PHONE);
        Store.Account friend = ChatScreens.friend("投票的小花");
        FriendSteps.befriend(me, friend);
        String id = post(friend, "texts", "[\"选哪个\"]", "vote_list", "[\"A\",\"B\"]");
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        PhotoDetailActivity detail = open(tab, id);
        assertTrue(detail.getPhotoItem().isFriend());

        tapPhrase(detail, "早安");
        await(() -> detail.getNetworkTableHelper().items.stream().anyMatch(c -> "早安".equals(((Comment) c).content)));
        assertEquals("早安", detailOnServer(friend, id).getJSONArray("comments").getJSONObject(0).getString("text"));

        Finger.tap(detail.getItemView().findViewById(ViewIds2.vote_support_one));
        await(() -> (id + "_1").equals(detail.getPhotoItem().getContent().getVote().getMineDetailId()));
        assertEquals("投给了\"A\"", ((Comment) detail.getNetworkTableHelper().items.get(0)).content);
        JSONObject vote = detailOnServer(friend, id).getJSONObject("content").getJSONObject("vote");
        assertEquals(1, vote.getJSONArray("detail_list").getJSONObject(0).getInt("num"));

        // The post, its comments, its tip row and its vote, as the screen shows them.
        View tip = detail.getItemView().findViewById(ViewIds2.tip_btn);
        assertTrue(tip.isShown() && tip.getHeight() > 0);
        AppStart.save(detail, "photo-detail");

        // Leaving by the back button hands the post back to the feed, whose row shows the vote's comment first.
        Finger.tap(detail.getBinding().viewBack);
        assertTrue(detail.isFinishing());
        returnToFeed(tab, detail);
        PhotoItemX back = ((PhotoListAdapter) tab.getMBinding().rvPhotoList.getAdapter()).findPhotoItem(id);
        assertEquals("投给了\"A\"", back.getPhotoComments().get(0).getComment());

        // The phrase went once, where it was tapped: my own post, opened next from the feed and by its route
        // (/chs/PhotoDetail), gets no comment by itself, and opens with no false "deleted" toast.
        String mine = post(me, "texts", "[\"我的\"]");
        Finger.tap(PhotoTestSupport.feedTab(tab, 0));
        ShadowToast.reset();
        PhotoDetailActivity own = open(tab, mine);
        PhotoDetailActivity linked = Robolectric.buildActivity(PhotoDetailActivity.class, new Intent().putExtra("id", mine)).setup().get();
        await(() -> linked.getItemView() != null);
        PhotoTestSupport.settle();
        assertEquals(0, detailOnServer(me, mine).getJSONArray("comments").length());
        assertFalse(own.isFinishing() || linked.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** The comment bar opens the keyboard's phrase panel, on screen; a phrase tapped there is posted. */
    static void tapPhrase(PhotoDetailActivity detail, String phrase) throws InterruptedException {
        Finger.tap(detail.getBinding().sbCommon);
        await(() -> fragments(detail).stream().anyMatch(f -> f instanceof TextListSelectFragment && f.isResumed()
                && ((TextListSelectFragment) f).getMBinding().recyclerView.getAdapter().getItemCount() > 0));
        RecyclerView phrases = fragments(detail).stream().filter(f -> f instanceof TextListSelectFragment && f.isResumed())
                .map(f -> ((TextListSelectFragment) f).getMBinding().recyclerView).findFirst().get();
        assertTrue(phrases.isShown());
        Finger.tap(PhraseLibraryTest.row(phrases, phrase));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStickerFromTheStickerTabIsCommentedAndItsRowShowsItsPicture() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        FriendSteps.uploadStickers(me, "可爱");
        String id = post(me, "texts", "[\"斗图\"]");
        PhotoDetailActivity detail = open(id);
        Finger.tap(detail.getBinding().sbCommon);
        Finger.tap(detail.getBinding().publishKeyboardTab.findViewById(IdRes.publishTabEmotion));
        // the sticker tab: the shop's tile, then the user's stickers
        RecyclerView[] stickers = new RecyclerView[1];
        await(() -> (stickers[0] = fragments(detail).stream().filter(f -> f instanceof PublishSelectEmotionFragment && f.isResumed())
                .map(f -> ((PublishSelectEmotionFragment) f).getMBinding().rvEmotionPick).findFirst().orElse(null)) != null
                && stickers[0].getAdapter().getItemCount() > 1);
        await(() -> FriendSteps.showsSticker(FriendSteps.row(stickers[0], 1).findViewById(ViewIds2.ivEmotion)));
        Finger.tap(FriendSteps.row(stickers[0], 1));

        // Its row shows the sticker's picture as the stand-in serves it.
        ImageView[] sticker = new ImageView[1];
        await(() -> PhotoTestSupport.findAll(detail.getWindow().getDecorView(), PhotoCommentItemView.class).stream()
                .anyMatch(row -> (sticker[0] = row.contentIV).isShown() && FriendSteps.showsSticker(sticker[0])));
        assertTrue(sticker[0].getHeight() > 0);
        FriendSteps.shot(detail.getWindow().getDecorView(), "photo-sticker-comment");
        assertEquals("emotion", detailOnServer(me, id).getJSONArray("comments").getJSONObject(0).getString("type"));
    }

    @Test
    public void aPhraseSentOnAPostOpenedOverAnotherGoesOnlyToThatPost() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        String under = post(me, "texts", "[\"下面的帖\"]");
        String over = post(me, "texts", "[\"上面的帖\"]");
        PhotoDetailActivity first = open(PhotoTestSupport.openPhotoTab(), under);
        ActivityController<PhotoDetailActivity> below = lastOpened;
        // The other post opens over it by its route (as a post shared in a chat does); Android stops the one under it.
        below.pause();
        ActivityController<PhotoDetailActivity> above = Robolectric.buildActivity(PhotoDetailActivity.class, new Intent().putExtra("id", over)).setup();
        below.stop();
        shadowOf(above.get()).setIsTaskRoot(false);
        await(() -> above.get().getItemView() != null);
        tapPhrase(above.get(), "早安");
        await(() -> above.get().getNetworkTableHelper().items.stream().anyMatch(c -> "早安".equals(((Comment) c).content)));

        // Back to the first post, which starts again: the phrase stays on the post that it was sent on.
        Finger.tap(above.get().getBinding().viewBack);
        assertTrue(above.get().isFinishing());
        above.pause().stop().destroy();
        below.restart().start().resume();
        PhotoTestSupport.settle();
        assertEquals(1, detailOnServer(me, over).getJSONArray("comments").length());
        assertEquals(0, detailOnServer(me, under).getJSONArray("comments").length());
        assertFalse(first.isFinishing());
    }

    @Test
    public void deletingMyNewestAndThenTheFeedsLastPostLeavesTheFeedWhole() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        String older = post(me, "texts", "[\"旧帖\"]");
        String newest = post(me, "texts", "[\"新帖\"]");
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        PhotoListAdapter adapter = (PhotoListAdapter) tab.getMBinding().rvPhotoList.getAdapter();
        delete(tab, newest);
        assertNull(adapter.findPhotoItem(newest));
        assertTrue(adapter.findPhotoItem(older) != null);
        assertFeedWhole(adapter);

        String last = ((PhotoAgreeModel) adapter.getData().stream().filter(m -> m instanceof PhotoAgreeModel)
                .reduce((a, b) -> b).get()).getUserPhotoId();
        delete(tab, last);
        assertNull(adapter.findPhotoItem(last));
        assertFeedWhole(adapter);
    }

    /** Deletes a post from its detail's menu, opened from the feed, and returns to the feed. */
    private static void delete(PhotoVMFragment tab, String id) throws Exception {
        PhotoDetailActivity detail = open(tab, id);
        Finger.tap(detail.findViewById(ViewIds2.btnMore));
        ShareDialog menu = (ShareDialog) detail.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        Finger.tap(menuButton(menu, ShareContentType.DELETE));
        await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        returnToFeed(tab, detail);
        assertFalse(new JSONObject(PhotoTestSupport.call(TestServer.start().store.byPhone(Store.DEMO_PHONE),
                "chsPhoto/getFriendPhotoList")).toString().contains("\"id\":\"" + id + "\""));
    }

    /** The detail menu's button of this kind, as the sheet shows it. */
    static View menuButton(ShareDialog menu, ShareContentType type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < menu.gridView.getChildCount(); i++) {
            View button = menu.gridView.getChildAt(i).findViewById(ShareIds.button);
            if (button.getTag() == type) {
                return button;
            }
        }
        throw new AssertionError("the menu shows no " + type);
    }

    /** Each row of the feed belongs to a post that the feed holds, in the feed's order: each opens its own post. */
    private static void assertFeedWhole(PhotoListAdapter adapter) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (Object m : adapter.getData()) {
            if (m instanceof PhotoAgreeModel) {
                rows.add(((PhotoAgreeModel) m).getUserPhotoId());
            }
        }
        java.util.List<String> posts = new java.util.ArrayList<>();
        for (String row : rows) {
            PhotoItemX item = adapter.findPhotoItem(row);
            assertTrue("row " + row + " opens no post", item != null);
            posts.add(item.getId());
            assertEquals(posts.size() - 1, adapter.indexOfPhotoItem(item));
        }
        assertEquals(rows, posts);
    }

    @Test
    public void anAtNameOpensThatUsersChatAndATopicItsPageOnTheStandIn() throws Exception {
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        Store.Account named = ChatScreens.friend("爱春游的小明");
        String text = "@爱春游的小明 一起去 #春游# 吧";
        PhotoDetailActivity detail = open(post(me, "texts", new org.json.JSONArray().put(text).toString()));
        TextView content = ((PhotoTextItemView) detail.getItemView()).tvContent;

        // Each tapped span asks the stand-in, then the app opens the next screen: the user's chat, the topic's page.
        shadowOf(detail).clearNextStartedActivities();
        Intent[] next = new Intent[1];
        span(content, "@爱春游的小明").onClick(content);
        await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(IMChatActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(named.uid, next[0].getStringExtra("target_id"));
        assertEquals(0, next[0].getIntExtra("conversation_type", -1));

        span(content, "#春游#").onClick(content);
        await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(WebActivity.class.getName(), next[0].getComponent().getClassName());
        HttpURLConnection page = (HttpURLConnection) new URL(next[0].getStringExtra("webUrl")).openConnection();
        assertEquals(200, page.getResponseCode());
        try (java.io.InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains(text));
        }
    }

    /** The tappable span of the text that reads as given. */
    static ClickableSpan span(TextView view, String reads) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan s : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (reads.contentEquals(text.subSequence(text.getSpanStart(s), text.getSpanEnd(s)))) {
                return s;
            }
        }
        throw new AssertionError("no tappable \"" + reads + "\" in " + text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLikeFromTheFeedShowsOnItsRowAndTheDetailRollsBackAnUnlikeOfAPostThatIsGone() throws Exception {
        // the first feed shows the user's own posts (and friends')
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        String id = post(me, "texts", "[\"点赞\"]");
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        RecyclerView list = tab.getMBinding().rvPhotoList;
        // The like button reads 赞, and 已赞 once the post is liked.
        Drawable face = ((ImageView) row(list, id).findViewById(ViewIds2.iv_like)).getDrawable().getCurrent();
        Finger.tap(row(list, id).findViewById(ViewIds2.iv_like));
        await(() -> shownRow(list, id).findViewById(ViewIds2.iv_like).isSelected());
        View liked = row(list, id);
        assertTrue(liked.findViewById(ViewIds2.iv_like).isSelected());
        assertNotSame(face, ((ImageView) liked.findViewById(ViewIds2.iv_like)).getDrawable().getCurrent());
        AppStart.save(tab.requireActivity(), "photo-feed-liked");
        assertEquals("1", ((TextView) liked.findViewById(ViewIds2.tv_like_number)).getText().toString());
        assertEquals(1, detailOnServer(me, id).getInt("agree_num"));

        // The post is deleted meanwhile: the unlike on its detail fails and the detail rolls it back.
        PhotoDetailActivity detail = open(tab, id);
        assertTrue(detail.getPhotoItem().isAgree());
        PhotoTestSupport.call(me, "chsPhoto/deleteUserPhoto", "photo_id", id);
        Finger.tap(detail.getItemView().ivLike);
        await(() -> detail.getPhotoItem().isAgree());
        assertTrue(detail.getPhotoItem().isAgree());
        assertEquals(1, detail.getPhotoItem().getAgreeNum());
    }

    @Test
    public void anEggOnAPostIsTappedAndBursts() throws Exception {
        Store store = TestServer.start().store;
        String id = post(store.byPhone(Store.DEMO_PHONE), "texts", "[\"彩蛋\"]");
        store.kept.put("photo.egg:" + id, true);
        ImageView egg = open(id).getItemView().ivEgg;
        Finger.tap(egg);
        // It flies to the post's centre, bursts and is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500 + ExplosionParticle.DELAY));
        assertEquals(View.GONE, egg.getVisibility());
    }

    @Test
    public void myPostBecomesTheCoverAndADeletedPostCloses() throws Exception {
        TestServer.logIn();
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        String id = post(me, "texts", "[\"封面\"]");
        PhotoDetailActivity detail = open(id);

        Finger.tap(detail.findViewById(ViewIds2.btnMore));
        ShareDialog menu = (ShareDialog) detail.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        Finger.tap(menuButton(menu, ShareContentType.TOP));
        await(() -> detail.getPhotoItem().isTop() == 1);
        assertEquals(1, detailOnServer(me, id).getInt("is_top"));
        assertEquals("封面设置成功^O^", ShadowToast.getTextOfLatestToast());

        PhotoTestSupport.call(me, "chsPhoto/deleteUserPhoto", "photo_id", id);
        // A link to it (the route /chs/PhotoDetail with its id) still opens it.
        PhotoDetailActivity gone = Robolectric.buildActivity(PhotoDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        await(() -> gone.getItemView() != null || gone.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gone.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFriendsRedEnvelopeIsClaimedOnce() throws Exception {
        Store.Account other = PhotoTestSupport.otherUser();
        String id = post(other, "texts", "[\"红包\"]", "red_packet_gold", "20", "red_packet_num", "5");
        TestServer.logIn();
        PhotoDetailActivity detail = open(id);

        View receive = detail.getItemView().findViewById(ViewIds2.receive_btn);
        PhotoRedEnvelopeView envelope = PhotoTestSupport.findAll(detail.getItemView(), PhotoRedEnvelopeView.class).get(0);
        assertEquals(other.nickname + "的红包", envelope.tvNoddata.getText().toString());
        Finger.tap(receive);
        await(() -> detail.getPhotoItem().getContent().getRedPacket().isReceived());
        assertTrue(detail.getPhotoItem().getContent().getRedPacket().isReceived());
        JSONObject packet = detailOnServer(other, id).getJSONObject("content").getJSONObject("red_packet");
        assertEquals(1, packet.getInt("receive_num"));
        assertEquals(1, envelope.llContent.getChildCount());

        // The opened envelope shows the amount claimed and its line, and closes by its button.
        OpenRedEnvelopeDialog result = (OpenRedEnvelopeDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(String.valueOf(packet.getInt("receive_gold")), result.getBinding().tvScripCount.getText().toString());
        PhotoTestSupport.assertShowsWhole(result.getBinding().tvScripCount);
        PhotoTestSupport.assertShowsWhole(result.getBinding().tvResultText);
        FriendSteps.shot(result.getWindow().getDecorView(), "photo-envelope-result");
        Finger.tap(result.getBinding().btnClose);
        assertFalse(result.isShowing());

        // A second tap only says so: the envelope is left to others.
        Finger.tap(receive);
        assertEquals(detail.getString(unnamed.StringRes.leave_to_others), ShadowToast.getTextOfLatestToast());
        assertEquals(1, detailOnServer(other, id).getJSONObject("content").getJSONObject("red_packet").getInt("receive_num"));
        AppStart.save(detail, "photo-detail-envelope");

        // The envelope's arrow opens its page.
        Finger.tap(envelope.findViewById(ViewIds2.iv_arrow));
        PhotoRedEnvelopeUserListActivity page = FriendSteps.follow(PhotoRedEnvelopeUserListActivity.class);
        assertEquals("红包", page.getBinding().titleView.getText().toString());
        AppStart.save(page, "photo-envelope-page");
    }
}
