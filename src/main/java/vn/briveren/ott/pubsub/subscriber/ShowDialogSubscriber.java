package vn.briveren.ott.pubsub.subscriber;

import app.model.Status2;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class ShowDialogSubscriber {
    public void onDialogEvent(Status2 event) {

    }
}
