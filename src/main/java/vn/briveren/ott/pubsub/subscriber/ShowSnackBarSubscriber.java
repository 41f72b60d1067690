package vn.briveren.ott.pubsub.subscriber;

import app.model.Level;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class ShowSnackBarSubscriber {
    public void onShowSnackBar(Level event) {

    }
}
