/*
 * Hosts a web page in an X5 WebView that the activity builds into its root layout. The page is
 * loaded with a user agent carrying app, network, device, channel and user details, plus signed
 * time headers. Page scripts reach JsBridge as "external" to drive payment sheets, share dialogs,
 * screenshots, navigation, the clipboard, audio recording and stored clothing data. Results go
 * back to the page as javascript: URLs loaded into the same view. ActivityWebViewClient holds the
 * activity weakly, re-signs each http or https link the page follows and calls the page's
 * initReady() when loading ends. onCreate must bind views before initWebView, and its EventBus
 * registration is paired with the unregister in onDestroy.
 */
package com.ralrelio.xiaodupi.controller.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.share.api.shareKit.shareService.IModuleShareShareService;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareActivity;
import com.ralrelio.xiaodupi.controller.main.photo.publish.PhotoPublishVMActivity;
import com.ralrelio.xiaodupi.model.level.LevelShare;
import com.ralrelio.xiaodupi.view.widget.AdvancedWebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import unnamed.BackPressGuard;
import unnamed.ToastHelper;
import unnamed.BitmapUtils;
import unnamed.DialogUtil;
import unnamed.BaseActivity3;
import unnamed.PrefsUtil;
import unnamed.TimeUtils;
import unnamed.PayInfo;
import unnamed.DupiHttpClient;
import unnamed.PayService;
import unnamed.DrawableRes;
import unnamed.ActivityStack;
import unnamed.PayListener;
import unnamed.LayoutIds;
import unnamed.DialogUtils;
import unnamed.LoginPlatform;
import unnamed.AudioRecorder;
import unnamed.LoadingDialog;
import unnamed.StringRes;
import unnamed.UserUtils;
import unnamed.ShareListener;
import unnamed.ChannelUtils;
import unnamed.ShareManager;
import unnamed.ShareContentType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BrowserUtils;
import unnamed.Logger2;
import unnamed.AppInfo;

@Route(path = "/chs/WebActivity")
public class WebActivity extends BaseActivity3 implements AdvancedWebView.Listener, DialogInterface.OnClickListener {
    /**
     * Address to load. ARouter injection fills it first, then onCreate overrides it with the
     * "webUrl" or "url" extra, and it ends as "" when neither is set.
     */
    @Autowired(name = "webUrl")
    public String webUrl;
    public Unbinder unbinder;
    public AdvancedWebView webView;
    public WebSettings webSettings;
    /**
     * Bridge exposed to page scripts. Its shareUrl follows the current page, so share actions use
     * the latest address.
     */
    public JsBridge jsBridge;
    /**
     * Address of the image last long-pressed; onClick reads it when the user confirms saving.
     */
    public String imageUrl;
    /**
     * photoType query parameter of the first URL. It decides the PhotoLevel navigation on
     * LevelEvent, the extra default share targets and the topic passed to photo publishing.
     */
    public String photoType;
    /**
     * Read from the yifa query parameter of the first URL in onCreate.
     */
    public String yifaParam;
    /**
     * Dismissed and cleared when a page finishes or the activity is destroyed, so null means no
     * dialog is held.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * gameResult, gameMessage and gameFinished are set together by the page through gameFinish;
     * gameFinished stays false until then.
     */
    public int gameResult;
    public String gameMessage;
    public boolean gameFinished = false;
    public boolean loadFailed = false;
    /**
     * ARouter injection replaces this "" default with the "flag" extra, or with null when the
     * intent has no such extra.
     */
    @Autowired(name = "flag")
    public String flag = "";
    @BindView(R2.id.rl_root_view)
    public RelativeLayout rootView;

    /**
     * Set once shareScreenshot has captured the window, so a later PHOTO choice in onShareClick
     * captures and publishes the page instead of sharing its link. Nothing in this class resets
     * it.
     */
    public boolean isScreenshotMode = false;

    /**
     * Set when handleUrl starts an outside app and cleared in onResume. While it is set, handleUrl
     * and openInternalUrl ignore calls, so repeated taps don't open several apps.
     */
    public boolean externalLaunching = false;

