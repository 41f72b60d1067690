/*
 * Holds the client-side state of one conversation, either a peer or a group chat, as a list item:
 * display name, avatar, members, last message, unread and mention data, flags and a per-chat
 * permission string. Fields are public and are also read and written through plain getters and
 * setters, and ChatList.copy fills them from a protobuf chat. The last message lives in three
 * linked fields (object, id, time) that setLastMessage updates together, while setLastMessageId
 * and setLastMessageTime change one field alone. Permission checks read single characters of
 * permissionString as small numeric codes, using the index and value enums declared below.
 */
package vn.briveren.ott.model;

import android.util.Log;

import java.util.ArrayList;

import app.core.service.ContextService;
import app.list.BaseItem2;

import com.google.protobuf.ByteString;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.others.Wallpaper;

public class Chat extends BaseItem2 {

    /**
     * ChatList.copy maps a protobuf type of 0 to PEER and any other number to GROUP.
     */
    public enum Type {
        PEER,
        GROUP
    }

    public enum Role {
        NORMAL,
        SYSTEM
    }

    /**
     * Bit values that can be combined: all three together give 1 + 2 + 4 = 7, which is the code
     * checkPerMission accepts besides 1.
     */
    public enum ChatMemberPermissionValue {
        MPV_MEMBER_ALLOWED(1), MPV_OWNER_ALLOWED(2), MPV_ADMIN_ALLOWED(4);

        public final int value;

        ChatMemberPermissionValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Character positions inside permissionString, so CPI_JOIN_BY_LINK reads the seventh character
     * (index 6).
     */
    public enum ChatPermissionIndex {
        CPI_CHANGE_NAME(0), CPI_CHANGE_AVATAR(1), CPI_SEND_MESSAGE(2), CPI_ADD_MEMBER(3), CPI_REMOVE_MEMBER(4), CPI_HISTORY_NEW_MEMBER(5), CPI_JOIN_BY_LINK(6);

        public final int value;

