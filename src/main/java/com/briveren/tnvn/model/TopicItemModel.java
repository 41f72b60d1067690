/*
 * Holds one topic category, with id, name and code read from JSON by Gson and a selected flag kept
 * by the app.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicItemModel implements Serializable {

	@Expose
	@SerializedName("categoryCode")
	public String  categoryCode;
	@Expose
	@SerializedName("categoryName")
	public String  categoryName;
	@Expose
	@SerializedName("id")
	public String  id;
	public boolean selected;

	/**
	 * This is the only constructor and it takes arguments. Lacking a no-argument constructor, Gson
	 * creates instances without running it, so selected then starts as false.
	 */
	public TopicItemModel(String id, String categoryName, String categoryCode, boolean selected) {
		this.id = id;
		this.categoryName = categoryName;
		this.categoryCode = categoryCode;
		this.selected = selected;

	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getId() {
		return id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
