/*
 * Turns protobuf chat messages into Message objects and supplies the static checks a chat view
 * uses to order and display them. The core path is copy(Message, protobuf). It Base64-encodes ids
 * and maps integer wire codes to Message enums. It fills the sender and reactions using the local
 * contact store, stored preferences and the session profile, and it rebuilds mention text with the
 * character offset of each shown name. Message order comes from decoding Base64 ids and comparing
 * them shorter-first, then by unsigned bytes, in compareMessage and both isMessageNotSeen
 * overloads. The display checks come in two sets: one keyed on raw wire type codes for protobuf
 * input, and one on Message.Type ordinals, which follow the enum's declaration order. sortSameUser
 * and checkMessageSend write changed messages back through the OttRepository singleton.
 */
package vn.briveren.ott.model.message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.list.ItemCollection;
import app.download.Base64Util;

import com.google.protobuf.ByteString;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberList;
import vn.briveren.ott.model.others.SortMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * Holds Message items in the ItemCollection base; only insertOrUpdateWithSortViaTime and onChanged
 * need an instance, the rest are static helpers.
 */
public class MessageList extends ItemCollection<Message> {

    /**
     * Overrides the base change callback with no action, so changes to this collection trigger
     * nothing extra here.
     */
    @Override
    public void onChanged() {

    }

    /**
     * Inserts messageId into a list kept in ascending compareMessage order, which the list must
     * already be in. It checks the cheap cases first (empty list, before the head, after the
     * tail), then looks for the adjacent pair that brackets the new id. Example: for [A, C] with A
     * < B < C, B goes to index 1. An id equal to one already present is never strictly bracketed,
     * so it is not added.
     */
    public static void addToListMention(ArrayList<String> messageIds, String messageId) {
        if (messageIds.size() == 0) {
            messageIds.add(messageId);
            return;
        }
        if (compareMessage(messageId, messageIds.get(0))) {
            messageIds.add(0, messageId);
            return;
        }
        if (compareMessage(messageIds.get(messageIds.size() - 1), messageId)) {
            messageIds.add(messageId);
            return;
        }
        // Only pairs (i, i+1) are tested, so the last index is skipped by the inner check; both
        // ends were already handled above.
        for (int i = 0; i < messageIds.size(); i++) {
            if (i < messageIds.size() - 1) {
                if (compareMessage(messageId, messageIds.get(i + 1)) && compareMessage(messageIds.get(i), messageId)) {
                    messageIds.add(i + 1, messageId);
                    return;
                }
            }
        }
    }

    /**
     * Every stored message still in MSG_SENDING is turned into MSG_SEND_ERROR and saved back with
     * insertMessage; messages in any other status are left as they are, and an empty store does
     * nothing.
     */
    public static void checkMessageSend() {
        Map<String, Message> messageRealmResults = OttRepository.getInstance().getMessageDataSource().getAllMessages();
        if (messageRealmResults.size() > 0) {
            for (Message message : messageRealmResults.values()) {
                if (message.getStatus() == Message.Status.MSG_SENDING) {
                    message.setStatus(Message.Status.MSG_SEND_ERROR);
                    OttRepository.getInstance().getMessageDataSource().insertMessage(message);
                }
            }
        }
    }

