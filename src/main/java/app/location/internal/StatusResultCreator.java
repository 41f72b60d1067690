package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import vendor.services.mobile.common.util.CommonUtil;

public final class StatusResultCreator implements Parcelable.Creator {
    public StatusResultCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtil.readHeader(parcel);
        Status status = null;

        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            switch ((char) fieldHeader) {
                default:
                    CommonUtil.skipField(parcel, fieldHeader);
                    break;
                case '\u0001':
                    status = CommonUtil.createParcelable(parcel, fieldHeader, Status.CREATOR);
            }
        }

        CommonUtil.ensureAtEnd(parcel, end);
        return new StatusResult(status);
    }

    public final Object[] newArray(int size) {
        return new StatusResult[size];
    }
}
