/*
 * Room converters that store the call class and call type enums as their name() strings. Null is
 * written as an empty string, and null or empty text reads back as null.
 */
package vn.briveren.ott.newcomponent.data.local.typeconverter;

import androidx.room.TypeConverter;

import vn.briveren.ott.model.Call;

public class CallTypeConverters {

    @TypeConverter
    public static Call.CallClass callClassFromString(String classCall) {
        // Any non-empty text that is not an exact constant name makes valueOf throw
        // IllegalArgumentException.
        return classCall == null || classCall.isEmpty() ? null
                : Call.CallClass.valueOf(classCall);
    }

    @TypeConverter
    public static String callClassToString(Call.CallClass classCall) {
        return classCall == null ? "" : classCall.name();
    }

    @TypeConverter
    public static Call.Type callTypeFromString(String type) {
        return type == null || type.isEmpty() ? null
                : Call.Type.valueOf(type);
    }

    @TypeConverter
    public static String callTypeToString(Call.Type type) {
        return type == null ? "" : type.name();
    }

}
