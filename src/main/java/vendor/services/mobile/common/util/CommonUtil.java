package vendor.services.mobile.common.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The location client's parcel and argument helpers: the "safe parcel" layout its requests are
 * written in (an object header 0x4F45 with the object's size, then fields, each a header of field
 * id and size followed by the value) and the usual precondition checks.
 */
public final class CommonUtil {

    private static final int OBJECT_HEADER = 0x4F45;

    private CommonUtil() {
    }

    // ---------------------------------------------------------------- checks

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static int checkElementIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("[" + start + ", " + end + "] is not within [0, " + size + "]");
        }
    }

    public static String positionIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean objectsEqual(Object a, Object b) {
        return equal(a, b);
    }

    // ---------------------------------------------------------------- writing

    public static int beginHeader(Parcel out) {
        out.writeInt(0xFFFF0000 | OBJECT_HEADER);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void finishHeader(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    private static int beginField(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    private static void writeNull(Parcel out, int id, boolean writeNull) {
        if (writeNull) {
            out.writeInt(id);
        }
    }

    public static void writeString(Parcel out, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(out, id, writeNull);
            return;
        }
        int start = beginField(out, id);
        out.writeString(value);
        finishHeader(out, start);
    }

    public static void writeIBinder(Parcel out, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            writeNull(out, id, writeNull);
            return;
        }
        int start = beginField(out, id);
        out.writeStrongBinder(value);
        finishHeader(out, start);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(out, id, writeNull);
            return;
        }
        int start = beginField(out, id);
        value.writeToParcel(out, flags);
        finishHeader(out, start);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel out, int id, T[] array, int flags, boolean writeNull) {
        if (array == null) {
            writeNull(out, id, writeNull);
            return;
        }
        int start = beginField(out, id);
        out.writeInt(array.length);
        for (T item : array) {
            if (item == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                int sizePos = out.dataPosition();
                out.writeInt(0);
                int dataStart = out.dataPosition();
                item.writeToParcel(out, flags);
                int end = out.dataPosition();
                out.setDataPosition(sizePos);
                out.writeInt(end - dataStart);
                out.setDataPosition(end);
            }
        }
        finishHeader(out, start);
    }

    public static void writeStringArray(Parcel out, int id, String[] value, boolean writeNull) {
        if (value == null) {
            writeNull(out, id, writeNull);
            return;
        }
        int start = beginField(out, id);
        out.writeStringArray(value);
        finishHeader(out, start);
    }

    public static void writeByteArray(Parcel out, int id, byte[] value, boolean writeNull) {
        if (value == null) {
            writeNull(out, id, writeNull);
            return;
        }
        int start = beginField(out, id);
        out.writeByteArray(value);
        finishHeader(out, start);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel out, int id, List<T> list, boolean writeNull) {
        if (list == null) {
            writeNull(out, id, writeNull);
            return;
        }
        int start = beginField(out, id);
        out.writeInt(list.size());
        for (T item : list) {
            if (item == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                int sizePos = out.dataPosition();
                out.writeInt(0);
                int dataStart = out.dataPosition();
                item.writeToParcel(out, 0);
                int end = out.dataPosition();
                out.setDataPosition(sizePos);
                out.writeInt(end - dataStart);
                out.setDataPosition(end);
            }
        }
        finishHeader(out, start);
    }

    // ---------------------------------------------------------------- reading

    private static int size(Parcel in, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : in.readInt();
    }

    /** Reads the object header and gives the position where the object ends. */
    public static int readHeader(Parcel in) {
        int header = in.readInt();
        int size = size(in, header);
        int start = in.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > in.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void skipField(Parcel in, int header) {
        in.setDataPosition(in.dataPosition() + size(in, header));
    }

    public static void ensureAtEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    public static boolean readBoolean(Parcel in, int header) {
        size(in, header);
        return in.readInt() != 0;
    }

    public static int readInt(Parcel in, int header) {
        size(in, header);
        return in.readInt();
    }

    public static long readLong(Parcel in, int header) {
        size(in, header);
        return in.readLong();
    }

    public static String readString(Parcel in, int header) {
        int size = size(in, header);
        int pos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = in.readString();
        in.setDataPosition(pos + size);
        return value;
    }

    public static IBinder readIBinder(Parcel in, int header) {
        int size = size(in, header);
        int pos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder value = in.readStrongBinder();
        in.setDataPosition(pos + size);
        return value;
    }

    public static <T> T createParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = size(in, header);
        int pos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(in);
        in.setDataPosition(pos + size);
        return value;
    }

    public static <T> ArrayList<T> createTypedList(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = size(in, header);
        int pos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            if (in.readInt() == 0) {
                list.add(null);
            } else {
                int itemSize = in.readInt();
                int itemPos = in.dataPosition();
                list.add(creator.createFromParcel(in));
                in.setDataPosition(itemPos + itemSize);
            }
        }
        in.setDataPosition(pos + size);
        return list;
    }

    public static double readDouble(Parcel in, int header) {
        size(in, header);
        return in.readDouble();
    }

    public static String[] createStringArray(Parcel in, int header) {
        int size = size(in, header);
        int pos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] value = in.createStringArray();
        in.setDataPosition(pos + size);
        return value;
    }

    public static byte[] createByteArray(Parcel in, int header) {
        int size = size(in, header);
        int pos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] value = in.createByteArray();
        in.setDataPosition(pos + size);
        return value;
    }

    /** Reads what writeTypedArray wrote; newArray of the creator gives the array's type. */
    public static <T> T[] createTypedArray(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = size(in, header);
        int pos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = in.readInt();
        T[] array = creator.newArray(count);
        for (int i = 0; i < count; i++) {
            if (in.readInt() != 0) {
                int itemSize = in.readInt();
                int itemPos = in.dataPosition();
                array[i] = creator.createFromParcel(in);
                in.setDataPosition(itemPos + itemSize);
            }
        }
        in.setDataPosition(pos + size);
        return array;
    }
}
