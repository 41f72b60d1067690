package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * The data of a promotion information reply: the stage the user has reached.
 */
public class GetPromotionInforDataResponse implements Serializable {
    public int status;

    public int getStatus() {
        return status;
    }
}
