/*
 * Walks the nickname page opened from the settings list through every way of changing the name,
 * checking the demo account's nickname in the server store after each step. The steps depend on
 * their order: the single card is spent on the typed name, the history page then reverts to the
 * first name, a random name needs no card, and the next card tap must therefore buy one. Each page
 * is reached by tapping a button and then opening the activity that the app started, through
 * MineTab.follow or MineTab.started.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.share.pay.activity.ScanCodeActivity;
import com.ralrelio.share.pay.view.DPPayDialog;
import com.ralrelio.share.pay.view.DPPayDialogActivity;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.mine.settings.ChangeNicknameActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.ChangeNicknameDiyActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.ChangeNicknameHistoryActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.ChangeNicknameRandomActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.PayApi;
import server.Store;
import unnamed.IdRes2;
import unnamed.R;
import unnamed.ViewIds2;

/** From the settings list's name: a typed nickname with the card, its checks, a name used before taken back,
 * a random name, and a card bought once none is left. */
@RunWith(RobolectricTestRunner.class)
public class NicknameTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the test server before the test; the test calls TestServer.start() again to reach
        // its store.
        TestServer.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTypedNicknameUsesTheCardAndAnOldOneCanBeTakenBack() throws Exception {
        Store store = TestServer.start().store;
        Store.Account demo = store.byPhone("13800000000");
        // The original nickname is kept so that the revert through the history page can be checked
        // against it.
        String first = demo.nickname;
        RecyclerView settings = MineTab.openSettings();
        Finger.tap(MineTab.row(settings, 0).findViewById(ViewIds2.clUsername));
        ChangeNicknameActivity page = MineTab.follow(ChangeNicknameActivity.class);
        // The card count is shown only once it has loaded, and "剩余1" means exactly one card is
        // left.
        await(() -> page.getMBinding().tvChangeNicknameCount.getVisibility() == View.VISIBLE);
        assertEquals("剩余1", page.getMBinding().tvChangeNicknameCount.getText().toString());
        AppStart.save(page, "mine-nickname");

        Finger.tap(page.getMBinding().btnChangeNicknameCard);
        ChangeNicknameDiyActivity diy = MineTab.follow(ChangeNicknameDiyActivity.class);
        // This text is 11 characters long; the assertion below shows the field keeps none of it.
        diy.getMBinding().etNickname.setText("一二三四五六七八九十一");
        assertEquals("", diy.getMBinding().etNickname.getText().toString());
        // A name of spaces only is refused with a toast, and the page stays open.
        diy.getMBinding().etNickname.setText("   ");
        Finger.tap(diy.getMBinding().btnConfirm);
        assertEquals("昵称不可为空格哦", ShadowToast.getTextOfLatestToast());
        assertFalse(diy.isFinishing());

        diy.getMBinding().etNickname.setText("小芝士");
        AppStart.save(diy, "mine-nickname-diy");
        Finger.tap(diy.getMBinding().btnConfirm);
        // The page finishes after the server accepts the name, so the account's nickname can be
        // read right after.
        await(diy::isFinishing);
        assertEquals("小芝士", demo.nickname);

        Finger.tap(page.getMBinding().btnUsedName);
        ChangeNicknameHistoryActivity history = MineTab.follow(ChangeNicknameHistoryActivity.class);
        // The history holds two names: index 0 is the one in use, and index 1 is the first name.
        await(() -> history.adapter.getData().size() == 2);
        assertTrue(history.adapter.getData().get(0).getUsing());
        View oldRow = MineTab.row(history.getBinding().rvList, 1);
        // Using row 1 sets the nickname back to the first name, and the history page then
        // finishes.
        Finger.tap(oldRow.findViewById(R.id.btnUse));
        await(history::isFinishing);
        assertEquals(first, demo.nickname);

        // The page takes the new data that the history page returns (Robolectric hands no result back by itself).
        shadowOf(page).receiveResult(new Intent(page, ChangeNicknameHistoryActivity.class),
                shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());

        // A random name needs no card: the second one offered, chosen and confirmed, becomes the nickname.
        Finger.tap(page.getMBinding().btnRandomNickname);
        ChangeNicknameRandomActivity random = MineTab.follow(ChangeNicknameRandomActivity.class);
        RecyclerView offered = random.getMBinding().rvNickname;
        await(() -> offered.getAdapter().getItemCount() > 2);
        // The text of the second offered row is read before tapping, so it can be compared with
        // the saved nickname.
        TextView second = MineTab.row(offered, 1).findViewById(R.id.tvNickname);
        Finger.tap(second);
        Finger.tap(random.getMBinding().btnConfirm);
        FriendSteps.confirm();
        await(random::isFinishing);
        assertEquals(second.getText().toString(), demo.nickname);

        // No card left: the card button buys one, and the order paid (by the test, as only a test may) adds it.
        Finger.tap(page.getMBinding().btnChangeNicknameCard);
        ActivityController<DPPayDialogActivity> dialog = Robolectric.buildActivity(DPPayDialogActivity.class,
                MineTab.started(DPPayDialogActivity.class)).setup();
        // The dialog object is read from the activity's static pendingDialog field, not from the
        // activity's views.
        DPPayDialog pay = DPPayDialogActivity.pendingDialog;
        assertEquals("购买改名卡", pay.tvObjectName.getText().toString());
        // Alipay's scan code, the second way shown, is picked by a tap.
        Finger.tap(pay.optionItemViews.get(1).findViewById(IdRes2.root_view));
        Finger.tap(pay.btnBuy);
        // The second payment option leads to the scan-code page with the type
        // "alipayQuickResponse".
        assertEquals("alipayQuickResponse", MineTab.started(ScanCodeActivity.class).getStringExtra("ScanCodeType"));
        // Every nickname_card order in the store is marked paid, so the purchase succeeds without
        // any real payment.
        PayApi.orders(store).values().stream().filter(o -> "nickname_card".equals(o.get("goods_type")))
                .forEach(o -> o.put("paid", true));
        // A pause and then a resume of the dialog activity comes after the order is marked paid.
        // After that, the nickname page shows one card again.
        dialog.pause().resume();
        TextView count = page.getMBinding().tvChangeNicknameCount;
        await(() -> count.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("剩余1", count.getText().toString());
        Finger.tap(page.getMBinding().btnChangeNicknameCard);
        // With a card available again, the same button opens the typed-nickname page instead of
        // the pay dialog.
        assertNotNull(MineTab.started(ChangeNicknameDiyActivity.class));
    }
}
