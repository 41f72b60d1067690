/*
 * Reports an outcome as a success flag and a status string. Unlike the other lease events, it
 * carries no TempPhone.
 */
package vn.briveren.ott.pubsub.event;

public class LeaseUnRegisterEvent {
    public boolean success = false;
    public String status;

    public LeaseUnRegisterEvent(boolean success, String status) {
        this.success = success;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }


    public boolean isSuccess() {
        return success;
    }
}
