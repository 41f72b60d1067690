package vn.briveren.ott.pubsub.event;

/**
 * The user picked the "other" reason in a report.
 */
public class OtherReportEvent {
    public int reportId;

    public OtherReportEvent() {
    }

    public OtherReportEvent(int reportId) {
        this.reportId = reportId;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }
}
