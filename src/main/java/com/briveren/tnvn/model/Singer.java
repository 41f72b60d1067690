/*
 * Holds one artist record as Gson maps it from JSON; each getter and setter only reads or writes
 * its public field. Several field names differ from their keys: content_count reads contentCount,
 * image_link reads imageLink, like_count reads likeCount and view_count reads viewCount. By
 * contrast, create_date, last_update and name_ascii keep snake_case keys. The class is
 * Serializable, and Song keeps a list of these in its artists field.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Singer implements Serializable {
	@Expose
	@SerializedName("birthday")
	public String birthday;
	/**
	 * All numeric fields are boxed Integer, so each is null when its key is missing or null in the
	 * JSON. Unboxing a getter result into int then throws NullPointerException.
	 */
	@Expose
	@SerializedName("contentCount")
	public Integer content_count;
	@Expose
	@SerializedName("create_date")
	public String create_date;
	@Expose
	@SerializedName("creator_id")
	public Integer creator_id;
	/**
	 * This id is an Integer, while Song and SongNew use String ids, so comparing ids across these
	 * types needs a conversion.
	 */
	@Expose
	@SerializedName("id")
	public Integer id;
	@Expose
	@SerializedName("imageLink")
	public String image_link;
	@Expose
	@SerializedName("info")
	public String info;
	/**
	 * itemKey is read from a camelCase key here, while SongNew reads item_key.
	 */
	@Expose
	@SerializedName("itemKey")
	public String itemKey;
	@Expose
	@SerializedName("last_update")
	public String last_update;
	@Expose
	@SerializedName("likeCount")
	public Integer like_count;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("name_ascii")
	public String name_ascii;
	@Expose
	@SerializedName("parent_genre_id")
	public Integer parent_genre_id;
	@Expose
	@SerializedName("sex")
	public Integer sex;
	@Expose
	@SerializedName("status")
	public Integer status;
	@Expose
	@SerializedName("viewCount")
	public Integer view_count;

	public String getBirthday() {
		return birthday;
	}

	public Integer getContent_count() {
		return content_count;
	}

	public String getCreate_date() {
		return create_date;
	}

	public Integer getCreator_id() {
		return creator_id;
	}

	public Integer getId() {
		return id;
	}

	public String getImage_link() {
		return image_link;
	}

	public String getInfo() {
		return info;
	}

	public String getItemKey() {
		return itemKey;
	}

	public String getLast_update() {
		return last_update;
	}

	public Integer getLike_count() {
		return like_count;
	}

	public String getName() {
		return name;
	}

	public String getName_ascii() {
		return name_ascii;
	}

	public Integer getParent_genre_id() {
		return parent_genre_id;
	}

	public Integer getSex() {
		return sex;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getView_count() {
		return view_count;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setContent_count(Integer content_count) {
		this.content_count = content_count;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setCreator_id(Integer creator_id) {
		this.creator_id = creator_id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImage_link(String image_link) {
		this.image_link = image_link;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public void setLast_update(String last_update) {
		this.last_update = last_update;
	}

	public void setLike_count(Integer like_count) {
		this.like_count = like_count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setName_ascii(String name_ascii) {
		this.name_ascii = name_ascii;
	}

	public void setParent_genre_id(Integer parent_genre_id) {
		this.parent_genre_id = parent_genre_id;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setView_count(Integer view_count) {
		this.view_count = view_count;
	}
}
