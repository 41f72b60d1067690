/*
 * Serializable holder for one leg of a search: a passenger count that starts at 0 and a start
 * Calendar that stays null until set. Setters keep the caller's references as given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.Calendar;

public class VimoOneWayInfo implements Serializable {
    public int numberPassenger = 0;
    public Calendar startDate;

    public int getNumberPassenger() {
        return numberPassenger;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setNumberPassenger(int numberPassenger) {
        this.numberPassenger = numberPassenger;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }
}
