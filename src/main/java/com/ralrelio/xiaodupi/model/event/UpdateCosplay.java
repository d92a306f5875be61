package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.cosPlay.RateAward;

/**
 * Posted when a cosplay entry's rating changed; position -1 means the current one.
 */
public class UpdateCosplay {
    private final int position;
    private final RateAward rateAward;

    public UpdateCosplay(int position, RateAward rateAward) {
        this.position = position;
        this.rateAward = rateAward;
    }

    public int getPosition() {
        return position;
    }

    public RateAward getRateAward() {
        return rateAward;
    }
}
