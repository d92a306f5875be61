package com.ralrelio.xiaodupi.model.event;

/**
 * Asks today's cosplay list to reload.
 */
public class UpdateTodayCosplay {
}
