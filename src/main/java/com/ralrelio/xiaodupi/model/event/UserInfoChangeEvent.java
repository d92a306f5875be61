package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the user's own info changed.
 */
public class UserInfoChangeEvent {
}
