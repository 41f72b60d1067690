/*
 * Result of a seat search by wagon, holding two separate Seat lists, ChoChinhs and ChoPhus, which
 * are both null until set; unlike the other types in this package it does not implement
 * Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

public class VimoSearchSeatByWagonResult {
    public ArrayList<Seat> ChoChinhs;
    public ArrayList<Seat> ChoPhus;

    public ArrayList<Seat> getChoChinhs() {
        return ChoChinhs;
    }

    public ArrayList<Seat> getChoPhus() {
        return ChoPhus;
    }

    public void setChoChinhs(ArrayList<Seat> choChinhs) {
        ChoChinhs = choChinhs;
    }

    public void setChoPhus(ArrayList<Seat> choPhus) {
        ChoPhus = choPhus;
    }
}
