/*
 * Room converters for the contact type, gender and relationship enums, each stored as its name().
 * A null value is written as an empty string, and null or empty text reads back as null.
 */
package vn.briveren.ott.newcomponent.data.local.typeconverter;

import androidx.room.TypeConverter;

import vn.briveren.ott.model.Contact;

public class ContactTypeConverters {

    @TypeConverter
    public static Contact.Type contactTypeFromString(String type) {
        // Text that matches no constant, including a name that differs only in case, makes valueOf
        // throw IllegalArgumentException, so stored names must match the enum exactly.
        return type == null || type.isEmpty() ? null
                : Contact.Type.valueOf(type);
    }

    @TypeConverter
    public static String contactTypeToString(Contact.Type state) {
        return state == null ? "" : state.name();
    }

    @TypeConverter
    public static Contact.Gender genderFromString(String gender) {
        return gender == null || gender.isEmpty() ? null
                : Contact.Gender.valueOf(gender);
    }

    @TypeConverter
    public static String genderToString(Contact.Gender gender) {
        return gender == null ? "" : gender.name();
    }

    @TypeConverter
    public static Contact.Relationship relaFromString(String relationship) {
        return relationship == null || relationship.isEmpty() ? null
                : Contact.Relationship.valueOf(relationship);
    }

    @TypeConverter
    public static String relaToString(Contact.Relationship relationship) {
        return relationship == null ? "" : relationship.name();
    }


}
