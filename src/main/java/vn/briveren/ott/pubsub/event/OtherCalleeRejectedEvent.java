package vn.briveren.ott.pubsub.event;

/**
 * The call was rejected on another device of the callee.
 */
public class OtherCalleeRejectedEvent {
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
