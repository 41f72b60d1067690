package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.Email as its writeToParcel wrote it; unknown field ids are skipped. */
public final class EmailCreator implements Parcelable.Creator<Barcode.Email> {
    @Override
    public Barcode.Email createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.Email value = new Barcode.Email();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.type = CommonUtil.readString(in, header);
                    break;
                case 3:
                    value.address = CommonUtil.readString(in, header);
                    break;
                case 4:
                    value.subject = CommonUtil.readString(in, header);
                    break;
                case 5:
                    value.body = CommonUtil.readString(in, header);
                    break;
                case 6:
                    value.name = CommonUtil.readString(in, header);
                    break;
                case 7:
                    value.start = CommonUtil.createParcelable(in, header, Barcode.Phone.CREATOR);
                    break;
                case 8:
                    value.end = CommonUtil.createParcelable(in, header, Barcode.Phone.CREATOR);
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
    public Barcode.Email[] newArray(int size) {
        return new Barcode.Email[size];
    }
}
