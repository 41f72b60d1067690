/*
 * Stores a member role by name(). A null role is written as ROLE_UNKNOWN and reads back as
 * ROLE_UNKNOWN, while only null or empty text reads back as null.
 */
package vn.briveren.ott.newcomponent.data.local.typeconverter;

import androidx.room.TypeConverter;

import vn.briveren.ott.model.Member;

public class MemberTypeConverter {

    @TypeConverter
    public static Member.Role memberRoleFromString(String role) {
        return role == null || role.isEmpty() ? null
                : Member.Role.valueOf(role);
    }

    @TypeConverter
    public static String memberRoleToString(Member.Role role) {
        return role == null ? Member.Role.ROLE_UNKNOWN.name() : role.name();
    }

}
