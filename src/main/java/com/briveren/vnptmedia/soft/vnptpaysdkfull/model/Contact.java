/*
 * Serializable contact whose name, phone number and avatar URL start as empty strings, plus a
 * boolean isWalletFenbeNo; two comparators order contacts by that flag.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;
import java.util.Comparator;

public class Contact implements Serializable {

    /**
     * Descending: Boolean.compare puts false before true, so swapping the arguments puts flagged
     * contacts first. Example: sorting [false, true] yields [true, false].
     */
    public static Comparator<Contact> COMPARE_BY_ISVNPTPAY_DESC = new Comparator<Contact>() {
        public int compare(Contact one, Contact other) {
            return Boolean.compare(other.isWalletFenbeNo, one.isWalletFenbeNo);
        }
    };

    /**
     * Ascending: unflagged contacts come first, and under a stable sort such as Collections.sort
     * ties keep their order.
     */
    public static Comparator<Contact> COMPARE_BY_ISVNPTPAY_ASC = new Comparator<Contact>() {
        public int compare(Contact one, Contact other) {
            return Boolean.compare(one.isWalletFenbeNo, other.isWalletFenbeNo);
        }
    };


    /**
     * These defaults last only until a constructor runs; both constructors assign all three
     * strings, so a null argument replaces the empty string.
     */
    public String name = "";
    public String phoneNumber = "";
    public String urlAvatar = "";
    public boolean isWalletFenbeNo = false;

    /**
     * isWalletFenbeNo keeps its default of false.
     */
    public Contact( String name, String phoneNumber, String urlAvatar) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.urlAvatar = urlAvatar;
    }

    public Contact( String name, String phoneNumber, String urlAvatar,boolean isWalletFenbeNo ) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.urlAvatar = urlAvatar;
        this.isWalletFenbeNo = isWalletFenbeNo;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUrlAvatar() {
        return urlAvatar;
    }

    public boolean isWalletFenbeNo() {
        return isWalletFenbeNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUrlAvatar(String urlAvatar) {
        this.urlAvatar = urlAvatar;
    }

    public void setWalletFenbeNo(boolean walletFenbeNo) {
        isWalletFenbeNo = walletFenbeNo;
    }
}
