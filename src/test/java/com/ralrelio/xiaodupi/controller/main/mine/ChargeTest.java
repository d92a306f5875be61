package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralrelio.share.pay.view.DPPayDialogActivity;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.charge.ChargeActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.PayApi;
import server.Store;

import unnamed.R;

/** Recharge from the wallet of the own page; a pack paid (by the test) credits its diamonds once; the user goes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theSmallestPackGoesToPayAndAnUnknownOrderIsIgnored() throws Exception {
        MineItemSelfView self = MineTab.open();
        Finger.tap(self.getMBinding().topInfoLayout.tvRecharge);
        ChargeActivity charge = MineTab.follow(ChargeActivity.class);
        await(() -> !charge.mAdapter.getData().isEmpty());
        assertEquals("60钻石", charge.mAdapter.getData().get(0).getName());
        Screens.save(charge, "charge");

        View row = MineTab.row(charge.getMBinding().rvChargeList, 0);
        Finger.tap(row.findViewById(R.id.tvChargePrice));
        Intent pay = MineTab.started(DPPayDialogActivity.class);
        assertNotNull(pay);
        ActivityController<DPPayDialogActivity> dialog = Robolectric.buildActivity(DPPayDialogActivity.class, pay).setup();
        Finger.tap(DPPayDialogActivity.pendingDialog.btnBuy);
        await(() -> !charge.getPendingOrders().isEmpty());

        // The billing service pays the order (only a test may); its check finds it paid and it is credited once.
        Store store = TestServer.start().store;
        Store.Account me = store.byPhone(Store.DEMO_PHONE);
        for (Map<String, Object> order : PayApi.orders(store).values()) {
            if ("diamond".equals(order.get("goods_type")) && me.uid.equals(order.get("uid"))) {
                assertEquals("6.00", order.get("price"));
                order.put("paid", true);
            }
        }
        dialog.pause().resume();
        await(() -> charge.getPendingOrders().isEmpty());
        assertEquals(60, new JSONObject(PhotoTestSupport.call(me, "chsPay/getChargeList")).getJSONObject("data").getInt("user_diamond"));

        // A success for an order that this screen did not create changes nothing.
        charge.mAdapter.getData().get(0).setInfoText("首充加赠");
        charge.onPaySuccess("not-mine", new JSONObject());
        assertEquals("首充加赠", charge.mAdapter.getData().get(0).getInfoText());
        assertTrue(charge.getPendingOrders().isEmpty());
        assertEquals(60, new JSONObject(PhotoTestSupport.call(me, "chsPay/getChargeList")).getJSONObject("data").getInt("user_diamond"));

        // The pay dialog closed on the payment; the user goes back from the charge page.
        assertTrue(dialog.get().isFinishing());
        dialog.pause().stop().destroy();
        Finger.tap(charge.getMBinding().btnBack);
        assertTrue(charge.isFinishing());
    }
}
