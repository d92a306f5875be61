/*
 * Reuses the tip-user list from PhotoTipUserActivity, pointed at the contest tip-detail endpoint;
 * onCreate only defers to the parent.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.os.Bundle;

import com.ralrelio.xiaodupi.controller.main.photo.PhotoTipUserActivity;

public class PKTipUserActivity extends PhotoTipUserActivity {

    @Override
    public String getListPath() {
        return  "chsContest/getTipContestDetailList";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
