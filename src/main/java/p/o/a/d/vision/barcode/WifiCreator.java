package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.Wifi as its writeToParcel wrote it; unknown field ids are skipped. */
public final class WifiCreator implements Parcelable.Creator<Barcode.Wifi> {
    @Override
    public Barcode.Wifi createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.Wifi value = new Barcode.Wifi();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.name = CommonUtil.createParcelable(in, header, Barcode.PersonName.CREATOR);
                    break;
                case 3:
                    value.title = CommonUtil.readString(in, header);
                    break;
                case 4:
                    value.organization = CommonUtil.readString(in, header);
                    break;
                case 5:
                    value.phones = CommonUtil.createTypedArray(in, header, Barcode.DriverLicense2.CREATOR);
                    break;
                case 6:
                    value.emails = CommonUtil.createTypedArray(in, header, Barcode.Contact2.CREATOR);
                    break;
                case 7:
                    value.urls = CommonUtil.createStringArray(in, header);
                    break;
                case 8:
                    value.addresses = CommonUtil.createTypedArray(in, header, Barcode.CalendarEvent.CREATOR);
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
    public Barcode.Wifi[] newArray(int size) {
        return new Barcode.Wifi[size];
    }
}
