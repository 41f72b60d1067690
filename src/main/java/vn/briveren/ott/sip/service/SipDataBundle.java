/*
 * Carries one call's record data (type, duration, time, both user IDs and phone numbers) across
 * Android process or component boundaries as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR lets the framework rebuild instances
 * through that constructor.
 */
package vn.briveren.ott.sip.service;

import android.os.Parcel;
import android.os.Parcelable;

public class SipDataBundle implements Parcelable {

    /**
     * These defaults apply only to the no-argument constructor; the Parcel constructor overwrites
     * every field.
     */
    public int callType = 2;
    public int duration = 0;
    public long callTime = 0;
    public String uidFrom, uidTo;
    public String phoneNumberForInsertLog;
    public String dialNumber;
    public String tempPhone;

    public SipDataBundle() {
    }

    /**
     * Must mirror writeToParcel field by field; adding, removing or reordering a field on one side
     * only would shift every later value read.
     */
    public SipDataBundle(Parcel in) {
        callType = in.readInt();
        duration = in.readInt();
        callTime = in.readLong();
        uidFrom = in.readString();
        uidTo = in.readString();
        phoneNumberForInsertLog = in.readString();
        dialNumber = in.readString();
        tempPhone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(callType);
        dest.writeInt(duration);
        dest.writeLong(callTime);
        dest.writeString(uidFrom);
        dest.writeString(uidTo);
        dest.writeString(phoneNumberForInsertLog);
        dest.writeString(dialNumber);
        dest.writeString(tempPhone);
    }

    /**
     * The framework looks up this static field by name to unparcel instances and arrays.
     */
    public static final Parcelable.Creator<SipDataBundle> CREATOR = new Parcelable.Creator<SipDataBundle>() {
        @Override
        public SipDataBundle createFromParcel(Parcel in) {
            return new SipDataBundle(in);
        }

        @Override
        public SipDataBundle[] newArray(int size) {
            return new SipDataBundle[size];
        }
    };
}
