package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import vendor.services.mobile.common.util.CommonUtil;
import vendor.play.platform.services.common.internal.FeatureInfo;
import vendor.services.mobile.play.location.OrientationRequest;

public final class DeviceOrientationRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtil.readHeader(parcel);
        OrientationRequest request = DeviceOrientationRequest.DEFAULT_REQUEST;
        List clients = DeviceOrientationRequest.EMPTY_CLIENTS;
        String tag = null;

        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            char fieldId = (char)fieldHeader;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        CommonUtil.skipField(parcel, fieldHeader);
                    } else {
                        tag = CommonUtil.readString(parcel, fieldHeader);
                    }
                } else {
                    clients = CommonUtil.createTypedList(parcel, fieldHeader, FeatureInfo.CREATOR);
                }
            } else {
                request = CommonUtil.createParcelable(parcel, fieldHeader, OrientationRequest.CREATOR);
            }
        }

        CommonUtil.ensureAtEnd(parcel, end);
        return new DeviceOrientationRequest(request, clients, tag);
    }

    public final Object[] newArray(int size) {
        return new DeviceOrientationRequest[size];
    }
}
