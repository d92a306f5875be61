/*
 * Helpers for a chat message list and for limiting how fast clicks are handled. groupByTime copies
 * the messages in order and puts a Date marker before any message that follows a long gap.
 * markTime and canClick share the static lastTimestamp: markTime records the current time, and
 * canClick reports whether more than 500 ms have passed since then.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.gift.GiftMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageUtils {
    /**
     * Starts at 0, so canClick returns true until markTime has been called.
     */
    public static long lastTimestamp = 0;

    /**
     * Returns the messages in order, with a Date inserted before each message that starts a new
     * time group. previousMessage is the message shown before the list and may be null.
     */
    public static List<Object> groupByTime(List<DPMessage> list, DPMessage previousMessage) {
        ArrayList<Object> arrayList = new ArrayList<>();
        // The first message is compared with previousMessage. It gets a Date marker when there is
        // no previous message or when the gap is more than 600 seconds.
        if (list.size() > 0) {
            long gapSeconds = 0;
            DPMessage message = list.get(0);
            if (previousMessage != null) {
                // Creation times are in milliseconds. Example: 1,000,000 minus 300,000 gives
                // 700,000 ms, which is 700 s and more than 600, so a Date marker is added.
                gapSeconds = (message.getCreateTime() - previousMessage.getCreateTime()) / 1000;
            }
            if (previousMessage == null || gapSeconds > 600) {
                arrayList.add(new Date(message.getCreateTime()));
            }
            arrayList.add(message);
        }
        // Each later message is compared with the one just before it. Here a gap of 600 seconds or
        // more adds a Date marker with the later message's time.
        for (int i = 0; i < list.size() - 1; i++) {
            DPMessage message = list.get(i);
            DPMessage nextMessage = list.get(i + 1);
            Long gapMillis = Long.valueOf(nextMessage.getCreateTime() - message.getCreateTime());
            if (gapMillis.longValue() / 1000 >= 600) {
                arrayList.add(new Date(nextMessage.getCreateTime()));
            }
            arrayList.add(nextMessage);
        }
        return arrayList;
    }

    public static void markTime() {
        lastTimestamp = System.currentTimeMillis();
    }

    public static boolean isFriendTarget(IConversationTarget iConversationTarget, GiftMessage giftMessage) {
        if (iConversationTarget instanceof DPFriend) {
            return true;
        }
        return false;
    }

    public static boolean canClick() {
        // True only when more than 500 ms have passed since the last markTime call.
        return System.currentTimeMillis() - lastTimestamp > 500;
    }
}
