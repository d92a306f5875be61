package unnamed;

/**
 * Something that can be reported: the id and the type sent with a report.
 */
public interface ReportParams {
    String getReportId();

    String getReportType();
}
