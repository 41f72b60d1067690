package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

/**
 * Does not implement Serializable. Placing it inside an object graph that is serialized throws
 * NotSerializableException.
 */
public class CustomerValues {

  public String name;
  public String sex;
  public String dob;
  public String title;
  /**
   * For this boolean the getter is isExpand() and the setter is setExpand(), not isIsExpand or
   * setIsExpand.
   */
  public boolean isExpand;
  /**
   * Any int is accepted. This class assigns no meaning to its values.
   */
  public int error;

  public CustomerValues(String name, String sex, String dob, String title, boolean isExpand,
      int error) {
    this.name = name;
    this.sex = sex;
    this.dob = dob;
    this.title = title;
    this.isExpand = isExpand;
    this.error = error;

  }

  /**
   * @return the dob
   */
  public String getDob() {
    return dob;
  }

  /**
   * @return the error
   */
  public int getError() {
    return error;
  }

  /**
   * @return the name
   */
  public String getName() {
    return name;
  }

  /**
   * @return the sex
   */
  public String getSex() {
    return sex;
  }

  /**
   * @return the title
   */
  public String getTitle() {
    return title;
  }

  /**
   * @return the isExpand
   */
  public boolean isExpand() {
    return isExpand;
  }

  /**
   * @param dob the dob to set
   */
  public void setDob(String dob) {
    this.dob = dob;
  }

  /**
   * @param error the error to set
   */
  public void setError(int error) {
    this.error = error;
  }

  /**
   * @param isExpand the isExpand to set
   */
  public void setExpand(boolean isExpand) {
    this.isExpand = isExpand;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @param sex the sex to set
   */
  public void setSex(String sex) {
    this.sex = sex;
  }

  /**
   * @param title the title to set
   */
  public void setTitle(String title) {
    this.title = title;
  }


}
