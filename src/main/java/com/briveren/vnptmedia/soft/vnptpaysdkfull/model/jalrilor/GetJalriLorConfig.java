/*
 * Holds the three strings type, version and secureCode. The constructor sets all three together,
 * and each can be changed later through its public field or setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor;

import java.io.Serializable;

public class GetJalriLorConfig implements Serializable {
    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String secureCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String type;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String version;


    /**
     * The parameter order is type, version, secureCode, which differs from the field declaration
     * order. All three are Strings, so swapped arguments still compile. There is no no-argument
     * constructor.
     */
    public GetJalriLorConfig(String type,String version,String secureCode){
        this.type = type;
        this.version = version;
        this.secureCode = secureCode;
    }

}
