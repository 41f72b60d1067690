package lib.vendor.mobile.common.util;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.services.mobile.common.util.CommonUtil;

/**
 * The safe-parcel writers under the name the barcode classes use; the work is done by CommonUtil,
 * which the location classes use for the same layout.
 */
public final class SharedUtils {

    private SharedUtils() {
    }

    public static int beginHeader(Parcel out) {
        return CommonUtil.beginHeader(out);
    }

    public static void finishHeader(Parcel out, int start) {
        CommonUtil.finishHeader(out, start);
    }

    public static void writeString(Parcel out, int id, String value, boolean writeNull) {
        CommonUtil.writeString(out, id, value, writeNull);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        CommonUtil.writeParcelable(out, id, value, flags, writeNull);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel out, int id, T[] array, int flags, boolean writeNull) {
        CommonUtil.writeTypedArray(out, id, array, flags, writeNull);
    }

    public static void writeStringArray(Parcel out, int id, String[] value, boolean writeNull) {
        CommonUtil.writeStringArray(out, id, value, writeNull);
    }

    public static void writeByteArray(Parcel out, int id, byte[] value, boolean writeNull) {
        CommonUtil.writeByteArray(out, id, value, writeNull);
    }
}
