/*
 * Drives the share sheet that the share service opens through its ARouter path. openSheet asks for
 * a sheet with four targets, runs the main looper so the dialog fragment is added, and finds it by
 * its fragment tag. button then finds a target's button in the grid by its tag. One test taps
 * WeChat and QQ and reads each toast. The other calls onClick directly with clicks that must do
 * nothing.
 */
package com.ralrelio.share.shareKit;

import static com.ralrelio.xiaodupi.Finger.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.share.api.shareKit.shareService.IModuleShareShareService;
import com.ralrelio.share.shareKit.view.ShareDialog;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.ShellScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import com.ralrelio.login.LoginTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import unnamed.ShareContentType;
import unnamed.ShareIds;
import unnamed.ShareManager;

/** The share sheet of the share service, as Settings' "recommend to friends" opens it; no WeChat or QQ app here. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends LoginTestCase {

    private static ShareDialog openSheet(FragmentActivity main) {
        IModuleShareShareService share = (IModuleShareShareService) ARouter.getInstance().build("/moduleShare/ShareService").navigation();
        share.shareContentWithTag(main, "小芝士APP", "", "", R.drawable.icon_rect, "", null, null,
                Arrays.asList(ShareContentType.QQ, ShareContentType.QQ_ZONE, ShareContentType.WECHAT, ShareContentType.WECHAT_GROUP),
                false, "settings_share_click");
        // The service hands the fragment over asynchronously, so without this idle the tag lookup
        // below returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (ShareDialog) main.getSupportFragmentManager().findFragmentByTag("ShareDialog");
    }

    /** The sheet's button for this target, as the grid shows it. */
    public static View button(ShareDialog sheet, ShareContentType type) {
        // The grid only holds cells that it has laid out. The looper runs first so that
        // getChildCount counts them.
        GridView grid = sheet.gridView;
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View b = grid.getChildAt(i).findViewById(ShareIds.button);
            // Each button's tag is the ShareContentType it stands for, so a plain identity test
            // matches it. The method returns null when no cell carries that type.
            if (b.getTag() == type) {
                return b;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recommendingTheAppToWeChatAsksForWeChatAndClosesTheSheet() throws Exception {
        TabActivity main = ShellScreens.openMainScreen().get();
        ShareDialog sheet = openSheet(main);
        assertNotNull(sheet);
        // Four cells, one for each type that openSheet passes in.
        assertEquals(4, sheet.gridView.getAdapter().getCount());
        FriendSteps.shot(sheet.getDialog().getWindow().getDecorView(), "share-sheet");

        tap(button(sheet, ShareContentType.WECHAT));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The manager drops its dialog once a target is tapped. So the sheet is reopened before QQ
        // is tried.
        assertNull(ShareManager.getInstance().dialog);

        sheet = openSheet(main);
        tap(button(sheet, ShareContentType.QQ));
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aButtonWithNoTargetOrASheetWithNoListenerDoesNothing() {
        // A bare activity is enough here: no login or main screen is needed to host the sheet.
        FragmentActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareDialog sheet = openSheet(main);
        // The count taken now lets the last check prove that neither click showed a toast.
        int toasts = ShadowToast.shownToastCount();
        View untagged = new View(main);
        // The clock moves a second before each direct onClick, as Finger does between taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // A view with no tag names no target, so the sheet stays added.
        sheet.onClick(untagged);
        assertTrue(sheet.isAdded());

        // With no listener, even the WeChat button neither closes the sheet nor shows a toast.
        sheet.listener = null;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        sheet.onClick(button(sheet, ShareContentType.WECHAT));
        assertTrue(sheet.isAdded());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
