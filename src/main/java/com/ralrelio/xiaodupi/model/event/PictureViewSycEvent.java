package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

/**
 * Posted when the picture viewer changed a photo.
 */
public class PictureViewSycEvent {
    private final PhotoItemX photoItemX;

    public PictureViewSycEvent(PhotoItemX photoItemX) {
        this.photoItemX = photoItemX;
    }

    public PhotoItemX getPhotoItemX() {
        return photoItemX;
    }
}
