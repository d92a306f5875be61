package com.ralrelio.component.base.model.event;

/**
 * Posted when the account has been deleted.
 */
public class DeleteAccountEvent {
}
