/*
 * Bundles the success flag, status string and TempPhone from a register attempt. The only
 * constructor assigns all three fields, so the false and null initializers are always overwritten.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.lease.TempPhone;

public class LeaseRegisterEvent {
    public boolean success = false;
    public TempPhone tempPhone = null;
    public String status;

    public LeaseRegisterEvent(boolean success, String status, TempPhone tempPhone) {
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
