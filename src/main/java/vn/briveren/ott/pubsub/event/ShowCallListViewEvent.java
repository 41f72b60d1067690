/*
 * Wraps a map of Call objects keyed by string, read through getMap or the public field.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.Call;

public class ShowCallListViewEvent {
    /**
     * The constructor replaces this empty HashMap with the caller's own map reference, so a null
     * argument leaves the field null.
     */
    public Map<String, Call> map = new HashMap<>();

    public ShowCallListViewEvent(Map<String, Call> map) {
        this.map = map;
    }

    public Map<String, Call> getMap() {
        return map;
    }

}
