package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/**
 * Request keyed by bookingCode. It carries the same header fields as CreateOrderRequest (action,
 * version, partnerId, serviceCode, createDate, secureCode) but no partnerTransId and no payload.
 */
public class GetAddInfoIssueTicketFlyNowRequest implements Serializable {

  public String action;
  public String version;
  public String partnerId;
  public String serviceCode;
  public String bookingCode;
  public String createDate;
  public String secureCode;

  public GetAddInfoIssueTicketFlyNowRequest() {
  }

  /**
   * All seven parameters are Strings stored as given. A null or empty bookingCode is accepted, and
   * swapping two arguments still compiles.
   */
  public GetAddInfoIssueTicketFlyNowRequest(String action, String version, String partnerId,
      String serviceCode, String bookingCode, String createDate, String secureCode) {
    super();
    this.action = action;
    this.version = version;
    this.partnerId = partnerId;
    this.serviceCode = serviceCode;
    this.bookingCode = bookingCode;
    this.createDate = createDate;
    this.secureCode = secureCode;
  }


  /**
   * @return the action
   */
  public String getAction() {
    return action;
  }

  /**
   * @return the bookingCode
   */
  public String getBookingCode() {
    return bookingCode;
  }

  /**
   * @return the createDate
   */
  public String getCreateDate() {
    return createDate;
  }

  /**
   * @return the partnerId
   */
  public String getPartnerId() {
    return partnerId;
  }

  /**
   * @return the secureCode
   */
  public String getSecureCode() {
    return secureCode;
  }

  /**
   * @return the serviceCode
   */
  public String getServiceCode() {
    return serviceCode;
  }

  /**
   * @return the version
   */
  public String getVersion() {
    return version;
  }

  /**
   * @param action the action to set
   */
  public void setAction(String action) {
    this.action = action;
  }

  /**
   * @param bookingCode the bookingCode to set
   */
  public void setBookingCode(String bookingCode) {
    this.bookingCode = bookingCode;
  }

  /**
   * @param createDate the createDate to set
   */
  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  /**
   * @param partnerId the partnerId to set
   */
  public void setPartnerId(String partnerId) {
    this.partnerId = partnerId;
  }

  /**
   * @param secureCode the secureCode to set
   */
  public void setSecureCode(String secureCode) {
    this.secureCode = secureCode;
  }

  /**
   * @param serviceCode the serviceCode to set
   */
  public void setServiceCode(String serviceCode) {
    this.serviceCode = serviceCode;
  }

  /**
   * @param version the version to set
   */
  public void setVersion(String version) {
    this.version = version;
  }


}
