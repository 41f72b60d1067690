/*
 * Callback searchEvent takes a SearchEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.SearchEvent;

public class SearchSubscriber {
    public void searchEvent(SearchEvent event) {

    }
}
