/*
 * Checks chat permission values against the constants in Chat.ChatMemberPermissionValue and
 * Chat.ChatNewMemberPermissionValue, and decides whether a user may pin messages in a chat. Every
 * integer check tests the whole value for equality, not single bits, so a value with extra bits
 * set matches none of them. isHasPinPermission reads index 7 of the chat's permission string and
 * falls back to the current member's role.
 */
package vn.briveren.ott.utils;

import java.util.List;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;

public class ControlGroupUtils {
    public static final String TAG = "ControlGroupUtils";

    /**
     * Passes only when the value equals the OR of the admin, owner and member constants. If those
     * are distinct bits, all three must be set and nothing else.
     */
    public static boolean isAllowedEveryOne(int permission) {
        int value = Chat.ChatMemberPermissionValue.MPV_ADMIN_ALLOWED.getValue() | Chat.ChatMemberPermissionValue.MPV_OWNER_ALLOWED.getValue() | Chat.ChatMemberPermissionValue.MPV_MEMBER_ALLOWED.getValue();
        return permission == value;
    }

    public static boolean isAllowedAdmin(int permission) {
        int value = Chat.ChatMemberPermissionValue.MPV_ADMIN_ALLOWED.getValue();
        return permission == value;
    }

    /**
     * Exact equality with the owner|admin combination, so the admin value on its own fails here
     * even though it passes isAllowedAdmin.
     */
    public static boolean isAllowedOwnerAndAdmin(int permission) {
        int value = Chat.ChatMemberPermissionValue.MPV_OWNER_ALLOWED.getValue() | Chat.ChatMemberPermissionValue.MPV_ADMIN_ALLOWED.getValue();
        return permission == value;
    }

    /**
     * Accepts only the raw values 1 and 4.
     */
    public static boolean isAdminAllowed(int permission) {
        return permission == 1 ||
                permission == 4;
    }

    public static boolean isEnableJoinGroupViaLink(int permission) {
        return permission == Chat.ChatNewMemberPermissionValue.NMP_ENABLE_JOIN_BY_LINK.getValue();
    }

    public static boolean isDisableJoinGroupViaLink(int permission) {
        return permission == Chat.ChatNewMemberPermissionValue.NMP_DISABLE_JOIN_BY_LINK.getValue();
    }

    public static boolean isDisableVisibleHistoryMessage(int permission) {
        return permission == Chat.ChatNewMemberPermissionValue.NMP_HIDDEN_HISTORY.getValue();
    }

    /**
     * Reads index 5 of the chat's permission string and compares that char, widened to its numeric
     * code, with the enum value. A string shorter than six characters throws
     * StringIndexOutOfBoundsException.
     */
    public static boolean isDisableVisibleHistoryMessage(Chat chat) {
        return chat.getPermissionString().charAt(5) == Chat.ChatNewMemberPermissionValue.NMP_HIDDEN_HISTORY.getValue();
    }

    public static boolean isEnableVisibleHistoryMessage(int permission) {
        return permission == Chat.ChatNewMemberPermissionValue.NMP_VISIBLE_HISTORY.getValue();
    }

    /**
     * Same index-5 lookup as the other overload, with the same length requirement.
     */
    public static boolean isEnableVisibleHistoryMessage(Chat chat) {
        return chat.getPermissionString().charAt(5) == Chat.ChatNewMemberPermissionValue.NMP_VISIBLE_HISTORY.getValue();
    }

    /**
     * Peer chats always allow pinning. Group chats need a permission string of at least eight
     * characters. If index 7, taken as a char code, equals the everyone value, pinning is allowed.
     * Otherwise only a member found by currentUserId with the owner or admin role may pin, and a
     * user not in the member list gets false.
     */
    public static boolean isHasPinPermission(String currentUserId, Chat chat) {
        if (Chat.Type.PEER == chat.getType()) {
            return true;
        }
        String permissionSetting = chat.getPermissionString();

        // the pin permission is stored at position 7 of the permission string
        if (permissionSetting != null && !permissionSetting.isEmpty() && 7 < permissionSetting.length()) {
            boolean result = false;
            if (isAllowedEveryOne(permissionSetting.charAt(7))) {
                result = true;
            } else {
                Member currentMember = null;
                List<Member> members = chat.getMembers();
                for (Member member : members) {
                    if (currentUserId.equals(member.getId())) {
                        currentMember = member;
                        break;
                    }
                }

                if (currentMember == null) {
                    return false;
                }

                if (Member.Role.ROLE_OWNER == currentMember.getRole()) {
                    result = true;
                } else if (Member.Role.ROLE_ADMIN == currentMember.getRole()) {
                    result = true;
                }

            }
            return result;
        }
        // A null or too-short permission string denies pinning and is logged.
        AppLog.tagApp().e(TAG + " isHasPinPermission permissionSetting empty");
        return false;
    }
}
