/*
 * Runs sharing through one lazily made instance. A show call first stores the content (title,
 * text, image, link, bitmap, analytics tag) in fields, then opens either a ShareDialog or
 * ShareActivity with this manager as its click listener. A tap comes back to onShareItemClick,
 * which closes the dialog, runs the listener's menu hooks and, for QQ, QZone, WeChat or moments,
 * hands the stored content through shareTo to the cached controller of that platform. Content must
 * be set before a tap, and each new sheet overwrites the last one's content.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.share.api.shareKit.shareService.IModuleShareShareService;
import com.ralrelio.share.shareKit.ShareAnalyticService;
import com.ralrelio.share.shareKit.view.ShareActivity;
import com.ralrelio.share.shareKit.view.ShareDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The share service (/moduleShare/ShareService): it shows the share sheet (ShareDialog, or the
 * picture screen ShareActivity), hands each tap to the screen's ShareListener, and sends the
 * content to QQ or WeChat through the platform's controller. One listener at a time: the last
 * screen that sets it hears the sheet.
 */
@Route(path = "/moduleShare/ShareService")
public class ShareManager implements IModuleShareShareService, ShareClickListener {
    public static ShareManager instance;

    /**
     * The application context, from init or else from the first setContent; getController returns
     * null while it is unset.
     */
    public Context context;
    public ShareListener shareListener;
    /**
     * The platform of the latest shareTo call.
     */
    public LoginPlatform selectedPlatform;
    /**
     * Controllers cached per platform by getController for the manager's lifetime, so each keeps
     * the context it was built with.
     */
    public final Map<LoginPlatform, BaseShareController> controllers = new EnumMap<>(LoginPlatform.class);

    // the content of the sheet that is open
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    /**
     * The fields from title to shareFrom are overwritten by every setContent and read by shareTo
     * at tap time, so a tap shares the content of the last sheet shown.
     */
    public String title;
    public String desc;
    public String imageUrl;
    public int imageRes;
    public String url;
    public Bitmap bitmap;
    /**
     * When non-empty, the analytics event name in onShareItemClick and a suffix in recordShare.
     */
    public String shareFrom;
    /**
     * The open ShareDialog; cleared on a tap or on onClose, and never set on the picture screen
     * path.
     */
    public ShareDialog dialog;

    /**
     * Synchronized so two threads that ask at once get one instance; get and getShareService
     * return the same object.
     */
    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public static ShareManager get() {
        return getInstance();
    }

    public static ShareManager getShareService() {
        return getInstance();
    }

    @Override
    public void init(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold a
        // screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        // The listener is dropped when its activity is destroyed, unless another took its place.
        if (shareListener instanceof Activity) {
            // A listener that is not an Activity stays set until another replaces it.
            LifecycleObserverRegistry.getInstance().addObserver((Activity) shareListener, () -> {
                if (this.shareListener == shareListener) {
                    this.shareListener = null;
                }
            });
        }
    }

    /**
     * This and setShareCallback are plain aliases of setShareListener.
     */
    public void setListener(ShareListener shareListener) {
        setShareListener(shareListener);
    }

    public void setShareCallback(ShareListener shareListener) {
        setShareListener(shareListener);
    }

