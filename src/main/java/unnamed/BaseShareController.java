package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * One outside platform's share (and sign-in) controller. ShareManager creates one per platform,
 * binds it to the sharing activity and sets the callback that hears the result.
 */
public abstract class BaseShareController {

    /**
     * Hears whether the last share went through.
     */
    public interface ShareCallback {
        void onShareResult(boolean isSuccess);
    }

    /**
     * Hears a sign-in with the platform: its open id and the user's profile, or why it failed.
     */
    public interface LoginHandler {
        void onLogin(LoginPlatform platform, String openId, Map<String, Object> userInfo);

        void onLoginFailed(AuthResult result);
    }

    public WeakReference<Context> contextRef;
    public WeakReference<Activity> activityRef;
    public LoginHandler loginHandler;
    /**
     * The channel of the share that is under way.
     */
    public ShareContentType shareChannel;
    public ShareCallback resultCallback;

    public BaseShareController(Context context) {
        contextRef = new WeakReference<>(context);
        activityRef = new WeakReference<>(context instanceof Activity ? (Activity) context : null);
    }

    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        contextRef = new WeakReference<>(activity);
    }

    public void setActivity(Activity activity) {
        bindActivity(activity);
    }

    public void setShareCallback(ShareCallback callback) {
        resultCallback = callback;
    }

    public boolean isQqInstalled() {
        return false;
    }

    public boolean isAvailable() {
        return isQqInstalled();
    }

    /**
     * Tells the user that the platform's app is missing.
     */
    public void handleUnavailable(LoginPlatform platform) {
        Context context = contextRef.get();
        if (context != null) {
            ToastHelper.INSTANCE.show(context, platform == LoginPlatform.WECHAT ? "请先安装微信" : "请先安装QQ");
        }
    }

    /**
     * Subclasses send the content to their platform after this records the channel.
     */
    public void share(String content, String logContent, String imageUrl, int imageRes, String url,
                      ShareContentType contentType, Bitmap bitmap) {
        shareChannel = contentType;
    }

    public void onShareFinished(boolean isSuccess) {
        if (resultCallback != null) {
            resultCallback.onShareResult(isSuccess);
        }
    }

    /**
     * A platform's gender as the app stores it: 1 for "男", else 0.
     */
    public int convertGender(Object gender) {
        return "男".equals(gender) ? 1 : 0;
    }

    public void notifyResult(AuthResult result) {
        if (loginHandler != null) {
            loginHandler.onLoginFailed(result);
        }
    }

    public void onActivityDestroy() {
    }
}
