package app.qr.fragments;

import java.io.Serializable;

/**
 * The content of a scanned payment QR code: the merchant fields of the code and, for a bill
 * code (qrType 6205 or 6206), the bill it pays, its store, package and promotion. Filled by the QR
 * reader; every field may stay null when the code does not carry it.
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
    public String billDate;
    public String billInfo;
    public String billType;
    public String billTypeCode;
    public String buyCode;
    public String categoryCode;
    public String code;
    public String currencyCode;
    public String customerCode;
    public String customerName;
    public String detailInfo;
    public String guidMerchant;
    public String itemCode;
    public String itemId;
    public String method;
    public String note;
    public String packInfo;
    public String packageInfo;
    public String paymentDate;
    public String paymentTerm;
    public String paymentType;
    public String placeName;
    public String priceOptions;
    public String profileId;
    public String promoCode;
    public String promotionValue;
    public String providerCode;
    public String providerName;
    public String qrNote;
    public String qrRefNumber;
    public String rawContent;
    public String refCode;
    public String requestId;
    public String serviceInfo;
    public String storeCode;
    public String storeId;
    public String storeLabel;
    public String storeName;
    public String supplier;
    public String term;
    public String type;
    public String typeCode;
    public String voucherInfo;
    public String version;
    public String currency;
    public String countryCode;
    public String provinceCode;
    public String postalCode;
    public String storeType;
    public String storePreference;
    public String additionalFlag;
    public String extraFlag;
    public String crcFlag;
    public String guidFlag;
    public String qrTerm;
    public String startEndTerm;
    public String vnpayMerchantFlag;
    public String accountTransfer;
    public String partnerCode;
    public boolean hasDetail;
    public boolean openDetail;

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
