package com.ralrelio.xiaodupi.model.event;

/**
 * Tells the photo tab whether it may take touches.
 */
public class PhotoTabTouchEvent {
    public final boolean isCanTouch;

    public PhotoTabTouchEvent(boolean isCanTouch) {
        this.isCanTouch = isCanTouch;
    }
}
