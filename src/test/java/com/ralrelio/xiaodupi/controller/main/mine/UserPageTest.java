package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemBaseView;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Store.Account other = TestServer.start().store.newAccount("13900000001");
        TestServer.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("UserId", other.uid);
        UserActivity page = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        MineItemBaseView view = page.findViewById(ViewIds2.mine_base_view);
        await(() -> view.getUserPageData() != null);
        assertEquals(other.uid, view.getUser().uid);
        assertTrue(view.getMBinding().addFriendBtn.isEnabled());

        MineTab.tap(view.getMBinding().addFriendBtn);
        await(() -> !view.getMBinding().addFriendBtn.isEnabled());
        assertFalse(view.getMBinding().addFriendBtn.isEnabled());
    }
}
