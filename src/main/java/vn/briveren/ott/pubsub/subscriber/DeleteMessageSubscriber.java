/*
 * Two empty callbacks, one for ShowDialogDeleteMessageEvent and one for DeleteMessageEvent; each
 * ignores its event unless a subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.DeleteMessageEvent;
import vn.briveren.ott.pubsub.event.ShowDialogDeleteMessageEvent;

public class DeleteMessageSubscriber {
    public void showDialogDeleteMessage(ShowDialogDeleteMessageEvent event) {

    }
    public void handleDeleteMessage(DeleteMessageEvent event) {

    }

}
