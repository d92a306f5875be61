package com.ralrelio.xiaodupi.model.event;

import java.util.List;

/**
 * Posted after a back-filled sign-in of a day.
 */
public class SignUpdateMissionEvent {
    public final List<?> awards;
    public final int checkTimes;
    public final String day;

    public SignUpdateMissionEvent(List<?> awards, int checkTimes, String day) {
        this.awards = awards;
        this.checkTimes = checkTimes;
        this.day = day;
    }
}
