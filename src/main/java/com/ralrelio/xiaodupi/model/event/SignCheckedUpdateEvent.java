package com.ralrelio.xiaodupi.model.event;

import java.util.List;

/**
 * Posted after today's sign-in with the month's awards and sign count.
 */
public class SignCheckedUpdateEvent {
    public final List<?> awards;
    public final int checkTimes;

    public SignCheckedUpdateEvent(List<?> awards, int checkTimes) {
        this.awards = awards;
        this.checkTimes = checkTimes;
    }
}