    /**
     * Extra share targets set by the page through setMoreShareTypes. Each successful parse
     * replaces the whole list.
     */
    public List<ShareContentType> moreShareTypes = new ArrayList<>();

    /**
     * Hook that popViewController runs on the UI thread just before finish; it is empty here.
     */
    public void onPopped() {

    }

    /** Called when the page is left by its back button. */
    public void onFinishWeb() {

    }

    /** The key of this page's saved state. */
    public String getCacheKey() {
        // Defaults to the runtime class name, so each subclass gets its own key.
        return getClass().getName();
    }

    /**
     * Factory for the bridge that onCreate exposes as "external". A subclass can return a JsBridge
     * subclass with more script methods.
     */
    public JsBridge createJsBridge() {
        return new JsBridge();
    }

    public int getLayoutId() {
        return LayoutIds.activity_web;
    }

    /**
     * Factory used in onCreate; the default client holds this activity only through a weak
     * reference.
     */
    public WebViewClient createWebViewClient() {
        return new ActivityWebViewClient(this);
    }

    /**
     * Builds the web view in code and fills rootView with it, so rootView must already be bound by
     * ButterKnife when this runs.
     */
    public void initWebView() {
        webView = new AdvancedWebView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView.addView(webView, layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and assigns webUrl and flag from the intent extras.
        ARouter.getInstance().inject(this);

        // The base activity's swipe-back is turned off on Android 8.0 (API 26) only.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setSwipeBackEnabled(false);
        }

        // Binding must come before initWebView, which adds the web view to the bound rootView.
        unbinder = ButterKnife.bind(this);
        initWebView();

        // Subscribes onEvent to LevelEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // Pages opened by route (the splash ad, the malls, the coin mall's rules) hand their address as "url".
        if (TextUtils.isEmpty(getIntent().getStringExtra("webUrl"))) {
            getIntent().putExtra("webUrl", getIntent().getStringExtra("url"));
        }
        // A non-empty extra wins over the injected value. After the copy above, an intent that has
        // only "url" also lands here.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("webUrl"))) {
            webUrl = getIntent().getStringExtra("webUrl");
        }

        // Null guard, so the later contains, parse and loadUrl calls get "" instead of null.
        if (webUrl == null) {
            webUrl = "";
        }

        if (!webUrl.contains("http://") && !webUrl.contains("https://")) {
        }

        // The bridge starts with the first address as its share link until the page or a followed
        // link replaces it.
        jsBridge = createJsBridge();
        jsBridge.shareUrl = webUrl;

