package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm;

import java.io.Serializable;

/**
 * The data of UpdateTimeMMResponse. No code reads its fields yet, so none are declared.
 */
public class UpdateTimeMMResponseData implements Serializable {
}
