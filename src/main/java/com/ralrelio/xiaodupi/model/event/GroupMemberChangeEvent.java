package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a group's members changed.
 */
public class GroupMemberChangeEvent {
}
