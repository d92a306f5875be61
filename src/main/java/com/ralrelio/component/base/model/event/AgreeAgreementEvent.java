package com.ralrelio.component.base.model.event;

/**
 * Posted when the user accepts the user agreement.
 */
public class AgreeAgreementEvent {
}
