/*
 * Holds the data payload of a check-user response in the change-password flow: a change-password
 * count, create and last-update strings, an error code, a secure code and an integer transaction
 * id. Each getter and setter reads or writes one public field directly. With no constructor, the
 * two int fields start at 0 and the strings at null until they are filled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass;

public class CheckUserToChangePasswordData {
    public int countChangePassword;
    public String createDate;
    public String errorCode;
    public String lastUpdate;
    public String secureCode;
    public int transactionId;

    public int getCountChangePassword() {
        return countChangePassword;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setCountChangePassword(int countChangePassword) {
        this.countChangePassword = countChangePassword;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }
}
