/*
 * Exercises the sticker shop screen, opened through ARouter from the chat tab, against the test
 * server. The test waits for at least three packs and a loaded first picture, checks that an empty
 * search keeps the list, and searches a name fragment matching two packs. It then opens the second
 * match and buys it through the header's buy button and the confirm dialog. A second buy tap on
 * the owned pack must open no new dialog and leave the server's kept gold unchanged. gold and
 * header are small helpers that read the server store and the detail list's header.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.confirm;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.BuyEmojiHeaderView;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import unnamed.ResDrawables;
import unnamed.ViewIds2;

/** The sticker shop lists the packs on sale, finds one by name, and buys it with gold. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiShopNewActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void aPackFoundByNameIsBoughtAndThenOnlyAdded() throws Exception {
        ChatFragment chat = FriendSteps.chatTab();
        ARouter.getInstance().build("/chs/EmojiShopNew").navigation(chat.getActivity());
        EmojiShopNewActivity shop = follow(EmojiShopNewActivity.class);
        // The adapter is cast to reach its data list and its header count.
        BaseQuickAdapter<?, ?> packs = (BaseQuickAdapter<?, ?>) shop.getMBinding().rvEmoji.getAdapter();
        await(() -> packs.getData().size() >= 3);
        // The full list size, against which the empty search is checked.
        int all = packs.getData().size();
        // each pack shows the picture served for it (the maker's packs: the stand-in's placeholder, which reads the name)
        ImageView first = row(shop.getMBinding().rvEmoji, packs.getHeaderLayoutCount()).findViewById(ViewIds2.rivEmoji);
        Drawable placeholder = shop.getDrawable(ResDrawables.default_image);
        // Drawables loaded from one resource share a constant state, so a different one means the
        // served picture has replaced the placeholder.
        await(() -> first.getDrawable() != null && first.getDrawable().getConstantState() != placeholder.getConstantState());
        FriendSteps.shot(shop.getWindow().getDecorView(), "emoji-shop");

        // K: an empty search is not sent; the shop's list stays.
        shop.getMBinding().etSearch.setText("");
        shop.getMBinding().etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The size is checked at once with no wait, since an empty search starts no request.
        assertEquals(all, packs.getData().size());

        shop.getMBinding().etSearch.setText("猫");
        shop.getMBinding().etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the list to shrink to the two packs whose names contain the searched
        // character.
        await(() -> packs.getData().size() == 2);
        assertEquals("熊猫斗图,猫咪日常", ((EmojiInfo) packs.getData().get(0)).name + "," + ((EmojiInfo) packs.getData().get(1)).name);

        // Header count plus one is the second match, the second of the two names checked above.
        tap(row(shop.getMBinding().rvEmoji, packs.getHeaderLayoutCount() + 1));
        BuyEmojiNewActivity buy = follow(BuyEmojiNewActivity.class);
        BaseQuickAdapter<?, ?> more = (BaseQuickAdapter<?, ?>) buy.getMBinding().rvEmoji.getAdapter();
        BuyEmojiHeaderView[] header = new BuyEmojiHeaderView[1];
        // The pack's detail has come when the maker's other packs are listed under it.
        await(() -> (header[0] = header(more.getHeaderLayout())) != null && !more.getData().isEmpty());
        tap(header[0].buyBtn);
        // confirm answers the purchase dialog that the buy button opens.
        confirm();
        await(() -> "购买成功 快去斗图吧～".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("购买成功 快去斗图吧～", ShadowToast.getTextOfLatestToast());

        // The kept gold after the purchase; a non-null value shows the purchase changed it.
        Object paid = gold();
        assertTrue(paid != null);

        // K: a pack owned already is added to the keyboard's set, with no purchase asked and no gold paid.
        Dialog purchase = ShadowDialog.getLatestDialog();
        tap(header[0].buyBtn);
        // A real one-second sleep gives any request started by the tap time to return, and idling
        // the looper then runs its callbacks.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the purchase dialog, so the second tap opened none.
        assertSame(purchase, ShadowDialog.getLatestDialog());
        // Equal kept gold means the second tap charged nothing.
        assertEquals(paid, gold());
    }

    /** The gold that the server keeps for the user (none kept until it first changes). */
    static Object gold() throws Exception {
        Store store = TestServer.start().store;
        // Reads the map while holding the store's lock, so the read is ordered with server code
        // that holds the same lock.
        synchronized (store) {
            return store.kept.get("gold:" + FriendSteps.me().uid);
        }
    }

    static BuyEmojiHeaderView header(ViewGroup layout) {
        // A null layout ends the loop at once and the method returns null.
        for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
            // Only direct children are checked, and the first BuyEmojiHeaderView found is
            // returned.
            if (layout.getChildAt(i) instanceof BuyEmojiHeaderView) {
                return (BuyEmojiHeaderView) layout.getChildAt(i);
            }
        }
        return null;
    }
}
