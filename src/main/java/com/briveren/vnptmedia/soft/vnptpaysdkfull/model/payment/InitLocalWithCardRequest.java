package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * Body of payment/v1.0.5/init_local_with_otp (FenbeNoApi.initLocalPayment). payment_method is the
 * bank code, payment_type the OTP value and customer_code the card holder. The create date and
 * secure code are set after construction.
 */
public class InitLocalWithCardRequest implements Serializable {
    private String action;
    private String version;
    private String merchant_service_id;
    private String merchant_order_id;
    private String amount;
    private String transaction_id;
    private String currency_code;
    private String payment_method;
    private String payment_type;
    private String description;
    private String customer_code;
    private String account_number;
    private String card_number;
    private String cardDate;
    private String create_date;
    private String secure_code;

    public InitLocalWithCardRequest(String action, String version, String merchant_service_id, String merchant_order_id,
                                    String amount, String transaction_id, String currency_code, String payment_method,
                                    String payment_type, String description, String customer_code, String account_number,
                                    String card_number, String cardDate, String create_date, String secure_code) {
        this.action = action;
        this.version = version;
        this.merchant_service_id = merchant_service_id;
        this.merchant_order_id = merchant_order_id;
        this.amount = amount;
        this.transaction_id = transaction_id;
        this.currency_code = currency_code;
        this.payment_method = payment_method;
        this.payment_type = payment_type;
        this.description = description;
        this.customer_code = customer_code;
        this.account_number = account_number;
        this.card_number = card_number;
        this.cardDate = cardDate;
        this.create_date = create_date;
        this.secure_code = secure_code;
    }

    public String getAction() { return action; }
    public String getVersion() { return version; }
    public String getMerchant_service_id() { return merchant_service_id; }
    public String getMerchant_order_id() { return merchant_order_id; }
    public String getAmount() { return amount; }
    public String getTransaction_id() { return transaction_id; }
    public String getCurrency_code() { return currency_code; }
    public String getPayment_method() { return payment_method; }
    public String getPayment_type() { return payment_type; }
    public String getDescription() { return description; }
    public String getCustomer_code() { return customer_code; }
    public String getAccount_number() { return account_number; }
    public String getCard_number() { return card_number; }
    public String getCardDate() { return cardDate; }
    public String getCreate_date() { return create_date; }
    public void setCreate_date(String create_date) { this.create_date = create_date; }
    public String getSecure_code() { return secure_code; }
    public void setSecure_code(String secure_code) { this.secure_code = secure_code; }
}
