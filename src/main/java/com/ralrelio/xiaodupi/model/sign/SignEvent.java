package com.ralrelio.xiaodupi.model.sign;

/**
 * Posted when today's sign-in succeeds.
 */
public class SignEvent {
}
