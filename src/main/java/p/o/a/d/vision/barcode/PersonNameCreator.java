package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.PersonName as its writeToParcel wrote it; unknown field ids are skipped. */
public final class PersonNameCreator implements Parcelable.Creator<Barcode.PersonName> {
    @Override
    public Barcode.PersonName createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.PersonName value = new Barcode.PersonName();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.formattedName = CommonUtil.readString(in, header);
                    break;
                case 3:
                    value.pronunciation = CommonUtil.readString(in, header);
                    break;
                case 4:
                    value.prefix = CommonUtil.readString(in, header);
                    break;
                case 5:
                    value.first = CommonUtil.readString(in, header);
                    break;
                case 6:
                    value.middle = CommonUtil.readString(in, header);
                    break;
                case 7:
                    value.last = CommonUtil.readString(in, header);
                    break;
                case 8:
                    value.suffix = CommonUtil.readString(in, header);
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
    public Barcode.PersonName[] newArray(int size) {
        return new Barcode.PersonName[size];
    }
}
