/*
 * Plain holder for an emoji group: its id, its name, its list of icons and a default flag.
 */
package vn.briveren.ott.model.emoji;

import java.util.ArrayList;
import java.util.List;

public class Emoji {
	public int id;
	public String name;
	public List<Icon> listIcon;
	/**
	 * The constructor does not set this, so it stays null until setIs_default is called, and
	 * getIs_default can return null.
	 */
	public Boolean is_default;

	public Emoji(String name, int id, ArrayList<Icon> listIcon){
		this.name = name;
		this.id = id;
		this.listIcon = listIcon;
	}

	public int getId() {
		return id;
	}

	public Boolean getIs_default() {
		return is_default;
	}

	public List<Icon> getListIcon() {
		return listIcon;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_default(Boolean is_default) {
		this.is_default = is_default;
	}

	/**
	 * Takes an ArrayList, although the field and the getter use List.
	 */
	public void setListIcon(ArrayList<Icon> listIcon) {
		this.listIcon = listIcon;
	}

	public void setName(String name) {
		this.name = name;
	}
}
