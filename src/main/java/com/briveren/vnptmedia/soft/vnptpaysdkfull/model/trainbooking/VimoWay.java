/*
 * Serializable state for one leg of a booking, grouping the passenger count, a start Calendar, the
 * chosen Seat list and the selected VimoTrain. numberPassenger reads 0 and the other fields are
 * null until their setters run, and the setters store the given references directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class VimoWay implements Serializable {
    public int numberPassenger;
    public Calendar startDate;
    public ArrayList<Seat> seatArrayList;
    public VimoTrain vimoTrain;

    public int getNumberPassenger() {
        return numberPassenger;
    }

    public ArrayList<Seat> getSeatArrayList() {
        return seatArrayList;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public VimoTrain getVimoTrain() {
        return vimoTrain;
    }

    public void setNumberPassenger(int numberPassenger) {
        this.numberPassenger = numberPassenger;
    }

    public void setSeatArrayList(ArrayList<Seat> seatArrayList) {
        this.seatArrayList = seatArrayList;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setVimoTrain(VimoTrain vimoTrain) {
        this.vimoTrain = vimoTrain;
    }
}
