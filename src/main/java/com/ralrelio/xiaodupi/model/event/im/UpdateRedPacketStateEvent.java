package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when a red packet's state changed.
 */
public class UpdateRedPacketStateEvent {
    private final long packetId;

    public UpdateRedPacketStateEvent(long packetId) {
        this.packetId = packetId;
    }

    public long getPacketId() {
        return packetId;
    }
}
