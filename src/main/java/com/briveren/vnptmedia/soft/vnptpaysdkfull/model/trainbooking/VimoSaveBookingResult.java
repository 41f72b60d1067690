/*
 * Serializable result of a save-booking call, holding numeric status, time, payment and amount
 * fields plus error and URL strings. Every field is public, and the accessors only read or write
 * it, with no checks or conversion.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoSaveBookingResult implements Serializable {
  /**
   * Primitive ints read 0 when never set, so a 0 here cannot be told apart from an absent value;
   * nothing here keeps Status consistent with ErrorCode.
   */
  public int Status, ThoiGianGiuVeOnline, ThoiGianGiuVeTraSau, PaymentId, TongTien, Duration;
  /**
   * The strings stay null when never set.
   */
  public String ErrorCode, ErrorMsg, SmlURL, TicketErrorMsg;

  public int getDuration() {
    return Duration;
  }

  public String getErrorCode() {
    return ErrorCode;
  }

  public String getErrorMsg() {
    return ErrorMsg;
  }

  public int getPaymentId() {
    return PaymentId;
  }

  public String getSmlURL() {
    return SmlURL;
  }

  public int getStatus() {
    return Status;
  }

  public int getThoiGianGiuVeOnline() {
    return ThoiGianGiuVeOnline;
  }

  public int getThoiGianGiuVeTraSau() {
    return ThoiGianGiuVeTraSau;
  }

  public String getTicketErrorMsg() {
    return TicketErrorMsg;
  }

  public int getTongTien() {
    return TongTien;
  }

  public void setDuration(int duration) {
    Duration = duration;
  }

  public void setErrorCode(String errorCode) {
    ErrorCode = errorCode;
  }

  public void setErrorMsg(String errorMsg) {
    ErrorMsg = errorMsg;
  }

  public void setPaymentId(int paymentId) {
    PaymentId = paymentId;
  }

  public void setSmlURL(String smlURL) {
    SmlURL = smlURL;
  }

  public void setStatus(int status) {
    Status = status;
  }

  public void setThoiGianGiuVeOnline(int thoiGianGiuVeOnline) {
    ThoiGianGiuVeOnline = thoiGianGiuVeOnline;
  }

  public void setThoiGianGiuVeTraSau(int thoiGianGiuVeTraSau) {
    ThoiGianGiuVeTraSau = thoiGianGiuVeTraSau;
  }

  public void setTicketErrorMsg(String ticketErrorMsg) {
    TicketErrorMsg = ticketErrorMsg;
  }

  public void setTongTien(int tongTien) {
    TongTien = tongTien;
  }
}
