package com.ralrelio.share.pay.model.event;

/**
 * Posted when the server has confirmed that the pay dialog's order is paid.
 */
public class DPPaySuccessEvent {
}
