package com.ralrelio.xiaodupi.model.event;

/**
 * Reports the seconds left of a voice recording.
 */
public class VoiceCountDownEvent {
    private final int secondCount;

    public VoiceCountDownEvent(int secondCount) {
        this.secondCount = secondCount;
    }

    public int getSecondCount() {
        return secondCount;
    }
}
