/*
 * Callback onClickImageMedia takes an OnClickImageMediaEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.OnClickImageMediaEvent;

public class OnClickMediaSubscriber {
    public void onClickImageMedia(OnClickImageMediaEvent event) {

    }
}