    /**
     * True only when firstId sorts strictly before secondId. A shorter decoded id always comes first,
     * equal lengths compare byte by byte as unsigned values, and equal ids give false. [0x7F]
     * against [0x80] is true, since 127 < 128, even though the signed byte 0x80 is -128.
     */
    public static boolean compareMessage(String firstId, String secondId) {
        byte[] bytes = Base64Util.parseBase64(firstId).toByteArray();
        byte[] bytes2 = Base64Util.parseBase64(secondId).toByteArray();
        int[] unsignedBytes = Utils.toUnsignedBytes(bytes);
        int[] unsignedBytes2 = Utils.toUnsignedBytes(bytes2);
        if (bytes.length > bytes2.length) {
            return false;
        }
        if (bytes.length < bytes2.length) {
            return true;
        }
        // Reaching the end of this loop means every byte matched, which is the equal-ids case that
        // returns false below.
        for (int i = 0; i < bytes.length; i++) {
            if (unsignedBytes[i] < unsignedBytes2[i]) {
                return true;
            }
            if (unsignedBytes[i] > unsignedBytes2[i]) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the element of list whose id equals member's id, or null when none matches or member
     * is null; null entries are skipped. The loop walks an ArrayList copy, so changes to list
     * while it runs do not disturb the iteration.
     */
    public static Member contain(List<Member> list, Member member) {
        List<Member> mb = new ArrayList<>(list);
        for (Member candidate : mb) {
            if (member != null && candidate != null) {
                if (candidate.getId().equals(member.getId())) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * For each member, replaces the first "<@...>" token built from the member id minus its last
     * two characters with the member's name. Both the pattern and the replacement are quoted, so
     * ids and names are matched and inserted literally. A 24-character id becomes a 22-character
     * token body, the length valuesMention reads. A member mentioned twice gets only its first
     * token replaced.
     */
    public static String convertMentionMessage(Map<Integer, String> map, List<Member> members, String text) {
        for (Member member : members) {
            text = text.replaceFirst(Pattern.quote(AppHelper.concatThreeStrings("<@", member.getId().substring(0, member.getId().length() - 2), ">")), Matcher.quoteReplacement(member.getName()));
        }
        return text;
    }

    /**
     * Gives each member's mention offset in the text after names are substituted. Each earlier
     * token is 25 chars ('<@', 22 chars, '>') and is replaced by a name, so it shifts later
     * offsets by name length minus 25. Example: offsets [0, 30] with a first name "Ann" give [0,
     * 8], since 30 + (3 - 25) = 8. The results are returned as strings.
     */
    public static List<String> convertNewPosition(List<Integer> positions, List<Member> members) {
        List<String> mList = null;
        try {
            mList = new ArrayList<>();
            // Positions are paired with members by index. If positions is shorter than members, the
            // exception is caught and the positions built so far are returned.
            for (int i = 0; i < members.size(); i++) {
                int oldPo = positions.get(i);
                for (int j = i - 1; j >= 0; j--) {
                    // Sums the shifts of all members before i; a name longer than 25 chars moves
                    // the offset forward, a shorter one moves it back.
                    oldPo += (members.get(j).getName().length() - 25);
                }
                mList.add(String.valueOf(oldPo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Same offset shift as convertNewPosition, with offsets given as strings. A value that does
     * not parse as an int throws NumberFormatException, which is caught, and the offsets built so
     * far are returned.
     */
    public static List<String> convertNewPositionString(List<String> positions, List<Member> members) {
        List<String> mList = null;
        try {
            mList = new ArrayList<>();
            for (int i = 0; i < members.size(); i++) {
                int oldPo = Integer.parseInt(positions.get(i));
                for (int j = i - 1; j >= 0; j--) {
                    oldPo += (members.get(j).getName().length() - 25);
                }
                mList.add(String.valueOf(oldPo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Builds one Message per protobuf entry, in input order, with its id Base64-encoded from the
     * protobuf message id and the rest filled by copy(Message, protobuf); empty input gives an
     * empty list.
     */
    public static List<Message> copy(List<CommModel.Message> protobuf) {
        List<Message> list = new ArrayList<>();
        for (CommModel.Message message : protobuf) {
            Message messageObj = new Message(Base64Util.encodeByteString(message.getMessageId()));
            copy(messageObj, message);
            list.add(messageObj);
        }
        return list;
    }

    /**
     * Single-message form: the id comes from encoding the raw id bytes, then every other field is
     * filled by copy(Message, protobuf).
     */
    public static Message copy(CommModel.Message protobuf) {
        Message message = new Message(Base64Util.encodeBase64(protobuf.getMessageId().toByteArray()));
        copy(message, protobuf);
        return message;
    }

    /**
     * Fills message from protobuf, mostly only for fields the protobuf reports as present, so
     * absent fields keep their current values on message. The order of steps matters: type is set
     * before the mention branch, which switches on getType(), the sender is set before the SYS_PIN
     * branch reads it, and the hide check runs last, after every field is in place.
     */
    public static void copy(Message message, CommModel.Message protobuf) {
        if (protobuf.hasChatId()) {
            message.setChatId(Base64Util.encodeBase64(protobuf.getChatId().toByteArray()));
        }
        // A sender is only built when its member id has at least 16 bytes; a shorter id leaves the
        // sender unset.
        if (protobuf.hasSender() && protobuf.getSender().getMemberId().size() >= 16) {
            Member sender = new Member(Base64Util.encodeBase64(protobuf.getSender().getMemberId().toByteArray()));
            MemberList.copy(sender, protobuf.getSender());
            Contact contact = OttRepository.getInstance().getContactDataSource().getContact(sender.getId());
            // A non-empty local contact name replaces the name carried in the protobuf sender.
            if (contact != null && !contact.getName().isEmpty()) {
                sender.setName(contact.getName());
            }
            message.setSender(sender);
            // The mine flag is only ever set to true here, never cleared, when the stored user id
            // equals the Base64 sender id.
            if (AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY).equals(Base64Util.encodeByteString(protobuf.getSender().getMemberId()))) {
                message.setMine(true);
                Utils.logCheckIsMine("isMine");
            }
        }
        if (protobuf.hasTime()) {
            message.setTime(protobuf.getTime());
        }
        if (protobuf.hasType()) {
            // Codes with no case here, such as 0 or 19, leave the type as TEXT.
            Message.Type type = Message.Type.TEXT;
            switch (protobuf.getType()) {
                case 1:
                    type = Message.Type.PHOTO;
                    break;
                case 2:
                    type = Message.Type.VOICE;
                    break;
                case 3:
                    type = Message.Type.VIDEO;
                    break;
                case 4:
                    type = Message.Type.LOCATION;
                    break;
                case 5:
                    type = Message.Type.STICKER;
                    break;
                case 6:
                    type = Message.Type.CONTACT;
                    break;
                case 7:
                    type = Message.Type.CREATE_CHAT;
                    break;
                case 8:
                    type = Message.Type.ADD_MEMBER;
                    break;
                case 9:
                    type = Message.Type.REMOVE_MEMBER;
                    break;
                case 10:
                    type = Message.Type.EDIT_MSG;
                    break;
                case 11:
                    type = Message.Type.DELETE_MSG;
                    break;
                case 12:
                    type = Message.Type.SEND_SMS;
                    break;
                case 13:
                    type = Message.Type.LEAVE_GROUP;
                    break;
                case 14:
                    type = Message.Type.CHANGE_NAME_GROUP;
                    break;
                case 18:
                    type = Message.Type.CHANGE_AVATAR_GROUP;
                    break;
                case 15:
                    type = Message.Type.CREATE_GROUP;
                    break;
                case 16:
                    type = Message.Type.FILE;
                    break;
                case 17:
                    type = Message.Type.CALL;
                    break;
                case 20:
                    type = Message.Type.QUOTE;
                    break;
                case 21:
                    type = Message.Type.JOIN_GROUP_VIA_LINK;
                    break;
                case 22:
                    type = Message.Type.FORWARD;
                    break;
                case 23:
                    type = Message.Type.SYS_PIN;
                    break;
            }
            message.setType(type);
        }
        if (protobuf.hasSmsout()) {
            // Any smsout code other than 1, 2 or 3 yields NONE.
            Message.Sms smsout = Message.Sms.NONE;
            switch (protobuf.getSmsout()) {
                case 0:
                    smsout = Message.Sms.NONE;
                    break;
                case 1:
                    smsout = Message.Sms.PENDING;
                    break;
                case 3:
                    smsout = Message.Sms.SMS_ERROR;
                    break;
                case 2:
                    smsout = Message.Sms.SENT;
                    break;
            }
            message.setSmsout(smsout);
        }
        if (protobuf.hasState()) {
            // unknown values leave the state unchanged
            Message.State state = null;
            switch (protobuf.getState()) {
                case 2:
                    state = Message.State.DELETED;
                    break;
                case 0:
                    state = Message.State.NORMAL;
                    break;
                case 4:
                    state = Message.State.PIN;
                    break;
                case 3:
                    state = Message.State.EXPIRE;
                    break;

                case 1:
                    state = Message.State.EDITED;
                    break;
            }
            if (state != null) {
                message.setState(state);
            }
        }
        if (protobuf.hasData()) {
            message.setData(protobuf.getData());
        }
        if (protobuf.hasRefMsg()) {
            message.setRefMsg(Base64Util.encodeByteString(protobuf.getRefMsg()));
        }
        if (protobuf.hasStatus()) {
            // unknown values leave the status unchanged
            Message.Status status = null;
            switch (protobuf.getStatus()) {
                case 2:
                    status = Message.Status.MSG_DELIVERED;
                    break;
                case 1:
                    status = Message.Status.MSG_SENT;
                    break;
                case 0:
                    status = Message.Status.MSG_SENDING;
                    break;
                case 3:
                    status = Message.Status.MSG_SEEN;
                    break;
                case 4:
                    status = Message.Status.MSG_SEND_ERROR;
                    break;
            }
            if (status != null) {
                message.setStatus(status);
            }
        }
        if (protobuf.hasTempPhone()) {
            message.setTempPhone(protobuf.getTempPhone());
        }
        // User actions and, further down, reaction counts are always replaced, with an empty list
        // when the protobuf has none.
        if (protobuf.getUserActionCount() > 0) {
            message.setUserActions(UserAction.copy(protobuf.getUserActionList()));
        } else {
            message.setUserActions(new ArrayList<>());
        }
        // For TEXT messages with mentions, the "<@id>" tokens are turned into member names and
        // their offsets are recomputed for the new text.
        if (protobuf.getMentionedMemberCount() > 0 && message.getType() == Message.Type.TEXT) {
            message.setMentionedMember(Member.copyMentionedMemberList(protobuf.getMentionedMemberList()));
            TextMessage textMessage = (TextMessage) message.getData();
            try {
                String textOld = textMessage.getText();
                Map<Integer, String> valuesMap = valuesMention(textOld);
                String textNew = convertMentionMessage(valuesMap, message.getMentionedMember(), textOld);
                message.setTextMention(textNew);
                // valuesMention returns a HashMap with no order; copying it into a TreeMap puts
                // the '<' offsets in ascending order before they are paired by index with the
                // mentioned members.
                Map<Integer, String> mapSort = new TreeMap<>(valuesMap);

                List<Integer> oldPositionList = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : mapSort.entrySet()) {
                    oldPositionList.add(entry.getKey());
                }
                List<String> newPositionList = convertNewPosition(oldPositionList, message.getMentionedMember());

                message.setListPosition(newPositionList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (protobuf.getMentionedMemberCount() > 0) {
            String replaceText = "";
            String text = "";
            if (ChatManager.getInstance() != null) {
                ChatManager.getInstance().getChat();
            }
            String userId = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
            List<String> oldPosition = new ArrayList<>();
            List<String> newPosition = new ArrayList<>();

            message.setMentionedMember(Member.copyMentionedMemberList(protobuf.getMentionedMemberList()));
            int countInfo = 0;

            List<Member> mentionedMemberList = new ArrayList<>();
            // When the actor is the current user it is shown as "Bạn" (3 chars), and no name,
            // offset or member entry is recorded for it.
            if (message.getMentionedMember().get(0).getId().equals(userId)) {
                replaceText = AppHelper.concatTwoStrings(replaceText, "Bạn");
                countInfo += 3;
            } else {
                Member member = message.getMentionedMember().get(0);
                Contact contact =
                        OttRepository.getInstance().getContactDataSource().getContact(member.getId());
                if (contact != null) {
                    text = getNameLimitedLength(contact.getName(), "...");
                    newPosition.add(text);
                    replaceText = AppHelper.concatTwoStrings(replaceText, text);
                    countInfo += text.length();
                    mentionedMemberList.add(getMember(contact));
                    oldPosition.add(String.valueOf(0));
                } else {
                    // The shown text is the first non-empty of name, userName and tel; if all are
                    // empty it stays "".
                    if (member.getName() != null && !member.getName().equals(""))
                        text = member.getName();
                    else if (member.getUserName() != null && !member.getUserName().equals(""))
                        text = member.getUserName();
                    else if (member.getTel() != null && !member.getTel().equals(""))
                        text = member.getTel();
                    text = getNameLimitedLength(text, "...");
                    newPosition.add(text);
                    replaceText = replaceText + text;
                    countInfo += text.length();
                    mentionedMemberList.add(member);
                    oldPosition.add(String.valueOf(0));
                }
            }

            // type holds everything after the actor's name; its length is counted into countInfo
            // only where names follow it.
            String type = "";
            if (message.getType() == Message.Type.ADD_MEMBER) {
                type = " đã thêm ";
                countInfo += 9;
                // Index 0 is the actor, so added members start at index 1; the current user among
                // them is written as "bạn" without a recorded offset.
                for (int i = 1; i < message.getMentionedMember().size(); i++) {
                    Member member = message.getMentionedMember().get(i);
                    if (member.getId().equals(userId)) {
                        type = AppHelper.concatTwoStrings(type, "bạn");
                        countInfo += 3;
                    } else {
                        Contact contact =
                                OttRepository.getInstance().getContactDataSource().getContact(member.getId());
                        if (contact != null) {//lay ra contact
                            String name = contact.getName();
                            name = getNameLimitedLength(name, "...");
                            newPosition.add(name);
                            type = AppHelper.concatTwoStrings(type, name);
                            mentionedMemberList.add(getMember(contact));
                            oldPosition.add(String.valueOf(countInfo));
                            countInfo += name.length();
                        } else { //k tim dc contact trong csdl=> lay tu messagepr
                            String name = "";
                            if (member.getName() != null && !member.getName().equals(""))
                                name = member.getName();
                            else if (member.getUserName() != null && !member.getUserName().equals(""))
                                name = member.getUserName();
                            else if (member.getTel() != null && !member.getTel().equals(""))
                                name = member.getTel();

                            name = getNameLimitedLength(name, "...");
                            newPosition.add(name);
                            type = type + name;
                            oldPosition.add(String.valueOf(countInfo));
                            countInfo += name.length();
                            mentionedMemberList.add(member);
                        }
                    }
                    // A ", " separator (2 chars) goes between added members, but none after the
                    // last one.
                    if (i < message.getMentionedMember().size() - 1) {
                        type = AppHelper.concatTwoStrings(type, ", ");
                        countInfo += 2;
                    }
                }
                // The closing " vào nhóm" is not counted, since no name offset comes after it.
                type = type + " vào nhóm";
            } else if (message.getType() == Message.Type.REMOVE_MEMBER) {
                // " đã xóa " is 8 chars. Only the member at index 1 is named, so any later
                // mentioned members are left out of the text. With just the actor present, no "
                // khỏi nhóm" ending is added.
                type = " đã xóa ";
                countInfo += 8;
                if (message.getMentionedMember().size() > 1) {
                    Member member = message.getMentionedMember().get(1);
                    if (member.getId().equals(userId)) {
                        type = AppHelper.concatTwoStrings(" đã xóa ", "bạn");
                    } else {
                        Contact contact =
                                OttRepository.getInstance().getContactDataSource().getContact(member.getId());
                        if (contact != null) {
                            String name = contact.getName();
                            name = getNameLimitedLength(name, "...");
                            newPosition.add(name);
                            type = AppHelper.concatTwoStrings(" đã xóa ", name);
                            mentionedMemberList.add(getMember(contact));
                            oldPosition.add(String.valueOf(countInfo));
                            countInfo += name.length();
                        } else {
                            String name = "";
                            if (member.getName() != null && !member.getName().equals(""))
                                name = member.getName();
                            else if (member.getUserName() != null && !member.getUserName().equals(""))
                                name = member.getUserName();
                            else if (member.getTel() != null && !member.getTel().equals(""))
                                name = member.getTel();
                            name = getNameLimitedLength(name, "...");
                            newPosition.add(name);
                            type = " đã xóa " + name;
                            mentionedMemberList.add(member);
                            oldPosition.add(String.valueOf(countInfo));
                            countInfo += name.length();
                        }
                    }
                    type = type + " khỏi nhóm";
                }

            } else if (message.getType() == Message.Type.LEAVE_GROUP) {
                type = " đã rời khỏi nhóm";
            } else if (message.getType() == Message.Type.CREATE_GROUP) {
                // For group create and rename notices the group name from the text data is added
                // to the name list, but no offset is added, so listName and listPosition can
                // differ in length.
                type = AppHelper.concatTwoStrings(" đã tạo nhóm ", ((TextMessage) message.getData()).getText());
                newPosition.add(((TextMessage) message.getData()).getText());
            } else if (message.getType() == Message.Type.CHANGE_NAME_GROUP) {
                type = AppHelper.concatTwoStrings(" đã đổi tên nhóm thành ", ((TextMessage) message.getData()).getText());
                newPosition.add(((TextMessage) message.getData()).getText());
            } else if (message.getType() == Message.Type.CHANGE_AVATAR_GROUP) {
                type = " đã đặt ảnh đại diện cho nhóm";
            }
            else if (Message.Type.JOIN_GROUP_VIA_LINK == message.getType()) {
                // When the joining member is the current user, the text names the group and ends
                // with " thành công"; otherwise a generic join text is used with no name recorded.
                Member member = message.getMentionedMember().get(0);
                if(member.getId().equals(userId)) {
                    type = AppHelper.concatTwoStrings(" vừa tham gia nhóm ", ((TextMessage) message.getData()).getText());
                    type = AppHelper.concatTwoStrings(type, " thành công");
                    newPosition.add(((TextMessage) message.getData()).getText());
                } else {
                    type = " vừa tham gia bằng link nhóm";
                }
            } else if (Message.Type.SYS_PIN == message.getType()) {
                // For pins the sender's name is recorded unless the sender is the current user;
                // this reads the sender set earlier, which exists only for ids of 16 bytes or
                // more.
                Member member = message.getSender();
                if (!member.getId().equals(userId)) {
                    newPosition.add(member.getName());
                }
                type = " đã ghim ";
            }
            message.setTextMention(replaceText + type);
            message.setListPosition(oldPosition);
            message.setListName(newPosition);
            // The mentioned list is replaced by only the members shown by name, so the current
            // user and removed members after index 1 drop out.
            message.setMentionedMember(mentionedMemberList);
        } else {
            // Without mentions all mention fields are reset to empty, so none carry over from
            // earlier data on message.
            message.setListName(new ArrayList<>());
            message.setMentionedMember(new ArrayList<>());
            message.setListPosition(new ArrayList<>());
            message.setTextMention("");
        }

        if (protobuf.hasCustomData()) {
            message.setCustomData(CustomData.copy(protobuf.getCustomData().getReactionList(), protobuf.getCustomData().getCustomDataType()));
            String myId = SessionManager.getInstance().getProfile().getId();
            // myReaction becomes the first reaction whose userId matches the session profile id;
            // with no match it is left unchanged.
            for (Reaction reaction : message.getCustomData().getListReaction()) {
                if (myId.equals(reaction.userId)) {
                    message.setMyReaction(reaction);
                    break;
                }
            }
        }
        if (protobuf.getReactCountCount() > 0) {
            message.setReactionCount(ReactCount.copy(protobuf.getReactCountList()));
        } else {
            message.setReactionCount(new ArrayList<>());
        }
        if (protobuf.hasPinTime()) {
            message.setPinTime(protobuf.getPinTime());
        }
        // The hide flag is only set, never cleared, here.
        if (ChatRowBinder.isHideMessage(message)) {
            message.setHide(true);
        }
    }

    /**
     * Builds a Member from a contact, carrying over id, avatar, name and tel, and storing the
     * contact description as the user name.
     */
    public static Member getMember(Contact contact) {
        Member member = new Member(contact.getId());
        member.setAvatar(contact.getAvatar());
        member.setName(contact.getName());
        member.setUserName(contact.getDescription());
        member.setTel(contact.getTel());
        return member;
    }

    /**
     * Truncates nameOld to lengthMax UTF-16 chars plus the suffix kytu when it is longer. If the
     * chars at lengthMax - 1 and lengthMax form a surrogate pair, it cuts one char earlier.
     * Example: lengthMax 20 with an emoji at chars 19-20 gives 19 chars + kytu. The pair test only
     * runs for names of at least lengthMax + 2 chars, and lengthMax must be at least 1 for the
     * substring.
     */
    public static String getNameLimitedLength(int lengthMax, String nameOld, String kytu) {
        int cutLength = lengthMax;
        if (nameOld.length() > (lengthMax + 1)) {
            String lastPair = nameOld.substring(lengthMax - 1, lengthMax + 1);
            try {
                if (Character.isSurrogatePair(lastPair.charAt(0), lastPair.charAt(1))) {
                    AppLog.tagApp().detailError("MessageList copy: lastPair " + lastPair);
                    // cut before the pair so it is not split
                    cutLength = lengthMax - 1;
                }
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (nameOld.length() > lengthMax) {
            nameOld = AppHelper.concatTwoStrings(nameOld.substring(0, cutLength), kytu);
        }
        return nameOld;
    }

    /**
     * Same truncation with the limit fixed at 20 chars; this is the form the notice builder uses
     * with "..." as the suffix.
     */
    public static String getNameLimitedLength(String nameOld, String kytu) {
        int lengthMax = 20;
        int cutLength = lengthMax;
        if (nameOld.length() > (lengthMax + 1)) {
            String lastPair = nameOld.substring(lengthMax - 1, lengthMax + 1);
            try {
                if (Character.isSurrogatePair(lastPair.charAt(0), lastPair.charAt(1))) {
                    AppLog.tagApp().detailError("MessageList copy: lastPair " + lastPair);
                    // cut before the pair so it is not split
                    cutLength = lengthMax - 1;
                }
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (nameOld.length() > lengthMax) {
            nameOld = AppHelper.concatTwoStrings(nameOld.substring(0, cutLength), kytu);
        }
        return nameOld;
    }

    /**
     * True only when messageId is non-empty, msgOld exists with that id, and messageCurrent is not
     * the user's own; every other case gives false.
     */
    public static boolean isDividerMessage(Message messageCurrent, Message msgOld, String messageId) {
        if (messageId == null || messageId.equals("")) {
            return false;
        } else if (msgOld == null) {
            return false;
        } else if (msgOld.getId().equals(messageId)) {
            return !messageCurrent.isMine();
        } else {
            return false;
        }
    }

    /**
     * Returns true at the first rule that applies. An incoming message still at MSG_SENT counts as
     * not seen, as does any message when there is no last-seen id. So does one newer by time than
     * the stored last-seen message. Otherwise the decoded ids decide: shorter ids sort first, then
     * bytes compare as unsigned, and it is true only when the last-seen id sorts strictly before
     * this one. If the last-seen message is not in the store, the time test is skipped and the id
     * comparison decides.
     */
    public static boolean isMessageNotSeen(Message message, String lastMessageId) {
        if (!message.isMine() && message.getStatus() == Message.Status.MSG_SENT) {
            return true;
        } else if (lastMessageId == null || lastMessageId.isEmpty()) {
            return true;
        } else {
            Message msg = OttRepository.getInstance().getMessageDataSource().getMessage(lastMessageId);
            if (msg != null && msg.getTime() < message.getTime()) {
                return true;
            }

            ByteString bytesLastSeen = Base64Util.parseBase64(lastMessageId);
            ByteString bytesCurrent = Base64Util.parseBase64(message.getId());
            byte[] arrayLastSeen = bytesLastSeen.toByteArray();
            byte[] arrayCurrent = bytesCurrent.toByteArray();

            if (arrayLastSeen.length > arrayCurrent.length) {
                return false;
            }
            if (arrayLastSeen.length < arrayCurrent.length) {
                return true;
            }
            for (int i = 0; i < arrayLastSeen.length; i++) {
                int a = arrayLastSeen[i];
                int b = arrayCurrent[i];
                // Adding 256 turns a negative signed byte into its unsigned value, e.g. -128
                // becomes 128, the same ordering compareMessage uses.
                if (arrayLastSeen[i] < 0) {
                    a = arrayLastSeen[i] + 256;
                }
                if (arrayCurrent[i] < 0) {
                    b = arrayCurrent[i] + 256;
                }
                if (a < b) {
                    return true;
                }
                if (a > b) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Same rules as the overload above, taking the last-seen id from the chat; currentChat must
     * not be null.
     */
    public static boolean isMessageNotSeen(Message message, Chat currentChat) {
        if (!message.isMine() && message.getStatus() == Message.Status.MSG_SENT) {
            return true;
        } else if (currentChat.getLastSeenMessageId() == null || currentChat.getLastSeenMessageId().isEmpty()) {
            return true;
        } else {
            Message msg = null;
            if (currentChat.getLastSeenMessageId() != null)
                msg = OttRepository.getInstance().getMessageDataSource().getMessage(currentChat.getLastSeenMessageId());
            if (msg != null && msg.getTime() < message.getTime()) {
                return true;
            }

            ByteString bytesLastSeen = Base64Util.parseBase64(currentChat.getLastSeenMessageId());
            ByteString bytesCurrent = Base64Util.parseBase64(message.getId());
            byte[] arrayLastSeen = bytesLastSeen.toByteArray();
            byte[] arrayCurrent = bytesCurrent.toByteArray();

            if (arrayLastSeen.length > arrayCurrent.length) {
                return false;
            }
            if (arrayLastSeen.length < arrayCurrent.length) {
                return true;
            }
            for (int i = 0; i < arrayLastSeen.length; i++) {
                int a = arrayLastSeen[i];
                int b = arrayCurrent[i];
                if (arrayLastSeen[i] < 0) {
                    a = arrayLastSeen[i] + 256;
                }
                if (arrayCurrent[i] < 0) {
                    b = arrayCurrent[i] + 256;
                }
                if (a < b) {
                    return true;
                }
                if (a > b) {
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * Returns false when old is null or has a system type. Otherwise two of the user's own
     * messages match, two incoming ones match when AppHelper.isSenderId finds current's sender id
     * on old, and a mix never matches. In the incoming case current must have a sender.
     */
    public static boolean isSameUser(Message current, Message old) {
        if (old == null) {
            return false;
        }

        // system message types, by enum ordinal
        switch (old.getType().ordinal()) {
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
            case 16:
            case 19:
            case 22:
            case 24:
                return false;
        }

        Utils.logCheckIsMine("isSameUser :  current.isMine = " + current.isMine() + " old.isMine = " + old.isMine());
        if (current.isMine() && old.isMine()) {
            return true;
        } else if (!current.isMine() && !old.isMine()) {
            if (AppHelper.isSenderId(old, current.getSender().getId())) {
                Utils.logCheckIsMine("isSameUser : same senderId: ");
                return true;
            } else
                return false;
        } else if (current.isMine() && !old.isMine()) {
            return false;
        } else return false;
    }

    /**
     * True when current is MSG_SEEN and old is null or not seen, and false in every other case.
     * old is only read once current is known to be seen, and the null case is handled first, so a
     * null old never causes a failure.
     */
    public static boolean isSeenMessage(Message current, Message old) {
        if (current.getStatus() == Message.Status.MSG_SEEN && old == null) {
            return true;
        } else if (current.getStatus() == Message.Status.MSG_SEEN && old.getStatus() != Message.Status.MSG_SEEN) {
            return true;
        } else if (current.getStatus() == Message.Status.MSG_SEEN && old.getStatus() == Message.Status.MSG_SEEN) {
            return false;
        } else return false;
    }

    /**
     * Shows the avatar when there is no messageNew, when messageNew is hidden or has a system
     * type, or when the two messages fall on different dates by convertTimetoDate.
     */
    public static boolean isShowAva(Message message, Message messageNew) {
        if (messageNew == null) {
            return true;
        }

        if (ChatRowBinder.isHideMessage(messageNew)) {
            return true;
        }

        switch (messageNew.getType().ordinal()) {
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
            case 16:
            case 19:
            case 22:
            case 24:
                return true;
        }
        return !Utils.convertTimetoDate(message.getTime()).equals(Utils.convertTimetoDate(messageNew.getTime()));
    }

    /**
     * Works on raw wire codes, not ordinals: 7, 8, 9, 13, 14, 15, 18, 21 and 23 are the codes copy
     * maps to the create-chat, member-change, leave, group-change, join-by-link and pin types, and
     * all of them give false.
     */
    public static boolean isShowMessage(CommModel.Message protobuf) {
        switch (protobuf.getType()) {
            case 7:
            case 8:
            case 9:
            case 13:
            case 14:
            case 15:
            case 18:
            case 21:
            case 23:
                break;
            default:
                return true;
        }
        return false;
    }

    /**
     * Hidden messages, and types with these ordinals, give false. The set has 12 where
     * isSystemMessage has 14, so the two checks differ for those two types.
     */
    public static boolean isShowMessage(Message message) {
        if (ChatRowBinder.isHideMessage(message)) {
            return false;
        }
        switch (message.getType().ordinal()) {
            case 8:
            case 9:
            case 10:
            case 12:
            case 15:
            case 16:
            case 19:
            case 22:
            case 24:
                return false;
        }
        return true;
    }

    /**
     * True for Message.Type ordinals 8, 9, 10, 14, 15, 16, 19, 22 and 24, false for the rest; the
     * result follows the enum's declaration order.
     */
    public static boolean isSystemMessage(Message.Type type) {
        switch (type.ordinal()) {
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
            case 16:
            case 19:
            case 22:
            case 24:
                return true;
        }
        return false;
    }

    /**
     * True when there is no messageNew, when messageNew carries one of the wire codes
     * isShowMessage(protobuf) hides, or when the two times fall on different dates.
     */
    public static boolean isTimeMessage(Message message, CommModel.Message messageNew) {
        if (messageNew == null) {
            return true;
        }
        switch (messageNew.getType()) {
            case 7:
            case 8:
            case 9:
            case 13:
            case 14:
            case 15:
            case 18:
            case 21:
            case 23:
                return true;
        }

        return !Utils.convertTimetoDate(message.getTime()).equals(Utils.convertTimetoDate(messageNew.getTime()));
    }

    /**
     * True when there is no messageNew or when message itself, not messageNew, has a system
     * ordinal. Otherwise no times are compared: the result is true exactly when the two messages
     * differ in their mine flag.
     */
    public static boolean isTimeMessage(Message message, Message messageNew) {
        if (messageNew == null) {
            return true;
        }
        switch (message.getType().ordinal()) {
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
            case 16:
            case 19:
            case 22:
            case 24:
                return true;
        }
        Utils.logCheckIsMine("isTimeMessage : current.isMine = " + message.isMine() + " newMsg.isMine = " + messageNew.isMine());
        if (message.isMine() && messageNew.isMine()) {
            return false;
        } else if (!message.isMine() && !messageNew.isMine()) {
            return false;
        } else if (message.isMine() && !messageNew.isMine()) {
            return true;
        } else return !message.isMine() && messageNew.isMine();
    }

    /**
     * Loads every message of the chat, orders them with SortMessage, and sets showAvatar on each
     * to whether it starts a new run by isSameUser. The first message has no predecessor, so it
     * always shows the avatar. The whole list is then saved back; a chat with no messages is left
     * untouched.
     */
    public static void sortSameUser(String chatId) {
        Map<String, Message> messages = OttRepository.getInstance().getMessageDataSource().getAllMessages(chatId);
        if (messages.size() > 0) {
            MessageList messageList = new MessageList();
            messageList.insertOrUpdateWithSortViaTime(messages);
            for (int i = 0; i < messageList.mapSize(); i++) {
                Message message = messageList.get(i);
                Message preMessage = null;
                if (i > 0)
                    preMessage = messageList.get(i - 1);
                message.setShowAvatar(!isSameUser(messageList.get(i), preMessage));
            }
            OttRepository.getInstance().getMessageDataSource().insertMessageList(messageList);
        }
    }

    /**
     * Finds each "<@" + 22 chars + ">" token and maps the offset of its '<' to the 22 chars in
     * between. Example: in "hi <@" + 22 chars + ">", '@' is at 4, the '>' must be at 27, and the
     * result maps 3 to chars 5..26. A null or short text gives an empty map.
     */
    public static Map<Integer, String> valuesMention(String text) {
        // 0: idle, 1: after '<', 2: mention found
        int getMention = 0;
        List<Integer> listKey = new ArrayList<>();
        Map<Integer, String> listMention = new HashMap<>();
        try {
            char[] textChar = text.toCharArray();
            for (int i = 0; i < textChar.length; i++) {
                if (textChar[i] == '<') {
                    getMention = 1;
                } else {
                    if (textChar[i] == '@' && getMention == 1) {
                        // Requires index i + 23 to exist and hold '>'; otherwise the '<' is
                        // dropped and scanning continues.
                        if (i + 23 < textChar.length && textChar[i + 22 + 1] == '>') {
                            listMention.put(i - 1, String.copyValueOf(text.toCharArray(), i + 1, 22));
                            listKey.add(i - 1);
                            getMention = 2;     //Có nhắc đến rồi
                        } else {
                            getMention = 0;
                        }
                    }
                    // Jumps i to the closing '>' so the loop's increment resumes after the token
                    // without rescanning its contents.
                    if (getMention == 2) {
                        i += 22 + 1;
                        getMention = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listMention;
    }

    /**
     * Adds or updates the given messages through the base insertOrUpdateWithSort, with a new
     * SortMessage deciding their order; sortSameUser relies on this order to find each message's
     * predecessor.
     */
    public void insertOrUpdateWithSortViaTime(Map<String, Message> mapMes) {
        SortMessage sort = new SortMessage();
        insertOrUpdateWithSort(mapMes, ((sort)));
    }
}
