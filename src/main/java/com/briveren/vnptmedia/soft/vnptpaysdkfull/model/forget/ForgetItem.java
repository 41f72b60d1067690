/*
 * Holds the four string fields of a forgotten-account lookup result, built either from a JSON
 * object or from a Parcel so it can be passed between Android components. The JSON constructor
 * fills each field and falls back to an empty string when a key is absent. The Parcel constructor
 * and writeToParcel handle the same four strings in the same order, which is what lets a parcelled
 * copy come back intact.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forget;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ForgetItem implements Parcelable {
    public String mStatus;
    public String mPhoneNumber;
    public String mEmail;
    public String mActiveEmailStatus;

    /**
     * data must not be null, since every line calls it; a missing key gives "" rather than null.
     */
    public ForgetItem(JSONObject data) {
        this.mStatus = data.optString("status", "");
        this.mPhoneNumber = data.optString("phoneNumber", "");
        this.mEmail = data.optString("email", "");
        this.mActiveEmailStatus = data.optString("activeEmailStatus", "");
    }

    /**
     * Reads status, phone, email and active-email status in the order writeToParcel writes them;
     * changing only one of the two orders scrambles the fields.
     */
    public ForgetItem(Parcel in) {
        mStatus = in.readString();
        mPhoneNumber = in.readString();
        mEmail = in.readString();
        mActiveEmailStatus = in.readString();
    }

    public static final Creator<ForgetItem> CREATOR = new Creator<ForgetItem>() {
        @Override
        public ForgetItem createFromParcel(Parcel in) {
            return new ForgetItem(in);
        }

        @Override
        public ForgetItem[] newArray(int size) {
            return new ForgetItem[size];
        }
    };

    public String getActiveEmailStatus() {
        return mActiveEmailStatus;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setActiveEmailStatus(String mActiveEmailStatus) {
        this.mActiveEmailStatus = mActiveEmailStatus;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public void setPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStatus);
        dest.writeString(mPhoneNumber);
        dest.writeString(mEmail);
        dest.writeString(mActiveEmailStatus);
    }
}
