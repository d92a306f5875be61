/*
 * Gets a new image or voice message its server url before the message is sent. prepare posts
 * success at once when there is no content, the content is already preprocessed or no local path
 * is found. Otherwise it reads the local file on an RxJava io thread, uploads it base64-encoded,
 * writes the returned url into the content and calls prepareContent. Every outcome reaches the
 * listener through a Handler on the main looper, never inside prepare itself.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.VoiceMessage;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Readies a new message for sending: an image or voice message that holds only a local file has
 * the file uploaded (chsInfo/getImageUrl, base64 in the field image) and gets the url that comes
 * back; a message that is ready already goes on at once. The listener is told on the main thread.
 */
public final class MessageSender2 {

    private MessageSender2() {
    }

    public interface MessageSendListener {
        void onFailed(int errorCode, String errorText);

        void onSuccess();
    }

    interface UploadApi {
        @ApiRoute(method = "POST", path = "chsInfo/getImageUrl", hasBody = true)
        Observable<ResponseWrapper<JSONObject>> getImageUrl(Map<String, ?> params);
    }

    public static void prepare(Context context, final DPMessage message, final MessageSendListener listener) {
        final MessageContent content = message.getMsgContent();
        final Handler main = new Handler(Looper.getMainLooper());
        // Only image and voice content carry a local path; any other content type yields null and
        // takes the immediate-success path.
        final String localPath = content instanceof ImageMessage ? ((ImageMessage) content).getLocalPath()
                : content instanceof VoiceMessage ? ((VoiceMessage) content).getLocalPath() : null;
        if (content == null || content.isPreprocessed() || localPath == null) {
            // Posted rather than called directly, so even this case reaches the listener after
            // prepare has returned.
            main.post(listener::onSuccess);
            return;
        }
        // The upload runs on the io pool, and blockingFirst below waits there for the response, so
        // the calling thread is not held.
        Schedulers.io().scheduleDirect(() -> {
            int code;
            String error;
            try {
                Map<String, Object> params = new HashMap<>();
                // NO_WRAP keeps the base64 text free of line breaks; the whole file is read into
                // memory, and a read failure lands in the catch as code -1 with the fixed error
                // text.
                params.put("image", Base64.encodeToString(Files.readAllBytes(new File(localPath).toPath()), Base64.NO_WRAP));
                if (content instanceof ImageMessage) {
                    params.put("unit", "chat_image");
                    params.put("width", (int) ((ImageMessage) content).getWidth());
                    params.put("height", (int) ((ImageMessage) content).getHeight());
                } else {
                    params.put("unit", "chat_voice");
                }
                ResponseWrapper<JSONObject> response = HttpClient.create(UploadApi.class).getImageUrl(params).blockingFirst();
                String url = response.getData() == null ? "" : response.getData().optString("url");
                // Success needs both code 0 and a non-empty url: a response with code 0 but no
                // data gives url "", so the listener hears onFailed(0, the server's message).
                if (response.getCode() == 0 && !url.isEmpty()) {
                    if (content instanceof ImageMessage) {
                        ((ImageMessage) content).setOriginUrl(url);
                        ((ImageMessage) content).setUrl(url);
                        ((ImageMessage) content).setFullUrl(url);
                    } else {
                        ((VoiceMessage) content).setRemoteUrl(url);
                    }
                    content.prepareContent();
                    main.post(listener::onSuccess);
                    return;
                }
                code = response.getCode();
                error = response.getMessage();
            } catch (Exception e) {
                code = -1;
                error = "上传失败";
            }
            // Copied into finals because code and error are assigned in both try and catch, and
            // the posted lambda can only capture effectively final locals.
            final int errorCode = code;
            final String errorText = error;
            main.post(() -> listener.onFailed(errorCode, errorText));
        });
    }
}
