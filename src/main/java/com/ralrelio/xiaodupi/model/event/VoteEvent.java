package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the user voted on a photo.
 */
public class VoteEvent {
    private final String photoId;
    private final int position;

    public VoteEvent(String photoId, int position) {
        this.photoId = photoId;
        this.position = position;
    }

    public String getPhotoId() {
        return photoId;
    }

    public int getPosition() {
        return position;
    }
}
