package vn.briveren.ott.pubsub.event;

/**
 * Result of reporting a user.
 */
public class ReportUserEvent {
    public boolean success;


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
