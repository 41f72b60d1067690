package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.Contact2 as its writeToParcel wrote it; unknown field ids are skipped. */
public final class Contact2Creator implements Parcelable.Creator<Barcode.Contact2> {
    @Override
    public Barcode.Contact2 createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.Contact2 value = new Barcode.Contact2();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.type = CommonUtil.readInt(in, header);
                    break;
                case 3:
                    value.name = CommonUtil.readString(in, header);
                    break;
                case 4:
                    value.title = CommonUtil.readString(in, header);
                    break;
                case 5:
                    value.organization = CommonUtil.readString(in, header);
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
    public Barcode.Contact2[] newArray(int size) {
        return new Barcode.Contact2[size];
    }
}
