/*
 * Wraps a list of GetJalriLorConfigData in data. The list is null until set, and getData returns
 * the held list itself rather than a copy.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor;

import java.io.Serializable;
import java.util.List;

public class GetJalriLorConfigAllData implements Serializable {
    public List<GetJalriLorConfigData> data;

    public List<GetJalriLorConfigData> getData() {
        return data;
    }

    public void setData(List<GetJalriLorConfigData> data) {
        this.data = data;
    }

}
