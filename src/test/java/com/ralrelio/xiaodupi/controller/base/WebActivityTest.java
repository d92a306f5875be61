/*
 * Opens H5 pages in WebActivity and calls the page's JS bridge straight from the tests. openPage
 * asks ARouter for the /chs/WebActivity route with the page address as "webUrl", then turns the
 * intent Robolectric recorded into a running activity. external fetches the object the activity
 * registered on its web view under the name "external", so each test calls the same methods a
 * page's script would. shows searches a view tree for an exact text, for reading dialogs. Each
 * test logs in before it opens a page, and the server is started once for the class.
 */
package com.ralrelio.xiaodupi.controller.base;

import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.act;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.share.pay.view.DPPayDialog;
import com.ralrelio.share.pay.view.DPPayDialogActivity;
import com.ralrelio.xiaodupi.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginPlatform;
import unnamed.PrefsUtil;

/** An H5 page in WebActivity (/chs/WebActivity) calls the app through its JS bridge "external". */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; the tests call start() again only to read the server's base
        // URL.
        TestServer.start();
    }

    /** Opens a page as the app's links do (BrowserUtils, the chat's links): by route, with its address. */
    static WebActivity openPage(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating from the application context only records the start, so the recorded intent
        // is read back and made into a WebActivity.
        ARouter.getInstance().build("/chs/WebActivity").withString("webUrl", url).navigation(app);
        return started(shadowOf(app).getNextStartedActivity(), WebActivity.class);
    }

    /** What the page reaches as window.external: the object that the activity added to its web view. */
    static WebActivity.JsBridge external(WebActivity page) {
        // The shadow of the real web view keeps each added JavaScript interface under its name,
        // and "external" is the name the page uses.
        return (WebActivity.JsBridge) shadowOf((android.webkit.WebView) page.webView.getView()).getJavascriptInterface("external");
    }

    /**
     * A depth-first search that is true once any TextView in the tree reads exactly this text. A
     * view that is not a ViewGroup skips the loop, so a leaf that does not match ends in false.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPageThatCallsPayOpensThePaySheetWithAnInstalledWay() throws Exception {
        TestServer.logIn();
        WebActivity page = openPage(TestServer.start().baseUrl() + "act/vip.html");
        // A package is installed under QQ's login package name so that exactly one of the page's
        // two ways of paying has its app on the phone.
        PackageInfo qq = new PackageInfo();
        qq.packageName = LoginPlatform.QQ.packageName;
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(page.getPackageManager()).installPackage(qq);
        // Arguments are a JSON array of pay ways, the item's name, its price, and a last value.
        act(() -> external(page).showPayView("[\"QQApp\",\"weiXinApp\"]", "月卡", "6", "1"));
        // The sheet is passed to DPPayDialogActivity through its static pendingDialog, so it is
        // read here while the started intent is checked to be that activity.
        DPPayDialog sheet = DPPayDialogActivity.pendingDialog;
        started(shadowOf(page).getNextStartedActivity(), DPPayDialogActivity.class);
        assertEquals("月卡", sheet.payItem.name);
        assertEquals("6", sheet.payItem.price);
    }

    @Test
    public void payWithNoPayAppAndShareInTheSpecialPeriodAreRefused() throws Exception {
        TestServer.logIn();
        WebActivity page = openPage(TestServer.start().baseUrl() + "act/vip.html");
        // None of the page's ways of paying has its app on the phone: a tip, and no pay sheet.
        act(() -> external(page).showPayView("[\"QQApp\",\"weiXinApp\",\"alipay\"]", "月卡", "6", "1"));
        CommonDialog tip = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(tip.getWindow().getDecorView(), "没有找到可以付款的方式喔"));
        // No activity is started when no way of paying is installed.
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        // In the special period the page's share is refused with the warning.
        PrefsUtil.put(page, "preferenceIsSpecialPeriod", true);
        // Arguments are the platform, a tag, the title, the description and the link.
        act(() -> external(page).share("QQ", "shared", "标题", "描述", "https://share.example/"));
        assertEquals(page.getString(unnamed.StringRes.common_warning_message), ShadowToast.getTextOfLatestToast());
        // A refused share keeps no callback on the bridge.
        assertTrue(external(page).shareCallback == null);
    }
}
