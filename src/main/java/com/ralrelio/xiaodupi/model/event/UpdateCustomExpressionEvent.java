package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the user's custom expressions changed.
 */
public class UpdateCustomExpressionEvent {
}
