package com.ralrelio.share.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.share.pay.activity.ScanCodeActivity;
import com.ralrelio.share.pay.view.DPPayDialog;
import com.ralrelio.share.pay.view.DPPayDialogActivity;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.mine.charge.ChargeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import server.ImServer;
import server.PayApi;
import server.StandInServer;
import unnamed.PayItem;
import unnamed.UserUtils;
import unnamed.XdpImClient;

/** Job 86: buying a gold pack on the charge screen through the pay dialog, against the pay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void anUnknownItemCannotBeBought() {
        PayItem item = new PayItem();
        item.type = "unknown";
        item.price = "6";
        item.num = 1;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DPPayDialog dialog = new DPPayDialog();
        dialog.setPayItem(item).showIn(host);
        Robolectric.buildActivity(DPPayDialogActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        assertEquals("未知商品不能购买噢~", ShadowToast.getTextOfLatestToast());
    }
}
