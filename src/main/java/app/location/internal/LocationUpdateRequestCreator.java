package app.location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        DeviceOrientationRequest deviceOrientationRequest = null;
        IBinder listenerBinder = null;
        IBinder fusedBinder = null;
        int version = 1;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                default: {
                    CommonUtil.skipField(in, header);
                    break;
                }
                case '\u0004': {
                    fusedBinder = CommonUtil.readIBinder(in, header);
                    break;
                }
                case '\u0003': {
                    listenerBinder = CommonUtil.readIBinder(in, header);
                    break;
                }
                case '\u0002': {
                    deviceOrientationRequest = CommonUtil.createParcelable(in, header, DeviceOrientationRequest.CREATOR);
                    break;
                }
                case '\u0001': {
                    version = CommonUtil.readInt(in, header);
                }
            }
        }
        CommonUtil.ensureAtEnd(in, end);
        return new LocationUpdateRequest(version, deviceOrientationRequest, listenerBinder, fusedBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationUpdateRequest[size];
    }
}
