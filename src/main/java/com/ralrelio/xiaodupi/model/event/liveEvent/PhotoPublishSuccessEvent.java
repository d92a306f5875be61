/*
 * Implements liveeventbus's LiveEvent so that library can carry it; the published photo list is
 * stored as given.
 */
package com.ralrelio.xiaodupi.model.event.liveEvent;

import java.util.List;

/**
 * Posted when photos were published.
 */
public class PhotoPublishSuccessEvent implements com.jeremyliao.liveeventbus.core.LiveEvent {
    public final List<String> publishedPhotos;

    public PhotoPublishSuccessEvent(List<String> publishedPhotos) {
        this.publishedPhotos = publishedPhotos;
    }
}
