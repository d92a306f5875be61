package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.cosPlay.RateAward;

/**
 * Posted when the cosplay rating page closes, with the latest award state.
 */
public class SyncRateAward {
    public final RateAward rateAward;

    public SyncRateAward(RateAward rateAward) {
        this.rateAward = rateAward;
    }
}
