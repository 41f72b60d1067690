/*
 * Holds one news title entry, either mapped from JSON by Gson or built by hand through the
 * three-argument constructor. Its accessors only read and write the fields.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TitleItemNews implements Serializable {
	@Expose
	@SerializedName("id")
	public long   id;
	@Expose
	@SerializedName("priority")
	public long   priority;
	/**
	 * selected is an int, not a boolean, so callers compare numbers; it defaults to 0.
	 */
	@Expose
	@SerializedName("selected")
	public int    selected;
	@Expose
	@SerializedName("title")
	public String title;
	@Expose
	@SerializedName("type")
	public long   type;

	/**
	 * Sets only id, title and selected; priority and type stay 0.
	 */
	public TitleItemNews(long id, String title, int selected) {
		this.id = id;
		this.title = title;
		this.selected = selected;

	}

	public TitleItemNews() {
	}

	public long getId() {
		return id;
	}

	public long getPriority() {
		return priority;
	}

	public int getSelected() {
		return selected;
	}

	public String getTitle() {
		return title;
	}

	public long getType() {
		return type;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPriority(long priority) {
		this.priority = priority;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(long type) {
		this.type = type;
	}
}
