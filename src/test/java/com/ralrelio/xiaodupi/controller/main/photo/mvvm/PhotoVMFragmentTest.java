/*
 * Robolectric tests that drive the photo tab against a test server started once for the class.
 * Each test either seeds a post through a server call or creates one by tapping through the user,
 * sticker and publish pages. It then reopens the tab, waits until the feed adapter holds a row of
 * the expected model class, and taps that row's card to check which activity it starts and with
 * what extras. The share tests locate their row through feedRow. The last test scrolls the list to
 * hide and then show the top bar, and checks that the bell works only while the bar is visible.
 */
package com.ralrelio.xiaodupi.controller.main.photo.mvvm;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.BuyEmojiNewActivity;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemBaseView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.publish.PhotoPublishVMActivity;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoLinkShareView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;
import com.ralrelio.xiaodupi.controller.base.WebActivity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.R;

import java.lang.reflect.Field;
import java.time.Duration;

import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationCenterActivity;
import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationListFragment;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.Store;
import unnamed.ChatRouter;
import unnamed.PhotoEmotionShareModel;
import unnamed.PhotoFriendShareModel;
import unnamed.PhotoShareModel;
import unnamed.ViewIds2;

import com.ralrelio.xiaodupi.view.widget.loopviewpager.AutoLoopViewPager;

import unnamed.PhotoListAdapter;
import unnamed.TextModel;

