package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

/**
 * An auto-pay package of the server's package list (autopay getListPackage), picked by name.
 */
public class ApPackage implements Serializable {
    public String name;

    public String getName() {
        return name;
    }
}
