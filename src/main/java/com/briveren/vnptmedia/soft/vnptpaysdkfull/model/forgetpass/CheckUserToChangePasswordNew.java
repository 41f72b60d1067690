/*
 * Request body for checking a user before a password change, carrying phone number, id number,
 * bank id, request date, request id and secure code. The five-argument constructor sets everything
 * except requestId, which stays null until setRequestId is called, so a caller that needs it must
 * set it separately. The no-argument constructor leaves every field empty so the object can also
 * be filled field by field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass;

public class CheckUserToChangePasswordNew {
    public long bankId;
    public String idNumber;
    public String phoneNumber;
    public String requestDate;
    public String requestId;
    public String secureCode;

    public CheckUserToChangePasswordNew() {
    }

    /**
     * Argument order is phone number, id number, bank id, then request date and secure code.
     */
    public CheckUserToChangePasswordNew(String phoneNumber, String idNumber, long bankId, String requestDate, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.idNumber = idNumber;
        this.bankId = bankId;
        this.requestDate = requestDate;
        this.secureCode = secureCode;
    }

    public long getBankId() {
        return this.bankId;
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getRequestDate() {
        return this.requestDate;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getSecureCode() {
        return this.secureCode;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
