package vn.briveren.ott.pubsub.event;

/**
 * The called user is busy (SIP 486).
 */
public class CalleeBusyEvent {
    public String id;
    public int errorId;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getErrorId() {
        return errorId;
    }

    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }
}
