package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.SetStateStickerEvent;

/**
 * Empty default; a subclass overrides the handler and marks it @Subscribe.
 */
public class SetStateStickerSublsriber {
    public void onSetStateSticker(SetStateStickerEvent event) {

    }
}
