package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the user's decorations changed.
 */
public class UpdateCustomDecorationEvent {
}
