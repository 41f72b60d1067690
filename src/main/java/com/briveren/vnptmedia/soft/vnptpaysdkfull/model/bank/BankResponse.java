/*
 * Binds a response holding a list of Bank entries plus a description, response code and secure
 * code; @JsonProperty maps each upper-case key, such as BANK_LIST, to its camelCase field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

public class BankResponse implements Serializable{

    /**
     * Each element is built as a Bank, so keys inside an element go through Bank's own mappings; a
     * missing BANK_LIST leaves this null rather than an empty list.
     */
    @JsonProperty("BANK_LIST")
    public List<Bank> bankList;
    @JsonProperty("DESCRIPTION")
    public String description;
    @JsonProperty("RESPONSE_CODE")
    public String responseCode;
    @JsonProperty("SECURE_CODE")
    public String secureCode;

    public List<Bank> getBankList() {
        return bankList;
    }

    public String getDescription() {
        return description;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setBankList(List<Bank> bankList) {
        this.bankList = bankList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
