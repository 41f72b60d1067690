/*
 * Keeps an ordered collection of Chat items and converts server chats into them. The map
 * constructor and insertOrUpdateWithSortViaTime add items ordered by a SortChat comparator, and
 * sortWithTime reorders what is already held with it. checkPerMission decides from a member's role
 * and a permission string whether an action at one index is allowed. copy maps the fields of a
 * protobuf CommModel.Chat onto an existing Chat, turning byte-string ids into Base64 strings and
 * building member and last-message objects through MemberList.copy and MessageList.copy.
 */
package vn.briveren.ott.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.download.Base64Util;
import app.list.ItemCollection;

import com.google.protobuf.ByteString;

import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.others.SortChat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.utils.Utils;

public class ChatList extends ItemCollection<Chat> {

    public static final String TAG = ChatList.class.getSimpleName();

    public ChatList() {
        super();
    }

    public ChatList(Map<String, Chat> chatMap) {
        super();
        insertOrUpdateWithSortViaTime(chatMap);
    }

    public void insertOrUpdateWithSortViaTime(Map<String, Chat> items) {
        insertOrUpdateWithSort(items, new SortChat());
    }

    public void sortWithTime() {
        sortByType(new SortChat());
    }

    /**
     * Admins and owners are always allowed. Other members need a non-empty string whose character
     * at index has code 1 or 7; for index 2, code 3 gives false. An index of 5 or above gives
     * false, and a null or empty string also gives false. A string shorter than index + 1 makes
     * charAt throw.
     */
    public static boolean checkPerMission(Member data, String chatPermission, int index) {
        boolean canAdd = false;
        if (data.getRole() != Member.Role.ROLE_ADMIN && data.getRole() != Member.Role.ROLE_OWNER) {
            if (chatPermission != null && !chatPermission.equals("")) {
                char tmp = chatPermission.charAt(index);
                Log.e(TAG, "checkPerMission " + (int) tmp);

                if (index == 0) {
                    if (tmp == 1 || tmp == 7) {
                        canAdd = true;
                    }
                } else if (index == 1) {
                    if (tmp == 1 || tmp == 7) {
                        canAdd = true;
                    }
                } else if (index == 2) {
                    if (tmp == 1 || tmp == 7) {
                        canAdd = true;
                    }
                } else if (index == 3) {
                    if (tmp == 1 || tmp == 7) {
                        canAdd = true;
                    }
                } else if (index == 4) {
                    if (tmp == 1 || tmp == 7) {
                        canAdd = true;
                    }
                }

            }

        } else {
            canAdd = true;
        }
        return canAdd;
    }

