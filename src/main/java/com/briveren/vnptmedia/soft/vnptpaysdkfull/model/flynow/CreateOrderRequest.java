package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for creating a flight order. Public fields and getters/setters expose the same
 * state, so a change through either path is visible through the other.
 */
public class CreateOrderRequest implements Serializable {

  public String action;
  public String version;
  public String partnerId;
  public String serviceCode;
  public String partnerTransId;
  public String createDate;
  /**
   * Data and FlightInfo keep their capitalised names. Default Java serialization records field
   * names, so renaming any field changes the serialized form.
   */
  public CreateOrderInput Data;
  public List<FlightInfoObject> FlightInfo;
  public String secureCode;

  public CreateOrderRequest() {
  }

  /**
   * Stores every argument as given, with no null checks. The flightInfo list reference is shared
   * with the caller, so later changes to that list show up here.
   */
  public CreateOrderRequest(String action, String version, String partnerId,
      String serviceCode, String partnerTransId, String createDate, CreateOrderInput data,
      List<FlightInfoObject> flightInfo, String secureCode) {
    super();
    this.action = action;
    this.version = version;
    this.partnerId = partnerId;
    this.serviceCode = serviceCode;
    this.partnerTransId = partnerTransId;
    this.createDate = createDate;
    Data = data;
    FlightInfo = flightInfo;
    this.secureCode = secureCode;
  }


  /**
   * @return the action
   */
  public String getAction() {
    return action;
  }

  /**
   * @return the createDate
   */
  public String getCreateDate() {
    return createDate;
  }

  /**
   * @return the data
   */
  public CreateOrderInput getData() {
    return Data;
  }

  public List<FlightInfoObject> getFlightInfo() {
    return FlightInfo;
  }

  /**
   * @return the partnerId
   */
  public String getPartnerId() {
    return partnerId;
  }

  /**
   * @return the partnerTransId
   */
  public String getPartnerTransId() {
    return partnerTransId;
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
   * @param createDate the createDate to set
   */
  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  /**
   * @param data the data to set
   */
  public void setData(CreateOrderInput data) {
    Data = data;
  }

  /**
   * Keeps the caller's list reference rather than a copy.
   */
  public void setFlightInfo(List<FlightInfoObject> flightInfo) {
    FlightInfo = flightInfo;
  }

  /**
   * @param partnerId the partnerId to set
   */
  public void setPartnerId(String partnerId) {
    this.partnerId = partnerId;
  }

  /**
   * @param partnerTransId the partnerTransId to set
   */
  public void setPartnerTransId(String partnerTransId) {
    this.partnerTransId = partnerTransId;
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
