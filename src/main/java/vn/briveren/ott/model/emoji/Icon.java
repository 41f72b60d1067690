/*
 * Holds one emoji icon's character, id and URL; copy fills a new instance field by field from the
 * protobuf CommProfile.ListEmoji.Icon message and changes no values.
 */
package vn.briveren.ott.model.emoji;

import vn.briveren.ott.core.protobuf.comm.CommProfile;

public class Icon {
	public String character;
	public String id;
	public String url;

	public static Icon copy(CommProfile.ListEmoji.Icon emo) {
		Icon icon = new Icon();
		icon.setCharacter(emo.getCharacter());
		icon.setId(emo.getId());
		icon.setUrl(emo.getUrl());
		return icon;
	}

	public String getCharacter() {
		return character;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public void setCharacter(String character) {
		this.character = character;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
