/*
 * Carries a map of Post values keyed by string. The caller's map replaces the initial empty
 * HashMap, so a null argument leaves the field null.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.social.Post;

public class PostListNewsFeedEvent {
    public Map<String, Post> map = new HashMap<>();

    public PostListNewsFeedEvent(Map<String, Post> map) {
        this.map = map;
    }

    public Map<String, Post> getMap() {
        return map;
    }
}
