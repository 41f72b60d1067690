package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * Body of payment/v1.0.6/get_promotion_code (lucky draw). The create date and secure code are set
 * after construction, once the fields to sign are known.
 */
public class GetPromotionCodeRequest implements Serializable {
    private long merchant_service_id;
    private String merchant_order_id;
    private String customer_name;
    private String customer_address;
    private String phone_number;
    private String customer_id;
    private String id_issue_date;
    private String description;
    private String client_ip;
    private String create_date;
    private String secure_code;
    private String action;

    public GetPromotionCodeRequest(long merchant_service_id, String merchant_order_id, String customer_name,
                                   String customer_address, String phone_number, String customer_id,
                                   String id_issue_date, String description, String client_ip,
                                   String create_date, String secure_code, String action) {
        this.merchant_service_id = merchant_service_id;
        this.merchant_order_id = merchant_order_id;
        this.customer_name = customer_name;
        this.customer_address = customer_address;
        this.phone_number = phone_number;
        this.customer_id = customer_id;
        this.id_issue_date = id_issue_date;
        this.description = description;
        this.client_ip = client_ip;
        this.create_date = create_date;
        this.secure_code = secure_code;
        this.action = action;
    }

    public long getMerchant_service_id() { return merchant_service_id; }
    public String getMerchant_order_id() { return merchant_order_id; }
    public String getCustomer_name() { return customer_name; }
    public String getCustomer_address() { return customer_address; }
    public String getPhone_number() { return phone_number; }
    public String getCustomer_id() { return customer_id; }
    public String getId_issue_date() { return id_issue_date; }
    public String getDescription() { return description; }
    public String getClient_ip() { return client_ip; }
    public String getCreate_date() { return create_date; }
    public void setCreate_date(String create_date) { this.create_date = create_date; }
    public String getSecure_code() { return secure_code; }
    public void setSecure_code(String secure_code) { this.secure_code = secure_code; }
    public String getAction() { return action; }
}
