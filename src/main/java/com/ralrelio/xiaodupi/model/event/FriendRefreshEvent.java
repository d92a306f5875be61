package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the friend lists to reload.
 */
public class FriendRefreshEvent {
}
