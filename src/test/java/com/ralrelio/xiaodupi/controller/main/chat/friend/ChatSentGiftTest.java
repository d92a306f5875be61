/*
 * Robolectric tests of the chat keyboard's gift panel, run against a test server started once for
 * the class, with the screens left after each test. Each test opens a friend's chat and the panel
 * through openGifts. Helpers buy through the price dialog and find a backpack cell by its name.
 * Purchases and loading finish asynchronously, so each helper and test step polls with await
 * before asserting.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.gift.GiftMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentGiftDialog;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.view.jyKeyboard.ChatKeyboardTab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import unnamed.IdRes;
import unnamed.ViewIds2;

/** A gift picked, or bought, in the chat keyboard's gift panel is sent to the friend as a gift message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the first buys a lollipop; the second uses up the day's purchases
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatSentGiftTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Leaving the chat screens after each test keeps one test's activities and dialogs from being
     * found by the next.
     */
    @After
    public void leave() throws Exception {
        ChatScreens.leave();
    }

    /**
     * Only DPMessage entries count, since messages holds other objects too; true once any of them
     * has type "gift", whatever gift it carries.
     */
    static boolean hasGift(IMChatActivity chat) {
        return chat.messages.stream().anyMatch(o -> o instanceof DPMessage && "gift".equals(((DPMessage) o).getMsgType()));
    }

    /** Taps the keyboard's gift tab and returns the gift panel once its gifts have loaded. */
    static ChatSentGiftDialog openGifts(IMChatActivity chat) throws InterruptedException {
        ChatKeyboardTab keys = chat.binding.chatKeyboardTab;
        Finger.tap(keys.findViewById(IdRes.publishTabGift));
        // One-element holder, because the lambda passed to await can only capture effectively
        // final locals but must hand back the fragment it found.
        ChatSentGiftDialog[] dialog = new ChatSentGiftDialog[1];
        // Both parts are needed: the fragment is added under its tag before its gift field is set,
        // and callers read btnBuy and the selection straight away.
        await(() -> (dialog[0] = (ChatSentGiftDialog) chat.getSupportFragmentManager().findFragmentByTag("ChatSentGiftDialog")) != null
                && dialog[0].gift != null);
        return dialog[0];
    }

    /** Buys one of the gift on sale, confirming the price. */
    static void buyOne(ChatSentGiftDialog gifts) {
        Finger.tap(gifts.btnBuy);
        // Assumes the dialog opened by tapping btnBuy is the latest one shown; nothing waits for
        // the purchase here, so callers await its effect.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds2.dpbConfirm));
    }

    /** The cell of this gift in the backpack's page on show, once it is there. */
    public static View cell(ChatSentGiftDialog gifts, String name) throws InterruptedException {
        View[] cell = new View[1];
        // vpGift holds pages that are off screen too, so only grids that are shown are searched;
        // the first row whose tv_name text equals name exactly is kept in the holder.
        await(() -> PhotoTestSupport.findAll(gifts.vpGift, RecyclerView.class).stream().filter(View::isShown).anyMatch(grid -> (cell[0] =
                ChatScreens.shownRow(grid, v -> name.equals(((TextView) v.findViewById(ViewIds2.tv_name)).getText().toString()))) != null));
        return cell[0];
    }

    @Test
    public void aFlowerPickedInTheBackpackIsSentAsAGiftMessage() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account ivy = ChatScreens.friend("Ivy");
        ChatScreens.friendWrites(ivy, "hi");
        IMChatActivity chat = ChatScreens.openChat(tab, ivy);
        ChatSentGiftDialog gifts = openGifts(chat);
        // The selection is set once the backpack has loaded, after the panel's gift field, so it
        // is awaited separately.
        await(() -> gifts.getSelectedGift() != null);
        assertEquals("小红花", gifts.getSelectedGift().getName());
        // the gift on sale counts down the hours left of its day
        await(() -> gifts.tvLimitTime.getText().toString().startsWith("剩余"));
        // The countdown must be two-digit hours 00 to 23, minutes and seconds 00 to 59: "05:07:09"
        // after the prefix matches, "24:00:00" or "5:07:09" does not.
        assertTrue(gifts.tvLimitTime.getText().toString(), gifts.tvLimitTime.getText().toString().matches("剩余([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d"));
        ChatScreens.screen(gifts.getDialog().getWindow().getDecorView(), "chat-gift");

        // a lollipop bought joins the backpack and is picked; a tap on the flower's cell picks the flower again
        buyOne(gifts);
        // The purchase answers asynchronously; only then does the selection move to the bought
        // gift.
        await(() -> "棒棒糖".equals(gifts.getSelectedGift().getName()));
        Finger.tap(cell(gifts, "小红花"));
        assertEquals("小红花", gifts.getSelectedGift().getName());
        Finger.tap(gifts.tvSent);
        await(() -> hasGift(chat));
        // The cast to GiftMessage is reached only after the type check, because && stops at the
        // first false term.
        assertTrue(chat.messages.stream().anyMatch(o -> o instanceof DPMessage && "gift".equals(((DPMessage) o).getMsgType())
                && "小红花".equals(((GiftMessage) ((DPMessage) o).getMsgContent()).getName())));
    }

    @Test
    public void aGiftBoughtJoinsTheBackpackUntilTheDaysLimitStopsItsPurchase() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account jay = ChatScreens.friend("Jay");
        ChatScreens.friendWrites(jay, "hi");
        IMChatActivity chat = ChatScreens.openChat(tab, jay);
        ChatSentGiftDialog gifts = openGifts(chat);
        // The test takes a selected buy button to mean a purchase is still allowed today; each
        // pass must lower getMaxCountLimit, so the loop ends only once the button is no longer
        // selected.
        while (gifts.btnBuy.isSelected()) {
            // Read before buying and effectively final within each pass, so the await lambda can
            // compare against it.
            int left = gifts.giftAddMinusView.getMaxCountLimit();
            buyOne(gifts);
            await(() -> gifts.giftAddMinusView.getMaxCountLimit() < left);
            assertTrue(gifts.giftAddMinusView.getMaxCountLimit() < left);
        }
        assertEquals("棒棒糖", gifts.getSelectedGift().getName());
        // With the button unselected, the tap shows the toast instead of the price dialog.
        Finger.tap(gifts.btnBuy);
        assertEquals("今日限购 已用完～", ShadowToast.getTextOfLatestToast());
        Finger.tap(gifts.getView().findViewById(ViewIds2.iv_close));
        // Either outcome counts as closed: the dialog released, or kept but no longer showing.
        assertTrue(gifts.getDialog() == null || !gifts.getDialog().isShowing());
    }
}
