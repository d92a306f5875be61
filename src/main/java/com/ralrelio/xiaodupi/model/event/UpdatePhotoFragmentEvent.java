package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the photo page to reload.
 */
public class UpdatePhotoFragmentEvent {
}