        // getX5WebViewExtension can return null, as the check allows. When it is present, clearing
        // the track drawable hides the vertical scrollbar track.
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setVerticalTrackDrawable(null);
        }

        // Page scripts call the bridge's @JavascriptInterface methods as window.external.
        webView.addJavascriptInterface(jsBridge, "external");
        webView.setWebViewClient(createWebViewClient());
        webSettings = webView.getSettings();

        // Strips each " MQQBrowser/..." and " TBS/..." token, up to the next whitespace, from the
        // default agent before appending app fields. For example, "... MQQBrowser/6.2 TBS/1
        // Mobile" becomes "... Mobile".
        StringBuilder ua = new StringBuilder(webSettings.getUserAgentString().replaceAll(" MQQBrowser/\\S*", "").replaceAll
                (" TBS/\\S*", ""));
        ua.append(" Chs/").append(AppInfo.getVersionName(this));
        ua.append(" nettype/").append(AppInfo.getNetType(this));
        ua.append(" device/").append(AppInfo.getDeviceName());
        ua.append(" channel/").append(ChannelUtils.getChannel(this));
        ua.append(" deviceId/").append(AppInfo.getDeviceId(this));
        // The uid field is appended only when user info exists.
        if (UserUtils.INSTANCE.getUserInfo() != null)
            ua.append(" uid/").append(UserUtils.INSTANCE.getUserInfo().getUid());

        webSettings.setUserAgentString(ua.toString());

        Map<String, String> additionalHttpHeaders = new HashMap<>();
        // chs-key carries the Unix time in seconds, e.g. 1700000000123 ms gives "1700000000", and
        // Chs-Auth-Token signs that time with the release URL. shouldOverrideUrlLoading rebuilds
        // both headers for each later http or https link.
        long time = System.currentTimeMillis() / 1000;
        String at = TimeUtils.sign(time, DupiHttpClient.releaseUrl);
        additionalHttpHeaders.put("Chs-Auth-Token", at);
        additionalHttpHeaders.put("chs-key", String.valueOf(time));

        webView.loadUrl(webUrl, additionalHttpHeaders);

        // Query parameters are read from the first address only, so later navigations don't change
        // photoType or yifaParam.
        Uri uri = Uri.parse(webUrl);

        // getQueryParameter throws UnsupportedOperationException for opaque URIs such as mailto:,
        // which leaves the field null.
        try {
            photoType = uri.getQueryParameter("photoType");
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        try {
            yifaParam = uri.getQueryParameter("yifa");
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only image hits open the save dialog. Returning false in every case leaves the
                // long press unconsumed.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    Logger2.debug("image :" + result.getExtra());//获取图片路径

                    // Remembered for onClick, which runs when a button of the dialog below is
                    // tapped.
                    imageUrl = result.getExtra();

                    AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : AlertDialog.THEME_HOLO_LIGHT);
                    builder.setMessage("确定要保存图片吗？");
                    // The activity itself listens to both buttons, and onClick acts only on the
                    // positive one.
                    builder.setNegativeButton("取消", WebActivity.this);
                    builder.setPositiveButton("确定", WebActivity.this);
                    builder.show();
                }
                return false;
            }
        });

