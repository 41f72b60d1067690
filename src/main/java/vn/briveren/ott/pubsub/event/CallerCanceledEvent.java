package vn.briveren.ott.pubsub.event;

/**
 * The caller cancelled the call.
 */
public class CallerCanceledEvent {
    public String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
