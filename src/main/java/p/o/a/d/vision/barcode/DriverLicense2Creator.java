package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.DriverLicense2 as its writeToParcel wrote it; unknown field ids are skipped. */
public final class DriverLicense2Creator implements Parcelable.Creator<Barcode.DriverLicense2> {
    @Override
    public Barcode.DriverLicense2 createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.DriverLicense2 value = new Barcode.DriverLicense2();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.type = CommonUtil.readInt(in, header);
                    break;
                case 3:
                    value.number = CommonUtil.readString(in, header);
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
    public Barcode.DriverLicense2[] newArray(int size) {
        return new Barcode.DriverLicense2[size];
    }
}
