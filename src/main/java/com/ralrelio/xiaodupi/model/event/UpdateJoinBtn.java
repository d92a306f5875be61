package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the cosplay page to refresh its join button.
 */
public class UpdateJoinBtn {
}
