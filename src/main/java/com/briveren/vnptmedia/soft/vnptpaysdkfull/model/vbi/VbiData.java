/*
 * Holds five public String fields, set and read directly, with no accessors, constructor or
 * checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vbi;

import java.io.Serializable;

public class VbiData implements Serializable {

    public String orderId;
    public String billcode;
    public String transAmount;
    public String merchantCode;
    public String name;
}
