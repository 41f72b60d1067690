/*
 * Wraps a map from String keys to Contact values; the no-argument constructor leaves the map null.
 */
package vn.briveren.ott.pubsub.event;

import java.util.Map;

import vn.briveren.ott.model.Contact;

public class KeepAliveActiveTimeEvent {
    public Map<String, Contact> map;


    public KeepAliveActiveTimeEvent() {

    }

    public KeepAliveActiveTimeEvent(Map<String, Contact> map) {
        this.map = map;
    }
}
