/*
 * Bundles a secure code, a type and a version into one Serializable value, and all three are set
 * together through the constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;

public class GetRechargeDataConfig implements Serializable {

    public String secureCode;

    public String type;

    public String version;

    /**
     * There is no no-arg constructor, so all three values must be given up front. version has no
     * getter or setter, so code reads or changes it through the public field.
     */
    public GetRechargeDataConfig(String secureCode, String type, String version) {
        this.secureCode = secureCode;
        this.type = type;
        this.version = version;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getType() {
        return type;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
