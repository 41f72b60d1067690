package lib.vendor.mobile.services.internal.parcel.safe;

import android.os.Parcelable;

/** Base of the safe-parcel classes: they carry no file descriptors, so describeContents is 0. */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
