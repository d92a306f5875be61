/*
 * Drives QQ login and sharing for an activity through a QqApi instance held in a static field that
 * every helper shares. The constructor creates that instance if none exists and restores the saved
 * open id and token. bindActivity must run afterwards, or activity results never reach
 * shareCallback and loginCallback. share builds a Bundle for the chosen channel and posts it
 * through sendShareBundle; a share result deletes the saved screenshot and logs an analytics
 * event. Login chains three asynchronous steps: LoginCallback stores the token, UserInfoCallback
 * collects the profile, and fetchUnionId adds the union id before passing the map to
 * loginHandler.onLogin.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.zztcp.ZLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class QqShareHelper extends BaseShareController {

    /**
     * Set by LoginCallback.onComplete; the constructor's local openId shadows this field and does
     * not fill it.
     */
    public String openId;
    /**
     * Static, so every later helper reuses it, together with the session restored from
     * preferences, until an activity destroy releases it and the next helper creates it again.
     */
    public static QqApi qqApi;
    public ShareCallback shareCallback;
    public LoginCallback loginCallback;

    /**
     * Set only by LoginCallback.onComplete, before the user info request whose success leads
     * fetchUnionId to read it.
     */
    public String accessToken;
    /**
     * When share gets no bitmap this holds the icon URL, not a file path, so deleteScreenshot
     * finds no file to remove.
     */
    public String screenshotPath = null;

    public QqShareHelper(Context context) {
        super(context);

        shareCallback = new ShareCallback();
        loginCallback = new LoginCallback();

        // Only the first helper, or the first one after onActivityDestroy, creates the api and
        // restores the saved session; later helpers keep whatever session the shared instance
        // already holds.
        if (qqApi == null) {
            qqApi =
                    QqApi.create(
                            "YOUR_QQ_APP_ID",
                            context.getApplicationContext());
            String openId = PrefsUtil.get(context, "QQOpenId", "");
            String accessToken = PrefsUtil.get(context, "QQAccessToken", "");
            long expires = PrefsUtil.get(context, "QQExpire", 0l);
            // Empty is the default PrefsUtil returns when nothing was stored, so an empty value
            // means no saved session entry.
            if (!openId.equals("")) {
                qqApi.setOpenId(openId);
            }
            if (!accessToken.equals("") && expires != 0) {
                // The expiry is stored as an absolute time in ms and turned back into remaining
                // seconds, e.g. a token saved at T with expires_in 3600 holds T+3600000, and read
                // at T+600000 gives 3000.
                long expiresTime = (expires - System.currentTimeMillis()) / 1000;
                qqApi.setAccessToken(accessToken, String.valueOf(expiresTime));
            }
        }
    }


    @Override
    public void bindActivity(Activity act) {
        super.bindActivity(act);
        // Only activities that implement ResponseListener get this listener; with any other
        // activity, QqApi.onActivityResult is never called and the callbacks never fire.
        if (activityRef.get() instanceof ResponseListener) {
            ((ResponseListener) activityRef.get()).onResponse(new ActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // share results
                    if (requestCode == 10103 ||
                            requestCode == 10104) {
                        QqApi.onActivityResult(requestCode, resultCode, data, shareCallback);
                    }

                    // login results
                    if (requestCode == 11101
                            || requestCode == 10102) {
                        QqApi.onActivityResult(requestCode, resultCode, data, loginCallback);
                    }

                }
            });
        }
    }


    @Override
    public void share(String content, String logContent, String imageUrl, int imageRes, String url, ShareContentType contentType, Bitmap bitmap) {
        super.share(content, logContent, imageUrl, imageRes, url, contentType, bitmap);
        // Other channels get only the base class handling; no bundle is built or sent.
        if (contentType != ShareContentType.QQ && contentType != ShareContentType.QQ_ZONE) {
            return;
        }
        final Bundle bundle = new Bundle();
        // The icon URL is the default image, replaced by the saved file path whenever a bitmap is
        // given.
        screenshotPath = getIconUrl(imageRes);
        String path = null;
        if (bitmap != null) {
            // The millisecond timestamp in the name keeps successive screenshots from overwriting
            // each other.
            String imgName = "mine_screenshot_" + System.currentTimeMillis() + ".jpg";
            path = BitmapUtils.save(bitmap, contextRef.get(), imgName, null, null, false);
            screenshotPath = path;
        }
        // A zone image share is sent through the QQ branch of sendShareBundle with cflag 1, and
        // returns before appName is added.
        if (contentType == ShareContentType.QQ_ZONE && bitmap != null) {//分享到qq空间-图片
            bundle.putInt("req_type", 5);
            bundle.putString("imageLocalUrl", path);
            bundle.putInt("cflag", 1);
            sendShareBundle(ShareContentType.QQ, bundle);
            return;
        } else if (contentType == ShareContentType.QQ) {
            // Without a bitmap QQ gets a link share with title, summary, target URL and icon; with
            // one it gets only the local image path.
            if (bitmap == null) {
                bundle.putInt("req_type", 1);
                bundle.putString("title", content);
                bundle.putString("summary", logContent);
                bundle.putString("targetUrl", url);
                bundle.putString("imageLocalUrl", screenshotPath);       // 分享的图片URL
            } else {
                bundle.putInt("req_type", 5);
                bundle.putString("imageLocalUrl", path);
            }
        } else {//QZone link
            bundle.putInt("req_type", 1);
            // The zone link share takes its images as a list and rewrites the target URL through
            // toBsidUrl.
            ArrayList<String> images = new ArrayList<String>();
            images.add(screenshotPath);    // 存放Qzone分享图片的URL
            bundle.putStringArrayList("imageUrl", images);
            bundle.putString("title", content);
            bundle.putString("summary", logContent);
            bundle.putString("targetUrl", toBsidUrl(url));
        }

        // Needs activityRef to still hold the activity when share runs.
        bundle.putString("appName", activityRef.get().getResources().getString(R.string.app_name));
        sendShareBundle(contentType, bundle);
    }

    /**
     * 将url里的sid替换成bsid
     */
    public final String toBsidUrl(String url) {
        // Because "bsid=" contains "sid=", indexOf("sid=") also matches inside a bsid parameter,
        // so the bsid check returns an already converted URL unchanged. Only the first match is
        // examined, and it is rewritten only when it starts a parameter, after ? or &. Example:
        // "p?a=1&sid=42" has sidIndex 6 with '&' before it and becomes "p?a=1&bsid=42"; "p?xsid=1"
        // stays as it is.
        int sidIndex = url.indexOf("sid=");
        int bsidIndex = url.indexOf("bsid=");
        if (sidIndex != -1 && bsidIndex == -1) {
            if (String.valueOf(url.charAt(sidIndex - 1)).equals("&") ||
                    String.valueOf(url.charAt(sidIndex - 1)).equals("?")) {
                String temp = url.substring(0, sidIndex);
                url = temp + "bsid=" + url.substring(sidIndex + "sid=".length(), url.length());
            }
        }
        return url;
    }

    public final void sendShareBundle(final ShareContentType type, final Bundle bundle) {
        // The share calls run later on MainExecutor, whichever thread called share.
        MainExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // If onActivityDestroy released the api before this runs, the share is silently
                // dropped.
                if (qqApi != null) {
                    // Any type other than QQ or QQ_ZONE sends nothing.
                    if (type == ShareContentType.QQ) {
                        qqApi.shareToQq(
                                activityRef.get(),
                                bundle, shareCallback);
                    } else if (type == ShareContentType.QQ_ZONE) {
                        qqApi.shareToQzone(
                                activityRef.get(),
                                bundle, shareCallback);
                    }
                }
            }
        });
    }


    /**
     * 通用QQ登录回调
     */
    public class LoginCallback implements QqListener {

        @Override
        public void onCancel() {
            ZLog.logE("QQLogin", "login cancel");
            // Cancel and error here report AUTH, while the user info and union id stages report
            // INFO_ERROR, so the caller can tell which stage stopped the login.
            notifyResult(AuthResult.AUTH);
        }

        @Override
        public void onComplete(Object o) {
            JSONObject p = (JSONObject) o;
            String openId = p.optString("openid");
            String accessToken = p.optString("access_token");
            QqShareHelper.this.accessToken = accessToken;
            QqShareHelper.this.openId= openId;
            // expires_in is in seconds; it is stored below as now plus expire times 1000 ms, the
            // form the constructor reads back.
            long expire = p.optLong("expires_in");

            // Saved to preferences so that a helper constructed after the api is released restores
            // this session.
            PrefsUtil.put(activityRef.get().getApplicationContext(), "QQOpenId", openId);
            PrefsUtil.put(activityRef.get().getApplicationContext(), "QQAccessToken", accessToken);
            PrefsUtil.put(activityRef.get().getApplicationContext(), "QQExpire", System.currentTimeMillis() + expire * 1000);
            qqApi.setOpenId(openId);
            qqApi.setAccessToken(accessToken, String.valueOf(expire));

            // The user info request uses the client of the shared api, which now carries the new
            // open id and token.
            QqUserInfoRequest userInfoRequest = new QqUserInfoRequest((Context) activityRef.get(),
                    qqApi.getClient());
            userInfoRequest.start(new UserInfoCallback());
        }

        @Override
        public void onError(QqError qqError) {
            ZLog.logE("QQLogin", "get login error code:" + qqError.code
                    + " messaage: " + qqError.message + " detail: " + qqError.detail);
            notifyResult(AuthResult.AUTH);
        }
    }

    public class UserInfoCallback implements QqListener {

        @Override
        public void onCancel() {
            ZLog.logE("QQLogin", "get userinfo cancel");
            notifyResult(AuthResult.INFO_ERROR);
        }

        @Override
        public void onComplete(Object o) {

            JSONObject jsonObject = (JSONObject) o;
            // These keys, plus union_id added by fetchUnionId, make up the map loginHandler
            // receives.
            Map<String, Object> map = new HashMap<>();
            // Province and city are joined with no separator; a missing field adds an empty
            // string, as optString returns "" by default.
            String area = jsonObject.optString("province") + jsonObject.optString("city");
            String nickName = jsonObject.optString("nickname");
            String avatar = jsonObject.optString("figureurl_2");
            map.put("nickname", nickName);
            map.put("avatar", avatar);
            map.put("address", area);
            map.put("gender", convertGender(jsonObject.opt("gender")));
            fetchUnionId(map);
        }

        @Override
        public void onError(QqError qqError) {
            ZLog.logE("QQLogin", "get userinfo error code:" + qqError.code
                    + " messaage: " + qqError.message + " detail: " + qqError.detail);
            notifyResult(AuthResult.INFO_ERROR);
        }

    }


    public final void fetchUnionId(final Map map) {
        // Sends the accessToken field set at login and asks for the union id along with the open
        // id.
        StringBuffer sb = new StringBuffer("https://graph.qq.com/oauth2.0/me").append("?access_token=")
                .append(accessToken).append("&unionid=1");
        RequestParams p = new RequestParams(sb.toString());
        x.http().get(p, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String t) {

                try {
                    // strip the JSONP wrapper around the response
                    String json = t.substring(9, t.length() - 2);
                    // The substring keeps characters from index 9 up to length minus 2; a body of
                    // any other shape fails to parse and reports INFO_ERROR.
                    JSONObject jsonObject = new JSONObject(json);
                    String unionId = IModel.optString(jsonObject, "unionid");

                    map.put("union_id", unionId);
                    // The open id comes from the shared api, which LoginCallback.onComplete set to
                    // the same value as the openId field.
                    loginHandler.onLogin(LoginPlatform.QQ, qqApi.getOpenId(), map);

                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyResult(AuthResult.INFO_ERROR);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                notifyResult(AuthResult.INFO_ERROR);
            }

            // A cancelled request reports nothing, so loginHandler is not told.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 通用的QQ分享回调
     */
    public class ShareCallback implements QqListener {

        @Override
        public void onCancel() {
            // Each outcome first calls onShareFinished, which deletes the screenshot, then logs
            // result "1" on success and "0" on cancel or error.
            onShareFinished(false);
            Map<String, String> map = new HashMap<>();
            map.put("result", "0");
            map.put("str", "share cancel");

            // The analytics service is looked up through ARouter by path on every callback.
            IModuleShareAnalyticService moduleShareAnalyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService")
                    .navigation();
            // shareChannel QQ logs share_qq_result; any other channel logs share_qq_zone_result.
            moduleShareAnalyticService.logEvent(shareChannel == ShareContentType.QQ ?
                    "share_qq_result" : "share_qq_zone_result", map);
        }

        @Override
        public void onComplete(Object o) {
            onShareFinished(true);
            Map<String, String> map = new HashMap<>();
            map.put("result", "1");
            map.put("str", o.toString());

            IModuleShareAnalyticService moduleShareAnalyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService")
                    .navigation();
            moduleShareAnalyticService.logEvent(shareChannel == ShareContentType.QQ ?
                    "share_qq_result" : "share_qq_zone_result", map);

        }

        @Override
        public void onError(QqError uiError) {
            onShareFinished(false);
            Map<String, String> map = new HashMap<>();
            map.put("result", "0");
            map.put("str", uiError.message);

            IModuleShareAnalyticService moduleShareAnalyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService")
                    .navigation();
            moduleShareAnalyticService.logEvent(shareChannel == ShareContentType.QQ ?
                    "share_qq_result" : "share_qq_zone_result", map);

        }
    }

    @Override
    public void onShareFinished(boolean isSuccess) {
        super.onShareFinished(isSuccess);
        // The screenshot is deleted after the base class handling, whatever the outcome.
        deleteScreenshot();
    }

    @Override
    public boolean isQqInstalled() {
        // Uses the static qqApi, which is null after onActivityDestroy until another helper is
        // constructed.
        return qqApi.isAppInstalled(activityRef.get());
    }

    public final void deleteScreenshot() {
        if (screenshotPath != null) {
            File file = new File(screenshotPath);
            if (file.exists())
                file.delete();
        }
    }

    @Override
    public void onActivityDestroy() {
        // This releases the instance shared by every helper and clears the static field, so the
        // next helper creates it again.
        if (qqApi != null) {
            qqApi.release();
            qqApi = null;
        }
    }

    public final String getIconUrl(int iconRes) {
        // Ignores iconRes and returns the same fixed URL for every resource.
        return "https://img.app-host.example/app/icon/icon_320.png";
    }
}
