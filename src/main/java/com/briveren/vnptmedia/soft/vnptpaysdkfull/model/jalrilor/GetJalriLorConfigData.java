package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor;

import java.io.Serializable;
import java.util.List;

/**
 * A data-package group of the package config: its name, description and the periods (packages)
 * it is sold in. periods stays null until it is set or bound.
 */
public class GetJalriLorConfigData implements Serializable {
    public String name;
    public String description;
    public List<GetJalriLorConfigDataDetail> periods;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<GetJalriLorConfigDataDetail> getPeriods() {
        return periods;
    }
}
