package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean;

import java.io.Serializable;

/** The decoded payload of the session JWT: subject, issued-at and expiry (seconds). */
public class TokenDecrypt implements Serializable {
    public String sub;
    public long iat;
    public long exp;

    public String getSub() {
        return sub;
    }

    public long getIat() {
        return iat;
    }

    public long getExp() {
        return exp;
    }
}
