/*
 * Holds a place's latitude, longitude, name, vicinity and photos, and moves them across Android
 * Parcels. Coordinates are kept as strings, not numbers. The Parcel constructor reads fields in
 * the same order writeToParcel writes them: four strings, then the Photo array. Each nested Photo
 * is rebuilt by its own CREATOR using Photo's class loader.
 */
package vn.briveren.ott.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class Place implements Parcelable {
    public String mLat = "";
    public String mLng = "";
    public String mPlaceName = "";
    public String mVicinity = "";
    /**
     * Empty by default; after unparcelling it is null if a null array was written.
     */
    public Photo[] mPhotos = new Photo[0];

    public Place() {

    }

    public Place(Parcel stream) {
        this.mLat = stream.readString();
        this.mLng = stream.readString();
        this.mPlaceName = stream.readString();
        this.mVicinity = stream.readString();
        // readParcelableArray returns a Parcelable[], so copy it into a typed array
        Parcelable[] photos = stream.readParcelableArray(Photo.class.getClassLoader());
        // The typed copy lets callers use Photo[] directly; copyOf throws ArrayStoreException if
        // an element is not a Photo.
        this.mPhotos = photos == null ? null
                : Arrays.copyOf(photos, photos.length, Photo[].class);
    }

    public String getmLat() {
        return mLat;
    }

    public void setmLat(String mLat) {
        this.mLat = mLat;
    }

    public String getmLng() {
        return mLng;
    }

    public void setmLng(String mLng) {
        this.mLng = mLng;
    }

    public String getmPlaceName() {
        return mPlaceName;
    }

    public void setmPlaceName(String mPlaceName) {
        this.mPlaceName = mPlaceName;
    }

    public String getmVicinity() {
        return mVicinity;
    }

    public void setmVicinity(String mVicinity) {
        this.mVicinity = mVicinity;
    }

    public Photo[] getmPhotos() {
        return mPhotos;
    }

    public void setmPhotos(Photo[] mPhotos) {
        this.mPhotos = mPhotos;
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mLat);
        dest.writeString(this.mLng);
        dest.writeString(this.mPlaceName);
        dest.writeString(this.mVicinity);
        // Writes each Photo through its own writeToParcel, with flags 0.
        dest.writeParcelableArray(this.mPhotos, 0);
    }
}
