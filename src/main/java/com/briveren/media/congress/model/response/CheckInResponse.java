/*
 * Wraps one CheckInModel as its data; toString prints only that data and leaves out any state
 * inherited from BaseResponse.
 */
package com.briveren.media.congress.model.response;

import com.briveren.media.congress.model.entities.CheckInModel;

public class CheckInResponse extends BaseResponse {

    public CheckInModel data;

    public CheckInModel getData() {
        return data;
    }

    public void setData(CheckInModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CheckInResponse(data=" + getData() + ")";
    }
}
