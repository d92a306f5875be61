package com.ralrelio.component.base.model.event;

/**
 * Posted when the app comes back to the foreground.
 */
public class AppBecomeActivityEvent {
}
