/*
 * Parcelable OTP record with status, OTP id, OTP value and user temp id, built from explicit
 * values, from a JSON object or from a Parcel.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class OtpItem implements Parcelable {
    public String mStatus;
    public String mOtpId;
    public String mOtpValue;
    public String mUserTempId;
    /**
     * The otp argument goes to mOtpValue and wUserTempId to mUserTempId.
     */
    public OtpItem(String status, String otp_id, String otp, String wUserTempId) {
        this.mStatus = status;
        this.mOtpId = otp_id;
        this.mOtpValue = otp;
        this.mUserTempId = wUserTempId;
    }

    /**
     * Missing keys become empty strings through optString; no key is read for the value, so
     * mOtpValue starts empty.
     */
    public OtpItem(JSONObject json) {
        this.mStatus = json.optString("status","");
        this.mOtpId = json.optString("otpId","");
        this.mUserTempId = json.optString("wUserTempId","");
        this.mOtpValue = "";
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them (status, id, value, temp
     * id); changing one order without the other swaps fields.
     */
    public OtpItem(Parcel in) {
        mStatus = in.readString();
        mOtpId = in.readString();
        mOtpValue = in.readString();
        mUserTempId = in.readString();
    }

    public String getOtpId() {
        return mOtpId;
    }

    public String getOtpValue() {
        return mOtpValue;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getUserTempId() {
        return mUserTempId;
    }

    public void setOtpId(String mOtpId) {
        this.mOtpId = mOtpId;
    }

    public void setOtpValue(String mOtpValue) {
        this.mOtpValue = mOtpValue;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setUserTempId(String mUserTempId) {
        this.mUserTempId = mUserTempId;
    }

    /**
     * Required by the Parcelable contract; the platform uses it to rebuild single items and arrays
     * from a Parcel.
     */
    public static final Creator<OtpItem> CREATOR = new Creator<OtpItem>() {
        @Override
        public OtpItem createFromParcel(Parcel in) {
            return new OtpItem(in);
        }

        @Override
        public OtpItem[] newArray(int size) {
            return new OtpItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStatus);
        dest.writeString(mOtpId);
        dest.writeString(mOtpValue);
        dest.writeString(mUserTempId);
    }


}
