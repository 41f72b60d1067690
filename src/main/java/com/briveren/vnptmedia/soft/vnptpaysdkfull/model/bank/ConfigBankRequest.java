/*
 * Bundles seven string values naming an action, version, merchant, bank, service and service
 * provider, together with a secure code, for one request. The single constructor takes them all in
 * declaration order, so callers must pass them positionally. Because all seven are Strings, the
 * compiler can't catch two swapped arguments. Setters allow any field to be replaced after
 * construction.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class ConfigBankRequest implements Serializable {

    public String action;
    public String version;
    public String merchantId;
    public String bankCode;
    public String serviceCode;
    public String serviceProviderCode;
    public String secureCode;

    /**
     * bankCode sits between merchantId and serviceCode here; passing arguments in the order of the
     * getters, which run alphabetically, would put values into the wrong fields.
     */
    public ConfigBankRequest(String action, String version, String merchantId, String bankCode, String serviceCode,
                             String serviceProviderCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.merchantId = merchantId;
        this.bankCode = bankCode;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
