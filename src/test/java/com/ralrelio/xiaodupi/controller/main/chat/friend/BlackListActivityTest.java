package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.call;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.controller.main.mine.SetRemarkNameActivity;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemBaseView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.Set;

import server.Store;
import unnamed.ChatRouter;
import unnamed.FriendDao;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/**
 * A friend's remark is set, and shows in the friend list after a login on a new phone; a user's page opens
 * the blacklist, whose user is taken off it after the confirm.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlackListActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void aFriendsRemarkIsSet() throws Exception {
        Store.Account kim = user("Kira");
        befriend(me(), kim);
        FriendSteps.chatTab();
        await(() -> XdpImClient.getInstance().getFriend(kim.uid) != null);

        // The remark screen, with the friend's id and remark (the user page's menu keeps its entry hidden).
        SetRemarkNameActivity remark = Robolectric.buildActivity(SetRemarkNameActivity.class,
                new Intent().putExtra("UserId", kim.uid).putExtra("currentRemarkName", "")).setup().get();
        FriendSteps.shot(remark.getWindow().getDecorView(), "base_name_edit");
        remark.nameET.setText("Anna");
        tap(remark.rightButton);
        await(remark::isFinishing);
        assertEquals("Anna", kept("friend:remarks:" + me().uid, Map.class).get(kim.uid));
        assertEquals("Anna", XdpImClient.getInstance().getFriend(kim.uid).getRemark());

        // Logged in again on a new phone, which holds none of the app's data: the friend list comes whole from the
        // server, with the remark.
        FriendSteps.leaveApp();
        RuntimeEnvironment.getApplication().getSharedPreferences("xiaodupi_preferences", 0).edit().clear().commit();
        FriendDao.forOwner(me().uid).clearFriends();
        ChatFragment chat = FriendSteps.chatTab();
        FriendSteps.awaitFriends(kim);
        tap(chat.getBinding().friendListButton);
        FriendListActivity list = follow(FriendListActivity.class);
        await(() -> FriendListActivityTest.names(list).contains("0:Anna;"));
        assertTrue(FriendListActivityTest.names(list), FriendListActivityTest.names(list).contains("0:Anna;"));
        FriendSteps.shot(list.getWindow().getDecorView(), "friend_list_remark");
    }

    @Test
    public void aUsersPageOpensTheBlacklistWhoseUserIsTakenOffAfterTheConfirm() throws Exception {
        Store.Account kim = user("Kelly");
        FriendSteps.chatTab();
        call(me(), "chsFriend/addBlacklist", "to_uid", kim.uid);
        // as a tap on the user's avatar opens the page
        ChatRouter.openUserPage(RuntimeEnvironment.getApplication(), kim.uid);
        UserActivity page = follow(UserActivity.class);
        MineItemBaseView view = page.findViewById(ViewIds2.mine_base_view);
        await(() -> view.getUserPageData() != null);
        assertTrue(view.getUserPageData().isBlackLists());

        tap(view.getMBinding().topInfoLayout.btnOption);
        View menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        FriendSteps.shot(menu, "user_page_options");
        // The groups hide what the code says: a blacklisted user can't be deleted or starred, and neither
        // blacklist entry is offered here.
        assertEquals(View.GONE, menu.findViewById(R.id.delete_friend_btn).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_star_friend).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.shift_out_list_btn).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.report_btn).getVisibility());
        tap(menu.findViewById(R.id.black_list_btn));
        BlackListActivity blacklist = follow(BlackListActivity.class);
        await(() -> blacklist.listAdapter.items.size() == 1);
        ListView list = (ListView) blacklist.listviewRefresh.getRefreshableView();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        FriendListItemView row = (FriendListItemView) list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        FriendSteps.shot(blacklist.getWindow().getDecorView(), "black_list");

        // K: the removal asks first; cancelled, the user stays.
        tap(row.ivShiftOut);
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, blacklist.listAdapter.items.size());
        assertTrue(kept("friend:blacklist:" + me().uid, Set.class).contains(kim.uid));

        tap(row.ivShiftOut);
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> blacklist.listAdapter.items.isEmpty());
        assertTrue(blacklist.listAdapter.items.isEmpty());
        assertTrue(kept("friend:blacklist:" + me().uid, Set.class).isEmpty());

        // A user blocked next, who then deletes the account: the server keeps the entry, with none of the user's data (no
        // gender either), and the list, which leaves out a user without an id, says that it is empty.
        Store.Account gone = user("Gina");
        call(me(), "chsFriend/addBlacklist", "to_uid", gone.uid);
        call(gone, "chsLogin/sendCaptcha", "phone", gone.phone);
        call(gone, "chsLogin/deleteAccount", "captcha", TestServer.start().store.captchas.get(gone.phone));
        assertNull(TestServer.start().store.byUid(gone.uid));
        tap(view.getMBinding().topInfoLayout.btnOption);
        tap(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.black_list_btn));
        BlackListActivity again = follow(BlackListActivity.class);
        await(() -> again.emptyText.isShown());
        assertTrue(again.emptyText.isShown());
        assertTrue(again.listAdapter.items.isEmpty());
    }

    static <T> T kept(String key, Class<T> type) throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            return type.cast(store.kept.get(key));
        }
    }
}
