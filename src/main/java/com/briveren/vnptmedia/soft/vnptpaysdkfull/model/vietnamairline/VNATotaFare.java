package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

/**
 * A fare amount of the airline price reply (base fare, total fare).
 */
public class VNATotaFare implements Serializable {
    public String amount;

    public String getAmount() {
        return amount;
    }
}
