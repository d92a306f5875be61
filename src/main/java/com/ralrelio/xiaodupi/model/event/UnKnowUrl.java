package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a link of an unknown kind was opened.
 */
public class UnKnowUrl {
}
