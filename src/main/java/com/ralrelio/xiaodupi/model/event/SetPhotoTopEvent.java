package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a photo was pinned to the top.
 */
public class SetPhotoTopEvent {
}
