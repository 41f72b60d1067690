/*
 * Five public fields with no accessors. Unlike the other classes here, it does not implement
 * Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.util.Date;

public class ScoreBoardItem {

    public int stt;
    public String name;
    public String phone;
    public String process;
    public Date time;
}