//以纵向固定展示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageStarted(String url, Bitmap bitmap) {
        Logger2.info("onPageStarted(String url, Bitmap favicon):" + url);
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPageLoaded(String url) {

    }

    @Override
    public void onUrlRequested(String url) {

    }

    /**
     * Results are forwarded to the web view after the base activity handles them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webView.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Downloads the long-pressed image into BitmapUtils.SAVE_DIR after the user confirms; a
     * negative tap does nothing.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {//通知系统添加图库

            // The name is the last path segment, cut just after the first ".jpg" so a query string
            // drops off. For example, ".../a/pic.jpg?w=200" gives "pic.jpg".
            String file_name = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            if (file_name.contains(".jpg"))
                file_name = file_name.substring(0, file_name.indexOf(".jpg") + 4);
            final String file_path = BitmapUtils.SAVE_DIR + file_name;
            RequestParams params = new RequestParams(imageUrl);
            params.setAutoRename(true);
            params.setSaveFilePath(file_path);

            // The download runs asynchronously, and only failure and success show a toast; cancel
            // and finish do nothing.
            x.http().get(params, new Callback.CommonCallback<File>() {

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastHelper.INSTANCE.show(getApplicationContext(), "保存失败");

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(File result) {
                    BitmapUtils.notifyGallery(file_path, WebActivity.this);
                    String msg = "成功保存到:" + BitmapUtils.SAVE_DIR;
                    ToastHelper.INSTANCE.show(getApplicationContext(), msg);


                }

            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (webView != null) {
            // The view loads an empty address before its own onDestroy releases it.
            webView.loadUrl("");
            webView.onDestroy();
        }

        // A dialog still showing is dismissed so it doesn't outlive the activity window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // Matches the register in onCreate; without it EventBus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClose() {
        super.onClose();
        // Stops any recording the page started when the base activity reports closing.
        jsBridge.stopRecord();
    }

    /**
     * After a PhotoPublish event, opens the PhotoLevel page unless the first URL carried
     * photoType=testGame. A null photoType also navigates.
     */
    @Subscribe
    public void onEvent(LevelEvent event) {
        if (event.eventType.equals("PhotoPublish")) {
            if (photoType == null || photoType != null && !photoType.equals("testGame")) {
                ARouter.getInstance().build("/chs/PhotoLevel").navigation(this);
            }
        }
    }

    /**
     * Back walks the page history first, and only when there is none does the key reach the base
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面跳转外链接
     */
    public void onExternalUrl(String url) {

    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        // The web view is paused before the activity, and onResume resumes it after the activity.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // Coming back to the activity clears the guard set by handleUrl, which allows the next
        // outside launch.
        externalLaunching = false;
    }

    /**
     * Static, so it holds no implicit reference to the activity. The WeakReference lets the
     * activity be collected while the view still holds this client.
     */
    public static class ActivityWebViewClient extends WebViewClient {
        public WeakReference<WebActivity> activityRef;

        public ActivityWebViewClient(WebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each callback first checks the reference and gives up once the activity is gone.
            if (activityRef.get() == null)
                return;

            super.onPageFinished(view, url);
            WebActivity activity = activityRef.get();


            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }

            // Tells the page that loading finished by calling its initReady() function.
            activity.webView.loadUrl("javascript:initReady();");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (activityRef.get() == null)
                return;

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL certificate error cancels the load rather than proceeding.
            sslErrorHandler.cancel();
        }

        /**
         * Handles every link itself and returns true in all cases. http and https links are
         * reloaded in the same view with fresh signed headers and become the share URL; other
         * schemes are not loaded.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (activityRef.get() == null)
                return true;

            if (url.startsWith("http://") || url.startsWith("https://")) {
                WebActivity activity = activityRef.get();
                Map<String, String> headers = new HashMap<>();
                long times = System.currentTimeMillis() / 1000;
                headers.put("Chs-Auth-Token", TimeUtils.sign(times, DupiHttpClient.releaseUrl));
                headers.put("chs-key", String.valueOf(times));
                view.loadUrl(url, headers);
                activity.jsBridge.shareUrl = url;
                // Hook for subclasses, called after each followed http or https link.
                activity.onExternalUrl(url);
            }
            return true;
        }
    }

    /**
     * Inner class, so its methods reach the activity's fields and views. Script-called methods run
     * off the UI thread, which is why several post view work with runOnUiThread. It is also the
     * share and pay listener and turns results into javascript: calls back into the page.
     */
    public class JsBridge implements ShareListener, PayListener {
        /**
         * Name of the page function called with the target when a share completes; null or ""
         * means no call.
         */
        public String shareCallback;
        /**
         * Default title until the page supplies one.
         */
        public String shareTitle = "小芝士APP";
        public String shareDesc = "";
        public String shareUrl;
        public String shareImage;
        /**
         * Last bitmap captured for PHOTO in screenshot mode; onShareComplete recycles it.
         */
        public Bitmap screenshot = null;

        final WebActivity getWebActivity() {
            return WebActivity.this;
        }

        /**
         * Each argument replaces the stored value only when it is non-null and non-empty, so
         * blanks keep earlier values. For example, ("", "d", null) changes only shareDesc.
         */
        @JavascriptInterface
        public void setShareInfoEx(String title, String desc, String url) {
            if (title != null && !title.equals(""))
                shareTitle = title;
            if (desc != null && !desc.equals(""))
                shareDesc = desc;
            if (url != null && !url.equals(""))
                shareUrl = url;
        }

        @JavascriptInterface
        public void skipToQQ() {
            BrowserUtils.openQQ();
        }

        @JavascriptInterface
        public void skipToWechat() {
            BrowserUtils.openWechat();
        }

        /**
         * json is a JSON array of payment way names. The ways are filtered by installed apps, and
         * the pay sheet is shown with the survivors and this bridge as result listener.
         */
        @JavascriptInterface
        public void showPayView(String json, String title, String price, String enrollId) {
            if (BackPressGuard.isBlocked()) {
                return;
            }

            try {
                JSONArray array = new JSONArray(json);
                IModuleShareShareService service = (IModuleShareShareService) ARouter.getInstance().build("/moduleShare/ShareService").navigation();
                boolean qqInstalled = service.canShare(WebActivity.this, LoginPlatform.QQ);
                boolean wechatInstalled = service.canShare(WebActivity.this, LoginPlatform.WECHAT);
                boolean aliPayInstalled = service.canShare(WebActivity.this, LoginPlatform.ALIPAY);
                // For example, ["weiXinApp","alipay","card"] with only WeChat installed keeps
                // ["weiXinApp","card"].
                List<String> newPayWays = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String string = array.getString(i);
                    // unknown pay ways are kept, known ones only when their app is installed
                    if (TextUtils.equals(string, "weiXinApp") ? wechatInstalled
                            : TextUtils.equals(string, "QQApp") ? qqInstalled
                            : !TextUtils.equals(string, "alipay") || aliPayInstalled) {
                        newPayWays.add(string);
                    }
                }

                // An empty result, from an empty array or from no usable app, shows a tip instead
                // of the sheet.
                if (newPayWays.size() == 0) {
                    DialogUtil.showTip(WebActivity.this, "没有找到可以付款的方式喔", null);
                    return;
                }
                PayService payService = (PayService) ARouter.getInstance().build("/moduleShare/PayService").navigation();
                payService.setPayItem(new PayInfo(price, enrollId, title)).setPaymentListJson(new JSONArray(newPayWays).toString()).setPayResultListener(this).showIn(WebActivity.this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses the same filtering as showPayView, but the pay item also carries url, desc and
         * imageUrl, and there is no BackPressGuard check.
         */
        @JavascriptInterface
        public void showCustomizedPayView(String json, String title, String price, String enrollId,
                                          String url, String desc, String imageUrl) {
            try {
                JSONArray array = new JSONArray(json);
                IModuleShareShareService service = (IModuleShareShareService) ARouter.getInstance().build("/moduleShare/ShareService").navigation();
                boolean qqInstalled = service.canShare(WebActivity.this, LoginPlatform.QQ);
                boolean wechatInstalled = service.canShare(WebActivity.this, LoginPlatform.WECHAT);
                boolean aliPayInstalled = service.canShare(WebActivity.this, LoginPlatform.ALIPAY);
                List<String> newPayWays = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String string = array.getString(i);
                    // unknown pay ways are kept, known ones only when their app is installed
                    if (TextUtils.equals(string, "weiXinApp") ? wechatInstalled
                            : TextUtils.equals(string, "QQApp") ? qqInstalled
                            : !TextUtils.equals(string, "alipay") || aliPayInstalled) {
                        newPayWays.add(string);
                    }
                }

                if (newPayWays.size() == 0) {
                    DialogUtil.showTip(WebActivity.this, "没有找到可以付款的方式喔", null);
                    return;
                }
                PayService payService = (PayService) ARouter.getInstance().build("/moduleShare/PayService").navigation();
                payService.setPayItem(new PayInfo(title, price, enrollId, url, desc, imageUrl)).setPaymentListJson(new JSONArray(newPayWays).toString()).setPayResultListener(this).showIn(WebActivity.this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * Starts an activity named by its fully qualified class name. An unknown name is logged
         * and nothing opens.
         */
        @JavascriptInterface
        public void pushViewController(final String className) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(WebActivity.this, Class.forName(className));
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void popViewController() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // onPopped runs before finish, so a subclass acts while the activity is still
                    // open.
                    onPopped();
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void alert(String title, String message) {
            DialogUtils.showMessage(WebActivity.this, title, message);
        }

        /**
         * An unparseable json leaves the list as it was, because the clear comes after the array
         * parse. A failure on a later entry leaves the list holding only the entries before it.
         */
        @JavascriptInterface
        public void setMoreShareTypes(String json) {
            try {

                JSONArray typeArray = new JSONArray(json);

                moreShareTypes.clear();
                for (int i = 0; i < typeArray.length(); i++) {
                    ShareContentType shareContentType = ShareContentType.fromName(typeArray.getString(i));
                    moreShareTypes.add(shareContentType);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stores the callback, then captures the whole window after 50 ms. On capture it opens the
         * picture share dialog with a fixed set of seven targets.
         */
        @JavascriptInterface
        public void shareScreenshot(String callback) {
            shareCallback = callback;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityStack.capture(getWindow().getDecorView(), new ActivityStack.CaptureCallback() {
                        @Override
                        public void onCaptured(Bitmap bitmap) {
                            // Set before the dialog opens, so onShareClick treats a PHOTO choice
                            // as the screenshot path.
                            isScreenshotMode = true;
                            List<ShareContentType> shareContentTypes = new ArrayList<>();
                            shareContentTypes.add(ShareContentType.QQ);
                            shareContentTypes.add(ShareContentType.QQ_ZONE);
                            shareContentTypes.add(ShareContentType.WECHAT);
                            shareContentTypes.add(ShareContentType.WECHAT_GROUP);
                            shareContentTypes.add(ShareContentType.PHOTO);
                            shareContentTypes.add(ShareContentType.CHAT);
                            shareContentTypes.add(ShareContentType.SAVE);
                            ShareManager.getInstance().setShareListener(JsBridge.this);
                            ShareManager.getInstance().showPictureShareDialog(WebActivity.this, null, "",
                                    "", DrawableRes.icon_rect, null, null, bitmap, shareContentTypes, false, "picture");
                        }
                    });
                }
            }, 50);
        }

        /**
         * Stores the callback and share info, then builds targets from the names in json.
         */
        @JavascriptInterface
        public void showShareDialog(String json, String callback, String title,
                                    String desc, final String url) {
            shareCallback = callback;

            // Blank arguments keep earlier share info, so the dialog can show values from the
            // page's earlier calls.
            setShareInfoEx(title, desc, url);

            List<ShareContentType> shareContentTypes = new ArrayList<>();
            try {

                JSONArray typeArray = new JSONArray(json);

                for (int i = 0; i < typeArray.length(); i++) {
                    ShareContentType shareContentType = ShareContentType.fromName(typeArray.getString(i));
                    shareContentTypes.add(shareContentType);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The defaults are QQ, QQ zone, WeChat and WeChat group, plus PHOTO and CHAT when
            // photoType is set.
            if (shareContentTypes.size() == 0) {
                shareContentTypes.add(ShareContentType.QQ);
                shareContentTypes.add(ShareContentType.QQ_ZONE);
                shareContentTypes.add(ShareContentType.WECHAT);
                shareContentTypes.add(ShareContentType.WECHAT_GROUP);
                if (photoType != null) {
                    shareContentTypes.add(ShareContentType.PHOTO);
                    shareContentTypes.add(ShareContentType.CHAT);
                }
            }

            ShareManager.getInstance().setShareListener(this);
            ShareManager.getInstance().showShareDialog(WebActivity.this, shareTitle, shareDesc, "",
                    DrawableRes.icon_rect, shareUrl, null, null, shareContentTypes, false);
        }


        /**
         * Shares straight to the single target named by json, with no dialog. While the
         * preferenceIsSpecialPeriod preference is true, it shows a warning toast instead.
         */
        @JavascriptInterface
        public void share(String json, String callback, String title,
                          String desc, final String url) {
            if (PrefsUtil.get(WebActivity.this, "preferenceIsSpecialPeriod", false)) {
                BaseActivity context = WebActivity.this;
                ToastHelper.INSTANCE.show(context, context.getResources().getString(StringRes.common_warning_message));
                return;
            }
            shareCallback = callback;

            setShareInfoEx(title, desc, url);
            // Passes the raw title, desc and url, not the stored fallbacks from setShareInfoEx.
            ShareManager.getInstance().share(WebActivity.this, title, desc, DrawableRes.icon_rect,
                    url, this, ShareContentType.fromName(json));
        }

        /**
         * Acts only on PHOTO, CHAT and SAVE; other targets do nothing here.
         */
        @Override
        public void onShareClick(ShareContentType shareContentType) {
            if (shareContentType == ShareContentType.PHOTO) {
                // In screenshot mode the root view is captured again and saved, then the photo
                // publisher opens. Otherwise the current title, image and link go to the publish
                // route as a LevelShare.
                if (isScreenshotMode) {
                    ActivityStack.capture(rootView, new ActivityStack.CaptureCallback() {
                        @Override
                        public void onCaptured(Bitmap bitmap) {
                            screenshot = bitmap;
                            String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
                            String sPath = BitmapUtils.saveBitmap(screenshot, getWebActivity(), fileName);

                            if (sPath != null) {
                                Uri uri = Uri.fromFile(new File(sPath));
                                List<String> paths = new ArrayList<>();
                                paths.add(uri.toString());
                                Intent intent = new Intent(WebActivity.this, PhotoPublishVMActivity.class);
                                if (photoType != null) {
                                    intent.putExtra("ExtraTopicType", photoType);
                                }
                                startActivity(intent);
                                // Completion is reported only when saving produced a path.
                                onShareComplete(ShareContentType.PHOTO);
                            }
                        }
                    });
                } else {
                    ARouter.getInstance().build("/chs/PhotoPublishActivity")
                            .withParcelable("extraShareUrl", new LevelShare(jsBridge.shareTitle, "", jsBridge.shareImage, jsBridge.shareUrl))
                            .navigation();
                }


            } else if (shareContentType == ShareContentType.CHAT) {
                // Hands the current share title, link and image to the conversation share screen.
                Intent intent = new Intent(WebActivity.this, ConversationShareActivity.class);
                intent.putExtra("ExtraShareTitleType", jsBridge.shareTitle);
                intent.putExtra("ExtraTShareURLType", jsBridge.shareUrl);
                intent.putExtra("ExtraTShareImgType", jsBridge.shareImage);
                startActivity(intent);


            } else if (shareContentType == ShareContentType.SAVE) {
                // Captures rootView and saves it under SAVE_DIR with a timestamped name such as
                // screenShot1700000000000.jpg.
                ActivityStack.capture(rootView, new ActivityStack.CaptureCallback() {
                    @Override
                    public void onCaptured(Bitmap bitmap) {
                        String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveBitmapWithToast(bitmap, WebActivity.this, fileName,
                                getString(StringRes.save_image_toast),
                                BitmapUtils.SAVE_DIR);
                    }
                });
            }

        }

        @Override
        public void onShareComplete(ShareContentType shareContentType) {
            // Builds the call from the type's toString() in single quotes. For example, callback
            // onShared gives javascript:onShared('X'), where X is that string.
            if (shareCallback != null && !shareCallback.equals("")) {
                String call = "javascript:" + shareCallback + "('" + shareContentType.toString() + "')";
                webView.loadUrl(call);
            }

            // Recycles the captured bitmap after each completion, but the field keeps it, so it
            // must not be drawn afterwards.
            if (screenshot != null) {
                screenshot.recycle();
            }
        }

        /**
         * A user_info object in the response goes to the UserInfo constructor. In every case the
         * page is then told through paySuccess() on the UI thread.
         */
        @Override
        public void onPaySuccess(String tag, JSONObject status) {
            Logger2.info("paySuccess " + status);
            JSONObject payInfo = status.optJSONObject("common_pay");
            JSONObject userInfo = status.optJSONObject("user_info");
            if (userInfo != null)
                new UserInfo(userInfo);
            else if (payInfo != null) {
                String image = payInfo.optString("image");
                String name = payInfo.optString("name");
                String tip = payInfo.optString("tip");
                if (!TextUtils.isEmpty(image)) {
                }
                if (!TextUtils.isEmpty(name)) {
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:paySuccess()");
                }
            });
        }

        @Override
        public void onPayError(String tag, String error) {
            // JSONObject.quote makes a quoted, escaped string literal, so quotes in the message
            // stay inside the argument. For example, net "down" gives payError("net \"down\"").
            final String load = "javascript:payError(" + JSONObject.quote(error) + ")";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(load);
                }
            });
        }

        @JavascriptInterface
        public void openInternalUrl(final String url) {
            // Ignored while an outside launch from handleUrl is pending; otherwise the address
            // goes to BrowserUtils.openUrl.
            if (externalLaunching)
                return;

            BrowserUtils.openUrl(WebActivity.this, url);
        }

        @JavascriptInterface
        public void copy(String content) {
            // Puts the text on the system clipboard as plain text with a fixed label.
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("小芝士", content);
            clip.setPrimaryClip(data);
        }

        @JavascriptInterface
        public String getUserId() {
            UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
            // Returns "" rather than null when no user info is stored, so scripts always get a
            // string.
            String userId = "";
            if (userInfo != null)
                userId = userInfo.getUid();
            return userId;
        }

        @JavascriptInterface
        public void startRecord(String category, float duration) {
            // duration is passed on to AudioRecorder; stopRecord and onClose end the recording.
            AudioRecorder.getInstance().start(WebActivity.this, duration, new AudioRecorder.RecordCallback() {
            });
        }

        @JavascriptInterface
        public void stopRecord() {
            AudioRecorder.getInstance().stop();
        }

        /**
         * Answers with a comma-terminated list of name:flag pairs, with flag 1 when the matching
         * app is usable. For example, names A and B where only A's app is available give
         * "A:1,B:0,".
         */
        @JavascriptInterface
        public void isAppInstall(String json, String callback) {
            String canUse = "";
            try {
                JSONArray area = new JSONArray(json);
                for (int i = 0; i < area.length(); i++) {
                    String payMethod = area.getString(i);
                    ShareContentType type = ShareContentType.fromName(payMethod);
                    String canUseThis = "0";
                    IModuleShareShareService service = (IModuleShareShareService) ARouter.getInstance().build("/moduleShare/ShareService").navigation();

                    if (type == ShareContentType.WECHAT
                            && service.canShare(WebActivity.this, LoginPlatform.WECHAT)) {
                        canUseThis = "1";
                    }

                    if (type == ShareContentType.QQ
                            && service.canShare(WebActivity.this, LoginPlatform.QQ)) {
                        canUseThis = "1";
                    }

                    // Alipay is matched by the raw name "ali", not through ShareContentType.
                    if (TextUtils.equals(payMethod, "ali") && service.canShare(WebActivity.this, LoginPlatform.ALIPAY)) {
                        canUseThis = "1";
                    }

                    canUse += payMethod + ":" + canUseThis + ",";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a callback name no answer is sent.
            if (!TextUtils.isEmpty(callback)) {
                final String jsCall = "javascript:" + callback + "('" + canUse + "')";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(jsCall);
                    }
                });
            }
        }

        @JavascriptInterface
        public void gameFinish(int code, String message) {
            // Stores the page's game outcome for later reading; nothing here acts on it at once.
            gameFinished = true;
            gameResult = code;
            gameMessage = message;
        }

        /**
         * Opens the address with whatever app handles ACTION_VIEW. The guard blocks repeats until
         * onResume clears it.
         */
        @JavascriptInterface
        public void handleUrl(String url) {
            if (externalLaunching)
                return;

            externalLaunching = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

        /**
         * Stores each cloth object in preferences under "ClothesType" + uid + show_type + gender.
         * For example, uid 42, type hat and gender 1 give ClothesType42hat1, and a later entry
         * with the same key overwrites an earlier one.
         */
        @JavascriptInterface
        public void setNewCloth(String json) {
            try {
                JSONArray cloth = new JSONArray(json);
                UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
                // Nothing is saved without user info, since the key needs the uid.
                if (userInfo == null)
                    return;
                for (int i = 0; i < cloth.length(); i++) {
                    JSONObject clothObject = cloth.getJSONObject(i);
                    // optInt gives 0 when gender is missing. A missing show_type throws and stops
                    // the loop, which keeps the entries already saved.
                    int gender = clothObject.optInt("gender");
                    String type = clothObject.getString("show_type");

                    PrefsUtil.put(getApplicationContext(), "ClothesType" + userInfo.getUid() + type + gender,
                            clothObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
