package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/**
 * A district of GetDistrictsResponse. No code reads its fields yet, so none are declared.
 */
public class DistrictObject implements Serializable {
}
