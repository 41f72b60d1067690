/*
 * Wraps a map of Comment values keyed by String.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.social.Comment;

public class CommentListEvent {
    /**
     * The empty HashMap from this initializer is replaced by the constructor argument, so getMap
     * returns exactly the map passed in, including null.
     */
    public Map<String, Comment> map = new HashMap<>();

    public CommentListEvent(Map<String, Comment> map) {
        this.map = map;
    }

    public Map<String, Comment> getMap() {
        return map;
    }
}
