/*
 * Serializable holder for a round-trip search with one passenger count, starting at 0, and two
 * start Calendars that are both null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.Calendar;

public class VimoRoundTripInfo implements Serializable {
    public int numberPassenger = 0;
    /**
     * The two dates are independent; nothing here checks their order or that either of them was
     * set.
     */
    public Calendar startDate1, startDate2;

    public int getNumberPassenger() {
        return numberPassenger;
    }

    public Calendar getStartDate1() {
        return startDate1;
    }

    public Calendar getStartDate2() {
        return startDate2;
    }

    public void setNumberPassenger(int numberPassenger) {
        this.numberPassenger = numberPassenger;
    }

    public void setStartDate1(Calendar startDate1) {
        this.startDate1 = startDate1;
    }

    public void setStartDate2(Calendar startDate2) {
        this.startDate2 = startDate2;
    }
}
