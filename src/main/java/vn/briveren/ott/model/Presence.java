/*
 * Records when a user was last active, as a list item keyed by the id given to the constructor;
 * userId and activeTime are set separately afterwards.
 */
package vn.briveren.ott.model;

import app.list.BaseItem2;

public class Presence extends BaseItem2 {

    public String userId;
    public long activeTime;

    public Presence(String id) {
        super(id);
    }

    public long getActiveTime() {
        return activeTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
