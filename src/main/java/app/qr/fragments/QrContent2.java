package app.qr.fragments;

import java.io.Serializable;

/**
 * The content of a scanned payment QR code: the merchant fields of the code and, for a bill
 * code (qrType 6205 or 6206), the bill it pays. Filled by the QR reader; every field may stay
 * null when the code does not carry it.
 */
public class QrContent2 implements Serializable {
    public String qrType;
    public String subType;
    public String serviceType;
    public String serviceName;
    public String serviceCode;
    public String supplierName;
    public String customerId;
    public String billCode;
    public String billNumber;
    public String dateString;
    public String description;
    public String placeCode;
    public String promotion;
    public String merchantId;
    public String merchantName;
    public String merchantCity;
    public String terminalId;
    public String amount;
    public String purpose;
    public String additionalData;

    public String getServiceCode() {
        return serviceCode;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getAmount() {
        return amount;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getAdditionalData() {
        return additionalData;
    }
}
