/*
 * Holds contact and company details as nine strings: name, address, phone, email, receive place,
 * company address, tax number, company name and city. Every field defaults to an empty string, and
 * values are set through the constructor or the setters and read back unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ContactInfoObject implements Serializable {
    /**
     * Each field starts as an empty string, so a default-constructed contact returns "" rather
     * than null from every getter; only the nine-argument constructor or a setter can put null
     * back.
     */
    public String Name = "";
    public String Address = "";
    public String Phone = "";
    public String Email = "";
    public String ReceivePlace = "";
    public String CompanyAddress = "";
    public String TaxNumber = "";
    public String CompanyName = "";
    public String City = "";

    /**
     * Keeps the empty-string defaults.
     */
    public ContactInfoObject() {
    }

    /**
     * Parameters follow declaration order, which is not the alphabetical order of the getters; all
     * nine are String, so swapping two of them compiles without warning.
     */
    public ContactInfoObject(String name, String address, String phone, String email, String receivePlace, String companyAddress, String taxNumber, String companyName, String city) {
        Name = name;
        Address = address;
        Phone = phone;
        Email = email;
        ReceivePlace = receivePlace;
        CompanyAddress = companyAddress;
        TaxNumber = taxNumber;
        CompanyName = companyName;
        City = city;
    }

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getEmail() {
        return Email;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getReceivePlace() {
        return ReceivePlace;
    }

    public String getTaxNumber() {
        return TaxNumber;
    }

    /**
     * Setters store the value as given, including null or blank, with no trimming or format check
     * on phone, email or tax number.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setReceivePlace(String receivePlace) {
        ReceivePlace = receivePlace;
    }

    public void setTaxNumber(String taxNumber) {
        TaxNumber = taxNumber;
    }
}
