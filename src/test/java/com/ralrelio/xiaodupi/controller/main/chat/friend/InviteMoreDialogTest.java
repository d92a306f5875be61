package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ShareHelper;

/**
 * Job 34: the invite dialog offers WeChat and QQ only where their apps are there to share to; with neither
 * installed both are hidden, and an invite asked for anyway tells the user to install the app.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteMoreDialogTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void withoutWeChatOrQqTheirInvitesAreHiddenAndRefused() throws Exception {
        ChatFragment chat = FriendSteps.chatTab();
        tap(chat.getBinding().friendListButton);
        FriendListActivity list = follow(FriendListActivity.class);
        InviteMoreDialog invite = new InviteMoreDialog();
        invite.show2(list.getSupportFragmentManager(), "InviteMoreDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, invite.inviteWeChatIv.getVisibility());
        assertEquals(View.GONE, invite.inviteQQIv.getVisibility());

        // K: the share goes ahead only with an available controller; without WeChat the user is told.
        ShareHelper.getInstance().shareToWechat(list, "");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
