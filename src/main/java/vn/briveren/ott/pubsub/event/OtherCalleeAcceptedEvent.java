package vn.briveren.ott.pubsub.event;

/**
 * The call was accepted on another device.
 */
public class OtherCalleeAcceptedEvent {
    public String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
