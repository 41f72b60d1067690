package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor;

import java.io.Serializable;

/**
 * The order of a travel-partner payment, read from the partner's payment page address
 * (billcode, merchant_code, order_id, trans_amount).
 */
public class DallenorData implements Serializable {
    public String billcode;
    public String merchantCode;
    public String orderId;
    public String transAmount;
}
