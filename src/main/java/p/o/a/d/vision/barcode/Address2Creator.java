package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.Address2 as its writeToParcel wrote it; unknown field ids are skipped. */
public final class Address2Creator implements Parcelable.Creator<Barcode.Address2> {
    @Override
    public Barcode.Address2 createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.Address2 value = new Barcode.Address2();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.name = CommonUtil.readString(in, header);
                    break;
                case 3:
                    value.value = CommonUtil.readString(in, header);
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
    public Barcode.Address2[] newArray(int size) {
        return new Barcode.Address2[size];
    }
}
