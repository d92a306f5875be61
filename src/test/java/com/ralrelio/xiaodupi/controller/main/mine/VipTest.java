package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 82: the membership page opens from the own page's name. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theNameOnTheOwnPageOpensTheMembershipPage() throws Exception {
        MineItemSelfView self = MineTab.open();
        MineTab.tap(self.getMBinding().topInfoLayout.nameView);
        VipActivity vip = MineTab.follow(VipActivity.class);
        assertEquals("未开通会员", vip.tvVipTime.getText().toString());
        assertEquals("开通会员", vip.vip1Btn.getText().toString());
    }
}
