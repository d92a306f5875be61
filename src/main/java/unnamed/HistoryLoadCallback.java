package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;

/**
 * A page of a conversation's history, from the store or the server.
 */
public interface HistoryLoadCallback {
    void onLoaded(List<DPMessage> messages, boolean hasMore, boolean historyEnd);

    void onError();
}
