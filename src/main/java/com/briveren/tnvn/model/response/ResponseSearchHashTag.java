/*
 * Holds one parsed hashtag search reply in the same shape as ResponseSearch, except that the data
 * list holds ContentItemNews items. Each field is bound by @SerializedName to its JSON key, and
 * the getters and setters only read and write it.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ContentItemNews;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseSearchHashTag {

  @Expose
  @SerializedName("data")
  public List<ContentItemNews> data;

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

  public List<ContentItemNews> getData() {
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

  public void setData(List<ContentItemNews> data) {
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
