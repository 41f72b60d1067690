/*
 * Pairs a code string with an int stt, each behind plain accessors. An unset stt reads as 0 and an
 * unset code reads as null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;

public class CodeGame implements Serializable{
    public String code;
    public int stt;

    public String getCode() {
        return code;
    }

    public int getStt() {
        return stt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStt(int stt) {
        this.stt = stt;
    }
}
