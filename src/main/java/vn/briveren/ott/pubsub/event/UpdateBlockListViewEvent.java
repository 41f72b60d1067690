/*
 * Wraps a map of Contact objects keyed by string.
 */
package vn.briveren.ott.pubsub.event;

import java.util.Map;

import vn.briveren.ott.model.Contact;

public class UpdateBlockListViewEvent {
    /**
     * Starts null and then holds the caller's map reference, not a copy.
     */
    public Map<String, Contact> map = null;

    public UpdateBlockListViewEvent(Map<String, Contact> map) {
        this.map = map;
    }

    public Map<String, Contact> getMap() {
        return map;
    }
}
