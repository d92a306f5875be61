/*
 * Tests for the two signature pages reached from the own page on the mine tab. The typed page
 * takes text in inputET, enforces the length limit with a toast when rightBtn is tapped, and
 * finishes once the server keeps the text. The phrase page loads its lists in
 * TextListSelectFragment tabs; the listed helper finds the tab whose list has filled, and picking
 * a row enables btnConfirm. Both tests then read "sign" from the user's profile map in the server
 * Store.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineSignActivity;
import com.ralrelio.xiaodupi.controller.main.mine.sign.ChangeSignatureActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextListSelectFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import unnamed.ViewIds2;

/**
 * The own page's signature opens the phrase signature page, where nothing chosen leaves save off and a
 * phrase chosen is kept; its text-or-voice row opens the typed signature page, which refuses over 18 units and keeps
 * a shorter one, shown on the own page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOwnSignatureRowOpensTheTextPageWhichRefusesOverEighteenUnitsAndKeepsAShorterOne() throws Exception {
        StandInServer server = TestServer.start();
        MineItemSelfView self = MineTab.open();
        Finger.tap(self.findViewById(ViewIds2.rl_signature));
        MineSignActivity page = MineTab.follow(MineSignActivity.class);
        AppStart.save(page, "mine-sign");
        EditText input = page.inputET;
        // Twenty characters are set straight into the field, so no input filter limits the length
        // before rightBtn is tapped.
        input.setText("一二三四五六七八九十一二三四五六七八九十");
        Finger.tap(page.rightBtn);
        // The refusal is shown as a toast; ShadowToast returns the most recent one.
        assertEquals("不能超过18个字符长度!", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // Six characters fit under the limit, so this save goes through.
        input.setText("今天也要开心");
        Finger.tap(page.rightBtn);
        // The page finishes after the server accepts the text, so the store is read only after
        // that.
        await(page::isFinishing);
        String uid = server.store.byPhone("13800000000").uid;
        // The saved signature sits under "sign" in the map kept at "mine.profile." plus the user's
        // uid.
        assertEquals("今天也要开心", ((java.util.Map<?, ?>) server.store.kept.get("mine.profile." + uid)).get("sign"));
        // The own page, still open underneath, shows the new text without being reopened.
        assertEquals("今天也要开心", self.getMBinding().tvSignature.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhraseChosenOnTheSignaturePageIsKept() throws Exception {
        StandInServer server = TestServer.start();
        MineItemSelfView self = MineTab.open();
        Finger.tap(self.getMBinding().tvSignature);
        ChangeSignatureActivity page = MineTab.follow(ChangeSignatureActivity.class);
        // Confirm starts disabled because no phrase has been picked yet.
        assertFalse(page.getMBinding().btnConfirm.isEnabled());

        // Phrases arrive after the page opens, so the test polls listed until a tab's list has
        // filled.
        await(() -> listed(page) != null);
        RecyclerView list = listed(page);
        Finger.tap(MineTab.row(list, 0));
        assertTrue(page.getMBinding().btnConfirm.isEnabled());
        // Tapping a row copies its phrase into tvSignature; that text is what the server is
        // expected to keep.
        String phrase = page.getMBinding().tvSignature.getText().toString();
        assertFalse(phrase.isEmpty());
        AppStart.save(page, "mine-change-signature");
        Finger.tap(page.getMBinding().btnConfirm);
        await(page::isFinishing);
        String uid = server.store.byPhone("13800000000").uid;
        // The stored value must equal the phrase shown, whatever phrase the first row happens to
        // hold.
        assertEquals(phrase, ((java.util.Map<?, ?>) server.store.kept.get("mine.profile." + uid)).get("sign"));
    }

    /** The list of the phrase tab that shows phrases, once it has some. */
    private static RecyclerView listed(ChangeSignatureActivity page) {
        // Tabs are checked in order and the first filled list wins.
        for (TextListSelectFragment tab : page.textListFragments) {
            // A tab whose view has not been created yet returns null here and is skipped.
            if (tab.getView() != null) {
                RecyclerView list = tab.getMBinding().recyclerView;
                // A list counts as filled only with more than one item; a count of zero or one is
                // not taken as loaded.
                if (list.getAdapter() != null && list.getAdapter().getItemCount() > 1) {
                    return list;
                }
            }
        }
        // Returning null keeps the caller's await polling.
        return null;
    }
}
