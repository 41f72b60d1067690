/*
 * Holds a type, a version and a secure code for a request, fewer values than ConfigBankRequest;
 * the only constructor sets all three together, and setters can change them later.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class ConfigBankRequestNew implements Serializable {

    public String type;
    public String version;
    public String secureCode;

    /**
     * All three are Strings taken in the order type, version, secureCode, so swapping two
     * arguments still compiles.
     */
    public ConfigBankRequestNew(String type, String version, String secureCode) {
        this.type = type;
        this.version = version;
        this.secureCode = secureCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
