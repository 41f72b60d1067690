/*
 * Describes one month entry by a month number, a year number, a display string and an int
 * selection flag, with a full constructor, an empty one and plain accessors. Nothing checks
 * ranges, so monthNo is not limited to 1–12 here, and sMonth is not derived from the two numbers.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class MonthItem implements Serializable {
    public int monthNo;
    public int yearNo;
    public String sMonth;
    /**
     * An int rather than a boolean; this class gives no meaning to particular values, and the
     * empty constructor leaves it at 0.
     */
    public int selected;

    public MonthItem(int monthNo, int yearNo, String sMonth, int selected) {
        this.monthNo = monthNo;
        this.yearNo = yearNo;
        this.sMonth = sMonth;
        this.selected = selected;
    }

    public MonthItem() {
    }

    public int getMonthNo() {
        return monthNo;
    }

    public int getSelected() {
        return selected;
    }

    public int getYearNo() {
        return yearNo;
    }

    /**
     * The accessor names getsMonth and setsMonth keep the lowercase s of the field sMonth.
     */
    public String getsMonth() {
        return sMonth;
    }

    public void setMonthNo(int monthNo) {
        this.monthNo = monthNo;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setYearNo(int yearNo) {
        this.yearNo = yearNo;
    }

    public void setsMonth(String sMonth) {
        this.sMonth = sMonth;
    }
}
