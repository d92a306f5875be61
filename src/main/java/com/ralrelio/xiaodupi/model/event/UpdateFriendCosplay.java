package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the friends' cosplay list to reload.
 */
public class UpdateFriendCosplay {
}
