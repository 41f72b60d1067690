package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommProfile;

/**
 * Holds a ListWorkSpace reply in r. The setter replaces it and does not check for null.
 */
public class ListWorkspaceEvent {
    public CommProfile.ListWorkSpace.Reply r;

    public ListWorkspaceEvent(CommProfile.ListWorkSpace.Reply r) {
        this.r = r;
    }

    public CommProfile.ListWorkSpace.Reply getR() {
        return r;
    }

    public void setR(CommProfile.ListWorkSpace.Reply r) {
        this.r = r;
    }
}
