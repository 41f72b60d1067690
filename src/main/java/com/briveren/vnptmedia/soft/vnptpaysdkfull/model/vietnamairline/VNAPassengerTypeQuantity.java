package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

/** The passenger type of a fare line (ADT, CNN, INF) and how many passengers it counts. */
public class VNAPassengerTypeQuantity implements Serializable {
    public String code;
    public String quantity;

    public String getCode() {
        return code;
    }

    public String getQuantity() {
        return quantity;
    }
}
