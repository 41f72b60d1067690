/*
 * A banner record that Gson fills from JSON keys matching its field names and that Android can
 * pass between components as a Parcelable. The Parcel constructor and writeToParcel work as a
 * pair: they read and write the same seven values in the same order. CREATOR calls that
 * constructor when the system rebuilds an object.
 */
package com.briveren.tnvn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerModel implements Parcelable {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("link")
    @Expose
    public String link;
    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("contentId")
    @Expose
    public String contentId;
    @SerializedName("type")
    @Expose
    public int type;
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * Reads the strings and then the ints in exactly the order writeToParcel writes them. Adding
     * or moving a field on only one side shifts every later value into the wrong field.
     */
    public BannerModel(Parcel in) {
        id = in.readString();
        image = in.readString();
        link = in.readString();
        content = in.readString();
        contentId = in.readString();
        type = in.readInt();
        status = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "BannerModel(id=" + this.getId() + ", image=" + this.getImage() + ", link=" + this.getLink() + ", content=" + this.getContent() + ", contentId=" + this.getContentId() + ", type=" + this.getType() + ", status=" + this.getStatus() + ")";
    }

    /**
     * Parses contentId as a decimal int: "42" gives 42, while null, "" or "abc" throw and give 0.
     * A real id of 0 therefore can't be told apart from a bad one.
     */
    public int getContentIdInt() {
        try {
            return Integer.parseInt(contentId);
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Android looks up this public static field by name to rebuild BannerModel objects and arrays
     * from a Parcel.
     */
    public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel in) {
            return new BannerModel(in);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(link);
        dest.writeString(content);
        dest.writeString(contentId);
        dest.writeInt(type);
        dest.writeInt(status);
    }
}
