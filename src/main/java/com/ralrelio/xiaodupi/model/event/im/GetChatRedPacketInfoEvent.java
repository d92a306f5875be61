package com.ralrelio.xiaodupi.model.event.im;

/**
 * Asks the chat page for a red packet's info.
 */
public class GetChatRedPacketInfoEvent {
    private final long packetId;

    public GetChatRedPacketInfoEvent(long packetId) {
        this.packetId = packetId;
    }

    public long getPacketId() {
        return packetId;
    }
}
