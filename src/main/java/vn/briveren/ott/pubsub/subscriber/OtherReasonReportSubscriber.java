/*
 * Callback onOtherReasonReport takes an OtherReportEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.OtherReportEvent;

public class OtherReasonReportSubscriber {
    public void onOtherReasonReport(OtherReportEvent event) {

    }
}
