/*
 * Robolectric tests log in through the local test server, build the main TabActivity, and feed
 * links to UrlActivity. A link either goes through BrowserUtils.openUrl, and its started intent is
 * checked to resolve to UrlActivity by the manifest, or it is built straight into UrlActivity.
 * Each case then idles the main looper and checks what UrlActivity started, whether it is
 * finishing and which toast it showed. The @BeforeClass server start must run before any login
 * that mainScreen does.
 */
package com.ralrelio.xiaodupi.utils.url;

import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.act;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity;
import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.BrowserUtils;

/** The app's own links reach UrlActivity, which opens the screen that each names; the main screen says when none. */
@RunWith(RobolectricTestRunner.class)
public class UrlActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The main screen after the login; its tabs' set-up passes the double-click guard as a tap does. */
    private static TabActivity mainScreen() throws InterruptedException {
        Intent tabs = TestServer.logIn();
        TabActivity[] main = new TabActivity[1];
        // The one-element array carries the built activity out of the lambda, which cannot assign
        // a local variable.
        act(() -> main[0] = Robolectric.buildActivity(TabActivity.class, tabs).setup().get());
        return main[0];
    }

    /** Opens a link as UrlActivity receives it: the intent resolved by the manifest's filter. */
    private static UrlActivity follow(Intent link) {
        // Fails if the manifest's filter would send the link elsewhere, so the test covers the
        // real routing and not just a direct build.
        assertEquals(UrlActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        UrlActivity url = Robolectric.buildActivity(UrlActivity.class, link).setup().get();
        // Runs the work that UrlActivity posted during setup, so the caller sees its started
        // activity and finishing state.
        shadowOf(Looper.getMainLooper()).idle();
        return url;
    }

    @Test
    public void anAppLinkOpensTheScreenThatItNames() throws InterruptedException {
        TabActivity main = mainScreen();
        // The intent that openUrl starts from the main screen is read back below and handed to
        // UrlActivity.
        BrowserUtils.openUrl(main, "TinyCheese://chs/Vip");
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("TinyCheese://chs/Vip"), link.getData());
        UrlActivity url = follow(link);
        // UrlActivity finishes itself after routing; the screen it opened is read from its own
        // shadow, not from the main screen's.
        assertTrue(url.isFinishing());
        assertEquals(VipActivity.class.getName(), shadowOf(url).getNextStartedActivity().getComponent().getClassName());

        // A shared message board's link opens that board.
        BrowserUtils.openUrl(main, "XiaoDuPi://MessageBoardDetail?id=7&isMultiList=true");
        // The query is turned into extras: id=7 becomes extraBoardId as the string "7", and
        // isMultiList=true becomes the boolean extraIsMultiBoard.
        Intent board = shadowOf(follow(shadowOf(main).getNextStartedActivity())).getNextStartedActivity();
        assertEquals(PhotoBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("7", board.getStringExtra("extraBoardId"));
        assertTrue(board.getBooleanExtra("extraIsMultiBoard", false));
    }

    @Test
    public void everySchemeWithoutAHandlerEndsUnsupported() throws InterruptedException {
        // Only the login matters here; these links go straight into UrlActivity without resolving
        // through the manifest.
        mainScreen();
        // The links cover an unknown XiaoDuPi path, the XdpRN scheme and plain https; each must
        // finish UrlActivity and show the same toast.
        for (String link : new String[]{"XiaoDuPi://Unknown?id=1", "XdpRN://rn.example/game?x=1", "https://web.example/"}) {
            // Reset for each link, so each assertion sees only that link's toast.
            ShadowToast.reset();
            UrlActivity url = Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(link, url.isFinishing());
            assertEquals(link, "当前版本不支持此功能", ShadowToast.getTextOfLatestToast());
        }
        // An unknown link from the profession tips says so too.
        ShadowToast.reset();
        // The same unknown path, now carrying the ProfessionTips extra; only the toast is checked
        // here, not finishing.
        Intent profession = new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://Unknown")).putExtra("ProfessionTips", "Profession");
        Robolectric.buildActivity(UrlActivity.class, profession).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前版本不支持此功能", ShadowToast.getTextOfLatestToast());
    }
}
