package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.LoadMoreEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class LoadMoreSubscriber {
    public void onLoadMore(LoadMoreEvent event) {

    }
}
