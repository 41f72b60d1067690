package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.Phone as its writeToParcel wrote it; unknown field ids are skipped. */
public final class PhoneCreator implements Parcelable.Creator<Barcode.Phone> {
    @Override
    public Barcode.Phone createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.Phone value = new Barcode.Phone();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.type = CommonUtil.readInt(in, header);
                    break;
                case 3:
                    value.areaCode = CommonUtil.readInt(in, header);
                    break;
                case 4:
                    value.countryCode = CommonUtil.readInt(in, header);
                    break;
                case 5:
                    value.prefix = CommonUtil.readInt(in, header);
                    break;
                case 6:
                    value.suffix = CommonUtil.readInt(in, header);
                    break;
                case 7:
                    value.extension = CommonUtil.readInt(in, header);
                    break;
                case 8:
                    value.isUtc = CommonUtil.readBoolean(in, header);
                    break;
                case 9:
                    value.rawValue = CommonUtil.readString(in, header);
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
    public Barcode.Phone[] newArray(int size) {
        return new Barcode.Phone[size];
    }
}
