/*
 * Wraps a map of Chat objects keyed by string.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.Chat;

public class UpdateChatListViewEvent {
    /**
     * The constructor replaces this empty map with the argument itself, so a null input gives a
     * null field.
     */
    public Map<String, Chat> map = new HashMap<>();

    public UpdateChatListViewEvent(Map<String, Chat> map) {
        this.map = map;
    }

    public Map<String, Chat> getMap() {
        return map;
    }
}
