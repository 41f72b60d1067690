package vn.briveren.ott.pubsub.subscriber;

import app.model.Message2;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class ShowToastSubscriber {
    public void onShowToast(Message2 event) {

    }
}
