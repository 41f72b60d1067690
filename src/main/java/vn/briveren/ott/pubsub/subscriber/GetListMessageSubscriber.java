/*
 * Abstract class with one empty callback for ErrorGetListMessageEvent, so overriding it is
 * optional.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ErrorGetListMessageEvent;

public abstract class GetListMessageSubscriber {

    public void onErrorGetListMessage(ErrorGetListMessageEvent event) {

    }
}
