/*
 * Wraps a list of strings held in callList.
 */
package vn.briveren.ott.pubsub.event;

import java.util.List;

public class UpdateDelHistoryCallViewEvent {
    /**
     * Holds the caller's list reference, which setCallList can swap after construction.
     */
    public List<String> callList;

    public UpdateDelHistoryCallViewEvent(List<String> callList) {
        this.callList = callList;
    }

    public List<String> getCallList() {
        return callList;
    }

    public void setCallList(List<String> callList) {
        this.callList = callList;
    }
}
