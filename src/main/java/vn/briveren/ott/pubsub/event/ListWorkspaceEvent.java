package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommProfile;

/**
 * Holds a ListWorkSpace reply. The setter replaces it and does not check for null.
 */
public class ListWorkspaceEvent {
    public CommProfile.ListWorkSpace.Reply reply;

    public ListWorkspaceEvent(CommProfile.ListWorkSpace.Reply reply) {
        this.reply = reply;
    }

    public CommProfile.ListWorkSpace.Reply getReply() {
        return reply;
    }

    public void setReply(CommProfile.ListWorkSpace.Reply reply) {
        this.reply = reply;
    }
}
