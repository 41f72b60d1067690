/*
 * Pairs a title string with an int resId, both public fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class ChartItem implements Serializable {
    public String title;
    public int resId;
}
