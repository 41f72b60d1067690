package app.location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.util.CommonUtils;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = CommonUtils.validateObjectHeader(in);
        DeviceOrientationRequest deviceOrientationRequest = null;
        IBinder listenerBinder = null;
        IBinder fusedBinder = null;
        int version = 1;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                default: {
                    CommonUtils.skipUnknownField(in, header);
                    break;
                }
                case '\u0004': {
                    fusedBinder = CommonUtils.readIBinder(in, header);
                    break;
                }
                case '\u0003': {
                    listenerBinder = CommonUtils.readIBinder(in, header);
                    break;
                }
                case '\u0002': {
                    deviceOrientationRequest = CommonUtils.createParcelable(in, header, DeviceOrientationRequest.CREATOR);
                    break;
                }
                case '\u0001': {
                    version = CommonUtils.readInt(in, header);
                }
            }
        }
        CommonUtils.ensureAtEnd(in, end);
        return new LocationUpdateRequest(version, deviceOrientationRequest, listenerBinder, fusedBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationUpdateRequest[size];
    }
}
