package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.charge.ChargeActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

/** Job 81: recharge from the wallet of the own page; the pay stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theSmallestPackGoesToPayAndAnUnknownOrderIsIgnored() throws Exception {
        MineItemSelfView self = MineTab.open();
        MineTab.tap(self.getMBinding().topInfoLayout.tvRecharge);
        ChargeActivity charge = MineTab.follow(ChargeActivity.class);
        await(() -> !charge.mAdapter.getData().isEmpty());
        assertEquals("60钻石", charge.mAdapter.getData().get(0).getName());

        View row = MineTab.row(charge.getMBinding().rvChargeList, 0);
        MineTab.tap(row.findViewById(R.id.tvChargePrice));
        Intent pay = MineTab.started(com.ralrelio.share.pay.view.DPPayDialogActivity.class);
        assertNotNull(pay);

        // A success for an order that this screen did not create changes nothing.
        charge.mAdapter.getData().get(0).setInfoText("首充加赠");
        charge.onPaySuccess("not-mine", new JSONObject());
        assertEquals("首充加赠", charge.mAdapter.getData().get(0).getInfoText());
        assertTrue(charge.getPendingOrders().isEmpty());
    }
}
