/*
 * Room converters for chat columns. The role and type enums are stored by name(), with null
 * written as an empty string and read back as null. The wallpaper and string-list fields are
 * stored as JSON through a new Gson on each call.
 */
package vn.briveren.ott.newcomponent.data.local.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.others.Wallpaper;

public class ChatTypeConverters {

    @TypeConverter
    public static Wallpaper fromJsonWallpaper(String json) {
        // Gson returns null for null or empty input. toJsonWallpaper writes a null wallpaper as
        // the text null, which also reads back as null.
        return new Gson().fromJson(json, Wallpaper.class);
    }

    @TypeConverter
    public static Chat.Role chatRoleFromString(String role) {
        return role == null || role.isEmpty() ? null
                : Chat.Role.valueOf(role);
    }

    @TypeConverter
    public static String chatRoleToString(Chat.Role role) {
        return role == null ? "" : role.name();
    }

    @TypeConverter
    public static Chat.Type chatTypeFromString(String type) {
        return type == null || type.isEmpty() ? null
                : Chat.Type.valueOf(type);
    }

    @TypeConverter
    public static String chatTypeToString(Chat.Type type) {
        return type == null ? "" : type.name();
    }

    @TypeConverter
    public static ArrayList<String> fromJsonStringList(String json) {
        // The anonymous TypeToken keeps the ArrayList<String> element type that erasure would
        // drop, so Gson builds a list of strings.
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    @TypeConverter
    public static String toJsonStringList(ArrayList<String> objectList) {
        return new Gson().toJson(objectList);
    }

    @TypeConverter
    public static String toJsonWallpaper(Wallpaper wallpaper) {
        return new Gson().toJson(wallpaper);
    }


}
