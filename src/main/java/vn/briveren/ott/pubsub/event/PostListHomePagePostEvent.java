/*
 * Carries a map of Post values keyed by string. The constructor replaces the empty HashMap
 * initializer with the caller's map reference.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.social.Post;

public class PostListHomePagePostEvent {
    public Map<String, Post> map = new HashMap<>();

    public PostListHomePagePostEvent(Map<String, Post> map) {
        this.map = map;
    }

    public Map<String, Post> getMap() {
        return map;
    }
}
