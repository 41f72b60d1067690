/*
 * Carries a map of Contact objects keyed by string plus a clearData flag.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.Contact;

public class UpdateContactListViewEvent {
    public boolean clearData = false;
    /**
     * The initial empty map is always replaced by the constructor argument, since both
     * constructors assign it.
     */
    public Map<String, Contact> map = new HashMap<>();

    public UpdateContactListViewEvent(Map<String, Contact> map) {
        this.map = map;
    }

    /**
     * The only way to set clearData to true; the one-argument constructor leaves it false.
     */
    public UpdateContactListViewEvent(boolean clearData, Map<String, Contact> map) {
        this.clearData = clearData;
        this.map = map;
    }

    public Map<String, Contact> getMap() {
        return map;
    }

    public boolean isClearData() {
        return clearData;
    }
}
