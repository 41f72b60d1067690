package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import java.io.Serializable;

/**
 * A district a water company serves.
 */
public class WaterInforLocationData implements Serializable {
    public String district;

    public String getDistrict() {
        return district;
    }
}
