package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the user's gender is known after start.
 */
public class InitGender {
}
