package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the init data arrived.
 */
public class GotInitInfo {
}
