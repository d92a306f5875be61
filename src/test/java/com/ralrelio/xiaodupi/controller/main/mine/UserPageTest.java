package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemBaseView;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import unnamed.ViewIds2;

/** Jobs 73 and 74: the own home page on the mine tab, and another user's page. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theMineTabShowsTheOwnPageWithAHintWhenThereAreNoPosts() throws Exception {
        MineItemSelfView self = MineTab.open();
        Activity main = (Activity) self.getContext();
        assertEquals("编辑个性签名戳这里→", self.getMBinding().tvSignature.getText().toString());
        await(() -> MineTab.hasText(main.getWindow().getDecorView(), "Ta还没有发布内容喔～"));
        assertTrue(MineTab.hasText(main.getWindow().getDecorView(), "Ta还没有发布内容喔～"));
    }

    @Test
    public void anotherUsersPageAsksToAddTheUserAsAFriend() throws Exception {
        Store.Account other = FriendSteps.user("Stella");
        TestServer.logIn();
        // as a tap on a user's avatar opens the page (AvatarClickListener, ChatRouter.openUserPage)
        ARouter.getInstance().build("/chs/UserActivity").withString("UserId", other.uid).navigation();
        UserActivity page = MineTab.follow(UserActivity.class);
        MineItemBaseView view = page.findViewById(ViewIds2.mine_base_view);
        await(() -> view.getUserPageData() != null);
        assertEquals(other.uid, view.getUser().uid);
        assertTrue(view.getMBinding().addFriendBtn.isEnabled());

        MineTab.tap(view.getMBinding().addFriendBtn);
        await(() -> !view.getMBinding().addFriendBtn.isEnabled());
        assertFalse(view.getMBinding().addFriendBtn.isEnabled());
        assertTrue(FriendSteps.requested(FriendSteps.me(), other));
    }
}
