package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor;

import java.io.Serializable;

/**
 * The package found by the check. price is text as the server sends it and stays null when missing.
 */
public class GetAndCheckPackageResponseDataResultProduct implements Serializable {
    public String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
