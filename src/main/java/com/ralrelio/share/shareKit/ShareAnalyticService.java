package com.ralrelio.share.shareKit;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;

import java.util.Map;

import unnamed.Logger2;

/**
 * The app's event log behind /moduleShare/AnalyticService: each event is written to Logger2's event log.
 */
@Route(path = "/moduleShare/AnalyticService")
public class ShareAnalyticService implements IModuleShareAnalyticService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void logEvent(String event, Map<String, String> properties) {
        Logger2.logEvent(properties == null ? event : event + " " + properties);
    }
}
