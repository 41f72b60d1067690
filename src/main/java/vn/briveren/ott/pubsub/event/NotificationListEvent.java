/*
 * Carries a map of Notification values keyed by string. The initial empty HashMap is always
 * replaced by the caller's map reference, so null stays null.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.social.Notification;

public class NotificationListEvent {
    public Map<String, Notification> map = new HashMap<>();

    public NotificationListEvent(Map<String, Notification> map) {
        this.map = map;
    }

    public Map<String, Notification> getMap() {
        return map;
    }
}
