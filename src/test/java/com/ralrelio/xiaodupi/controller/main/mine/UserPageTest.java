/*
 * Tests for the own page on the mine tab and for other users' pages opened through the
 * "/chs/UserActivity" route. Before each test, watchErrors sends RxJava errors that reach no
 * subscriber into the undelivered list; after each test, stopWatching restores the default handler
 * and clears Finger's recorded clicks. openPageOf logs in, navigates to the route with the other
 * user's uid, and returns the page that starts. The tests then wait for the page data before
 * reading the add-friend button, the background or the post list.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemBaseView;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import server.Store;
import unnamed.FootPrintAdapter;
import unnamed.ResDrawables;
import unnamed.ViewIds2;

/** The own home page on the mine tab, and another user's page, which opens with no error. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMineTabShowsTheOwnPageWithAHintWhenThereAreNoPosts() throws Exception {
        MineItemSelfView self = MineTab.open();
        Activity main = (Activity) self.getContext();
        // With no signature set, the own page shows this prompt instead.
        assertEquals("编辑个性签名戳这里→", self.getMBinding().tvSignature.getText().toString());
        // The empty-posts hint appears after the post list loads, hence the await.
        await(() -> MineTab.hasText(main.getWindow().getDecorView(), "Ta还没有发布内容喔～"));
        assertTrue(MineTab.hasText(main.getWindow().getDecorView(), "Ta还没有发布内容喔～"));
        AppStart.save(main, "mine-own-page");
    }

    /** Errors that reached RxJava with no one to take them (UndeliverableException): a crash on a device. */
    private final List<Throwable> undelivered = new ArrayList<>();

    @Before
    public void watchErrors() {
        // Set before each test, so errors raised during the test are collected here instead of
        // going to RxJava's default handler.
        RxJavaPlugins.setErrorHandler(undelivered::add);
    }

    @After
    public void stopWatching() {
        // Reset after each test, so the handler does not reach into other test classes.
        RxJavaPlugins.reset();
        Finger.forgetClicks();
    }

    /** Opens a user's page as a tap on their avatar does (AvatarClickListener, ChatRouter.openUserPage). */
    static UserActivity openPageOf(Store.Account other) throws Exception {
        // The route is opened while logged in, as a tap from inside the app would be.
        TestServer.logIn();
        ARouter.getInstance().build("/chs/UserActivity").withString("UserId", other.uid).navigation(RuntimeEnvironment.getApplication());
        return MineTab.follow(UserActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherUsersPageAsksToAddTheUserAsAFriend() throws Exception {
        Store.Account other = FriendSteps.user("Stella");
        UserActivity page = openPageOf(other);
        MineItemBaseView view = page.findViewById(ViewIds2.mine_base_view);
        await(() -> view.getUserPageData() != null);
        // Running the main looper's pending work first lets any late errors land in undelivered
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), undelivered);
        assertEquals(other.uid, view.getUser().uid);
        assertTrue(view.getMBinding().addFriendBtn.isEnabled());
        // the own page's signing button is not offered here
        assertFalse(view.findViewById(ViewIds2.rl_signature).isShown());

        Finger.tap(view.getMBinding().addFriendBtn);
        // Sending the request disables the button, which is awaited because the request finishes
        // later.
        await(() -> !view.getMBinding().addFriendBtn.isEnabled());
        assertFalse(view.getMBinding().addFriendBtn.isEnabled());
        AppStart.save(page, "mine-other-page");
        // The server's friend store now records a request from the own account to this user.
        assertTrue(FriendSteps.requested(FriendSteps.me(), other));
    }

    @Test
    public void aGirlsPageWithNoBackgroundShowsTheGirlsDefaultBackground() throws Exception {
        Store.Account other = FriendSteps.user("Lily");
        // The gender is set on the account before the page opens, so the page loads a girl's data.
        other.gender = 2;
        MineItemBaseView view = openPageOf(other).findViewById(ViewIds2.mine_base_view);
        await(() -> view.getUserPageData() != null);
        // The background was created from the girl's default drawable resource, not from a loaded
        // picture.
        assertEquals(ResDrawables.bg_xiaozhishi_xiaowo_shouji, shadowOf(view.getMBinding().bgImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFriendsPageOpensTheChatWithTheFriend() throws Exception {
        Store.Account other = FriendSteps.user("Mia");
        // The users are made friends first, so the same button now opens a chat instead of sending
        // a request.
        FriendSteps.befriend(FriendSteps.me(), other);
        MineItemBaseView view = openPageOf(other).findViewById(ViewIds2.mine_base_view);
        await(() -> view.getUserPageData() != null);
        Finger.tap(view.getMBinding().addFriendBtn);
        IMChatActivity chat = MineTab.follow(IMChatActivity.class);
        assertEquals(other.uid, chat.conversationTarget.getTargetId());
        // The chat's target is the friend, with conversation type 0.
        assertEquals(0, chat.conversationTarget.getConvType());
    }

    @Test
    public void aFriendsPageOpenedFromTheChatLeadsBackToIt() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account other = ChatScreens.friend("Nia");
        FriendSteps.befriend(FriendSteps.me(), other);
        ChatScreens.friendWrites(other, "在吗");
        IMChatActivity chat = ChatScreens.openChat(tab, other);
        // rightBtn opens the chat's options, where btnZhuye opens the friend's page.
        Finger.tap(chat.binding.rightBtn);
        Finger.tap(chat.binding.btnZhuye);
        UserActivity page = MineTab.follow(UserActivity.class);
        MineItemBaseView view = page.findViewById(ViewIds2.mine_base_view);
        await(() -> view.getUserPageData() != null);
        // On a page opened from the chat, the same button goes back to that chat.
        Finger.tap(view.getMBinding().addFriendBtn);
        // 聊天 closes the page on the chat it came from, and opens no second one
        assertTrue(page.isFinishing());
        // No new activity was started, so no second chat sits on top of the first.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLongPressOnAnotherUsersPostTipsItOnce() throws Exception {
        Store.Account other = PhotoTestSupport.otherUser();
        String id = PhotoDetailActivityTest.post(other, "texts", "[\"看我的新衣服\"]");
        UserActivity page = openPageOf(other);
        // A one-element array carries the found list out of the await lambda.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (RecyclerView rv : PhotoTestSupport.findAll(page.getWindow().getDecorView(), RecyclerView.class)) {
                // Only a FootPrintAdapter list with more than one item counts; the last match in
                // the view tree is kept.
                if (rv.getAdapter() instanceof FootPrintAdapter && rv.getAdapter().getItemCount() > 1) {
                    list[0] = rv;
                }
            }
            return list[0] != null;
        });
        Finger.longPress(MineTab.row(list[0], 0));
        // The tip's toast begins with "一顿爆夸"; the rest of its text is not checked.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("一顿爆夸"));
        // The server's tip list for the post now includes the own uid.
        assertTrue(PhotoTestSupport.call(other, "chsPhoto/tipPhotoList", "channel_id", id).contains(FriendSteps.me().uid));

        // The post is tipped already: a second press asks nothing of the server.
        Finger.longPress(MineTab.row(list[0], 0));
        // The repeat press toasts at once, so no await is needed.
        assertEquals("已经夸过该帖了~", ShadowToast.getTextOfLatestToast());
        // Neither press left an error for RxJava to drop.
        assertEquals(List.of(), undelivered);
    }
}