    public static void copy(Chat chatI, CommModel.Chat chatP) {
        chatI.setType(chatP.getType() == 0 ? Chat.Type.PEER : Chat.Type.GROUP);
        chatI.setRole(chatP.getRole() == 0 ? Chat.Role.NORMAL : Chat.Role.SYSTEM);
        if (chatP.hasName()) {
            chatI.setName(chatP.getName());
            String uppercaseName = chatP.getName().toUpperCase(Locale.US);
            // Example: a name "abc" gives "ABC", and the stored search name becomes
            // removeMark("ABC") + ", ABC", so lookups can match either form.
            chatI.setUppercaseName(Utils.removeMark(uppercaseName) + ", " + uppercaseName);
        }
        // The avatar URL is built as base URL + '/' + avatar + "_thumb.png"; a chat without an
        // avatar gets "" rather than keeping its old value.
        chatI.setAvatar(chatP.hasAvatar() ? (SessionManager.getInstance().getSession().getImageBaseUrl() + '/' + chatP.getAvatar() + "_thumb.png") : "");
        if (chatP.hasJoinTime()) {
            chatI.setJoinTime(chatP.getJoinTime());
        }
        if (chatP.hasLastMessage()) {
            Message lastMessage = new Message(Base64Util.encodeBase64Object(chatP.getLastMessage().getMessageId()));
            MessageList.copy(lastMessage, chatP.getLastMessage());
            chatI.setLastMessage(lastMessage);
            // setLastMessage has already stored this id, so this call sets the same value again.
            chatI.setLastMessageId(lastMessage.getId());
        }
        if (chatP.hasNoname()) {
            chatI.setNoName(chatP.getNoname());
        }
        if (chatP.getMembersCount() > 0) {
            ArrayList<Member> lstMember = new ArrayList<>();
            for (CommModel.Member member : chatP.getMembersList()) {
                Member memberInfo = new Member(Base64Util.encodeBase64Object(member.getMemberId()));
                MemberList.copy(memberInfo, member);
                memberInfo.setChatId(chatI.getId());
                lstMember.add(memberInfo);
            }
            if (lstMember.size() > 0) {
                // For a peer chat the first member in the server list becomes the contact, so its
                // id and phone fill contactId and contactTel.
                if(chatI.getType()== Chat.Type.PEER){
                    try {
                        chatI.setContactId(lstMember.get(0).getId());
                        chatI.setContactTel(lstMember.get(0).getTel());
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }

                }
            }

            // The member list is replaced only when the server sends at least one member;
            // otherwise the previous list is kept.
            chatI.setMembers(lstMember);
        }
        if (chatP.hasUnreadCount()) {
            chatI.setUnReadCount(chatP.getUnreadCount());
        }

        if (chatP.hasBlocked()) {
            chatI.setBlocked(chatP.getBlocked());
        }
        if (chatP.hasMuteChat()) {
            chatI.setMuteChat(chatP.getMuteChat());
        }

        if (chatP.hasBlock()) {
            chatI.setBlock(chatP.getBlock());
        }

        if (chatP.hasHideChat()) {
            chatI.setHideChat(chatP.getHideChat());
        }

        if (chatP.hasAutoMode()) {
            chatI.setAutoMode(chatP.getAutoMode());
        }

        // Unlike most optional fields, disable, hideChat and privateChat fall back to false when
        // absent instead of keeping earlier values.
        if (chatP.hasDisable()) {
            chatI.setDisable(chatP.getDisable());
        }
        else{
            chatI.setDisable(false);

        }
        // This second hideChat check decides the final value: absent means false even if the
        // object had it set before.
        if (chatP.hasHideChat())
            chatI.setHideChat(chatP.getHideChat());
        else{
            chatI.setHideChat(false);
        }
        if (chatP.hasPrivateChat())
            chatI.setPrivateChat(chatP.getPrivateChat());
        else{
            chatI.setPrivateChat(false);
        }
        if (chatP.hasTempPhone())
            chatI.setTempPhone(chatP.getTempPhone());
        if (chatP.hasMarkUnread())
            chatI.setMarkUnread(chatP.getMarkUnread());
        if (chatP.hasWorkspaceCode())
            chatI.setWorkSpaceCode(chatP.getWorkspaceCode());
        // Mention lists are always replaced, so a server chat without mentions clears any held on
        // the object.
        if (chatP.getMentionedMemberIdCount() > 0) {
            ArrayList<String> mentionedMemberId = new ArrayList<>();
            for (ByteString id : chatP.getMentionedMemberIdList()) {
                mentionedMemberId.add(Base64Util.encodeBase64Object(id));
            }
            chatI.setMentionedMemberId(mentionedMemberId);
        }
        else
            chatI.setMentionedMemberId(new ArrayList<>());
        if (chatP.hasLastSeenMessageId())
            chatI.setLastSeenMessageId(Base64Util.encodeBase64Object(chatP.getLastSeenMessageId()));
        if (chatP.getListMessageMentionIdCount() > 0) {
            ArrayList<String> listMessageMentionId = new ArrayList<>();
            for (ByteString id : chatP.getListMessageMentionIdList()) {
                listMessageMentionId.add(Base64Util.encodeBase64Object(id));
            }
            chatI.setListMessageMentionId(listMessageMentionId);
        }
        else
            chatI.setListMessageMentionId(new ArrayList<>());
        if (chatP.hasPermissionSetting())
            chatI.setPermissionString(chatP.getPermissionSetting());
        if(chatP.hasOwnerId())
            chatI.setOwnerId(Base64Util.encodeBase64Object(chatP.getOwnerId()));
        if(chatP.hasGroupLink())
            chatI.setLinkJoinGroup(chatP.getGroupLink());
        if(chatP.hasLastUpdate())
            chatI.setLastUpdate(chatP.getLastUpdate());
        if(chatP.hasPinTime())
            chatI.setPinTime(chatP.getPinTime());
        // The wallpaper is looked up locally by the Base64 chat id on every copy and overwrites
        // whatever was stored, including with the lookup's result when none exists.
        chatI.setWallpaper(OttRepository.getInstance().getChatDataSource().getWallpaperChat(Base64Util.encodeBase64Object(chatP.getChatId())));
    }

    /**
     * Change notifications from the collection are ignored here.
     */
    @Override
    public void onChanged() {
    }
}
