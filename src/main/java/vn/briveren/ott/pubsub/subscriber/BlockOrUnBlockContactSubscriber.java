package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.BlockContactEvent;
import vn.briveren.ott.pubsub.event.UnBlockContactEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class BlockOrUnBlockContactSubscriber {
    public void onBlockContact(BlockContactEvent event) {

    }

    public void onUnBlockContact(UnBlockContactEvent event) {

    }
}
