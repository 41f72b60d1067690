package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.ContactInfo as its writeToParcel wrote it; unknown field ids are skipped. */
public final class ContactInfoCreator implements Parcelable.Creator<Barcode.ContactInfo> {
    @Override
    public Barcode.ContactInfo createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.ContactInfo value = new Barcode.ContactInfo();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.name = CommonUtil.readString(in, header);
                    break;
                case 3:
                    value.organization = CommonUtil.readString(in, header);
                    break;
                case 4:
                    value.title = CommonUtil.readString(in, header);
                    break;
                case 5:
                    value.address = CommonUtil.readString(in, header);
                    break;
                case 6:
                    value.phone = CommonUtil.readString(in, header);
                    break;
                case 7:
                    value.email = CommonUtil.readString(in, header);
                    break;
                case 8:
                    value.url = CommonUtil.readString(in, header);
                    break;
                case 9:
                    value.street = CommonUtil.readString(in, header);
                    break;
                case 10:
                    value.city = CommonUtil.readString(in, header);
                    break;
                case 11:
                    value.state = CommonUtil.readString(in, header);
                    break;
                case 12:
                    value.postalCode = CommonUtil.readString(in, header);
                    break;
                case 13:
                    value.country = CommonUtil.readString(in, header);
                    break;
                case 14:
                    value.note = CommonUtil.readString(in, header);
                    break;
                case 15:
                    value.memo = CommonUtil.readString(in, header);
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
    public Barcode.ContactInfo[] newArray(int size) {
        return new Barcode.ContactInfo[size];
    }
}
