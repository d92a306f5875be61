package com.ralrelio.xiaodupi.model.event.liveEvent;

import java.util.List;

/**
 * Posted when photos were published.
 */
public class PhotoPublishSuccessEvent {
    public final List<String> publishedPhotos;

    public PhotoPublishSuccessEvent(List<String> publishedPhotos) {
        this.publishedPhotos = publishedPhotos;
    }
}
