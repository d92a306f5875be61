/*
 * Shows a web page or H5 game in a WebView and connects it to native features: a JavaScript
 * bridge, a scrolling comment ("barrage") overlay with an emoji keyboard, photo upload, score sync
 * and sharing. Query parameters of the launch URL set orientation, zoom, the more button, share
 * mode and the barrage channel (barType/barSubType), and are read again on each page start and
 * external URL. Bridge calls from the page record results and scores in fields, send them to the
 * server or broadcast them, and answer the page by loading "javascript:" URLs that name a page
 * callback. PageClient refreshes barrage and touch handling when a page starts, and when it
 * finishes injects a script that reports the title and a thumbnail back through the bridge. Static
 * accessor methods read or write single fields for the inner classes and anonymous callbacks.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.userPage.UserPageModel;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.model.event.AdvertisementEvent;
import com.ralrelio.xiaodupi.model.event.ProsecuteJumpEvent;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.dialog.GoldDeficiencyDialog;
import com.ralrelio.xiaodupi.view.keyboard.EmoticonsSimpleKeyBoard;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsToolBarView;
import com.ralrelio.xiaodupi.view.widget.AdvancedWebView;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.DupiHttpClient;
import unnamed.EmojiManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.HttpHelper;
import unnamed.LayoutIds;
import unnamed.PermissionDeniedHandler;
import unnamed.PermissionRequest;
import unnamed.PrefsUtil;
import unnamed.ReloadEvent;
import unnamed.RequestManager;
import unnamed.RewardDialogUtil;
import unnamed.ShareContentType;
import unnamed.ShareManager;
import unnamed.StringRes;
import unnamed.StyleRes;
import unnamed.ToastHelper;
import unnamed.UrlCodec;
import unnamed.UserUtils;

/**
 * The three listener interfaces feed keyboard detection (root layout changes), paging of more
 * barrage comments, and the send button of the emoji keyboard bar.
 */
