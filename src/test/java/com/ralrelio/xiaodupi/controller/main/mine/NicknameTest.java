package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.share.pay.view.DPPayDialogActivity;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.settings.ChangeNicknameActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.ChangeNicknameDiyActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.ChangeNicknameHistoryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.PayApi;
import server.Store;
import unnamed.R;
import unnamed.ViewIds2;

/**
 * Job 76, from the settings list's name: a typed nickname with the card, its checks, and a name used before taken
 * back; with no card left, one bought and paid (by the test) is credited.
 */
@RunWith(RobolectricTestRunner.class)
public class NicknameTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aTypedNicknameUsesTheCardAndAnOldOneCanBeTakenBack() throws Exception {
        Store.Account demo = TestServer.start().store.byPhone("13800000000");
        String first = demo.nickname;
        RecyclerView settings = MineTab.openSettings();
        MineTab.tap(MineTab.row(settings, 0).findViewById(ViewIds2.clUsername));
        ChangeNicknameActivity page = MineTab.follow(ChangeNicknameActivity.class);
        await(() -> page.getMBinding().tvChangeNicknameCount.getVisibility() == View.VISIBLE);
        assertEquals("剩余1", page.getMBinding().tvChangeNicknameCount.getText().toString());

        MineTab.tap(page.getMBinding().btnChangeNicknameCard);
        ChangeNicknameDiyActivity diy = MineTab.follow(ChangeNicknameDiyActivity.class);
        diy.getMBinding().etNickname.setText("一二三四五六七八九十一");
        assertEquals("", diy.getMBinding().etNickname.getText().toString());
        diy.getMBinding().etNickname.setText("   ");
        MineTab.tap(diy.getMBinding().btnConfirm);
        assertEquals("昵称不可为空格哦", ShadowToast.getTextOfLatestToast());
        assertFalse(diy.isFinishing());

        diy.getMBinding().etNickname.setText("小芝士");
        MineTab.tap(diy.getMBinding().btnConfirm);
        await(diy::isFinishing);
        assertEquals("小芝士", demo.nickname);

        MineTab.tap(page.getMBinding().btnUsedName);
        ChangeNicknameHistoryActivity history = MineTab.follow(ChangeNicknameHistoryActivity.class);
        await(() -> history.adapter.getData().size() == 2);
        assertTrue(history.adapter.getData().get(0).getUsing());
        View oldRow = MineTab.row(history.getBinding().rvList, 1);
        MineTab.tap(oldRow.findViewById(R.id.btnUse));
        await(history::isFinishing);
        assertEquals(first, demo.nickname);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withNoCardLeftACardIsBoughtAndAPaidOrderCreditsIt() throws Exception {
        Store store = TestServer.start().store;
        Store.Account demo = store.byPhone("13800000000");
        Map<String, Object> profile = (Map<String, Object>) store.kept.computeIfAbsent("mine.profile." + demo.uid,
                k -> new java.util.LinkedHashMap<String, Object>());
        profile.put("nickname_cards", 0);
        RecyclerView settings = MineTab.openSettings();
        MineTab.tap(MineTab.row(settings, 0).findViewById(ViewIds2.clUsername));
        ChangeNicknameActivity page = MineTab.follow(ChangeNicknameActivity.class);
        await(() -> page.getMBinding().btnChangeNicknameCard.isEnabled() && page.getMBinding().tvChangeNicknameCount.getVisibility() == View.GONE);

        MineTab.tap(page.getMBinding().btnChangeNicknameCard);
        ActivityController<DPPayDialogActivity> pay =
                Robolectric.buildActivity(DPPayDialogActivity.class, MineTab.started(DPPayDialogActivity.class)).setup();
        MineTab.tap(DPPayDialogActivity.pendingDialog.btnBuy);
        await(() -> PayApi.orders(store).values().stream().anyMatch(o -> "nickname_card".equals(o.get("goods_type"))));
        // The billing service pays the order (only a test may); back in the app, its check credits the card.
        for (Map<String, Object> order : PayApi.orders(store).values()) {
            if ("nickname_card".equals(order.get("goods_type"))) {
                order.put("paid", true);
            }
        }
        pay.pause().resume();
        await(() -> "剩余1".equals(page.getMBinding().tvChangeNicknameCount.getText().toString()));
        assertEquals(1, profile.get("nickname_cards"));
    }
}
