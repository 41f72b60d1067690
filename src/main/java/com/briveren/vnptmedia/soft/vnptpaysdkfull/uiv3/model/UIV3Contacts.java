/*
 * Carries one contact for the new-style screens: id, name, phone numbers, avatar url, creation
 * date string, numeric time, wallet level and two type codes. Two shared comparators sort contacts
 * newest first, one by the createDate string and one by the time value. The class is Serializable,
 * so instances can travel inside an Intent or Bundle. Every field is public and is also reachable
 * through getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Giao diện mới model danh bạ
 */

public class UIV3Contacts implements Serializable {
    public String contactsID;
    public String contactPhonePlus;
    public String contactsName;
    public String contactPhoneNumber;
    public String url, createDate;
    /**
     * Defaults to 1. The three-argument constructor sets 1 explicitly, while the four-argument
     * constructor stores the caller's value.
     */
    public int accountType = 1;
    /**
     * Stays -1 until setAnotherType is called; no constructor sets it.
     */
    public int anotherType = -1;
    /**
     * Sort key for COMPARE_BY_TIME_DESC, and 0 until setTime is called.
     */
    public long time = 0;
    public String walletLevel;

    /**
     * Reverses the string comparison of createDate. It gives newest-first order only when dates
     * are written so that lexical order matches time order. Both createDate values must be
     * non-null, and only setCreateDate sets this field.
     */
    public static Comparator<UIV3Contacts> COMPARE_BY_CREATE_DATE_DESC = new Comparator<UIV3Contacts>() {
        @Override
        public int compare(UIV3Contacts lhs, UIV3Contacts rhs) {
            return rhs.createDate.compareTo(lhs.createDate);
        }
    };

    public static Comparator<UIV3Contacts> COMPARE_BY_TIME_DESC = new Comparator<UIV3Contacts>() {
        @Override
        public int compare(UIV3Contacts lhs, UIV3Contacts rhs) {
            // Returns -1 when lhs.time is larger, so larger times come first: times 5 and 9 sort
            // as 9, 5. The explicit comparison avoids the overflow that subtracting two longs
            // could hit.
            return rhs.time < lhs.time ? -1 : (rhs.time == lhs.time ? 0 : 1);
        }
    };


    public UIV3Contacts(String contactsID, String contactsName, String contactPhoneNumber) {
        this.contactsID = contactsID;
        this.contactsName = contactsName;
        this.contactPhoneNumber = contactPhoneNumber;
        this.accountType = 1;
    }

    public UIV3Contacts(String contactsID, String contactsName, String contactPhoneNumber, int accountType) {
        this.contactsID = contactsID;
        this.contactsName = contactsName;
        this.contactPhoneNumber = contactPhoneNumber;
        this.accountType = accountType;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getAnotherType() {
        return anotherType;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public String getContactPhonePlus() {
        return contactPhonePlus;
    }

    public String getContactsID() {
        return contactsID;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getWalletLevel() {
        return walletLevel;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAnotherType(int anotherType) {
        this.anotherType = anotherType;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public void setContactPhonePlus(String contactPhonePlus) {
        this.contactPhonePlus = contactPhonePlus;
    }

    public void setContactsID(String contactsID) {
        this.contactsID = contactsID;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWalletLevel(String walletLevel) {
        this.walletLevel = walletLevel;
    }
}
