package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the main page to show the chat tab.
 */
public class ReturnToChatFragmentEvent {
}
