package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** Reply of payment/v1.0.6/get_promotion_code, read with Jackson. "00" is success. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPromotionCodeResponse implements Serializable {
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("PROMOTION_CODE")
    private String promotionCode;

    public String getResponseCode() { return responseCode; }
    public String getDescription() { return description; }
    public String getPromotionCode() { return promotionCode; }
}
