package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/**
 * Every field is a String, including holdBookingStatus and tranDateTime. Nothing here parses or
 * validates them.
 */
public class GetAddInfoIssueTicketFlyNowResponse implements Serializable {

  public String responseCode;
  public String description;
  public String holdBookingStatus;
  public String holdId;
  /**
   * Named transId, unlike transactionId in CreateOrderResponse. The field name is part of the
   * serialized form, so the two names are not interchangeable.
   */
  public String transId;
  public String tranDateTime;
  public String secureCode;

  public GetAddInfoIssueTicketFlyNowResponse() {
  }

  /**
   * Seven String parameters in field order. holdId and transId sit next to each other, so swapping
   * them compiles and stores each in the other's field.
   */
  public GetAddInfoIssueTicketFlyNowResponse(String responseCode, String description,
      String holdBookingStatus,
      String holdId, String transId, String tranDateTime, String secureCode) {
    super();
    this.responseCode = responseCode;
    this.description = description;
    this.holdBookingStatus = holdBookingStatus;
    this.holdId = holdId;
    this.transId = transId;
    this.tranDateTime = tranDateTime;
    this.secureCode = secureCode;
  }


  /**
   * @return the description
   */
  public String getDescription() {
    return description;
  }

  /**
   * @return the holdBookingStatus
   */
  public String getHoldBookingStatus() {
    return holdBookingStatus;
  }

  /**
   * @return the holdId
   */
  public String getHoldId() {
    return holdId;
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
   * @return the transId
   */
  public String getTransId() {
    return transId;
  }

  /**
   * @param description the description to set
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * @param holdBookingStatus the holdBookingStatus to set
   */
  public void setHoldBookingStatus(String holdBookingStatus) {
    this.holdBookingStatus = holdBookingStatus;
  }

  /**
   * @param holdId the holdId to set
   */
  public void setHoldId(String holdId) {
    this.holdId = holdId;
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
   * @param transId the transId to set
   */
  public void setTransId(String transId) {
    this.transId = transId;
  }


}