        ChatPermissionIndex(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ChatNewMemberPermissionValue {
        NMP_VISIBLE_HISTORY(1), NMP_HIDDEN_HISTORY(2), NMP_ENABLE_JOIN_BY_LINK(4), NMP_DISABLE_JOIN_BY_LINK(8);

        public final int value;

        ChatNewMemberPermissionValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static final String TAG = Chat.class.getSimpleName();

    public String name;
    public String uppercaseName;
    public String avatar;
    public long joinTime;
    /**
     * Kept in step with lastMessageId and lastMessageTime by setLastMessage; assigning this field
     * directly leaves those two unchanged.
     */
    public Message lastMessage = null;
    public String lastMessageId = "";
    public long lastUpdateTime;
    public long lastUpdate;
    public ArrayList<Member> members = new ArrayList<>();
    public String jumpToMessageId = "";
    public boolean blocked = false;
    public boolean block = false;
    public boolean hideChat = false;
    public boolean autoMode = false;
    public boolean disable = false;
    public boolean privateChat = false;
    public String tempPhone = "";
    public boolean markUnread = false;
    public long pinTime;
    public String lowerId = "";
    public String upperId = "";
    public String contactTel = "";
    public String contactId = "";
    public String contactName = "";
    public String contactUppercaseName = "";
    public boolean viettalkUser = false;
    public boolean isMuteChat = false;
    public String workSpaceCode = "";
    /**
     * Base64 strings of member ids; ChatList.copy always replaces this list, with an empty one
     * when the server sends none.
     */
    public ArrayList<String> mentionedMemberId = new ArrayList<>();
    public String lastSeenMessageId = "";
    public ArrayList<String> listMessageMentionId = new ArrayList<>();
    public long lastMessageTime;
    public int unReadCount;
    public boolean isFriend;
    public boolean online;

    public Wallpaper wallpaper;
    /**
     * Each character is used as a number rather than a printable digit, so a code of 1 is the char
     * with value 1, not '1'.
     */
    public String permissionString = "";
    public String ownerId = "";
    public long contactActiveTime;
    public String linkJoinGroup = "";
    public boolean noName;

    public Type type;

    public Role role;
    public boolean selected;
    public boolean isCheck;

    //region constructors

    public Chat() {
        super();
    }

    public Chat(String id) {
        super(id);
    }

    public Chat(ByteString id) {
        super(id);
    }

    //endregion

    // region getter

    public String getAvatar() {
        return avatar;
    }

    public long getContactActiveTime() {
        return contactActiveTime;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getContactUppercaseName() {
        return contactUppercaseName;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getJumpToMessageId() {
        return jumpToMessageId;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public String getLastSeenMessageId() {
        return lastSeenMessageId;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLinkJoinGroup() {
        return linkJoinGroup;
    }

    /**
     * A null list yields a fresh empty list that is not stored, so items added to the returned
     * list are lost in that case.
     */
    public ArrayList<String> getListMessageMentionId() {
        return listMessageMentionId == null ? new ArrayList<>() : listMessageMentionId;
    }

    public String getLowerId() {
        return lowerId;
    }

    /**
     * Same null handling as getListMessageMentionId: callers get an empty, unattached list when
     * members is null.
     */
    public ArrayList<Member> getMembers() {
        return members == null ? new ArrayList<>() : members;
    }

    /**
     * Unlike the two list getters above, this returns the field as is, including null if a setter
     * stored null.
     */
    public ArrayList<String> getMentionedMemberId() {
        return mentionedMemberId;
    }

    public String getName() {
        return name;
    }

    public boolean getOnline() {
        return online;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getPermissionString() {
        return permissionString;
    }

    public long getPinTime() {
        return pinTime;
    }

    public Role getRole() {
        return role;
    }

    public String getTempPhone() {
        return tempPhone;
    }

    public Type getType() {
        return type;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public String getUpperId() {
        return upperId;
    }

    public String getUppercaseName() {
        return uppercaseName;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }

    public String getWorkSpaceCode() {
        return workSpaceCode;
    }

    public boolean isAutoMode() {
        return autoMode;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * memberId must be non-null whenever a non-null member is present, since equals is called on
     * it; null entries in the list are skipped.
     */
    public boolean isContainMember(String memberId) {
        if (members != null && !members.isEmpty()) {
            for (Member member : members) {
                if (member == null)
                    continue;
                // Writes each member name visited at error level, once per iteration until a match
                // ends the loop.
                Log.e(TAG, "isContainMember: " + member.getName());
                if (memberId.equals(member.getId()))
                    return true;
            }
        }
        return false;
    }

    public boolean isDisable() {
        return disable;
    }

    /**
     * Missing or empty permissions, and strings too short to have a join-by-link position, all
     * count as enabled.
     */
    public boolean isEnableJoinByLink() {
        if (permissionString == null || permissionString.isEmpty()){
            return true;
        }
        // Example: a seven-character string whose character at index 6 has code 4 returns true;
        // code 1 there returns false. The 4 is the same number as NMP_ENABLE_JOIN_BY_LINK.
        return permissionString.length() < 7 || permissionString.charAt(ChatPermissionIndex.CPI_JOIN_BY_LINK.getValue()) == 4;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public boolean isHideChat() {
        return hideChat;
    }

    public boolean isMarkUnread() {
        return markUnread;
    }

    public boolean isMuteChat() {
        return isMuteChat;
    }

    public boolean isNoName() {
        return noName;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isViettalkUser() {
        return viettalkUser;
    }

    // end region

    // region setter

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setContactActiveTime(long contactActiveTime) {
        this.contactActiveTime = contactActiveTime;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setContactUppercaseName(String contactUppercaseName) {
        this.contactUppercaseName = contactUppercaseName;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setHideChat(boolean hideChat) {
        this.hideChat = hideChat;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setJumpToMessageId(String jumpToMessageId) {
        this.jumpToMessageId = jumpToMessageId;
    }

    /**
     * Passing null clears the message and resets the id to "" and the time to 0.
     */
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
        this.lastMessageId = lastMessage != null ? lastMessage.getId() : "";
        this.lastMessageTime = lastMessage != null ? lastMessage.getTime() : 0;
    }
    /**
     * Replaces the last message only when there is none yet or the given one is newer.
     */
    public void setLastMessageCheckTime(Message lastMessage) {
        // lastMessage must be non-null once a current message exists, because its time is read;
        // equal times keep the current message.
        if (this.lastMessage == null || lastMessage.getTime() > this.lastMessage.getTime()) {
            setLastMessage(lastMessage);
        }

    }
    /**
     * Null is stored as "" so later comparisons can call methods on the id.
     */
    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId == null ? "" : lastMessageId;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setLastSeenMessageId(String lastSeenMessageId) {
        this.lastSeenMessageId = lastSeenMessageId;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLinkJoinGroup(String linkJoinGroup) {
        this.linkJoinGroup = linkJoinGroup;
    }

    public void setListMessageMentionId(ArrayList<String> listMessageMentionId) {
        this.listMessageMentionId = listMessageMentionId;
    }

    public void setLowerId(String lowerId) {
        this.lowerId = lowerId;
    }

    public void setMarkUnread(boolean markUnread) {
        this.markUnread = markUnread;
    }

    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }

    public void setMentionedMemberId(ArrayList<String> mentionedMemberId) {
        this.mentionedMemberId = mentionedMemberId;
    }

    public void setMuteChat(boolean muteChat) {
        isMuteChat = muteChat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoName(boolean noName) {
        this.noName = noName;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPermissionString(String permissionString) {
        this.permissionString = permissionString;
    }

    public void setPinTime(long pinTime) {
        this.pinTime = pinTime;
    }

    public void setPrivateChat(boolean privateChat) {
        this.privateChat = privateChat;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTempPhone(String tempPhone) {
        this.tempPhone = tempPhone;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setUpperId(String upperId) {
        this.upperId = upperId;
    }

    public void setUppercaseName(String uppercaseName) {
        this.uppercaseName = uppercaseName;
    }

    public void setViettalkUser(boolean viettalkUser) {
        this.viettalkUser = viettalkUser;
    }

    public void setWallpaper(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public void setWorkSpaceCode(String workSpaceCode) {
        this.workSpaceCode = workSpaceCode;
    }

    // end region
    public void toggle() {
        // Flips the checkbox state used while items are being picked, independent of selected.
        this.isCheck = !this.isCheck;
    }

    /**
     * Example: with a stored message at time 100, a new message at 100 is not new and one at 101
     * is; a null argument is never new.
     */
    public boolean isNewMessage(Message newMessage) {
        if (newMessage == null)
            return false;
        else if (lastMessage == null)
            return true;
        else
            return newMessage.getTime() > lastMessage.getTime();
    }

    /**
     * Two nulls count as equal; otherwise messages match when their rendered preview texts match,
     * even with different ids.
     */
    public boolean equalLastMessage(Message newMessage) {

        if (lastMessage == null && newMessage == null) {
            return true;
        } else if (lastMessage == null || newMessage == null) {
            return false;
        } else {

            // The application context from ContextService is passed so each message can build its
            // preview text.
            return lastMessage.getMessagePreview(ContextService.getInstance().context).equals(newMessage.getMessagePreview(ContextService.getInstance().context));
        }
    }

    @Override
    public String toString() {
        // Lists only the name, avatar, permission string, owner and group link, leaving the rest
        // of the state out of logs.
        return "Chat{" +
                "name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", permissionString='" + permissionString + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", linkJoinGroup='" + linkJoinGroup + '\'' +
                '}';
    }
}