@Route(path = "/chs/LevelWeb")
public class LevelWebActivity extends WebActivity implements View.OnLayoutChangeListener,
        LevelBarrageView.OnBarrageListener, EmoticonsSimpleKeyBoard.OnKeyBoardBarViewListener {
    /**
     * Barrage channel taken from the current page URL; barSubType becomes "" when missing, while a
     * null barType means the page has no barrage channel.
     */
    public String barSubType;
    public String barType;
    @BindView(5994)
    public NetworkErrorView errorView;
    /**
     * Pass condition from the intent, sent to the page by sendFinishCondition; parseUrlParams
     * turns null into "".
     */
    public String finishCondition;
    public String gameName = "";
    /**
     * When true, getTaskGameFinishCondition records the game name but does not call the page back.
     */
    public boolean isFromGame;
    /**
     * Name of the page's JavaScript function that receives the uploaded image URL in
     * onActivityResult.
     */
    public String photoCallback = "";
    /**
     * Width limit requested by the page for uploads; 0 means no page limit, and 1080 is applied as
     * a cap in either case.
     */
    public int maxImageWidth;
    public String currentText;
    /**
     * Best and weekly scores from the server, used as thresholds by uploadGameScore; both stay 0
     * until requestUserGameScore succeeds.
     */
    public int highestScore;
    public int rankScore;
    /**
     * Test mode: onPopped broadcasts a text summary of the run.
     */
    public boolean isTest = false;
    public boolean hasToast;
    /**
     * Last score the page uploaded, included in the GameResult broadcast and the test summary.
     */
    public int uploadedScore;
    /**
     * Optional prefix of the cache key built in getCacheKey.
     */
    public String source;
    public boolean canShareToXdp = true;
    public String isGuide;
    /**
     * Launch URL, kept for the host checks in notifyNewAnalytics.
     */
    public String webUrl2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // parseUrlParams below works on kvBar, moreBtn and webSettings, so it runs only after the
        // base class has set up the activity.
        super.onCreate(savedInstanceState);
        webUrl2 = getIntent().getStringExtra("webUrl");
        // Two extra names carry the same flag; "WebFlag" wins when both are present.
        flag = getIntent().getStringExtra("WebFlag");
        if (flag == null) {
            // The splash ad hands its flag by route as "flag".
            flag = getIntent().getStringExtra("flag");
        }
        finishCondition = getIntent().getStringExtra("finish_condition");
        source = getIntent().getStringExtra("source");
        canShareToXdp = getIntent().getBooleanExtra("can_share_to_xdp", true);
        this.gameName = getIntent().getStringExtra("H5GameName");
        this.isFromGame = getIntent().getBooleanExtra("IsFromGame", false);
        this.isTest = getIntent().getBooleanExtra("IsTest", false);
        this.hasToast = PrefsUtil.getValue(getApplicationContext(), "HasToast", Boolean.valueOf(false)).booleanValue();
        // Applies the launch URL's orientation, zoom, more-button and keyboard settings and sets
        // up the barrage.
        parseUrlParams(webUrl2);
        // Launch-time barrage channel; onKeyDown restores it after pages visited later have
        // replaced barType.
        savedBarType = barType;
        savedBarSubType = barSubType;
    }

    @Override
    public void initWebView() {
        // Inserted at index 0 so the layout's other children are drawn above the page.
        webView = new AdvancedWebView(this);
        htmlLayout.addView(webView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public WebActivity.JsBridge createJsBridge() {
        return new LevelWebActivity.LevelJsBridge();
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new LevelWebActivity.PageClient(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_level_web;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 100 is the request code uploadPicture passes when it opens the photo picker.
            if (requestCode == 100) {
                ArrayList<String> pathList = data.getStringArrayListExtra("PHOTO_PATH_LIST");
                if (pathList != null && pathList.size() > 0) {
                    // Only the first picked image is used.
                    final String path = pathList.get(0);
                    Uri pathUri = Uri.parse(path);
                    Bitmap originalBitmap = BitmapFactory.decodeFile(pathUri.getPath());
                    int resizeWidth = originalBitmap.getWidth();
                    // A page limit of 0 is ignored; otherwise the width is lowered to the page
                    // limit and then to 1080. For example, a 3000x2000 photo with a limit of 600
                    // becomes 600 wide, and with no limit 1080 wide.
                    if (resizeWidth > this.maxImageWidth && this.maxImageWidth != 0) {
                        resizeWidth = this.maxImageWidth;
                    }

                    if (resizeWidth > 1080) {
                        resizeWidth = 1080;
                    }

                    // Height keeps the aspect ratio: the 3000x2000 photo at width 1080 gets 1080 *
                    // 2000 / 3000 = 720.
                    int resizeHeight = (int) ((float) resizeWidth * (1.0F * (float) originalBitmap.getHeight() / (float) originalBitmap.getWidth()));
                    Bitmap resizeBitmap = Bitmap.createScaledBitmap(originalBitmap, resizeWidth, resizeHeight, false);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG at quality 50, Base64 without line breaks, so the upload body is one
                    // unbroken string.
                    resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    byte[] bitmapBytes = baos.toByteArray();
                    final String encodeData = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
                    resizeBitmap.recycle();
                    Map<String, Object> params = new HashMap<>();
                    params.put("image", encodeData);
                    // "unit" tells the server the width actually sent.
                    params.put("unit", resizeWidth);
                    this.sendRequest("chsInfo/getImageUrl", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                        @Override
                        public void onSuccess(Object result) {
                            JSONObject object = (JSONObject) result;
                            String imageUrl = object.optString("url");
                            // Calls the stored page callback with the returned URL as a
                            // single-quoted string literal.
                            final String script = "javascript:" + LevelWebActivity.getPhotoCallback(LevelWebActivity.this) + "('" + imageUrl + "')";
                            // loadUrl is done on the UI thread because the request callback may
                            // arrive on another thread.
                            LevelWebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LevelWebActivity.getWebViewForImage(LevelWebActivity.this).loadUrl(script);
                                }
                            });
                        }
                    });
                }
            }

        }
    }

    @Override
    public void onPopped() {
        super.onPopped();
        // In test mode the broadcast reports gameFinished as task completion and loadFailed, which
        // professionGameFinish sets, as profession-task completion, plus the pass condition and
        // last uploaded score.
        if (this.isTest) {
            Intent intent = new Intent("GameTestData");
            String testInfo = "任务完成:" + (this.gameFinished ? "是" : "否") + "\n" + "职业任务完成:" + (this.loadFailed ? "是" : "否") + "\n" + "职业任务过关条件:" + this.finishCondition + "\n" + "上传分数:" + this.uploadedScore;
            intent.putExtra("TestData", testInfo);
            this.sendBroadcast(intent);
        }
    }

    @Override
    public void onFinishWeb() {
        super.onFinishWeb();
        // Ad pages tell listeners through EventBus that the ad page has closed.
        if (this.flag != null && this.flag.equals("advertisement")) {
            EventBus.getDefault().post(new AdvertisementEvent());
        }

        // Runs the test-mode report from onPopped as part of leaving the page.
        this.onPopped();
    }

    @Override
    public String getCacheKey() {
        // Builds "<source>_<encoded class name>", or just the encoded class name when source is
        // null or empty, so pages opened from different sources are cached apart.
        StringBuilder sb = new StringBuilder();
        sb.append(TextUtils.isEmpty(this.source) ? "" : this.source + "_");
        sb.append(UrlCodec.encode(this.getClass().getName()));
        return sb.toString();
    }

    /**
     * Called by PageClient after the title and thumbnail script has been injected; empty here,
     * left for subclasses to override.
     */
    public void onPageLoaded() {
    }

    /**
     * Methods called by page JavaScript. Android runs them off the UI thread, so any that touch
     * views hand the work to runOnUiThread or a main-looper Handler.
     */
    public class LevelJsBridge extends WebActivity.JsBridge {
        public LevelJsBridge() {
            super();
        }

        @JavascriptInterface
        public void updateGoldNum(String num) {
            // Integer.parseInt throws NumberFormatException for a non-numeric string, and then no
            // gold is added.
            int goldNum = Integer.parseInt(num);
            UserUtils.INSTANCE.addGold(goldNum);
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            // The share title is replaced only while it still holds the default value, so the
            // first non-blank page title is kept; the visible title is updated with every call,
            // even a blank one.
            if (title != null && !title.trim().equals("") && shareTitle.equals("小芝士APP")) {
                shareTitle = title;
            }

            LevelWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LevelWebActivity.this.titleView != null) {
                        LevelWebActivity.this.titleView.setText(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void setThumbImage(String img) {
            // Receives "" from the injected script when the page has no image wider than 300
            // pixels.
            shareImage = img;
        }

        @JavascriptInterface
        public void showAwardDialog(String data) {
            try {
                // JSON is parsed on the bridge thread and the dialog shown on the UI thread;
                // malformed JSON is logged and no dialog appears.
                final JSONObject object = new JSONObject(data);
                LevelWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RewardDialogUtil.show(LevelWebActivity.this, object);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void showMoreBtn(final int isShow) {
            LevelWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 1 shows the button; any other value hides it but keeps its layout space.
                    LevelWebActivity.this.moreBtn.setVisibility(isShow == 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void getTaskGameFinishCondition(String name, String callBack) {
            // The game name is saved before the reply so later score calls use it.
            LevelWebActivity.setGameName(LevelWebActivity.this, name);
            if (!LevelWebActivity.isFromGame(LevelWebActivity.this)) {
                // The callBack name goes to sendFinishCondition, which calls that page function
                // with finishCondition.
                LevelWebActivity.callJsWithTitle(LevelWebActivity.this, callBack);
            }

            LevelWebActivity.getHasToast(LevelWebActivity.this);
        }

        @Override
        @JavascriptInterface
        public void gameFinish(int result, String message) {
            // Records a finished game and broadcasts "GameResult" with the message, result, last
            // uploaded score (0 if none) and game name.
            LevelWebActivity.setGameFinished(LevelWebActivity.this, true);
            LevelWebActivity.setGameResultValue(LevelWebActivity.this, result);
            LevelWebActivity.setGameMessage(LevelWebActivity.this, message);
            LevelWebActivity.getHasToast(LevelWebActivity.this);
            Intent intent = new Intent("GameResult");
            intent.putExtra("LevelGameUserInfo", LevelWebActivity.getGameMessageValue(LevelWebActivity.this));
            intent.putExtra("LevelGameResult", LevelWebActivity.getGameResultValue(LevelWebActivity.this));
            intent.putExtra("LevelGameScore", LevelWebActivity.getUploadedScore(LevelWebActivity.this));
            intent.putExtra("LevelGameName", LevelWebActivity.getGameName(LevelWebActivity.this));
            LevelWebActivity.this.sendBroadcast(intent);
        }

        @JavascriptInterface
        public void professionGameFinish(int result, String message) {
            // Profession games set loadFailed, which onPopped reports as profession-task
            // completion, and share the gameResult and gameMessage fields with gameFinish.
            LevelWebActivity.setLoadFailed(LevelWebActivity.this, true);
            LevelWebActivity.setGameResult(LevelWebActivity.this, result);
            LevelWebActivity.setGameMessageFromProfession(LevelWebActivity.this, message);
            LevelWebActivity.getHasToast(LevelWebActivity.this);
            Intent intent = new Intent("ProfessionGameResult");
            intent.putExtra("LevelGameUserInfo", LevelWebActivity.getGameMessage(LevelWebActivity.this));
            intent.putExtra("LevelGameResult", LevelWebActivity.getGameResult(LevelWebActivity.this));
            LevelWebActivity.this.sendBroadcast(intent);
        }

        @JavascriptInterface
        public void getHttpData(String url, String jsonString, String callback) {
            // Lets the page send a POST through the app's HTTP client; the response comes back
            // through the named callback.
            LevelWebActivity.postHttpData(LevelWebActivity.this, url, jsonString, callback);
        }

        @JavascriptInterface
        public void getHighestGameScore(String name, String callback) {
            // Sets the game name first, since uploadGameScore sends it with later score uploads.
            LevelWebActivity.setGameName(LevelWebActivity.this, name);
            LevelWebActivity.getUserGameScore(LevelWebActivity.this, name, callback);
            LevelWebActivity.getHasToast(LevelWebActivity.this);
        }

        @JavascriptInterface
        public void uploadBestScore(int score) {
            // The score is stored for the result broadcasts before the upload decides whether to
            // send it.
            LevelWebActivity.setUploadedScore(LevelWebActivity.this, score);
            LevelWebActivity.submitGameScore(LevelWebActivity.this, score);
            LevelWebActivity.getHasToast(LevelWebActivity.this);
        }

        @JavascriptInterface
        public void uploadPicture(final boolean cropSquare, int maxWidth, String callback) {
            // Width and callback are stored before the permission request so onActivityResult can
            // use them when the picker returns.
            LevelWebActivity.setMaxImageWidth(LevelWebActivity.this, maxWidth);
            LevelWebActivity.setPhotoCallback(LevelWebActivity.this, callback);
            PermissionRequest request = PermissionRequest.create(LevelWebActivity.this);
            request.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            request.request(new PermissionDeniedHandler(LevelWebActivity.this, "读写SD卡权限被拒绝,请到权限中开启") {
                @Override
                public void showRationale(List<String> permissions, boolean checked) {
                    // The picker opens from showRationale with request code 100; cropSquare
                    // chooses between the crop and plain pick actions and is passed on as
                    // CropIsSquare.
                    Postcard card = ARouter.getInstance().build("/chs/PhotoPicker");
                    card.withAction(cropSquare ? "ACTION_CROP_PICK" : "ACTION_PICK");
                    card.withBoolean("CropIsSquare", cropSquare).navigation(LevelWebActivity.this, 100);
                }
            });
        }
    }

    /**
     * Static and holding a WeakReference so the WebView client does not keep a finished activity
     * alive; every callback does nothing once the activity has been collected.
     */
    public static class PageClient extends WebActivity.ActivityWebViewClient {
        public WeakReference<LevelWebActivity> weakActivity;

        public PageClient(LevelWebActivity activity) {
            super(activity);
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (this.weakActivity.get() != null) {
                super.onPageStarted(view, url, favicon);
                LevelWebActivity activity = this.weakActivity.get();
                // Each new URL can change touch handling and the barrage channel, so the overlay
                // is cleared and both are read again from the URL.
                LevelWebActivity.setTouchHandler(activity, url);
                activity.barrageView.reset();
                LevelWebActivity.loadQueryParams(activity, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (this.weakActivity.get() != null) {
                super.onPageFinished(view, url);
                LevelWebActivity activity = this.weakActivity.get();
                // The script defines getMaxSizeImgUrl, returning the src of the first body image
                // whose natural width is over 300 (for widths 120, 640, 800 it picks the 640 one)
                // or "" if none, then calls external.setTitle and external.setThumbImage, matching
                // the bridge methods of those names.
                String jsScript = "var script = document.createElement('script');";
                jsScript = jsScript + "script.type = 'text/javascript';";
                jsScript = jsScript + "function getMaxSizeImgUrl(){";
                jsScript = jsScript + "var imgs = document.getElementsByTagName('body')[0].getElementsByTagName('img');";
                jsScript = jsScript + "for (var i=0;i<imgs.length;i++) {";
                jsScript = jsScript + "var img = imgs[i];";
                jsScript = jsScript + "if (img.naturalWidth>300) return img.src;";
                jsScript = jsScript + "}";
                jsScript = jsScript + "return \"\";}";
                jsScript = jsScript + "external.setTitle(document.title);";
                jsScript = jsScript + "external.setThumbImage(getMaxSizeImgUrl());";
                LevelWebActivity.getWebViewForPage(activity).loadUrl("javascript:" + jsScript);
                activity.onPageLoaded();
            }

        }
    }

    /**
     * The static methods below each read or write a single field, and the setters return the value
     * they were given; gameResult, gameMessage and webView each have several accessors that reach
     * the same field.
     */
    public static int setGameResultValue(LevelWebActivity activity, int score) {
        activity.gameResult = score;
        return score;
    }

    public static String setGameMessageFromProfession(LevelWebActivity activity, String message) {
        activity.gameMessage = message;
        return message;
    }

    public static void getUserGameScore(LevelWebActivity activity, String name, String callback) {
        activity.requestUserGameScore(name, callback);
    }

    public static void submitGameScore(LevelWebActivity activity, int score) {
        activity.uploadGameScore(score);
    }

    public static AdvancedWebView getWebViewForImage(LevelWebActivity activity) {
        return activity.webView;
    }

    public static AdvancedWebView getWebView(LevelWebActivity activity) {
        return activity.webView;
    }

    public static String setPhotoCallback(LevelWebActivity activity, String callback) {
        activity.photoCallback = callback;
        return callback;
    }

    public static int setMaxImageWidth(LevelWebActivity activity, int maxWidth) {
        activity.maxImageWidth = maxWidth;
        return maxWidth;
    }

    public static boolean getHasToast(LevelWebActivity activity) {
        return activity.hasToast;
    }

    public static String getGameMessage(LevelWebActivity activity) {
        return activity.gameMessage;
    }

    public static String getGameName(LevelWebActivity activity) {
        return activity.gameName;
    }

    public static String setGameName(LevelWebActivity activity, String name) {
        activity.gameName = name;
        return name;
    }

    public static boolean isFromGame(LevelWebActivity activity) {
        return activity.isFromGame;
    }

    public static void callJsWithTitle(LevelWebActivity activity, String title) {
        activity.sendFinishCondition(title);
    }

    public static void postHttpData(LevelWebActivity activity, String url, String jsonString, String callback) {
        activity.loadHttpData(url, jsonString, callback);
    }

    public static boolean setGameFinished(LevelWebActivity activity, boolean finished) {
        activity.gameFinished = finished;
        return finished;
    }

    public static int setGameResult(LevelWebActivity activity, int result) {
        activity.gameResult = result;
        return result;
    }

    public static String setGameMessage(LevelWebActivity activity, String message) {
        activity.gameMessage = message;
        return message;
    }

    public static String getPhotoCallback(LevelWebActivity activity) {
        return activity.photoCallback;
    }

    public static void callJsWithInt(LevelWebActivity activity, int value, String callback) {
        activity.callJsWithScore(value, callback);
    }

    public static int getHighestScore(LevelWebActivity activity) {
        return activity.highestScore;
    }

    public static int setBarrageCost(LevelWebActivity activity, int cost) {
        activity.barrageCost = cost;
        return cost;
    }

    public static int setRankScore(LevelWebActivity activity, int score) {
        activity.rankScore = score;
        return score;
    }

    public static int setHighestScore(LevelWebActivity activity, int score) {
        activity.highestScore = score;
        return score;
    }

    public static String getCurrentText(LevelWebActivity activity) {
        return activity.currentText;
    }

    public static int getUploadedScore(LevelWebActivity activity) {
        return activity.uploadedScore;
    }

    public static String getGameMessageValue(LevelWebActivity activity) {
        return activity.gameMessage;
    }

    public static int getGameResultValue(LevelWebActivity activity) {
        return activity.gameResult;
    }

    public static String setCurrentText(LevelWebActivity activity, String text) {
        activity.currentText = text;
        return text;
    }

    public static boolean setLoadFailed(LevelWebActivity activity, boolean failed) {
        activity.loadFailed = failed;
        return failed;
    }

    public static int setUploadedScore(LevelWebActivity activity, int score) {
        activity.uploadedScore = score;
        return score;
    }

    public static String getBarType(LevelWebActivity activity) {
        return activity.barType;
    }

    public static int getGameResult(LevelWebActivity activity) {
        return activity.gameResult;
    }

    public static void loadQueryParams(LevelWebActivity activity, String url) {
        activity.parseBarrageParams(url);
    }

    public static void setTouchHandler(LevelWebActivity activity, String url) {
        activity.initTouchHandler(url);
    }

    /**
     * Steps back through web history first; only with no history left does it run the analytics
     * hook, onFinishWeb (which also triggers onPopped) and finish.
     */
    @OnClick(4876)
    public void backClicked() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.notifyNewAnalytics();
            this.onFinishWeb();
            this.finish();
        }

    }

    @Override
    public void onExternalUrl(String url) {
        super.onExternalUrl(url);
        // Re-applies orientation, zoom, more-button and share parameters for the new URL.
        this.parseUrlParams(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards activity lifecycle to the WebView so page timers and media pause and resume
        // with the screen.
        this.webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.webView.onPause();
    }

    public static AdvancedWebView getWebViewForCallback(LevelWebActivity activity) {
        return activity.webView;
    }

    public static AdvancedWebView getWebViewForPage(LevelWebActivity activity) {
        return activity.webView;
    }

    public final void uploadGameScore(int score) {
        Map<String, Object> params;
        DupiHttpClient httpClient;
        String path;
        // A new best goes to addUserGameScore; otherwise only a score above the weekly score goes
        // to addUserGameScoreRank. With best 500 and weekly 300, 600 posts a best, 400 a weekly
        // rank, 250 nothing. The thresholds are not raised here, only by requestUserGameScore.
        if (score > this.highestScore) {
            params = new HashMap<>();
            params.put("name", this.gameName);
            params.put("score", score);
            httpClient = new DupiHttpClient();
            path = "chsPlan/addUserGameScore";
        } else {
            if (score <= this.rankScore) {
                return;
            }
            params = new HashMap<>();
            params.put("name", this.gameName);
            params.put("score", score);
            httpClient = new DupiHttpClient();
            path = "chsPlan/addUserGameScoreRank";
        }
        // Sent with no result listener; the reply is ignored.
        httpClient.post(path, params, null);
    }

    /**
     * The max parameter is the page callback that receives the best score.
     */
    public final void requestUserGameScore(String name, final String max) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        DupiHttpClient httpClient = new DupiHttpClient();
        httpClient.listener = new HttpHelper.ResultCallback2() {
            @Override
            public void onResult(Object result, HttpHelper.RequestError error) {
                // An empty array reply means no stored score, and then the page callback is not
                // called; optInt gives 0 for missing fields.
                if (error == null && !result.toString().equals("[]")) {
                    JSONObject object = (JSONObject) result;
                    LevelWebActivity.setHighestScore(LevelWebActivity.this, object.optInt("score"));
                    LevelWebActivity.setRankScore(LevelWebActivity.this, object.optInt("week_score"));
                    // The page receives the best score as a quoted string, through
                    // callJsWithScore.
                    LevelWebActivity.callJsWithInt(LevelWebActivity.this, LevelWebActivity.getHighestScore(LevelWebActivity.this), max);
                }

            }
        };
        httpClient.post("chsPlan/getUserGameScore", params, null);
    }

    public final void loadHttpData(String url, String jsonString, final String callback) {
        try {
            JSONObject object = new JSONObject(jsonString);
            // Only top-level keys are copied; nested objects and arrays go in as JSON values under
            // their key.
            Iterator<String> keys = object.keys();
            Map<String, Object> params = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.get(key));
            }
            DupiHttpClient httpClient = new DupiHttpClient();
            httpClient.listener = new HttpHelper.ResultCallback2() {
                @Override
                public void onResult(Object result, HttpHelper.RequestError error) {
                    if (error == null) {
                        // JSONObject.quote turns the response into a JavaScript string literal, so
                        // {"a":1} arrives as callback("{\"a\":1}"). On error the callback is never
                        // called, and malformed input JSON is logged without sending anything.
                        LevelWebActivity.getWebView(LevelWebActivity.this)
                                .loadUrl("javascript:" + callback + "(" + JSONObject.quote(result.toString()) + ")");
                    }
                }
            };
            httpClient.post(url, params, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void notifyNewAnalytics() {
        // && binds tighter than ||, so the game-subdomain exclusion applies only to the middle
        // host test; the other two tests match on their own.
        if (this.webUrl2.contains("MjM5NzM3Nzc4NQ") || this.webUrl2.contains("portal.example") && !this.webUrl2.contains("game.portal.example") || this.webUrl2.contains("ws.portal-cdn.example")) {
            this.webView.loadUrl("javascript:useNewAnalytics()");
        }

    }

    /**
     * Send button and text field of kvBar, stored by parseUrlParams.
     */
    public ImageButton sendButton;
    public EditText chatInput;

    public int screenHeight = 0;
    /**
     * A third of the screen height; onLayoutChange uses it to tell a soft keyboard opening or
     * closing apart from smaller layout changes.
     */
    public int keyboardThreshold = 0;
    public InputMethodManager inputMethodManager;
    /**
     * Overlay starts off, so initBarrage hides the barrage view until the user switches it on.
     */
    public boolean isBarrageOn = false;
    public boolean canSendBarrage = true;
    public String savedBarType;
    public String savedBarSubType;
    public String isSimpleShare;
    public String moreBtnMode;
    /**
     * Gold price of one barrage; 0 until the first send returns barrage_gold, and it decides the
     * input hint and the gold check in clickSendBarrage.
     */
    public int barrageCost;
    @BindView(5796)
    public EmoticonsSimpleKeyBoard kvBar;
    @BindView(5464)
    public RelativeLayout htmlLayout;
    @BindView(4894)
    public LevelBarrageView barrageView;
    @BindView(6028)
    public ScaleButton offBarrage;
    @BindView(5860)
    public LinearLayout llBarrage;
    @BindView(6299)
    public RelativeLayout rlKeyboardTop;
    @BindView(6719)
    public TextView titleView;
    @BindView(5962)
    public ImageButton moreBtn;

    @OnClick(6500)
    public void clickSendBarrage() {
        if (this.canSendBarrage) {
            UserPageModel userPage = (UserPageModel) UserUtils.INSTANCE.getUserPageLiveData().getValue();
            // Sending is refused with a dialog when the wallet has less gold than the current
            // price.
            if (userPage.getWallet().getGold() < this.barrageCost) {
                new GoldDeficiencyDialog(this).show();
            } else {
                kvBar.inputBar.setVisibility(View.VISIBLE);
                kvBar.getEt_chat().setVisibility(View.VISIBLE);

                kvBar.getEt_chat().setFocusable(true);
                kvBar.getEt_chat().setFocusableInTouchMode(true);
                kvBar.getEt_chat().requestFocus();
                // Opening the soft keyboard shrinks the root layout, and onLayoutChange then shows
                // the keyboard overlay.
                inputMethodManager.showSoftInput(kvBar.getEt_chat(), 0);
            }
        } else {
            ToastHelper.INSTANCE.show(this, this.getResources().getString(StringRes.toast_send_barrage));
        }

    }

    @OnClick(6028)
    public void clickOffBarrage() {
        UserUtils.INSTANCE.getUserInfo().getUid();
        ChestSaveDialog dialog;
        // Switches the overlay: shows a message dialog, flips isBarrageOn, swaps the button image
        // and shows and starts or hides and stops the barrage view, then records an analytics
        // event.
        if (this.isBarrageOn) {
            dialog = new ChestSaveDialog(this, StyleRes.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(this.getString(StringRes.dialog_barrage_stoped));
            this.isBarrageOn = false;
            this.offBarrage.setBackgroundResource(DrawableRes.barrage_btn_off);
            this.barrageView.setVisibility(View.INVISIBLE);
            this.barrageView.stop();
        } else {
            dialog = new ChestSaveDialog(this, StyleRes.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(this.getString(StringRes.barrage_started));
            this.isBarrageOn = true;
            this.offBarrage.setBackgroundResource(DrawableRes.barrage_btn_on);
            this.barrageView.setVisibility(View.VISIBLE);
            this.barrageView.start();
        }
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("switch_barrage_click");
    }

    public final void initBarrage() {
        // The text field stays hidden until clickSendBarrage shows it.
        this.kvBar.getEt_chat().setVisibility(View.GONE);
        this.kvBar.setOnKeyBoardBarViewListener(this);
        if (this.barrageCost == 0) {
            this.kvBar.getEt_chat().setHint("发送弹幕，15字以内");
        } else {
            this.kvBar.getEt_chat().setHint("发弹幕真的要花" + this.barrageCost + "芝士条!!!");
        }

        // Comments are limited to 15 characters, matching the free hint text.
        this.kvBar.getEt_chat().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        this.screenHeight = DeviceUtils.getScreenHeight(this);
        // a layout shrink of more than a third of the screen is taken as the soft keyboard opening
        this.keyboardThreshold = this.screenHeight / 3;
        // Runs from parseUrlParams and onKeyDown, so the listener and view state are set again
        // whenever the URL or channel changes.
        this.rootView.addOnLayoutChangeListener(this);
        this.inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        this.barrageView.setBarrageRowNum(4);
        this.barrageView.barrageListener = this;
        // Brings the button image and barrage visibility in line with isBarrageOn.
        if (this.isBarrageOn) {
            this.offBarrage.setBackgroundResource(DrawableRes.barrage_btn_on);
            this.barrageView.setVisibility(View.VISIBLE);
        } else {
            this.offBarrage.setBackgroundResource(DrawableRes.barrage_btn_off);
            this.barrageView.setVisibility(View.INVISIBLE);
            this.barrageView.stop();
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layouts with a 0 bottom are ignored. With threshold 640, a bottom going from 1920 to
        // 1100 (shrink 820) counts as keyboard shown and reveals the overlay and keyboard bar;
        // growing back by more than 640 hides them again.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > this.keyboardThreshold) {
            this.rlKeyboardTop.setVisibility(View.VISIBLE);
            this.kvBar.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > this.keyboardThreshold) {
            this.rlKeyboardTop.setVisibility(View.INVISIBLE);
            kvBar.inputBar.setVisibility(View.GONE);
        }
        // The barrage panel is hidden after every layout change.
        this.llBarrage.setVisibility(View.INVISIBLE);
    }

    public final void parseBarrageParams(String url) {
        Uri uri = Uri.parse(url);

        // getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs such as
        // "javascript:" URLs; then both fields keep their previous values.
        try {
            this.barType = uri.getQueryParameter("barType");
            this.barSubType = uri.getQueryParameter("barSubType");
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        if (this.barSubType == null || this.barSubType.length() == 0) {
            this.barSubType = "";
        }

        // The barrage view shows only when the page has a channel and the user has the overlay
        // switched on.
        if (this.barType != null && this.isBarrageOn) {
            this.barrageView.setVisibility(View.VISIBLE);
        } else {
            this.barrageView.setVisibility(View.INVISIBLE);
        }

        this.llBarrage.setVisibility(View.INVISIBLE);
        // Loads the 20 newest comments for the channel; loadMoreBarrage pages further with
        // search_id.
        if (this.barType != null && this.barType.length() > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", this.barType);
            params.put("info_type", this.barSubType);
            params.put("limit", 20);
            this.sendRequest("chsInfo/getNewUserBarrage", params, JSONObject.class, false, false, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    LevelWebActivity.this.barrageView.setBarrages(result);
                }
            });
        }

    }

    public final void initTouchHandler(String url) {
        Uri uri = Uri.parse(url);
        String handleClickString = "0";

        try {
            handleClickString = uri.getQueryParameter("handleClick");
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        // Unless the URL has handleClick=1 (a missing parameter gives null), touches on the
        // keyboard overlay close the keyboard and are consumed so they never reach the page.
        if (!TextUtils.equals(handleClickString, "1")) {
            this.rlKeyboardTop.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LevelWebActivity.this.kvBar.closeKeyboard();
                    return true;
                }
            });
        }
    }

    public final void parseUrlParams(String url) {
        Uri uri = Uri.parse(url);
        String orientationString = null;
        String zoomString = null;
        String moreBtnString = null;

        try {
            orientationString = uri.getQueryParameter("orientation");
            moreBtnString = uri.getQueryParameter("moreBtn");
            moreBtnMode = moreBtnString;
            zoomString = uri.getQueryParameter("webScale");
            isGuide = uri.getQueryParameter("isGuide");
            isSimpleShare = uri.getQueryParameter("isSimpleShare");
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        // Values passed to setRequestedOrientation: portrait 1, landscape 0, and 10 (full sensor)
        // when the parameter is missing or has another value.
        int orientation = 10;
        if (orientationString != null) {
            if (orientationString.equals("portrait")) {
                orientation = 1;
            } else if (orientationString.equals("landscape")) {
                orientation = 0;
            }
        }

        this.setRequestedOrientation(orientation);
        // moreBtn=hidden only hides the button; other values leave its visibility as it was.
        if (moreBtnString != null && moreBtnString.equals("hidden")) {
            this.moreBtn.setVisibility(View.INVISIBLE);
        }

        // Zoom is enabled only for webScale=scale, otherwise disabled.
        if (zoomString != null && zoomString.equals("scale")) {
            this.webSettings.setSupportZoom(true);
        } else {
            this.webSettings.setSupportZoom(false);
        }

        // Null game name and pass condition become "" so later requests and scripts never send
        // null.
        if (this.gameName == null) {
            this.gameName = "";
        }

        if (this.finishCondition == null) {
            this.finishCondition = "";
        }

        // The keyboard bar starts hidden with @-mentions off and uses the shared emoji set;
        // toolbar taps switch emoji pages.
        this.kvBar.inputBar.setVisibility(View.GONE);
        this.kvBar.getEt_chat().setIsAtEnable(false);
        this.sendButton = this.kvBar.getBtn_send();
        this.chatInput = this.kvBar.getEt_chat();
        this.kvBar.setBuilder(EmojiManager.getInstance());
        this.kvBar.getEmoticonsToolBarView().addOnToolBarItemClickListener(new EmoticonsToolBarView.OnToolBarItemClickListener() {
            @Override
            public void onToolBarItemClick(int pos) {
                LevelWebActivity.this.kvBar.selectEmoticonPage(pos);
            }
        });
        this.initBarrage();
        this.kvBar.setOnSoftChangeListener(new EmoticonsSimpleKeyBoard.OnSoftChangeListener() {
            @Override
            public void onSoftPop() {
                // Pages without a barrage channel have nowhere to send, so the keyboard closes as
                // soon as it opens.
                if (LevelWebActivity.getBarType(LevelWebActivity.this) == null) {
                    LevelWebActivity.this.kvBar.closeKeyboard();
                }

            }

            @Override
            public void onSoftClose() {
            }
        });
    }

    @Override
    public void onSendBtnClick(String message) {
        this.currentText = message;

        // trim() leaves ideographic spaces, so strip them from both ends as well
        while (true) {
            this.currentText = message.trim();
            if (!this.currentText.startsWith("　")) {
                break;
            }
            message = this.currentText.substring(1, this.currentText.length());
        }

        while (this.currentText.endsWith("　")) {
            this.currentText = this.currentText.substring(0, this.currentText.length() - 1).trim();
        }

        // All-blank input shows a toast and sends nothing.
        if (this.currentText.equals("")) {
            ToastHelper.INSTANCE.show(this, "不允许发送空白内容噢！ (≖ ‿ ≖)✧");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("type", this.barType);
            params.put("info_type", this.barSubType);
            params.put("content", this.currentText);
            this.sendRequest("chsInfo/addUserBarrage", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    int index1 = 0;
                    int index2 = 0;

                    for (int i = 0; i < LevelWebActivity.this.currentText.toCharArray().length; ++i) {
                        char c = LevelWebActivity.this.currentText.toCharArray()[i];
                        // 91 and 93 are the char codes of '[' and ']'; the loop keeps the last
                        // index of each, with 0 when a bracket is missing.
                        if (c == 91) {
                            index1 = i;
                        }

                        if (c == 93) {
                            index2 = i;
                        }
                    }

                    // drop a trailing '[' that was never closed
                    if (index1 > index2) {
                        LevelWebActivity.setCurrentText(LevelWebActivity.this, LevelWebActivity.this.currentText.substring(0, index1));
                    }

                    LevelWebActivity.this.barrageView.addBarrage(LevelWebActivity.getCurrentText(LevelWebActivity.this));
                    LevelWebActivity.this.kvBar.getEt_chat().setText("");
                    LevelWebActivity.this.kvBar.closeKeyboard();
                    // The reply updates the barrage price and adds the returned gold amount to the
                    // user's balance.
                    if (result instanceof JSONObject) {
                        JSONObject data = (JSONObject) result;
                        LevelWebActivity.setBarrageCost(LevelWebActivity.this, data.optInt("barrage_gold"));
                        int gold = data.optInt("gold");
                        UserUtils.INSTANCE.addGold(gold);
                    }

                }
            });
        }
    }

    @OnClick(5994)
    public void errorImgClick() {
        // Retry after a load error: hide the error view, show the page and title, and reload.
        this.errorView.setVisibility(View.INVISIBLE);
        this.webView.setVisibility(View.VISIBLE);
        this.webView.reload();
        this.titleView.setVisibility(View.VISIBLE);
    }

    @OnClick(5962)
    public void moreClicked() {
        List<ShareContentType> types = new ArrayList<>();
        // Share targets the page has set win; otherwise PHOTO and CHAT are offered only for
        // non-simple share, a visible more button and canShareToXdp, and in any other case the
        // list stays empty.
        if (this.moreShareTypes.size() > 0) {
            types = this.moreShareTypes;
        } else if (TextUtils.isEmpty(this.isSimpleShare) || this.isSimpleShare.equals("0")) {
            if (moreBtnMode == null || !moreBtnMode.equals("hidden")) {
                if (canShareToXdp) {
                    types.add(ShareContentType.PHOTO);
                    types.add(ShareContentType.CHAT);
                }
            }
        }

        // The bridge is the share callback and supplies the title, description and URL.
        ShareManager.getShareService().setShareCallback(this.jsBridge);
        ShareManager.getShareService().shareContent(this, jsBridge.shareTitle, jsBridge.shareDesc, "", (DrawableRes.icon_rect), jsBridge.shareUrl, null, null, types, false);
    }

    public final void sendFinishCondition(final String phase) {
        // Posted to the main looper because bridge calls arrive off the UI thread.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Calls the page function named by phase with finishCondition in single quotes,
                // e.g. cb('score>100').
                LevelWebActivity.getWebViewForCallback(LevelWebActivity.this).loadUrl("javascript:" + phase + "('" + LevelWebActivity.this.finishCondition + "')");
            }
        });
    }

    public final void callJsWithScore(final int score, final String callback) {
        // The score goes to the page as a quoted string: 1200 becomes cb('1200').
        this.webView.loadUrl("javascript:" + callback + "(" + "'" + score + "'" + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadEvent event) {
        this.webView.reload();
    }

    @Override
    public void onItemClick(int itemViewType, int sideType) {
    }

    @Override
    public void loadMoreBarrage(String searchID) {
        // Appends the next 20 comments after searchID; does nothing when there is no channel.
        if (this.barType != null && this.barType.length() > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", this.barType);
            params.put("info_type", this.barSubType);
            params.put("search_id", searchID);
            params.put("limit", 20);
            this.sendRequest("chsInfo/getNewUserBarrage", params, JSONObject.class, false, false, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    LevelWebActivity.this.barrageView.appendBarrages(result);
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the barrage and sets it up again for the launch-time channel before
        // the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.barrageView != null) {
            this.notifyNewAnalytics();
            this.barrageView.reset();
            this.barType = this.savedBarType;
            this.barSubType = this.savedBarSubType;
            this.initBarrage();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProsecuteJumpEvent evt) {
        // Loads the URL carried by the event in the current WebView.
        this.webView.loadUrl(evt.getUrl());
    }
}
