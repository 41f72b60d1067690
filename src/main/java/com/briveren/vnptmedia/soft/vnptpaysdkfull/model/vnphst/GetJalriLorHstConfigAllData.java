/*
 * Wraps a list of GetJalriLorHstConfigData in data. The list is null until set, and getData
 * returns the held list itself, so changes made through it also change this object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst;

import java.io.Serializable;
import java.util.List;

public class GetJalriLorHstConfigAllData implements Serializable {
    public List<GetJalriLorHstConfigData> data;

    public List<GetJalriLorHstConfigData> getData() {
        return data;
    }

    public void setData(List<GetJalriLorHstConfigData> data) {
        this.data = data;
    }

}
