package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/** The buyer's contact for a cinema ticket order (name, phone number, e-mail), passed between screens. */
public class ContactInfoFilm implements Serializable {
    public String name;
    public String phoneNumber;
    public String email;

    public ContactInfoFilm() {
    }

    public ContactInfoFilm(String name, String phoneNumber, String email) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }
}
