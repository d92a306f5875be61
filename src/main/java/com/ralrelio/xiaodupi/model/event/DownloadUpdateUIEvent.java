package com.ralrelio.xiaodupi.model.event;

/**
 * Reports the update download's progress in percent; 101 means done.
 */
public class DownloadUpdateUIEvent {
    public final int percent;

    public DownloadUpdateUIEvent(int percent) {
        this.percent = percent;
    }
}
