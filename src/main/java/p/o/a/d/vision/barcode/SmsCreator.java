package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.Sms as its writeToParcel wrote it; unknown field ids are skipped. */
public final class SmsCreator implements Parcelable.Creator<Barcode.Sms> {
    @Override
    public Barcode.Sms createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.Sms value = new Barcode.Sms();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.phoneNumber = CommonUtil.readString(in, header);
                    break;
                case 3:
                    value.message = CommonUtil.readString(in, header);
                    break;
                case 4:
                    value.type = CommonUtil.readInt(in, header);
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
    public Barcode.Sms[] newArray(int size) {
        return new Barcode.Sms[size];
    }
}
