/*
 * Holds a list of check-in history entries on top of BaseResponse, with equality and hashing that
 * combine the inherited state with the list.
 */
package com.briveren.media.congress.model.response;

import com.briveren.media.congress.model.entities.HistoryCheckInModel;

import java.util.ArrayList;

public class HistoryCheckInResponse extends BaseResponse {
    public ArrayList<HistoryCheckInModel> data;

    /**
     * A subclass that overrides this to reject HistoryCheckInResponse stops equals from matching
     * across that type boundary in either direction.
     */
    public boolean canEqual(Object o) {
        return o instanceof HistoryCheckInResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HistoryCheckInResponse)) {
            return false;
        }
        HistoryCheckInResponse other = (HistoryCheckInResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Compares the BaseResponse part first, so two responses with equal lists still differ if
        // their inherited state differs.
        if (!super.equals(o)) {
            return false;
        }
        ArrayList<HistoryCheckInModel> thisData = getData();
        ArrayList<HistoryCheckInModel> otherData = other.getData();
        if (thisData == null ? otherData != null : !thisData.equals(otherData)) {
            return false;
        }
        return true;
    }

    public ArrayList<HistoryCheckInModel> getData() {
        return data;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash, mirroring equals, which also consults super. A null
        // list contributes 43 in place of its hash.
        int result = super.hashCode();
        ArrayList<HistoryCheckInModel> thisData = getData();
        return result * 59 + (thisData == null ? 43 : thisData.hashCode());
    }

    public void setData(ArrayList<HistoryCheckInModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HistoryCheckInResponse(data=" + getData() + ")";
    }
}
