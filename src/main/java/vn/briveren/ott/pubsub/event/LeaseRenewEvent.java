/*
 * Bundles the success flag, status string and TempPhone from a renewal. The single constructor
 * sets every field, so the field defaults never survive construction.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.lease.TempPhone;

public class LeaseRenewEvent {
    public boolean success = false;
    public TempPhone tempPhone = null;
    public String status;

    public LeaseRenewEvent(boolean success, String status, TempPhone tempPhone) {
        this.tempPhone = tempPhone;
        this.success = success;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public TempPhone getTempPhone() {
        return tempPhone;
    }

    public boolean isSuccess() {
        return success;
    }
}
