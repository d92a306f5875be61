package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the account logged in elsewhere and this session was closed.
 */
public class KickOffEvent {
}
