package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

/**
 * Posted to bring a changed photo to every list that shows it.
 */
public class PhotoSycEvent {
    public final PhotoItemX photoItemX;

    public PhotoSycEvent(PhotoItemX photoItemX) {
        this.photoItemX = photoItemX;
    }
}
