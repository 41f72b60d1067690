package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.PreviewQuoteEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class PreviewQuoteSubscriber {
    public void getQuotePreview(PreviewQuoteEvent event) {

    }
}
