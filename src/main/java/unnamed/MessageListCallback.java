/*
 * Receives either a loaded list of DPMessage with the remain flag, or an error.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;

public interface MessageListCallback {
    void onComplete(List<DPMessage> messages, boolean remain);

    void onError();
}
