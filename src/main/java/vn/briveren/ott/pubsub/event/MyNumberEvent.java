/*
 * Carries a map of TempPhone values keyed by string. The constructor replaces the initial empty
 * HashMap with the caller's map, not a copy of it.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.lease.TempPhone;

public class MyNumberEvent {
    public Map<String, TempPhone> map = new HashMap<>();

    public MyNumberEvent(Map<String, TempPhone> map) {
        this.map = map;
    }

    public Map<String, TempPhone> getMap() {
        return map;
    }
}
