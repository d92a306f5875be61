package com.ralrelio.component.base.model.event;

/**
 * Posted when an activity of the app is paused.
 */
public class AppActivityPausedEvent {
}
