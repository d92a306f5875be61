// Stand-in for the Tencent MTA stats SDK's EventType (com.tencent.wxop.stat, not served here),
// written from BaseEventRequest and its subclasses: the kinds of event, with the code each is
// written under ("et").
package com.tencent.wxop.stat.event;

public enum EventType {
    SESSION_ENV(2), NETWORK_DETECTOR(1005);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
