/*
 * Wraps a map of Call values keyed by String.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.Call;

public class CallListDetailEvent {
    /**
     * The empty HashMap from this initializer is replaced by the constructor argument, so getMap
     * returns exactly the map passed in, including null.
     */
    public Map<String, Call> map = new HashMap<>();

    public CallListDetailEvent(Map<String, Call> map) {
        this.map = map;
    }

    public Map<String, Call> getMap() {
        return map;
    }
}
