package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the user's gender changed.
 */
public class ChangeGenderEvent {
}
