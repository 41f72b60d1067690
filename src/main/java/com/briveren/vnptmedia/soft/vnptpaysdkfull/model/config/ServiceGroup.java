/*
 * Holds one named group of service configurations with a priority and a numeric id. It is a
 * serializable bean, and its fields are public as well as reachable through the getters and
 * setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;
import java.util.List;

public class ServiceGroup implements Serializable {
  public List<ServiceConfig> listService ;
  public String name;
  /**
   * Stored as given, and nothing here sorts or compares groups by it. An unset value is 0.
   */
  public int priority;
  public long    serviceGroupId;


  public List<ServiceConfig> getListService() {
    return listService;
  }

  public String getName() {
    return name;
  }

  public int getPriority() {
    return priority;
  }

  public long getServiceGroupId() {
    return serviceGroupId;
  }

  public void setListService(
      List<ServiceConfig> listService) {
    this.listService = listService;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setServiceGroupId(long serviceGroupId) {
    this.serviceGroupId = serviceGroupId;
  }
}
