/*
 * Callback shareContact takes a ShareContactEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ShareContactEvent;

public class ShareContactSubscriber {
    public void shareContact(ShareContactEvent event) {

    }
}
