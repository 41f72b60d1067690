/*
 * Carries one unread count through a public field, with no getter.
 */
package vn.briveren.ott.pubsub.event;

public class OttUnreadEvent {
    public int countUnread;

    public OttUnreadEvent(int _countUnread) {
        this.countUnread = _countUnread;
    }
}
