/*
 * Callback for SendReportAbuseEvent with an empty body unless a subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.SendReportAbuseEvent;

public class SendReportAbuseSubscriber {
    public void onSendReportAbuse(SendReportAbuseEvent event) {

    }
}
