/*
 * Shares a fixed invitation through LoginPlatform.WECHAT or LoginPlatform.QQ using ShareManager's
 * per-platform controller. Each share selects the platform and fetches its controller, then either
 * shares or lets the controller handle an unavailable platform. On success a toast is shown and a
 * LevelEvent for RecommendFriendList is posted on the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.component.base.model.event.LevelEvent;
import org.greenrobot.eventbus.EventBus;

public class ShareHelper {
    public static ShareHelper instance;

    /**
     * Lazily creates the single instance; the method is synchronized so concurrent first calls
     * create only one.
     */
    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void shareToWechat(final Context context, String headicon) {
        ShareManager.getInstance().selectPlatform(LoginPlatform.WECHAT);
        BaseShareController wechatShare = ShareManager.getInstance().getController(LoginPlatform.WECHAT);
        // If there is no controller for the platform, the call returns silently.
        if (wechatShare != null) {
            if (wechatShare.isAvailable()) {
                // The callback is set before share is called; a failed share shows nothing and
                // posts no event.
                wechatShare.setShareCallback(new BaseShareController.ShareCallback() {
                    @Override
                    public void onShareResult(boolean isSuccess) {
                        if (isSuccess) {
                            ToastHelper.INSTANCE.show(context.getApplicationContext(), "微信推荐好友成功~");
                            EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
                        }
                    }
                });
                // A null or empty headicon is passed as an empty string.
                wechatShare.share("我在小芝士等你呐", "小芝士App·超好玩的00后小窝", "", ResDrawables.icon_rect, TextUtils.isEmpty(headicon) ? "" : headicon, ShareContentType.WECHAT, null);
                return;
            }
            wechatShare.handleUnavailable(LoginPlatform.WECHAT);
        }
    }

    /**
     * Same flow as shareToWechat, with LoginPlatform.QQ and ShareContentType.QQ.
     */
    public void shareToQq(final Context context, String headicon) {
        ShareManager.getInstance().selectPlatform(LoginPlatform.QQ);
        BaseShareController qqShare = ShareManager.getInstance().getController(LoginPlatform.QQ);
        if (qqShare != null) {
            if (qqShare.isAvailable()) {
                qqShare.setShareCallback(new BaseShareController.ShareCallback() {
                    @Override
                    public void onShareResult(boolean isSuccess) {
                        if (isSuccess) {
                            ToastHelper.INSTANCE.show(context.getApplicationContext(), "qq推荐好友成功~");
                            EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
                        }
                    }
                });
                qqShare.share("我在小芝士等你呐", "小芝士App·超好玩的00后小窝", "", ResDrawables.icon_rect, TextUtils.isEmpty(headicon) ? "" : headicon, ShareContentType.QQ, null);
                return;
            }
            qqShare.handleUnavailable(LoginPlatform.QQ);
        }
    }

    /**
     * Accepts the same arguments as the share methods and does nothing.
     */
    public void noopShare(Context context, String headicon) {
    }
}
