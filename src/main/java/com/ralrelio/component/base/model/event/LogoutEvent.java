package com.ralrelio.component.base.model.event;

/**
 * Posted when the server answers 404: the session is over and the user is logged out.
 */
public class LogoutEvent {
}
