/*
 * Groups eleven String fields, each with its own getter and setter that only read or write that
 * field. Lists of it are held as other_data by VietNamAirlineConfig and VietNamAirLineConfigData.
 * No field is parsed or validated, and since the class declares no constructor, every field starts
 * null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

public class VNAConfigTicketPrice {
    /**
     * Each value is free text with no format or range set here, so a reader must null-check and
     * parse it before doing any arithmetic or comparison.
     */
    public String noShow;
    public String goShow;
    public String checkedBaggage;
    public String luggage;
    public String pickASeatFirst;
    public String plusTheLotusmilesMileageFactor;
    public String returnTheTicket;
    public String changeOfTickets;
    public String priorityCounters;
    public String bongSenLivingRoom;
    public String familyName;


    /**
     * Getters and setters appear in alphabetical order rather than field order, so find a member's
     * accessor by name, not by position.
     */
    public String getBongSenLivingRoom() {
        return bongSenLivingRoom;
    }

    public String getChangeOfTickets() {
        return changeOfTickets;
    }

    public String getCheckedBaggage() {
        return checkedBaggage;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGoShow() {
        return goShow;
    }

    public String getLuggage() {
        return luggage;
    }

    public String getNoShow() {
        return noShow;
    }

    public String getPickASeatFirst() {
        return pickASeatFirst;
    }

    public String getPlusTheLotusmilesMileageFactor() {
        return plusTheLotusmilesMileageFactor;
    }

    public String getPriorityCounters() {
        return priorityCounters;
    }

    public String getReturnTheTicket() {
        return returnTheTicket;
    }


    /**
     * Each setter stores the reference as passed, including null, and touches no other field, so
     * setting one item leaves the rest as they were.
     */
    public void setBongSenLivingRoom(String bongSenLivingRoom) {
        this.bongSenLivingRoom = bongSenLivingRoom;
    }

    public void setChangeOfTickets(String changeOfTickets) {
        this.changeOfTickets = changeOfTickets;
    }

    public void setCheckedBaggage(String checkedBaggage) {
        this.checkedBaggage = checkedBaggage;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGoShow(String goShow) {
        this.goShow = goShow;
    }

    public void setLuggage(String luggage) {
        this.luggage = luggage;
    }

    public void setNoShow(String noShow) {
        this.noShow = noShow;
    }

    public void setPickASeatFirst(String pickASeatFirst) {
        this.pickASeatFirst = pickASeatFirst;
    }

    public void setPlusTheLotusmilesMileageFactor(String plusTheLotusmilesMileageFactor) {
        this.plusTheLotusmilesMileageFactor = plusTheLotusmilesMileageFactor;
    }

    public void setPriorityCounters(String priorityCounters) {
        this.priorityCounters = priorityCounters;
    }

    public void setReturnTheTicket(String returnTheTicket) {
        this.returnTheTicket = returnTheTicket;
    }
}
