/*
 * Pairs a type string and a value string with a selected flag, so a list of these can record which
 * entries are ticked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class BookingFlightFilterObject implements Serializable {

    public String mType;
    public String mValue;
    /**
     * Starts false, so a new filter stays unselected until setIsSelected(true) is called.
     */
    public boolean mIsSelected;

    public String getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
