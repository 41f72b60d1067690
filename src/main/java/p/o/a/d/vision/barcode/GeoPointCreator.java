package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.GeoPoint as its writeToParcel wrote it; unknown field ids are skipped. */
public final class GeoPointCreator implements Parcelable.Creator<Barcode.GeoPoint> {
    @Override
    public Barcode.GeoPoint createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.GeoPoint value = new Barcode.GeoPoint();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.latitude = CommonUtil.readDouble(in, header);
                    break;
                case 3:
                    value.longitude = CommonUtil.readDouble(in, header);
                    break;
                default:
                    CommonUtil.skipField(in, header);
                    break;
            }
        }
        CommonUtil.ensureAtEnd(in, end);
        return value;
    }

    @Override
    public Barcode.GeoPoint[] newArray(int size) {
        return new Barcode.GeoPoint[size];
    }
}
