package com.ralrelio.xiaodupi.model.event;

/**
 * Tells the photo tab whether to show its badge.
 */
public class PhotoUpdateBadgeEvent {
    public final int type;
    public final boolean isShow;

    public PhotoUpdateBadgeEvent(int type, boolean isShow) {
        this.type = type;
        this.isShow = isShow;
    }
}
