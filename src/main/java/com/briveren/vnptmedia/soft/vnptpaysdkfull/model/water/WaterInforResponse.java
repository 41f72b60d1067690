package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import java.io.Serializable;
import java.util.List;

/**
 * The details of a water company from its bank config: the districts it serves.
 */
public class WaterInforResponse implements Serializable {
    public List<WaterInforLocationData> location;

    public List<WaterInforLocationData> getLocation() {
        return location;
    }
}
