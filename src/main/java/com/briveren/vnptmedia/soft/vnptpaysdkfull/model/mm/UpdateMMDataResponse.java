package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm;

import java.io.Serializable;

/**
 * The data of UpdateMMResponse. No code reads its fields yet, so none are declared.
 */
public class UpdateMMDataResponse implements Serializable {
}
