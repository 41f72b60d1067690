package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vetc;

import java.io.Serializable;

/**
 * The "options" JSON of a VETC account inquiry: status "1" is an active account that can be
 * topped up, "0" an inactive one.
 */
public class VetcOptions implements Serializable {
    public String status;

    public String getStatus() {
        return status;
    }
}
