package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/**
 * Reply to order creation. Every field except data is a plain String that nothing here parses or
 * validates.
 */
public class CreateOrderResponse implements Serializable {

  public String responseCode;
  public String description;
  public String transactionId;
  public String tranDateTime;
  /**
   * Starts as a new instance, so a response made with the no-arg constructor returns non-null from
   * getData(). The full constructor or setData(null) can still leave it null.
   */
  public CreateOrderFlyNowResponse data = new CreateOrderFlyNowResponse();
  public String secureCode;


  public CreateOrderResponse() {
  }

  /**
   * Unlike the no-arg constructor, this stores data exactly as passed, so a null argument gives a
   * null data field.
   */
  public CreateOrderResponse(String responseCode, String description, String transactionId,
      String tranDateTime, CreateOrderFlyNowResponse data, String secureCode) {
    super();
    this.responseCode = responseCode;
    this.description = description;
    this.transactionId = transactionId;
    this.tranDateTime = tranDateTime;
    this.data = data;
    this.secureCode = secureCode;
  }

  /**
   * @return the data
   */
  public CreateOrderFlyNowResponse getData() {
    return data;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return description;
  }

  /**
   * @return the responseCode
   */
  public String getResponseCode() {
    return responseCode;
  }

  /**
   * @return the secureCode
   */
  public String getSecureCode() {
    return secureCode;
  }

  /**
   * @return the tranDateTime
   */
  public String getTranDateTime() {
    return tranDateTime;
  }

  /**
   * @return the transactionId
   */
  public String getTransactionId() {
    return transactionId;
  }

  /**
   * @param data the data to set
   */
  public void setData(CreateOrderFlyNowResponse data) {
    this.data = data;
  }

  /**
   * @param description the description to set
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * @param responseCode the responseCode to set
   */
  public void setResponseCode(String responseCode) {
    this.responseCode = responseCode;
  }

  /**
   * @param secureCode the secureCode to set
   */
  public void setSecureCode(String secureCode) {
    this.secureCode = secureCode;
  }

  /**
   * @param tranDateTime the tranDateTime to set
   */
  public void setTranDateTime(String tranDateTime) {
    this.tranDateTime = tranDateTime;
  }

  /**
   * @param transactionId the transactionId to set
   */
  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }


}
