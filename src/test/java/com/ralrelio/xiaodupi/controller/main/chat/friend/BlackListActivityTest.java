package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.befriend;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.call;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.tap;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.controller.main.mine.SetRemarkNameActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.Set;

import server.Store;
import unnamed.XdpImClient;

/** Job 28: a friend's remark is set, and a blacklisted user is taken off the blacklist after the confirm. */
@RunWith(RobolectricTestRunner.class)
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
    public void aRemarkIsSetAndTheBlacklistEmptied() throws Exception {
        Store.Account kim = user("Kira");
        befriend(me(), kim);
        FriendSteps.chatTab();
        await(() -> XdpImClient.getInstance().getFriend(kim.uid) != null);

        // The user page's menu opens the remark screen with the friend's id and remark.
        SetRemarkNameActivity remark = Robolectric.buildActivity(SetRemarkNameActivity.class,
                new Intent().putExtra("UserId", kim.uid).putExtra("currentRemarkName", "")).setup().get();
        remark.nameET.setText("Anna");
        tap(remark.rightButton);
        await(remark::isFinishing);
        assertEquals("Anna", kept("friend:remarks:" + me().uid, Map.class).get(kim.uid));
        assertEquals("Anna", XdpImClient.getInstance().getFriend(kim.uid).getRemark());

        // The menu's blacklist entry, once confirmed, sends this.
        call(me(), "chsFriend/addBlacklist", "to_uid", kim.uid);
        BlackListActivity blacklist = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        await(() -> blacklist.listAdapter.items.size() == 1);
        FriendListItemView row = (FriendListItemView) blacklist.listAdapter.createAdapter().getView(0, null, null);
        tap(row.ivShiftOut);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> blacklist.listAdapter.items.isEmpty());
        assertTrue(blacklist.listAdapter.items.isEmpty());
        assertTrue(kept("friend:blacklist:" + me().uid, Set.class).isEmpty());
    }

    static <T> T kept(String key, Class<T> type) throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            return type.cast(store.kept.get(key));
        }
    }
}
