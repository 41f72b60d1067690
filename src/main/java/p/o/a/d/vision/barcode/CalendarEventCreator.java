package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.CalendarEvent as its writeToParcel wrote it; unknown field ids are skipped. */
public final class CalendarEventCreator implements Parcelable.Creator<Barcode.CalendarEvent> {
    @Override
    public Barcode.CalendarEvent createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.CalendarEvent value = new Barcode.CalendarEvent();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.type = CommonUtil.readInt(in, header);
                    break;
                case 3:
                    value.lines = CommonUtil.createStringArray(in, header);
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
    public Barcode.CalendarEvent[] newArray(int size) {
        return new Barcode.CalendarEvent[size];
    }
}
