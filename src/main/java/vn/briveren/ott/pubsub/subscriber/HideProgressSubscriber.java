package vn.briveren.ott.pubsub.subscriber;

import app.model.Metadata;
import app.model.Settings2;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class HideProgressSubscriber {
    public void onHideProgress(Settings2 event) {

    }

    public void onHideProgress(Metadata event) {

    }
}
