package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * A message looked up in the IM store, null when none is stored.
 */
public interface DPMessageListener {
    void onMessageLoaded(DPMessage message);
}
