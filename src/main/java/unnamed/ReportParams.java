package unnamed;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Something that can be reported: the id and the type sent with a report. A report is posted on
 * LiveEventBus under this type, so that lists showing the item reload.
 */
public interface ReportParams extends LiveEvent {
    String getReportId();

    String getReportType();
}