/** The photo tab shows the friends and discover feeds of the stand-in server; its bell opens the message center. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVMFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test runs, so the tab has a server to load from on its first open.
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDiscoverTabShowsAnotherUsersPostAndTheFriendTabDoesNot() throws Exception {
        // The other user posts one text, sent as a JSON array string, before the tab opens, so the
        // tab's first load can already include it.
        PhotoTestSupport.call(PhotoTestSupport.otherUser(), "chsPhoto/addUserPhoto", "texts", "[\"早安\"]");
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        RecyclerView list = tab.getMBinding().rvPhotoList;
        PhotoListAdapter adapter = (PhotoListAdapter) list.getAdapter();
        // Letting the friend feed finish loading first matters: asserting absence before the data
        // arrives would pass on an empty list.
        PhotoTestSupport.settle();
        // The friend feed holds the user's own posts and the user's friends': not this one.
        assertFalse(adapter.getData().stream().anyMatch(m -> m instanceof TextModel && "早安".equals(((TextModel) m).text)));

        // Tab index 1 is the discover feed. The same adapter gets the new data, which is why the
        // adapter read earlier is still the one polled.
        Finger.tap(PhotoTestSupport.feedTab(tab, 1));
        await(() -> adapter.getData().stream().anyMatch(m -> m instanceof TextModel && "早安".equals(((TextModel) m).text)));
        assertTrue(adapter.getData().stream().anyMatch(m -> m instanceof TextModel && "早安".equals(((TextModel) m).text)));
        // The banners show their pictures, each with its banner's word.
        ViewGroup banners = PhotoTestSupport.findAll(tab.requireView(), AutoLoopViewPager.class).get(0);
        // Waits until the first pager's first child has a drawable, meaning a banner picture has
        // loaded. The cast assumes the pager's pages are ImageViews.
        await(() -> banners.getChildCount() > 0 && ((ImageView) banners.getChildAt(0)).getDrawable() != null);
        AppStart.save(tab.requireActivity(), "photo-feed");
    }

    /** The feed's first row of this kind, once loaded, scrolled into the list's sight. */
    private static View feedRow(PhotoVMFragment tab, Class<?> kind) throws InterruptedException {
        // The row is looked up by model class, so callers need not know how many other posts sit
        // above it.
        RecyclerView list = tab.getMBinding().rvPhotoList;
        PhotoListAdapter adapter = (PhotoListAdapter) list.getAdapter();
        // Waits for the data first, because the share posts may arrive only after the tab's load
        // completes.
        await(() -> adapter.getData().stream().anyMatch(kind::isInstance));
        // Adapter positions count header views before the data, so the data index is offset by the
        // header count: with one header, data index 0 is list position 1.
        return FriendSteps.row(list, adapter.getHeaderLayoutCount() + adapter.getData().indexOf(
                adapter.getData().stream().filter(kind::isInstance).findFirst().get()));
    }

    /** From a user's page: 推荐给好友 publishes the user's card, which the feed shows and which opens the page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aUserRecommendedFromTheirPageShowsInTheFeedAsTheirCard() throws Exception {
        // The account whose card gets recommended. Its uid is the extra checked when the card is
        // finally tapped.
        Store.Account other = PhotoTestSupport.otherUser();
        PhotoTestSupport.openPhotoTab();
        ChatRouter.openUserPage(RuntimeEnvironment.getApplication(), other.uid);
        MineItemBaseView page = FriendSteps.follow(UserActivity.class).findViewById(ViewIds2.mine_base_view);
        // The option button is tapped only once the page has its data.
        await(() -> page.getUserPageData() != null);
        Finger.tap(page.getMBinding().topInfoLayout.btnOption);
        // The option button opens a popup window; its recommend-friend button starts the publish
        // page.
        Finger.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_recommend_friend));
        PhotoPublishVMActivity publish = FriendSteps.follow(PhotoPublishVMActivity.class);
        PhotoTestSupport.settle();
        // The recommend-friend view being shown confirms that the publish page opened in recommend
        // mode.
        assertTrue(publish.getMBinding().recommendFriendView.isShown());
        AppStart.save(publish, "photo-publish-recommend");
        Finger.tap(publish.getMBinding().btnPublish);
        // The publish page finishing marks the post as sent, so the tab opened next can load it.
        await(publish::isFinishing);

        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        PhotoRecommendFriendView card = feedRow(tab, PhotoFriendShareModel.class).findViewById(R.id.view_friend_share);
        AppStart.save(tab.requireActivity(), "photo-feed-recommend");
        Finger.tap(card.clContent);
        // Tapping the card's content starts UserActivity with the "UserId" extra set to the
        // recommended user's uid.
        assertEquals(other.uid, FriendSteps.follow(UserActivity.class).getIntent().getStringExtra("UserId"));
    }

    /** A web page's link shared to the feed (share_type link, as the page's share sends it) shows as its card, which opens the page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSharedLinkShowsInTheFeedAsItsCardWhichOpensThePage() throws Exception {
        // The shared page's URL is built on the server's base URL, so the web page it names is
        // served by the test server.
        String page = TestServer.start().baseUrl() + "web/photo-banner";
        // The demo account posts a link share with a title, an image and the page URL. That image
        // is also served by the test server.
        PhotoTestSupport.call(TestServer.start().store.byPhone(Store.DEMO_PHONE), "chsPhoto/addUserPhoto", "share_type", "link",
                "share_link_title", "扩圈", "share_link_image", TestServer.start().baseUrl() + "pic/banner-1.png", "share_link_url", page);
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        // The link card is the first child of the row's fl_link_share container.
        PhotoLinkShareView card = (PhotoLinkShareView) ((ViewGroup) feedRow(tab, PhotoShareModel.class).findViewById(R.id.fl_link_share)).getChildAt(0);
        assertEquals("扩圈", card.tvShare.getText().toString());
        AppStart.save(tab.requireActivity(), "photo-feed-link");
        Finger.tap(card.findViewById(R.id.rl_share));
        // Tapping the card's rl_share area starts WebActivity with "webUrl" set to exactly the
        // posted URL.
        assertEquals(page, FriendSteps.follow(WebActivity.class).getIntent().getStringExtra("webUrl"));
    }

    /** From a maker's stickers (their page's 表情): 分享 publishes the pack alone (share_type emotion), whose card in the feed opens it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStickerPackSharedFromItsPageShowsInTheFeedAsItsCardWhichOpensThePack() throws Exception {
        // The sticker maker's account, looked up by phone; its user page is where the pack is
        // shared from.
        Store.Account maker = TestServer.start().store.byPhone("13900000002");
        // 分享 navigates with ARouter's own context, the application of the JVM's first test: it is this test's, as in
        // a process of its own.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // mContext is a static field, so setting it with a null receiver changes it for every
        // later use in this JVM.
        context.set(null, RuntimeEnvironment.getApplication());
        PhotoTestSupport.openPhotoTab();
        ChatRouter.openUserPage(RuntimeEnvironment.getApplication(), maker.uid);
        MineItemBaseView user = FriendSteps.follow(UserActivity.class).findViewById(ViewIds2.mine_base_view);
        await(() -> user.getUserPageData() != null);
        // The user page's emoji button opens that user's sticker page.
        Finger.tap(user.getMBinding().btnEmoji);
        BuyEmojiNewActivity page = FriendSteps.follow(BuyEmojiNewActivity.class);
        BaseQuickAdapter<?, ?> more = (BaseQuickAdapter<?, ?>) page.getMBinding().rvEmoji.getAdapter();
        // The header holds the pack's name, and the list is filled, only after the page has
        // loaded.
        await(() -> more.getHeaderLayout() != null && !more.getData().isEmpty());
        // The name is read before sharing so it can be compared on the publish page, on the feed
        // card and on the reopened pack.
        String pack = name(more);
        Finger.tap(more.getHeaderLayout().findViewById(R.id.sbMore));
        Finger.tap(page.getMBinding().tvShare);
        PhotoPublishVMActivity publish = FriendSteps.follow(PhotoPublishVMActivity.class);
        PhotoTestSupport.settle();
        // The share view being shown means the publish page opened for a pack share.
        assertTrue(publish.getMBinding().shareView.isShown());
        assertEquals(pack, publish.getMBinding().shareView.binding.tvDesc.getText().toString());
        AppStart.save(publish, "photo-publish-sticker");
        Finger.tap(publish.getMBinding().btnPublish);
        await(publish::isFinishing);

        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        View card = feedRow(tab, PhotoEmotionShareModel.class);
        // The card's title is a fixed text, while its description begins with the shared pack's
        // name.
        assertEquals("表情师的表情商店", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.tvDescription)).getText().toString().startsWith(pack));
        AppStart.save(tab.requireActivity(), "photo-feed-sticker");
        // Tapping the card's background opens the sticker page again. Its pack name must match the
        // one shared.
        Finger.tap(card.findViewById(R.id.viewBg));
        BaseQuickAdapter<?, ?> opened = (BaseQuickAdapter<?, ?>) FriendSteps.follow(BuyEmojiNewActivity.class).getMBinding().rvEmoji.getAdapter();
        await(() -> opened.getHeaderLayout() != null && !opened.getData().isEmpty());
        assertEquals(pack, name(opened));
    }

    /** The name of the pack that a sticker pack's page shows at its top. */
    private static String name(BaseQuickAdapter<?, ?> page) {
        // Callers first wait for the header layout to exist; with a null header this line would
        // throw.
        return ((TextView) page.getHeaderLayout().findViewById(R.id.tv_name_emoji_buy_header)).getText().toString();
    }

    @Test
    public void theBellOpensTheMessageCenterWithAFriendsCommentButNotWhileTheBarIsHidden() throws Exception {
        // All nine posts belong to the demo account, so the friend feed shows them and the list is
        // long enough to scroll.
        Store.Account me = TestServer.start().store.byPhone(Store.DEMO_PHONE);
        for (int i = 0; i < 8; i++) {
            PhotoDetailActivityTest.post(me, "texts", "[\"第" + i + "帖\"]");
        }
        // The returned id is the post that the other user comments on; that comment becomes the
        // notification checked at the end.
        String id = PhotoDetailActivityTest.post(me, "texts", "[\"我的帖\"]");
        PhotoTestSupport.call(PhotoTestSupport.otherUser(), "chsPhoto/addUserPhotoComment", "user_photo_id", id, "comment", "好看");
        PhotoVMFragment tab = PhotoTestSupport.openPhotoTab();
        RecyclerView list = tab.getMBinding().rvPhotoList;
        // Nine posts plus the adapter's header make more than nine items, which is enough to
        // scroll past the header.
        await(() -> list.getAdapter().getItemCount() > 9);
        Application app = RuntimeEnvironment.getApplication();

        // Scrolled down past the header, the top bar takes the header's buttons, then fades out as the feed goes on
        // down: a tap where its bell was is ignored (the first-run guides that the main screen opened aside).
        Finger.drag(list, 0, -300);
        Finger.drag(list, 0, -60);
        // The 400 ms idle lets the fade finish, so alpha reads its final 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0f, tab.getMBinding().clTop.getAlpha(), 0f);
        // Clearing the activity queue ensures that the null check below sees only what this tap
        // might start.
        shadowOf(app).clearNextStartedActivities();
        Finger.tap(PhotoTestSupport.feedButton(tab, R.id.btnMessageCenter));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Scrolled back up a little, the bar shows again and its bell opens the message center.
        Finger.drag(list, 0, 60);
        // Another 400 ms idle lets the bar fade back to full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, tab.getMBinding().clTop.getAlpha(), 0f);
        // The feed's bell now resolves to the top bar's own button, which shows that the bar holds
        // it again.
        assertEquals(tab.getMBinding().btnMessageCenter, PhotoTestSupport.feedButton(tab, R.id.btnMessageCenter));
        Finger.tap(tab.getMBinding().btnMessageCenter);
        // Robolectric only records the started intent, so the message center is built from it by
        // hand.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationCenterActivity.class.getName(), started.getComponent().getClassName());
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class, started).setup().get();
        NotificationListFragment user = (NotificationListFragment) center.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationListFragment).findFirst().get();
        await(() -> !user.getAdapter().getData().isEmpty());
        // The newest notification in the user list carries the other user's comment text.
        assertEquals("好看", user.getAdapter().getData().get(0).getNotification().getMessage());
    }
}
