/*
 * Describes one guest on a FlyNow booking: an id, a title, name parts, a birthday, and a passport
 * number with its expiry date. It also holds int Type and Sex codes, PNR and ticket codes for the
 * Depart and Arrival sides, and a baggage object for each direction. Every String field starts as
 * an empty string, so text on a default instance reads as "" rather than null. The constructor and
 * setters overwrite fields exactly as given, null included, so the empty-string default holds only
 * for fields never assigned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GuestInforObject implements Serializable {
    public long Id;
    /**
     * Dates are kept as plain strings; no format is parsed or enforced here.
     */
    public String Birthday = "";
    /**
     * Type and Sex are raw ints whose codes this class does not interpret; both are 0 on a default
     * instance.
     */
    public int Type;
    public String Title = "";
    public int Sex;
    public String FirstName = "";
    public String MiddleName = "";
    public String LastName = "";
    public String PassportNo = "";
    public String ExpiredDate = "";
    /**
     * Each of these two lines declares two fields, and each field starts as "" on its own.
     */
    public String PNRDepart = "", PNRArrival = "";
    public String CodeTicketDepart = "", CodeTicketArrival = "";
    /**
     * The baggage fields have no initialiser, so unlike the text fields they are null on a default
     * instance and need a null check before use.
     */
    public BaggageDepartObject BaggageDepart;
    public BaggageReturnObject BaggageReturn;

    public GuestInforObject() {
    }

    /**
     * The arguments follow declaration order. PNRDepart and PNRArrival are assigned through this.
     * because their parameters share the field names exactly. The other fields differ from their
     * parameters only in case, so they need no prefix.
     */
    public GuestInforObject(long id, String birthday, int type, String title, int sex, String firstName, String middleName, String lastName, String passportNo, String expiredDate, String PNRDepart, String PNRArrival, String codeTicketDepart, String codeTicketArrival, BaggageDepartObject baggageDepart, BaggageReturnObject baggageReturn) {
        Id = id;
        Birthday = birthday;
        Type = type;
        Title = title;
        Sex = sex;
        FirstName = firstName;
        MiddleName = middleName;
        LastName = lastName;
        PassportNo = passportNo;
        ExpiredDate = expiredDate;
        this.PNRDepart = PNRDepart;
        this.PNRArrival = PNRArrival;
        CodeTicketDepart = codeTicketDepart;
        CodeTicketArrival = codeTicketArrival;
        BaggageDepart = baggageDepart;
        BaggageReturn = baggageReturn;
    }

    public BaggageDepartObject getBaggageDepart() {
        return BaggageDepart;
    }

    public BaggageReturnObject getBaggageReturn() {
        return BaggageReturn;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getCodeTicketArrival() {
        return CodeTicketArrival;
    }

    public String getCodeTicketDepart() {
        return CodeTicketDepart;
    }

    public String getExpiredDate() {
        return ExpiredDate;
    }

    public String getFirstName() {
        return FirstName;
    }

    public long getId() {
        return Id;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public String getPNRArrival() {
        return PNRArrival;
    }

    public String getPNRDepart() {
        return PNRDepart;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public int getSex() {
        return Sex;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setBaggageDepart(BaggageDepartObject baggageDepart) {
        BaggageDepart = baggageDepart;
    }

    public void setBaggageReturn(BaggageReturnObject baggageReturn) {
        BaggageReturn = baggageReturn;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setCodeTicketArrival(String codeTicketArrival) {
        CodeTicketArrival = codeTicketArrival;
    }

    public void setCodeTicketDepart(String codeTicketDepart) {
        CodeTicketDepart = codeTicketDepart;
    }

    public void setExpiredDate(String expiredDate) {
        ExpiredDate = expiredDate;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public void setPNRArrival(String PNRArrival) {
        this.PNRArrival = PNRArrival;
    }

    public void setPNRDepart(String PNRDepart) {
        this.PNRDepart = PNRDepart;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }
}
