package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * The result of sending a chat message.
 */
public interface SendMessageCallback {
    void onSuccess(DPMessage message);

    void onError(DPMessage message, int code, String msg);
}