    /**
     * WeChat asks its SDK; QQ and Alipay look for their app's package.
     */
    @Override
    public boolean canShare(Context context, LoginPlatform loginPlatform) {
        if (loginPlatform == LoginPlatform.WECHAT) {
            // A fresh WeChat handler is made for each check, not the cached controller.
            return new WeChatShareHandler(context).isAvailable();
        }
        try {
            // Flag 0 asks for no extra details; a missing package throws NameNotFoundException,
            // which means false.
            context.getPackageManager().getPackageInfo(loginPlatform.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void recordShare(LoginPlatform shareID) {
        // Logs share_success with one platform parameter: the platform name, then a space and
        // shareFrom when it is set; e.g. WECHAT with shareFrom profile gives "WECHAT profile",
        // with null just "WECHAT".
        new ShareAnalyticService().logEvent("share_success",
                Collections.singletonMap("platform", shareID.name() + (shareFrom == null ? "" : " " + shareFrom)));
    }

    @Override
    public BaseShareController createShareController(LoginPlatform loginPlatform) {
        // Each call builds a new controller on the stored context; callers go through
        // getController to reuse one.
        switch (loginPlatform) {
            case QQ:
                return new QqShareHelper(context);
            case WECHAT:
                return new WeChatShareHandler(context);
            default:
                return null;
        }
    }

    /**
     * One controller per platform, made on first use; null before init or for Alipay.
     */
    public BaseShareController getController(LoginPlatform loginPlatform) {
        if (context == null) {
            return null;
        }
        BaseShareController controller = controllers.get(loginPlatform);
        // A null result is not cached, so a platform without a controller is asked again each
        // time.
        if (controller == null) {
            controller = createShareController(loginPlatform);
            if (controller != null) {
                controllers.put(loginPlatform, controller);
            }
        }
        return controller;
    }

    public void selectPlatform(LoginPlatform loginPlatform) {
        selectedPlatform = loginPlatform;
    }

    @Override
    public void shareContent(Activity activity, String thumbnailUrl, String title, String subTitle, int screenOri,
                             String shareID, IModel shareSource, Bitmap bitmap, List<ShareContentType> itemList,
                             boolean isFromColor) {
        // The four interface entry points pass the same arguments to show and differ only in the
        // analytics tag (null or the given shareFrom) and in how the sheet shows (the dialog, or
        // the caller's ShareCallback).
        show(activity, thumbnailUrl, title, subTitle, screenOri, shareID, bitmap, itemList, null, ShareCallback.DIALOG);
    }

    @Override
    public void shareContentWithCallback(Activity activity, String thumbnailUrl, String title, String subTitle,
                                         int screenOri, String shareID, IModel shareSource, Bitmap bitmap,
                                         List<ShareContentType> itemList, boolean isFromColor, String message,
                                         boolean needShowSwitch, ShareCallback shareCallback) {
        show(activity, thumbnailUrl, title, subTitle, screenOri, shareID, bitmap, itemList, null, shareCallback);
    }

    @Override
    public void shareContentWithTag(Activity activity, String thumbnailUrl, String title, String subTitle,
                                    int screenOri, String shareID, IModel shareSource, Bitmap bitmap,
                                    List<ShareContentType> itemList, boolean isFromColor, String shareFrom) {
        show(activity, thumbnailUrl, title, subTitle, screenOri, shareID, bitmap, itemList, shareFrom, ShareCallback.DIALOG);
    }

    @Override
    public void shareContentWithTagAndCallback(Activity activity, String thumbnailUrl, String title,
                                               String subTitle, int screenOri, String shareID, IModel shareSource,
                                               Bitmap bitmap, List<ShareContentType> itemList, boolean isFromColor,
                                               String shareFrom, boolean needShowSwitch, String message,
                                               ShareCallback shareCallback) {
        show(activity, thumbnailUrl, title, subTitle, screenOri, shareID, bitmap, itemList, shareFrom, shareCallback);
    }

    /**
     * Shares straight to one target, without a sheet.
     */
    @Override
    public void share(Activity activity, String shareDesc, String detailUrl, int resourceID, String screenOri,
                      ShareListener shareListener, ShareContentType contentType) {
        // The listener is set first so the tap below reaches it; content goes in with no bitmap
        // and no shareFrom, so no analytics event is logged, and a null contentType only stores
        // the content.
        setShareListener(shareListener);
        setContent(activity, shareDesc, detailUrl, "", resourceID, screenOri, null, null);
        if (contentType != null) {
            onShareItemClick(contentType);
        }
    }

    @Override
    public void shareSingleItem(Activity activity, String imgUrl, String title, String subTitle, int screenOriention,
                                String shareID, IModel shareSource, Bitmap bitmap, ShareContentType shareItem,
                                String shareElementName, String shareFrom) {
        // An empty shareFrom falls back to shareElementName as the analytics tag; the tap then
        // runs at once, with no sheet opened.
        setContent(activity, imgUrl, title, subTitle, screenOriention, shareID, bitmap,
                TextUtils.isEmpty(shareFrom) ? shareElementName : shareFrom);
        onShareItemClick(shareItem);
    }

    /**
     * These overloads forward to the interface methods above, with their arguments in the same
     * positions.
     */
    public void share(Activity activity, String title, String desc, String imageUrl, int imageRes, String url,
                      IModel shareSource, Bitmap bitmap, List<ShareContentType> itemList, boolean isFromColor) {
        shareContent(activity, title, desc, imageUrl, imageRes, url, shareSource, bitmap, itemList, isFromColor);
    }

    public void share(Activity activity, String title, String desc, String imageUrl, int imageRes, String url,
                      IModel shareSource, Bitmap bitmap, List<ShareContentType> itemList, boolean isFromColor,
                      String shareFrom) {
        shareContentWithTag(activity, title, desc, imageUrl, imageRes, url, shareSource, bitmap, itemList, isFromColor, shareFrom);
    }

    public void share(Activity activity, String title, String desc, String imageUrl, int imageRes, String url,
                      IModel shareSource, Bitmap bitmap, List<ShareContentType> itemList, boolean isFromColor,
                      String shareFrom, boolean needShowSwitch, ShareCallback shareCallback) {
        shareContentWithTagAndCallback(activity, title, desc, imageUrl, imageRes, url, shareSource, bitmap, itemList,
                isFromColor, shareFrom, needShowSwitch, "", shareCallback);
    }

    public void share(Activity activity, String title, String desc, String imageUrl, int imageRes, String url,
                      IModel shareSource, Bitmap bitmap, List<ShareContentType> itemList, boolean isFromColor,
                      String shareFrom, boolean needShowSwitch, String message, ShareCallback shareCallback) {
        shareContentWithTagAndCallback(activity, title, desc, imageUrl, imageRes, url, shareSource, bitmap, itemList,
                isFromColor, shareFrom, needShowSwitch, message, shareCallback);
    }

    public void share(Activity activity, String title, String desc, String imageUrl, int imageRes, String url,
                      IModel shareSource, Bitmap bitmap, ShareContentType shareItem, String shareElementName,
                      String shareFrom) {
        shareSingleItem(activity, title, desc, imageUrl, imageRes, url, shareSource, bitmap, shareItem, shareElementName, shareFrom);
    }

    public void showShareDialog(Activity activity, String title, String desc, String imageUrl, int imageRes,
                                String url, IModel shareSource, Bitmap bitmap, List<ShareContentType> itemList,
                                boolean isFromColor) {
        shareContent(activity, title, desc, imageUrl, imageRes, url, shareSource, bitmap, itemList, isFromColor);
    }

    /**
     * A screenshot share: the picture screen shows the bitmap above the targets.
     */
    public void showPictureShareDialog(Activity activity, String title, String desc, String imageUrl, int imageRes,
                                       String url, IModel shareSource, Bitmap bitmap,
                                       List<ShareContentType> itemList, boolean isFromColor, String shareFrom) {
        show(activity, title, desc, imageUrl, imageRes, url, bitmap, itemList, shareFrom, ShareCallback.ACTIVITY_SHARE);
    }

    public final void setContent(Activity activity, String title, String desc, String imageUrl, int imageRes,
                                 String url, Bitmap bitmap, String shareFrom) {
        // A weak reference, so the stored activity can be collected after it closes; shareTo hands
        // it to the controller only while it still exists.
        activityRef = new WeakReference<>(activity);
        // Covers a caller that never called init, so getController can still build controllers.
        if (context == null && activity != null) {
            context = activity.getApplicationContext();
        }
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.imageRes = imageRes;
        this.url = url;
        this.bitmap = bitmap;
        this.shareFrom = shareFrom;
    }

    public final void show(Activity activity, String title, String desc, String imageUrl, int imageRes, String url,
                           Bitmap bitmap, List<ShareContentType> itemList, String shareFrom,
                           ShareCallback shareCallback) {
        setContent(activity, title, desc, imageUrl, imageRes, url, bitmap, shareFrom);
        if (shareCallback == ShareCallback.ACTIVITY_SHARE) {
            // ShareActivity gets targets as constant names such as QQ_ZONE, not their web values
            // like qzone; a null itemList throws here.
            ArrayList<String> keys = new ArrayList<>();
            for (ShareContentType type : itemList) {
                keys.add(type.name());
            }
            // The bitmap and the listener reach ShareActivity through its static fields, not
            // through the Intent.
            ShareActivity.setBitmap(bitmap);
            ShareActivity.listener = this;
            activity.startActivity(new Intent(activity, ShareActivity.class).putStringArrayListExtra("shareIconList", keys));
        } else {
            // A new dialog on each show; the activity must be a FragmentActivity, or the cast
            // throws ClassCastException.
            dialog = new ShareDialog();
            dialog.shareItems = itemList;
            dialog.listener = this;
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "ShareDialog");
        }
    }

    /**
     * A tap on a target: the sheet closes, the listener hears the pick, and an outside app gets
     * the content.
     */
    @Override
    public void onShareItemClick(ShareContentType type) {
        // E.g. shareFrom moment_detail and a tap on QZone log event moment_detail with type
        // "qzone", the web value that toString gives.
        if (!TextUtils.isEmpty(shareFrom)) {
            new ShareAnalyticService().logEvent(shareFrom, Collections.singletonMap("type", type.toString()));
        }
        if (dialog != null) {
            // dismissAllowingStateLoss does not throw when the activity has already saved its
            // state.
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
        // A local copy, so the three hooks and shareTo's callback reach the same listener even if
        // setShareListener changes it meanwhile.
        ShareListener listener = shareListener;
        if (listener != null) {
            listener.onShareClick(type);
            listener.onMenuSelected(type);
            listener.handleMenuAction(type);
        }
        // Targets such as CHAT, SAVE or DELETE end with the listener's hooks; only the four
        // outside apps go on.
        if (type.isExternal()) {
            shareTo(type, listener);
        }
    }

    public final void shareTo(final ShareContentType type, final ShareListener listener) {
        // QQ and QQ_ZONE map to the QQ platform, WECHAT and WECHAT_GROUP to WeChat; the type
        // itself is passed on to controller.share.
        final LoginPlatform platform = type.platform();
        selectPlatform(platform);
        BaseShareController controller = getController(platform);
        // Without a controller the share ends silently: the listener gets no start and no end.
        if (controller == null) {
            return;
        }
        if (activityRef.get() != null) {
            controller.setActivity(activityRef.get());
        }
        // An app that is not available is left to the controller's handleUnavailable, again with
        // no listener calls.
        if (!controller.isAvailable()) {
            controller.handleUnavailable(platform);
            return;
        }
        // The callback is set anew for each share. On success the order is recordShare,
        // onShareSuccess, onShareComplete, then onShareEnd; on failure only onShareEnd runs.
        controller.setShareCallback(new BaseShareController.ShareCallback() {
            @Override
            public void onShareResult(boolean isSuccess) {
                if (isSuccess) {
                    recordShare(platform);
                }
                if (listener != null) {
                    if (isSuccess) {
                        listener.onShareSuccess(type);
                        listener.onShareComplete(type);
                    }
                    listener.onShareEnd(type);
                }
            }
        });
        if (listener != null) {
            // onShareStart comes before controller.share, so the listener sees the start before
            // any result.
            listener.onShareStart(type);
        }
        controller.share(title, desc, imageUrl, imageRes, url, type, bitmap);
    }

    @Override
    public void onClose() {
        // The sheet closed without a pick; onMenuDismiss receives a null type, so its
        // implementations must accept null.
        dialog = null;
        if (shareListener != null) {
            shareListener.onMenuDismiss(null);
        }
    }
}
