/*
 * Wraps a single DataResponse under a data field as a serializable holder; getData returns null
 * until the field is assigned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.DataResponse;

import java.io.Serializable;

public class OptionData implements Serializable {
    public DataResponse data;

    public DataResponse getData() {
        return data;
    }

    public void setData(DataResponse data) {
        this.data = data;
    }
}
