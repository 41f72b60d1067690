/*
 * Holds a book category that can be sent between Android components as a Parcelable and can also
 * be decoded from JSON through Gson. getCategory returns the stored name after passing it through
 * StringUtils.a; the other getters return their fields unchanged.
 */
package com.briveren.tnvn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.text.StringUtils;

public class EBookCategoryModel implements Parcelable {
    @Expose
    @SerializedName("category")
    public String category;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("order")
    public String order;

    /**
     * Reads the three strings in the same order that writeToParcel writes them (id, category,
     * order). A Parcel is read by position, so changing one side alone would shift values into the
     * wrong fields.
     */
    public EBookCategoryModel(Parcel in) {
        id = in.readString();
        category = in.readString();
        order = in.readString();
    }

    public EBookCategoryModel(String id) {
        this.id = id;
    }

    public static final Parcelable.Creator<EBookCategoryModel> CREATOR = new Parcelable.Creator<EBookCategoryModel>() {
        @Override
        public EBookCategoryModel createFromParcel(Parcel in) {
            return new EBookCategoryModel(in);
        }

        @Override
        public EBookCategoryModel[] newArray(int size) {
            return new EBookCategoryModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public String getCategory() {
        return StringUtils.a(category);
    }

    public String getId() {
        return id;
    }

    public String getOrder() {
        return order;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(category);
        dest.writeString(order);
    }
}
