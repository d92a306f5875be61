package com.ralrelio.xiaodupi.model.event.im;

/**
 * Asks the chat page to open a red packet's details.
 */
public class JumpToRedPacketDetailEvent {
    private final long packetId;

    public JumpToRedPacketDetailEvent(long packetId) {
        this.packetId = packetId;
    }

    public long getPacketId() {
        return packetId;
    }
}
