package p.o.a.d.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/** Reads a Barcode.UrlBookmark as its writeToParcel wrote it; unknown field ids are skipped. */
public final class UrlBookmarkCreator implements Parcelable.Creator<Barcode.UrlBookmark> {
    @Override
    public Barcode.UrlBookmark createFromParcel(Parcel in) {
        int end = CommonUtil.readHeader(in);
        Barcode.UrlBookmark value = new Barcode.UrlBookmark();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 2:
                    value.title = CommonUtil.readString(in, header);
                    break;
                case 3:
                    value.url = CommonUtil.readString(in, header);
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
    public Barcode.UrlBookmark[] newArray(int size) {
        return new Barcode.UrlBookmark[size];
    }
}
