/*
 * Bundles the success flag, status string and TempPhone from an update. The only constructor
 * overwrites all three initializers, so a caller must pass null explicitly to leave tempPhone
 * empty.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.lease.TempPhone;

public class LeaseUpdateTempPhoneEvent {
    public boolean success = false;
    public TempPhone tempPhone = null;
    public String status;

    public LeaseUpdateTempPhoneEvent(boolean success, String status, TempPhone tempPhone) {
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
