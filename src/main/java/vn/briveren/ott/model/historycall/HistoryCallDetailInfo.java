/*
 * Plain holder for one entry in a call history's details: the call's duration and time, a row id,
 * and the temporary phone used, kept both as a number string and as an optional TempPhone object.
 */
package vn.briveren.ott.model.historycall;

import vn.briveren.ott.model.lease.TempPhone;

public class HistoryCallDetailInfo {
    public int hcId = 0;
    public int callDuration;
    public long callTime;
    /**
     * Set only through setTempPhoneNumber; nothing here derives it from tempPhone, so the two
     * values can differ.
     */
    public String tempPhoneNumber;

    public int rowId;

    /**
     * Stays null until setTempPhone is called, so readers must handle a missing TempPhone.
     */
    public TempPhone tempPhone = null;

    public HistoryCallDetailInfo() {

    }

    public int getCallDuration() {
        return callDuration;
    }

    public long getCallTime() {
        return callTime;
    }

    public int getHcId() {
        return hcId;
    }

    public int getRowId() {
        return rowId;
    }

    public TempPhone getTempPhone() {
        return tempPhone;
    }

    public String getTempPhoneNumber() {
        return tempPhoneNumber;
    }


    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public void setHcId(int hcId) {
        this.hcId = hcId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setTempPhone(TempPhone tempPhone) {
        this.tempPhone = tempPhone;
    }

    public void setTempPhoneNumber(String tempPhoneNumber) {
        this.tempPhoneNumber = tempPhoneNumber;
    }
}
