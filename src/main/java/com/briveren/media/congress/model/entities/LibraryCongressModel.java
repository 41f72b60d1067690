package com.briveren.media.congress.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A document category of the congress (cate/getDeputyCateList); opening it lists its files in
 * LibraryActivity's congress mode, which reads it as a Parcelable.
 */
public class LibraryCongressModel implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    public static final Creator<LibraryCongressModel> CREATOR = new Creator<LibraryCongressModel>() {
        @Override
        public LibraryCongressModel createFromParcel(Parcel in) {
            return new LibraryCongressModel(in);
        }

        @Override
        public LibraryCongressModel[] newArray(int size) {
            return new LibraryCongressModel[size];
        }
    };

    public LibraryCongressModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
