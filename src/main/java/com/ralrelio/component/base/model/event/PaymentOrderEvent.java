package com.ralrelio.component.base.model.event;

/**
 * Posted when a payment order is paid or its state is pushed.
 */
public class PaymentOrderEvent {
    public final String orderId;

    public PaymentOrderEvent(String orderId) {
        this.orderId = orderId;
    }
}
