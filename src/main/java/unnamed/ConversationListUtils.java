/*
 * Reorders a conversation list in place when a conversation is pinned or unpinned, updates its top
 * status and returns the same list.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;

import java.util.List;

public class ConversationListUtils {

    /**
     * 置顶会话
     */
    public static List<DPConversation> pinConversation(List<DPConversation> dataArray, String targetId) {
        DPConversation needTopConv = null;
        for (DPConversation conversation : dataArray) {
            if (conversation.getTargetId().equals(targetId)) {
                // The break right after the removal stops the loop before the iterator advances
                // over the changed list. A missing id leaves the list unchanged.
                dataArray.remove(conversation);
                needTopConv = conversation;
                needTopConv.setTopStatus(1);
                dataArray.add(0, needTopConv);
                break;
            }
        }
        return dataArray;
    }

    /**
     *  取消置顶会话
     */
    public static List<DPConversation> unpinConversation(List<DPConversation> dataArray, String targetId) {
        DPConversation convertion = null;
        for (DPConversation conversation : dataArray) {
            if (conversation.getTargetId().equals(targetId)) {
                convertion = conversation;
                break;
            }
        }
        if (convertion != null) {
            dataArray.remove(convertion);
            int index = 0;
            boolean rightPosition = false;
            // Finds the first unpinned conversation updated earlier than the target and inserts
            // before it; if none qualifies, including an empty list, the target goes to the end.
            // With entries pinned, unpinned at 50 and unpinned at 30, and a target at 40, it lands
            // at index 2.
            for (int i = 0; i < dataArray.size(); i++) {
                if (dataArray.get(i).getTopStatus() == 0 &&
                        dataArray.get(i).getLastUpdateTime() < convertion.getLastUpdateTime()) {
                    index = i;
                    rightPosition = true;
                    break;
                }
                index = i;
            }
            convertion.setTopStatus(0);
            if (rightPosition) {
                dataArray.add(index, convertion);
            } else {
                dataArray.add(convertion);
            }

        }
        return dataArray;
    }

}
