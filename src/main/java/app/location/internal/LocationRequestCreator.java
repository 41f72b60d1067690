package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

import vendor.play.platform.services.common.internal.FeatureInfo;
import vendor.services.mobile.common.util.CommonUtil;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtil.readHeader(parcel);
        List featureInfos = LocationRequestInternal.DEFAULT_FEATURE_INFOS;
        LocationRequest locationRequest = null;
        String stringField6 = null;
        long longField14 = Long.MAX_VALUE;
        boolean boolField7 = false;
        boolean boolField8 = false;
        boolean boolField9 = false;
        String stringField10 = null;
        boolean boolField11 = false;
        boolean boolField12 = false;
        String stringField13 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                default: {
                    CommonUtil.skipField(parcel, header);
                    break;
                }
                case '\u000e': {
                    longField14 = CommonUtil.readLong(parcel, header);
                    break;
                }
                case '\r': {
                    stringField13 = CommonUtil.readString(parcel, header);
                    break;
                }
                case '\f': {
                    boolField12 = CommonUtil.readBoolean(parcel, header);
                    break;
                }
                case '\u000b': {
                    boolField11 = CommonUtil.readBoolean(parcel, header);
                    break;
                }
                case '\n': {
                    stringField10 = CommonUtil.readString(parcel, header);
                    break;
                }
                case '\t': {
                    boolField9 = CommonUtil.readBoolean(parcel, header);
                    break;
                }
                case '\b': {
                    boolField8 = CommonUtil.readBoolean(parcel, header);
                    break;
                }
                case '\u0007': {
                    boolField7 = CommonUtil.readBoolean(parcel, header);
                    break;
                }
                case '\u0006': {
                    stringField6 = CommonUtil.readString(parcel, header);
                    break;
                }
                case '\u0005': {
                    featureInfos = CommonUtil.createTypedList(parcel, header, FeatureInfo.CREATOR);
                    break;
                }
                case '\u0001': {
                    locationRequest = CommonUtil.createParcelable(parcel, header, LocationRequest.CREATOR);
                }
            }
        }
        CommonUtil.ensureAtEnd(parcel, end);
        return new LocationRequestInternal(locationRequest, featureInfos, stringField6, boolField7, boolField8, boolField9, stringField10, boolField11, boolField12, stringField13, longField14);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequestInternal[size];
    }
}
