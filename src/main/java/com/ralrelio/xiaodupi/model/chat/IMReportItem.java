/*
 * Carries what a report needs, namely the kind of thing reported and its id, and exposes both
 * through ReportParams. Because toString is overridden, the type is sent as the enum's lowercase
 * value: DISCUSSION becomes "discussion".
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import unnamed.ReportParams;

public class IMReportItem extends IModel implements ReportParams {
    public enum IMReportType {
        GO_CHAT("go_chat"), DISCUSSION("discussion"), UNKNOWN("unknown");
        public String value;

        private IMReportType(String aValue) {
            this.value = aValue;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public IMReportType reportType;
    public String itemId;

    public IMReportItem(IMReportType type, String extraId) {
        reportType = type;
        itemId = extraId;
    }

    /**
     * reportType must be non-null, or this throws NullPointerException.
     */
    public String getIMReportType() {
        return reportType.toString();
    }

    public String getItemId() {
        return itemId;
    }

    @Override
    public String getReportId() {
        return getItemId();
    }

    @Override
    public String getReportType() {
        return getIMReportType();
    }
}
