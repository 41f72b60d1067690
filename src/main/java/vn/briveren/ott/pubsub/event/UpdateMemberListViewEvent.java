/*
 * Wraps a MemberList object.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.MemberList;

public class UpdateMemberListViewEvent {
    public MemberList map = new MemberList();

    /**
     * Keeps the MemberList created by the field initializer, so getMap returns a fresh instance
     * rather than null.
     */
    public UpdateMemberListViewEvent() { }

    public UpdateMemberListViewEvent(MemberList map) {
        this.map = map;
    }

    public MemberList getMap() {
        return map;
    }
}
