package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when the server reports a photo as illegal.
 */
public class IllegalPhotoEvent {
    public final String typeId;

    public IllegalPhotoEvent(String typeId) {
        this.typeId = typeId;
    }
}
