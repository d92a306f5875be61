/*
 * Registers with the WeChat SDK under getAppId() and shares to a chat (WECHAT) or to moments
 * (WECHAT_GROUP). share() first lets the base controller run, then builds one message from the
 * bitmap, the url or the text. It registers a receiver for the "ShareResult" broadcast and then
 * sends the request. The share ends through onShareFinished, called either by the broadcast's
 * result code or at once when the SDK refuses the request. Each call builds a fresh IWXAPI through
 * createApi().
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat registration (WeChat SDK): its app id, whether WeChat is there to pay or
 * share with, and the share to a chat (WECHAT) or to moments (WECHAT_GROUP). WXEntryActivity
 * broadcasts WeChat's answer as "ShareResult", which ends the share.
 */
public class WeChatShareHandler extends BaseShareController {

    private final Context context;

    public WeChatShareHandler(Context context) {
        super(context);
        this.context = context;
    }

    public static String getAppId() {
        return "WECHAT_APP_ID_PLACEHOLDER";
    }

    public IWXAPI createApi() {
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), getAppId(), false);
    }

    @Override
    public boolean isAvailable() {
        return createApi().isWXAppInstalled();
    }

    @Override
    public void share(String content, String logContent, String imageUrl, int imageRes, String url,
                      ShareContentType contentType, Bitmap bitmap) {
        super.share(content, logContent, imageUrl, imageRes, url, contentType, bitmap);
        // Other content types stop after the base controller's share, with no WeChat request.
        if (contentType != ShareContentType.WECHAT && contentType != ShareContentType.WECHAT_GROUP) {
            return;
        }
        WXMediaMessage message;
        if (bitmap != null) {
            message = new WXMediaMessage(new WXImageObject(bitmap));
            // The thumbnail is 120 pixels wide and keeps the aspect ratio: a 1080x1920 bitmap
            // gives 120x213. Math.max keeps a zero width from dividing by zero.
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true));
        } else if (!TextUtils.isEmpty(url)) {
            message = new WXMediaMessage(new WXWebpageObject(url));
            // decodeResource gives null when imageRes can't be decoded; the webpage is then sent
            // with no thumbnail.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), imageRes);
            if (icon != null) {
                message.setThumbImage(Bitmap.createScaledBitmap(icon, 120, 120, true));
            }
        } else {
            WXTextObject text = new WXTextObject();
            text.text = content;
            message = new WXMediaMessage(text);
        }
        message.title = content;
        message.description = logContent;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp keeps transaction names of separate shares apart.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = contentType == ShareContentType.WECHAT_GROUP ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        final Context appContext = context.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Unregistering on the first broadcast makes the receiver handle one answer only.
                appContext.unregisterReceiver(this);
                // Only a result code of 0 counts as success; a broadcast without the extra reads
                // as -1, a failure.
                onShareFinished(intent.getIntExtra("resultCode", -1) == 0);
            }
        };
        ContextCompat.registerReceiver(appContext, receiver, new IntentFilter("ShareResult"), ContextCompat.RECEIVER_NOT_EXPORTED);
        IWXAPI api = createApi();
        api.registerApp(getAppId());
        // When sendReq returns false the receiver is removed right away, so it isn't left
        // registered, and the share is reported as failed.
        if (!api.sendReq(req)) {
            appContext.unregisterReceiver(receiver);
            onShareFinished(false);
        }
    }
}
