package vn.briveren.ott.pubsub.event;

/**
 * A contact was removed; clearData tells whether its chat data goes too.
 */
public class RemoveContactEvent {
    public String id;
    public boolean clearData;

    public RemoveContactEvent() {
    }

    public RemoveContactEvent(String id) {
        this.id = id;
    }

    public RemoveContactEvent(String id, boolean clearData) {
        this.id = id;
        this.clearData = clearData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isClearData() {
        return clearData;
    }

    public void setClearData(boolean clearData) {
        this.clearData = clearData;
    }
}
