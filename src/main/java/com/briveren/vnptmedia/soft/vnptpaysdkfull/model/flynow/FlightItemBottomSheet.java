package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

/**
 * Row model for a bottom-sheet list: two lines of text and a selection flag. The only constructor
 * takes all three values, and the class is not Serializable.
 */
public class FlightItemBottomSheet {

  public boolean isSelected;
  public String text1;
  public String text2;

  public FlightItemBottomSheet(String text1, String text2, boolean isSelected) {
    this.text1 = text1;
    this.text2 = text2;
    this.isSelected = isSelected;
  }

  /**
   * @return the text1
   */
  public String getText1() {
    return text1;
  }

  /**
   * @return the text2
   */
  public String getText2() {
    return text2;
  }

  /**
   * @return the isSelected
   */
  public boolean isSelected() {
    return isSelected;
  }

  /**
   * @param isSelected the isSelected to set
   */
  public void setSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }

  /**
   * @param text1 the text1 to set
   */
  public void setText1(String text1) {
    this.text1 = text1;
  }

  /**
   * @param text2 the text2 to set
   */
  public void setText2(String text2) {
    this.text2 = text2;
  }


}
