package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a profession link of an unknown kind was opened.
 */
public class UnKnowProfessionUrl {
}
