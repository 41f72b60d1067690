/*
 * Holds one passenger's details: type, title, names, gender, date of birth, membership id, email,
 * phone and a count of booked flights. The setters store values exactly as given. Three getters
 * change the value on read: they turn null into an empty string, and the phone getter also removes
 * spaces. Code that reads the public fields directly sees the raw values instead.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlinePassenger implements Serializable {
    public String passengerType;
    public String tittle;
    public String surname;
    public String givenName;
    public String gender;
    public String dateOfBirth;
    public String membershipID;
    public String emailAddress;
    public String phoneNumber;
    /**
     * The value is 0 when never set. No getter or setter limits its range.
     */
    public int numberOfBookedFlight;

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmailAddress() {
        // Returns "" instead of null, so callers can join or send the value without a null check.
        if(emailAddress == null) return "";
        return emailAddress;
    }

    public String getGender() {
        return gender;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getMembershipID() {
        // Like the email getter, this turns a missing membership id into "".
        if(membershipID == null){
            return "";
        }
        return membershipID;
    }

    public int getNumberOfBookedFlight() {
        return numberOfBookedFlight;
    }

    public String getPassengerType() {
        return passengerType;
    }

    /**
     * Returns "" for null. Otherwise it removes only space characters, so "090 123 4567" becomes
     * "0901234567", while tabs, dashes or a leading plus are kept.
     */
    public String getPhoneNumber() {
        if(phoneNumber == null) return "";
        //Loai bo dau cach trong so dien thoai.
        String normalized = phoneNumber.replace(" ","");
        return normalized;
    }

    public String getSurname() {
        return surname;
    }

    public String getTittle() {
        return tittle;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setMembershipID(String membershipID) {
        this.membershipID = membershipID;
    }

    public void setNumberOfBookedFlight(int numberOfBookedFlight) {
        this.numberOfBookedFlight = numberOfBookedFlight;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

}
