/*
 * Callback for CalleeBusyEvent with an empty body; overriding it adds behaviour.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.CalleeBusyEvent;

public class CalleeBusySubscriber {
    public void onHandleCalleeBusyEvent(CalleeBusyEvent event) {

    }
}
