package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ListStickerEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class ListStickerSubscriber {
    public void onListSticker(ListStickerEvent event) {

    }
}
