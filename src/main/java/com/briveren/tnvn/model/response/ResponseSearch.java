/*
 * Holds one parsed search reply: a list of ItemContentSearch results plus status, message, search
 * type and page count, each bound by @SerializedName to the JSON key of the same name. The getters
 * and setters only read and write the fields and add no checks.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ItemContentSearch;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseSearch {

  @Expose
  @SerializedName("data")
  public List<ItemContentSearch> data;

  @Expose
  @SerializedName("message")
  public String message;

  /**
   * A primitive, so a reply without the "searchType" key leaves it at 0 rather than null.
   */
  @Expose
  @SerializedName("searchType")
  public int searchType;

  @Expose
  @SerializedName("status")
  public String status;

  /**
   * Kept as text; Gson reads a JSON number here as its digits, so 3 becomes "3" and callers must
   * parse it before paging.
   */
  @Expose
  @SerializedName("totalPage")
  public String totalPage;

  public List<ItemContentSearch> getData() {
    return data;
  }

  public String getMessage() {
    return message;
  }

  public int getSearchType() {
    return searchType;
  }

  public String getStatus() {
    return status;
  }

  public String getTotalPage() {
    return totalPage;
  }

  public void setData(List<ItemContentSearch> data) {
    this.data = data;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setSearchType(int searchType) {
    this.searchType = searchType;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTotalPage(String totalPage) {
    this.totalPage = totalPage;
  }
}
