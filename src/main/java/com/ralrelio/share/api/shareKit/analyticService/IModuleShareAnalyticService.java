/*
 * Declares one event sink: an implementation supplies only the two-argument logEvent, and every
 * other method forwards to it.
 */
package com.ralrelio.share.api.shareKit.analyticService;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * 统计服务 (route /moduleShare/AnalyticService): every form of an event ends in
 * logEvent(event, properties).
 */
public interface IModuleShareAnalyticService extends IProvider {

    /**
     * properties may be null, since each single-argument form passes null.
     */
    void logEvent(String event, Map<String, String> properties);

    default void logEvent(String event) {
        logEvent(event, null);
    }

    default void trackEvent(String event) {
        logEvent(event, null);
    }

    default void onEvent(String event) {
        logEvent(event, null);
    }

    default void logBase(String event) {
        logEvent(event, null);
    }

    default void onEventWithParams(String event, Map<String, String> properties) {
        logEvent(event, properties);
    }
}
