/*
 * Offers four empty callbacks, one each for the file, image, link and general message-list view
 * events; a subclass overrides those it displays, and the others discard their events without
 * effect.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.UpdateMessageListFileViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListImageViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListLinkViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;

public class UpdateMessageListViewSubscriber {
    public void onUpdateMessageListFileView(UpdateMessageListFileViewEvent event) {

    }

    public void onUpdateMessageListImageViewEvent(UpdateMessageListImageViewEvent event) {

    }

    public void onUpdateMessageListLinkView(UpdateMessageListLinkViewEvent event) {

    }

    public void onUpdateMessageListView(UpdateMessageListViewEvent event) {

    }
}
