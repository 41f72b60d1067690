/*
 * Parcelable holder for one HTML attribution string, so it can be passed through Android Parcels.
 * The write side and the read side use the same single-string layout.
 */
package vn.briveren.ott.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class Attribution implements Parcelable {

    /**
     * Reads exactly the one string that writeToParcel writes, so adding a field means changing
     * both methods in the same order.
     */
    public Attribution(Parcel in) {
        mHtmlAttribution = in.readString();
    }

    public Attribution() {
    }


    public String mHtmlAttribution = "";

    public static final Creator<Attribution> CREATOR = new Creator() {
        @Override
        public Attribution createFromParcel(Parcel source) {
            return new Attribution(source);
        }

        @Override
        public Attribution[] newArray(int size) {
            return null;
        }
    };

    public String getmHtmlAttribution() {
        return this.mHtmlAttribution;
    }

    public void setmHtmlAttribution(String mHtmlAttribution) {
        this.mHtmlAttribution = mHtmlAttribution;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mHtmlAttribution);
    }
}
