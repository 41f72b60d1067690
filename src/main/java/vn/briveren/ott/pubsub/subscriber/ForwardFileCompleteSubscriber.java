/*
 * Abstract class with empty handlers for ForwardFileCompleteEvent and ForwardFileErrorEvent, so a
 * subclass may override either one, both, or neither.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ForwardFileCompleteEvent;
import vn.briveren.ott.pubsub.event.ForwardFileErrorEvent;

public abstract class ForwardFileCompleteSubscriber {
    public void handleForwardFileCompleteEvent(ForwardFileCompleteEvent event) {
    }

    public void handleForwardFileErrorEvent(ForwardFileErrorEvent event) {
    }
}
