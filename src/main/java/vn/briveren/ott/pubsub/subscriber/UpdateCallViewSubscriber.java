/*
 * Groups five call-list callbacks, one per event type, each with an empty body; a subclass
 * overrides only those it needs, and the rest return at once, ignoring their events.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ReceiveCallListViewEvent;
import vn.briveren.ott.pubsub.event.ReceiveDelHistoryCallEvent;
import vn.briveren.ott.pubsub.event.ShowCallListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCallListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateDelHistoryCallViewEvent;

public class UpdateCallViewSubscriber {

    /**
     * The one-line bodies here behave exactly like the expanded ones below.
     */
    public void onDelHistoryCall(UpdateDelHistoryCallViewEvent event) {}

    public void onReceiveCallListView(ReceiveCallListViewEvent event) {}

    public void onReceiveDelListCallHistory(ReceiveDelHistoryCallEvent event) {}

    public void onShowCallListView(ShowCallListViewEvent event) {

    }

    public void onUpdateCallListView(UpdateCallListViewEvent event) {

    }
}
