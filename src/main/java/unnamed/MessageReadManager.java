package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.model.event.im.MessageSentEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the outgoing messages that are still pending (sentStatus 1), by local id, until the IM
 * client reports them sent or changed; also holds the result callbacks of MessageSender.
 */
public final class MessageReadManager {
    private static final MessageReadManager INSTANCE = new MessageReadManager();

    private final Map<Long, DPMessage> pending = new HashMap<>();

    public static MessageReadManager getInstance() {
        return INSTANCE;
    }

    /** The result of one send. */
    public interface SendCallback {
        void onSuccess();

        void onFailure(int code, String message);
    }

    /** The result of one send, told as confirmed or as a result code. */
    public interface SendListener {
        void onConfirmed();

        void onResultReceived(int code, String message);
    }

    /** Told when a message's send state changed. */
    public interface MessageStateListener {
    }

    /** Starts listening for the IM client's message events; once per process. */
    public void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void track(DPMessage message) {
        pending.put(message.getMsgLocalId(), message);
    }

    public boolean isTracking(long msgLocalId) {
        return pending.containsKey(msgLocalId);
    }

    public void untrack(long msgLocalId) {
        pending.remove(msgLocalId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageSentEvent event) {
        update(event.dpMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageUpdateEvent event) {
        update(event.message);
    }

    /** A tracked message whose state is no longer pending takes the new state and is let go. */
    private void update(DPMessage message) {
        if (message == null || message.getSentStatus() == 1) {
            return;
        }
        DPMessage tracked = pending.remove(message.getMsgLocalId());
        if (tracked != null && tracked != message) {
            tracked.setSentStatus(message.getSentStatus());
        }
    }
}
