/*
 * Holds one bank mapping configuration record in public fields, with matching getters and setters
 * and no logic, so each value is whatever a caller or deserializer stored. The int fields read as
 * 0 when they were never set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;

import java.io.Serializable;

public class ListBankMappingConfig implements Serializable {
    public int id;
    public int status;
    public int configId;
    public String data;
    public int bankId;
    public Input[] inputs;

    public int getBankId() {
        return bankId;
    }

    public int getConfigId() {
        return configId;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored inputs array itself rather than a copy, so changes to its elements show
     * in this object; it is null if never set.
     */
    public Input[] getInput() {
        return inputs;
    }

    public int getStatus() {
        return status;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInput(Input[] input) {
        this.inputs = input;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
