package p.o.a.d.vision.barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode as its writeToParcel wrote it; unknown field ids are skipped. */
public final class BarcodeCreator implements Parcelable.Creator<Barcode> {
    @Override
    public Barcode createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode value = new Barcode();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.format = CommonUtil.readInt(in, header);
                    break;
                case 3:
                    value.rawValue = CommonUtil.readString(in, header);
                    break;
                case 4:
                    value.displayValue = CommonUtil.readString(in, header);
                    break;
                case 5:
                    value.valueFormat = CommonUtil.readInt(in, header);
                    break;
                case 6:
                    value.cornerPoints = CommonUtil.createTypedArray(in, header, Point.CREATOR);
                    break;
                case 7:
                    value.contact = CommonUtil.createParcelable(in, header, Barcode.Contact2.CREATOR);
                    break;
                case 8:
                    value.geoPoint = CommonUtil.createParcelable(in, header, Barcode.DriverLicense2.CREATOR);
                    break;
                case 9:
                    value.urlBookmark = CommonUtil.createParcelable(in, header, Barcode.UrlBookmark.CREATOR);
                    break;
                case 10:
                    value.sms = CommonUtil.createParcelable(in, header, Barcode.Sms.CREATOR);
                    break;
                case 11:
                    value.calendarEvent = CommonUtil.createParcelable(in, header, Barcode.Address2.CREATOR);
                    break;
                case 12:
                    value.driverLicense = CommonUtil.createParcelable(in, header, Barcode.GeoPoint.CREATOR);
                    break;
                case 13:
                    value.wifi = CommonUtil.createParcelable(in, header, Barcode.Email.CREATOR);
                    break;
                case 14:
                    value.email = CommonUtil.createParcelable(in, header, Barcode.Wifi.CREATOR);
                    break;
                case 15:
                    value.phone = CommonUtil.createParcelable(in, header, Barcode.ContactInfo.CREATOR);
                    break;
                case 16:
                    value.rawBytes = CommonUtil.createByteArray(in, header);
                    break;
                case 17:
                    value.isTrusted = CommonUtil.readBoolean(in, header);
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
    public Barcode[] newArray(int size) {
        return new Barcode[size];
    }
}
