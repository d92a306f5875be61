package com.ralrelio.component.base.model.event;

/**
 * Posted when the app goes to the background.
 */
public class AppEnterBackgroundEvent {
}
