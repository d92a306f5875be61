package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted once, when the IM connection first changes state.
 */
public class IMConnectedEvent {
}
