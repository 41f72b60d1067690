/*
 * Holds a GroupChat and a long fid.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.utils.getgroupjson.model.GroupChat;

public class GroupJsonEvent {

    public GroupChat groupChat;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    public long fid;

    public GroupJsonEvent(long fid, GroupChat groupChat) {
        this.fid = fid;
        this.groupChat = groupChat;
    }

    public GroupJsonEvent(GroupChat groupChat) {
        this.groupChat = groupChat;
    }
}
