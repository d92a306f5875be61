package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a photo was deleted.
 */
public class PhotoDeleteEvent {
    public final String photoId;

    public PhotoDeleteEvent(String photoId) {
        this.photoId = photoId;
    }
}
