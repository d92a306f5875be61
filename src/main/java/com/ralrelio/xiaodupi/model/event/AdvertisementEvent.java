package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the splash advertisement was closed.
 */
public class AdvertisementEvent {
}
