package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a photo was deleted from the picture viewer.
 */
public class PictureViewerDeleteEvent {
    public final String deleteKey;

    public PictureViewerDeleteEvent(String deleteKey) {
        this.deleteKey = deleteKey;
    }
}
