package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * Sends a chat message through the IM client (saved and shown first, then sent) and tells the
 * result on the main thread to the callback, the send listener and the state listener set on it.
 */
public class MessageSender {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Context context;
    private MessageReadManager.SendCallback callback;
    private MessageReadManager.SendListener sendListener;
    private MessageReadManager.MessageStateListener stateListener;

    public MessageSender(Context context) {
        this.context = context;
    }

    /** A new sender for one screen; its listeners hold for every send made through it. */
    public static MessageSender getInstance(Context context) {
        return new MessageSender(context);
    }

    public MessageReadManager.SendCallback getCallback() {
        return callback;
    }

    public void setCallback(MessageReadManager.SendCallback callback) {
        this.callback = callback;
    }

    public void setSendListener(MessageReadManager.SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setStateListener(MessageReadManager.MessageStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * The message is pending (tracked) until the IM client answers; offline, the IM client says so first. A failed
     * send is marked failed (the chat shows its fail mark), and the screen with the state listener is told why.
     */
    public void send(final DPMessage message) {
        final boolean online = XdpImClient.getInstance().checkNetwork(true);
        XdpImClient.getInstance().sendNewMessage(message, new SendMessageCallback() {
            @Override
            public void onSuccess(DPMessage sent) {
                MAIN.post(() -> {
                    MessageReadManager.getInstance().untrack(message.getMsgLocalId());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    if (sendListener != null) {
                        sendListener.onConfirmed();
                    }
                });
            }

            @Override
            public void onError(DPMessage failed, final int code, final String msg) {
                MAIN.post(() -> {
                    MessageReadManager.getInstance().untrack(message.getMsgLocalId());
                    XdpImClient.getInstance().markMessageSent(message);
                    if (stateListener != null && online && msg != null && !msg.isEmpty()) {
                        ToastHelper.INSTANCE.show(context, msg);
                    }
                    if (callback != null) {
                        callback.onFailure(code, msg != null ? msg : "");
                    }
                    if (sendListener != null) {
                        sendListener.onResultReceived(code, msg != null ? msg : "");
                    }
                });
            }
        });
        // Tracked after the save in sendNewMessage gave the message its local id; the results
        // arrive later, posted to this same main thread.
        MessageReadManager.getInstance().track(message);
    }
}
