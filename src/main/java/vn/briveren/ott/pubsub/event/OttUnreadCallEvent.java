/*
 * Carries one unread count, set by the constructor, with no getter.
 */
package vn.briveren.ott.pubsub.event;

public class OttUnreadCallEvent {
    public int countUnread;

    public OttUnreadCallEvent(int _countUnread) {
        this.countUnread = _countUnread;
    }
}
