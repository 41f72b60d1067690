/*
 * Holds a song in the same shape as Song, but read from snake_case JSON keys such as
 * comment_count, image_link, like_count, view_count and lyric. It adds item_key and package_code
 * and lacks source and the camelCase webWapLink. Getters and setters only read and write the
 * public fields. Unlike Song, it gives super_app_status and type initial values, which survive
 * deserialization whenever the JSON omits those keys.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SongNew implements Serializable {

	/**
	 * Artists reuse Singer, so camelCase keys such as imageLink still apply inside each artist,
	 * even though this class reads snake_case keys.
	 */
	@Expose
	@SerializedName("artists")
	public List<Singer> artists;
	@Expose
	@SerializedName("comment_count")
	public String comment_count;
	@Expose
	@SerializedName("contentPack")
	public String contentPack;
	@Expose
	@SerializedName("create_date")
	public String create_date;
	/**
	 * download_count is the only boxed Integer count; the other counts are Strings and need
	 * parsing before arithmetic.
	 */
	@Expose
	@SerializedName("download_count")
	public Integer download_count;
	/**
	 * Primitive int, so a missing duration key leaves 0.
	 */
	@Expose
	@SerializedName("duration")
	public int duration;
	@Expose
	@SerializedName("id")
	public String id;
	@Expose
	@SerializedName("image_link")
	public String image_link;
	/**
	 * Kept as a String, as in Song, so callers compare its text rather than read a boolean.
	 */
	@Expose
	@SerializedName("isLike")
	public String isLike;
	public boolean isInstall = false;
	@Expose
	@SerializedName("is_warning")
	public Integer is_warning;
	@Expose
	@SerializedName("item_key")
	public String item_key;
	@Expose
	@SerializedName("like_count")
	public String like_count;
	@Expose
	@SerializedName("lyric")
	public String lyric;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("package_code")
	public String package_code;
	@Expose
	@SerializedName("play_link")
	public String play_link;
	@Expose
	@SerializedName("price")
	public String price;
	@Expose
	@SerializedName("status")
	public Integer status;
	/**
	 * Starts as "1" on every instance. Because Gson runs the no-argument constructor, the value
	 * stays unless the JSON has a super_app_status key, and an explicit JSON null replaces it with
	 * null.
	 */
	@Expose
	@SerializedName("super_app_status")
	public String super_app_status="1";
	/**
	 * Starts as 999 on every instance, including those from either constructor. A type key in the
	 * JSON overrides it, and an explicit null leaves the boxed field null, so unboxing the result
	 * of getType can then throw.
	 */
	@Expose
	@SerializedName("type")
	public Integer type = 999;
	@Expose
	@SerializedName("view_count")
	public String view_count;
	@Expose
	@SerializedName("genres")
	public List<GenresModel> genres;
	@Expose
	@SerializedName("web_wap_link")
	public String web_wap_link;

	public SongNew() {
	}

	/**
	 * Sets only the id. super_app_status and type still get their initial values, and every other
	 * field stays null, 0 or false.
	 */
	public SongNew(String id) {
		this.id = id;
	}

	public List<Singer> getArtists() {
		return artists;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getContentPack() {
		return contentPack;
	}

	public String getCreate_date() {
		return create_date;
	}

	public Integer getDownload_count() {
		return download_count;
	}

	public int getDuration() {
		return duration;
	}

	public String getId() {
		return id;
	}

	public String getImage_link() {
		return image_link;
	}

	public String getIsLike() {
		return isLike;
	}

	public Integer getIs_warning() {
		return is_warning;
	}

	public String getItem_key() {
		return item_key;
	}

	public String getLike_count() {
		return like_count;
	}

	public String getLyric() {
		return lyric;
	}

	public String getName() {
		return name;
	}

	public String getPackage_code() {
		return package_code;
	}

	public String getPlay_link() {
		return play_link;
	}

	public String getPrice() {
		return price;
	}

	public Integer getStatus() {
		return status;
	}

	public String getSuper_app_status() {
		return super_app_status;
	}

	public Integer getType() {
		return type;
	}

	public String getView_count() {
		return view_count;
	}

	public boolean isInstall() {
		return isInstall;
	}

	public void setArtists(List<Singer> artists) {
		this.artists = artists;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setContentPack(String contentPack) {
		this.contentPack = contentPack;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setDownload_count(Integer download_count) {
		this.download_count = download_count;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage_link(String image_link) {
		this.image_link = image_link;
	}

	public void setInstall(boolean install) {
		isInstall = install;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public void setIs_warning(Integer is_warning) {
		this.is_warning = is_warning;
	}

	public void setItem_key(String item_key) {
		this.item_key = item_key;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}

	public void setLyric(String lyric) {
		this.lyric = lyric;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackage_code(String package_code) {
		this.package_code = package_code;
	}

	public void setPlay_link(String play_link) {
		this.play_link = play_link;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setSuper_app_status(String super_app_status) {
		this.super_app_status = super_app_status;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setView_count(String view_count) {
		this.view_count = view_count;
	}

	public List<GenresModel> getGenres() {
		return genres;
	}

	public void setGenres(List<GenresModel> genres) {
		this.genres = genres;
	}

	public String getWeb_wap_link() {
		return web_wap_link;
	}

	public void setWeb_wap_link(String web_wap_link) {
		this.web_wap_link = web_wap_link;
	}
}
