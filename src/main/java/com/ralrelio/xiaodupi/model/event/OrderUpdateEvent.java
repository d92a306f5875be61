package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when an order's state changed.
 */
public class OrderUpdateEvent {
    public final String orderId;
    public final String newState;

    public OrderUpdateEvent(String orderId, String newState) {
        this.orderId = orderId;
        this.newState = newState;
    }
}
