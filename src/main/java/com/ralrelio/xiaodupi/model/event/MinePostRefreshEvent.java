package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the user's post list to reload.
 */
public class MinePostRefreshEvent {
}
