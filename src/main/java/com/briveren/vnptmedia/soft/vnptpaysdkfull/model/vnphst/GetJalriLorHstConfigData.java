package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst;

import java.io.Serializable;
import java.util.List;

/**
 * A package group of the config: its name, type and the periods (packages) sold in it. periods
 * stays null until it is set or bound.
 */
public class GetJalriLorHstConfigData implements Serializable {
    public String group_name;
    public String group_type;
    public List<GetJalriLorHstConfigDataDetail> periods;

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_type() {
        return group_type;
    }

    public List<GetJalriLorHstConfigDataDetail> getPeriods() {
        return periods;
    }
}
