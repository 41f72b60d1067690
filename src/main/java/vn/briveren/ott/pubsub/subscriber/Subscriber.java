package vn.briveren.ott.pubsub.subscriber;

import app.model.Session2;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class Subscriber {
    public void onTest(Session2 event) {

    }
}
