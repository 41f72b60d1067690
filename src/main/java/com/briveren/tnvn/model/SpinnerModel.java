package com.briveren.tnvn.model;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a spinner.
 */
public class SpinnerModel {
    @SerializedName("name")
    public String name;
    @SerializedName("selected")
    public boolean selected;

    public SpinnerModel(boolean selected, String name) {
        this.selected = selected;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
