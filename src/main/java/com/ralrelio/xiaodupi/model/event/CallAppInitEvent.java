package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the main page to reload the init data.
 */
public class CallAppInitEvent {
}
