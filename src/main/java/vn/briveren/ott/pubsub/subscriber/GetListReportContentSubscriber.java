/*
 * Callback for GetListReportContentEvent with an empty body; a subclass overrides it to act.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.GetListReportContentEvent;

public class GetListReportContentSubscriber {
    public void onGetListReportContent(GetListReportContentEvent event) {

    }
}
