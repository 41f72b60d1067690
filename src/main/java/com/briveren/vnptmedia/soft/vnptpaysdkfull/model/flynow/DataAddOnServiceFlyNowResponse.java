package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

/**
 * Add-on lists for the departing and returning legs. Both lists stay null until set, because
 * nothing here creates an empty default.
 */
public class DataAddOnServiceFlyNowResponse implements Serializable {

  public List<DepartAddonsObject> DepartAddons;

  public List<DepartAddonsObject> ReturnAddons;

  /**
   * @return the departAddons
   */
  public List<DepartAddonsObject> getDepartAddons() {
    return DepartAddons;
  }

  /**
   * @return the returnAddons
   */
  public List<DepartAddonsObject> getReturnAddons() {
    return ReturnAddons;
  }

  /**
   * @param departAddons the departAddons to set
   */
  public void setDepartAddons(List<DepartAddonsObject> departAddons) {
    DepartAddons = departAddons;
  }

  /**
   * @param returnAddons the returnAddons to set
   */
  public void setReturnAddons(List<DepartAddonsObject> returnAddons) {
    ReturnAddons = returnAddons;
  }


}
