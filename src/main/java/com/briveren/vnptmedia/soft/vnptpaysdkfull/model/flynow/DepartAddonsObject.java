package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/**
 * One add-on for the departing leg. isSelected is screen state held on the same object as the
 * server fields, so it is serialized along with them.
 */
public class DepartAddonsObject implements Serializable {

  /**
   * A double, so sums of amounts can carry binary rounding. For example, 0.1 + 0.2 gives
   * 0.30000000000000004.
   */
  public double Amount;
  /**
   * Kept as text. This class neither parses nor checks it.
   */
  public String Available;
  public String Category;
  public String Code;
  public String CurrencyCode;
  public String Description;
  public boolean isSelected;

  /**
   * @return the amount
   */
  public double getAmount() {
    return Amount;
  }

  /**
   * @return the available
   */
  public String getAvailable() {
    return Available;
  }

  /**
   * @return the category
   */
  public String getCategory() {
    return Category;
  }

  /**
   * @return the code
   */
  public String getCode() {
    return Code;
  }

  /**
   * @return the currencyCode
   */
  public String getCurrencyCode() {
    return CurrencyCode;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return Description;
  }

  /**
   * @return the isSelected
   */
  public boolean isSelected() {
    return isSelected;
  }

  /**
   * @param amount the amount to set
   */
  public void setAmount(double amount) {
    Amount = amount;
  }

  /**
   * @param available the available to set
   */
  public void setAvailable(String available) {
    Available = available;
  }

  /**
   * @param category the category to set
   */
  public void setCategory(String category) {
    Category = category;
  }

  /**
   * @param code the code to set
   */
  public void setCode(String code) {
    Code = code;
  }

  /**
   * @param currencyCode the currencyCode to set
   */
  public void setCurrencyCode(String currencyCode) {
    CurrencyCode = currencyCode;
  }

  /**
   * @param description the description to set
   */
  public void setDescription(String description) {
    Description = description;
  }

  /**
   * @param isSelected the isSelected to set
   */
  public void setSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }


}
