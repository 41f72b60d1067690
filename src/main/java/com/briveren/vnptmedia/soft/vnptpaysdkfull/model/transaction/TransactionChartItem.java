/*
 * Serializable pair of a date String and a money total that starts at 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class TransactionChartItem implements Serializable {
    public String date;
    public long money = 0;
}
