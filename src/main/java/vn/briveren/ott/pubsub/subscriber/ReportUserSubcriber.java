package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ReportUserEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class ReportUserSubcriber {
    public void hanlderReportUser(ReportUserEvent event) {

    }
}
