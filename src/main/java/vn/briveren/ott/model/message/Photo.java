/*
 * Holds a photo's pixel size, a reference string and a list of attributions, and moves them across
 * Android Parcels. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them: width, height, reference, then the attribution array. Because of this, the two must always
 * change together. CREATOR is how the platform rebuilds a Photo from a Parcel, including when it
 * is nested inside a Place's photo array.
 */
package vn.briveren.ott.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class Photo implements Parcelable {
    public int mWidth = 0;
    public int mHeight = 0;
    public String mPhotoReference = "";
    /**
     * Starts as an empty array, but the Parcel constructor sets it to null when the parcel held a
     * null array.
     */
    public Attribution[] mAttributions = new Attribution[0];

    public Photo() {

    }

    public Photo(Parcel stream) {
        this.mWidth = stream.readInt();
        this.mHeight = stream.readInt();
        this.mPhotoReference = stream.readString();
        // readParcelableArray returns a Parcelable[], so copy it into a typed array
        Parcelable[] attributions = stream.readParcelableArray(Attribution.class.getClassLoader());
        // Arrays.copyOf with Attribution[].class throws ArrayStoreException if any unparcelled
        // element is not an Attribution.
        this.mAttributions = attributions == null ? null
                : Arrays.copyOf(attributions, attributions.length, Attribution[].class);
    }

    public int getmWidth() {
        return mWidth;
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public String getmPhotoReference() {
        return mPhotoReference;
    }

    public void setmPhotoReference(String mPhotoReference) {
        this.mPhotoReference = mPhotoReference;
    }

    public Attribution[] getmAttributions() {
        return mAttributions;
    }

    public void setmAttributions(Attribution[] mAttributions) {
        this.mAttributions = mAttributions;
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
        dest.writeString(this.mPhotoReference);
        dest.writeParcelableArray(this.mAttributions, 0);
    }
}
