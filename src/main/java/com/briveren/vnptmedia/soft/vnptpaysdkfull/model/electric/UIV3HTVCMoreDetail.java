/*
 * Holds two strings, a debt content and a debt status, with plain getters and setters. It carries
 * no Gson annotations and does not implement Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

public class UIV3HTVCMoreDetail {

    public String debtContent;
    public String debtStatus;

    public String getDebtContent() {
        return debtContent;
    }

    public String getDebtStatus() {
        return debtStatus;
    }

    public void setDebtContent(String debtContent) {
        this.debtContent = debtContent;
    }

    public void setDebtStatus(String debtStatus) {
        this.debtStatus = debtStatus;
    }
}
