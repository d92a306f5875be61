package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.InviteView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.ShareHelper;
import unnamed.ViewIds2;

/**
 * The chat tab's invite panel (InviteView) opens the invite dialog, which offers WeChat and QQ only where
 * their apps are there to share to; with neither installed both are hidden, and an invite asked for anyway tells the
 * user to install the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        RecyclerView rows = chat.getBinding().chatRecyclerView;
        FriendSteps.row(rows, 0);
        InviteView inviteView = PhotoTestSupport.findAll(rows, InviteView.class).get(0);
        assertFalse(inviteView.outBtn.isEnabled());
        // the logo opens the invite panel, whose out button opens the WeChat/QQ invite
        tap(inviteView.addLogo);
        assertEquals(View.VISIBLE, inviteView.rotateView.getVisibility());
        ChatScreens.screen(chat.requireActivity().getWindow().getDecorView(), "chat-tab-invite");
        tap(inviteView.outBtn);
        InviteMoreDialog invite = (InviteMoreDialog) chat.requireActivity().getSupportFragmentManager().findFragmentByTag("InviteMoreDialog");
        assertEquals(View.GONE, invite.inviteWeChatIv.getVisibility());
        assertEquals(View.GONE, invite.inviteQQIv.getVisibility());
        ChatScreens.screen(invite.getDialog().getWindow().getDecorView(), "invite-more");
        // The sheet sits at the window's bottom: 取消 at its foot, the invite icons right above it.
        View window = invite.getDialog().getWindow().getDecorView();
        View close = invite.getView().findViewById(ViewIds2.close_btn);
        View message = invite.getView().findViewById(ViewIds2.iv_invite_msg);
        int[] closeAt = new int[2];
        int[] messageAt = new int[2];
        close.getLocationInWindow(closeAt);
        message.getLocationInWindow(messageAt);
        assertEquals(window.getHeight(), closeAt[1] + close.getHeight());
        assertTrue("icons at " + messageAt[1], messageAt[1] > window.getHeight() / 2);
        tap(close);
        assertFalse(invite.getDialog() != null && invite.getDialog().isShowing());

        // K: the share goes ahead only with an available controller; without WeChat the user is told.
        ShareHelper.getInstance().shareToWechat(chat.requireActivity(), "");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
