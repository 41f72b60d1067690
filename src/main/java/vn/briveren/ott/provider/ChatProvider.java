/*
 * Maps Chat objects to and from rows of the chat table, which is reached through the app's content
 * provider. Writes go from insertChat to insertChats. That method flattens each chat into
 * ContentValues and sends the whole batch in one bulkInsert. Nested values (last message, members,
 * wallpaper, mention lists) are stored as JSON text, flags as 1/0 and enums as their constant
 * names. Reads query with chatProjection and rebuild each row in parseFromCursor, which reverses
 * those encodings. The lookups return only the first matching row, while getAllChats and
 * getChatUnreadCount key every row by id and skip rows that fail.
 */
package vn.briveren.ott.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.others.Wallpaper;

/**
 * Holds only static helpers and constants, so callers pass a Context on every call and no state is
 * kept between calls.
 */
public class ChatProvider {

    /**
     * Contract for the chat table: its content URI, MIME type and column names. BaseColumns adds
     * the standard names, but every where clause in this class matches on the id column instead.
     */
    public static class ChatProviders implements BaseColumns {
        /**
         * Single URI used by every insert, query and delete in this class; all of them act on the
         * table as a whole, with rows chosen only by the selection.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://vn.briveren.ott.provider.tnvn.AppContentProvider/chat");
        /**
         * MIME type for a directory (multi-row) cursor of chat rows.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vn.vinaphone.ott.tnvn.chat";

        public static final String TABLE = "chat";

        /**
         * Column names must match the schema the provider creates. The where clauses below ("id =
         * ?", "contact_id = ?", "contact_tel = ?") repeat these names as literals, so renaming a
         * constant also needs those strings changed.
         */
        public static final String COL_ID = "id";
        public static final String COL_TYPE = "type";
        public static final String COL_NAME = "name";
        public static final String COL_AVATAR = "avatar";
        public static final String COL_JOIN_TIME = "join_time";
        /**
         * Holds the last message as JSON text written by toJsonMessage and read by
         * fromJsonMessage.
         */
        public static final String COL_LAST_MESSAGE = "last_message";
        public static final String COL_NONAME = "noname";
        /**
         * Holds the member list as a JSON array produced by toJsonMemberList.
         */
        public static final String COL_MEMBERS = "members";
        public static final String COL_UNREAD_COUNT = "unread_count";
        public static final String COL_BLOCKED = "blocked";
        public static final String COL_MUTE = "mute";
        public static final String COL_HIDE_CHAT = "hide_chat";
        public static final String COL_AUTO_MODE = "auto_mode";
        public static final String COL_LOWER_ID = "lower_id";
        public static final String COL_UPPER_ID = "upper_id";
        public static final String COL_CONTACT_TEL = "contact_tel";
        public static final String COL_CONTACT_ID = "contact_id";
        public static final String COL_DISABLE = "disable";
        public static final String COL_VIETTALK_USER = "viettalk_user";
        public static final String COL_PRIVATE_CHAT = "private_chat";
        /**
         * Holds the Wallpaper object as JSON written with default Gson settings.
         */
        public static final String COL_WALLPAPER = "wallpaper";
        public static final String COL_BLOCK = "block";
        public static final String COL_TEMP_PHONE = "temp_phone";
        public static final String COL_MARK_UNREAD = "mark_unread";
        public static final String COL_ROLE = "role";
        public static final String COL_WORKSPACE_CODE = "workspace_code";
        /**
         * This column and list_message_mention_id each hold a JSON array of strings.
         */
        public static final String COL_MENTIONED_MEMBER_ID = "mentioned_member_id";
        public static final String COL_LAST_SEEN_MESSAGE_ID = "last_seen_message_id";
        public static final String COL_LIST_MESSAGE_MENTION_ID = "list_message_mention_id";

    }

    /**
     * Full projection used by every whole-chat query. parseFromCursor looks columns up by name, so
     * order here is free, but each column it reads must be listed. A new column has to be added
     * here, in insertChats and in parseFromCursor.
     */
    public static String[] chatProjection = {
            ChatProviders.COL_ID,
            ChatProviders.COL_TYPE,
            ChatProviders.COL_NAME,
            ChatProviders.COL_AVATAR,
            ChatProviders.COL_JOIN_TIME,
            ChatProviders.COL_LAST_MESSAGE,
            ChatProviders.COL_NONAME,
            ChatProviders.COL_MEMBERS,
            ChatProviders.COL_UNREAD_COUNT,
            ChatProviders.COL_BLOCKED,
            ChatProviders.COL_MUTE,
            ChatProviders.COL_HIDE_CHAT,
            ChatProviders.COL_AUTO_MODE,
            ChatProviders.COL_LOWER_ID,
            ChatProviders.COL_UPPER_ID,
            ChatProviders.COL_CONTACT_TEL,
            ChatProviders.COL_CONTACT_ID,
            ChatProviders.COL_DISABLE,
            ChatProviders.COL_VIETTALK_USER,
            ChatProviders.COL_PRIVATE_CHAT,
            ChatProviders.COL_WALLPAPER,
            ChatProviders.COL_BLOCK,
            ChatProviders.COL_TEMP_PHONE,
            ChatProviders.COL_MARK_UNREAD,
            ChatProviders.COL_ROLE,
            ChatProviders.COL_WORKSPACE_CODE,
            ChatProviders.COL_MENTIONED_MEMBER_ID,
            ChatProviders.COL_LAST_SEEN_MESSAGE_ID,
            ChatProviders.COL_LIST_MESSAGE_MENTION_ID
    };

    /**
     * Parses a JSON array of strings into an ArrayList. The anonymous TypeToken subclass keeps the
     * generic element type that erasure would otherwise lose. For example, ["m1","m2"] gives a
     * two-element list, and a null column gives null.
     */
    public static ArrayList<String> fromJsonMessageMentionIdList(String s){
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<String>>(){}.getType();
        return gson.fromJson(s, listType);
    }


    /**
     * Serialises the list with default Gson; a null list becomes the text null, which the matching
     * reader turns back into null.
     */
    public static String toJsonMessageMentionIdList(ArrayList<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    /**
     * Same decoding as the message-mention list, applied to the mentioned-member column.
     */
    public static ArrayList<String> fromJsonMentionedMemberList(String s) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(s, listType);

    }

    public static String toJsonMentionedMemberList(ArrayList<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    /**
     * Decodes the members column into Member objects using Gson's default field naming.
     */
    public static ArrayList<Member> fromJsonMemberList(String s) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<Member>>() {
        }.getType();
        return gson.fromJson(s, listType);
    }

    public static String toJsonMemberList(ArrayList<Member> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    /**
     * Builds a new configured Gson on each call. Reading a whole table therefore builds one per
     * row, because parseFromCursor calls this for every chat.
     */
    public static Message fromJsonMessage(String s) {
        // Messages are read with snake_case field names and their own deserializer
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Message.class, new Message.MessageDeserializer())
                .create();
        return gson.fromJson(s, Message.class);
    }

    /**
     * Writes the message with a default Gson; a null message is stored as the text null.
     */
    public static String toJsonMessage(Message message) {
        Gson gson = new Gson();
        return gson.toJson(message);
    }

    /**
     * Wraps a single chat in a fresh ChatList so it takes the same bulk path. Returns true only
     * when the provider reports at least one row inserted.
     */
    public static boolean insertChat(Context context, Chat chat) {
        ChatList list = new ChatList();
        list.insertOrUpdateWithoutEvent(chat);
        return insertChats(context, list);
    }

    /**
     * Chèn chat
     */
    public static boolean insertChats(Context context, ChatList chats) {
        // Stays 0 if anything below throws, so a failure anywhere in the batch makes the method
        // return false.
        int count = 0;
        try {
            // One slot per chat. Slots are filled by index through get(j), which assumes indexes 0
            // to mapSize()-1 are all valid.
            ContentValues[] allValues = new ContentValues[chats.mapSize()];

            for (int j = 0; j < allValues.length; j++) {
                ContentValues values = new ContentValues();

                Chat chat = chats.get(j);

                values.put(ChatProviders.COL_ID, chat.getId());
                // Enums are stored by name() and restored with valueOf in parseFromCursor, so
                // renaming a Type or Role constant makes older rows fail to parse. A null type or
                // role throws here, and the whole batch is abandoned before bulkInsert.
                values.put(ChatProviders.COL_TYPE, chat.getType().name());
                values.put(ChatProviders.COL_NAME, chat.getName());
                values.put(ChatProviders.COL_AVATAR, chat.getAvatar());
                values.put(ChatProviders.COL_JOIN_TIME, chat.getJoinTime());
                values.put(ChatProviders.COL_LAST_MESSAGE, toJsonMessage(chat.getLastMessage()));
                // Flags are written as 1 or 0 because parseFromCursor treats only the value 1 as
                // true.
                values.put(ChatProviders.COL_NONAME, chat.isNoName() ? 1 : 0);
                values.put(ChatProviders.COL_MEMBERS, toJsonMemberList(chat.getMembers()));
                values.put(ChatProviders.COL_UNREAD_COUNT, chat.getUnReadCount());
                values.put(ChatProviders.COL_BLOCKED, chat.isBlocked() ? 1 : 0);
                values.put(ChatProviders.COL_MUTE, chat.isMuteChat() ? 1 : 0);
                values.put(ChatProviders.COL_HIDE_CHAT, chat.isHideChat() ? 1 : 0);
                values.put(ChatProviders.COL_CONTACT_TEL, chat.getContactTel());
                values.put(ChatProviders.COL_AUTO_MODE, chat.isAutoMode() ? 1 : 0);
                values.put(ChatProviders.COL_CONTACT_ID, chat.getContactId());
                values.put(ChatProviders.COL_DISABLE, chat.isDisable() ? 1 : 0);
                values.put(ChatProviders.COL_UPPER_ID, chat.getUpperId());
                values.put(ChatProviders.COL_LOWER_ID, chat.getLowerId());
                values.put(ChatProviders.COL_VIETTALK_USER, chat.isViettalkUser() ? 1 : 0);
                values.put(ChatProviders.COL_PRIVATE_CHAT, chat.isPrivateChat() ? 1 : 0);
                // Wallpaper uses a plain Gson in both directions, so its JSON keys are the Java
                // field names.
                values.put(ChatProviders.COL_WALLPAPER, new Gson().toJson(chat.getWallpaper()));
                values.put(ChatProviders.COL_BLOCK, chat.isBlock() ? 1 : 0);
                values.put(ChatProviders.COL_TEMP_PHONE, chat.getTempPhone());
                values.put(ChatProviders.COL_MARK_UNREAD, chat.isMarkUnread());
                values.put(ChatProviders.COL_ROLE, chat.getRole().name());
                values.put(ChatProviders.COL_WORKSPACE_CODE, chat.getWorkSpaceCode());
                values.put(ChatProviders.COL_MENTIONED_MEMBER_ID, toJsonMentionedMemberList(chat.getMentionedMemberId()));
                values.put(ChatProviders.COL_LAST_SEEN_MESSAGE_ID, chat.getLastSeenMessageId());
                values.put(ChatProviders.COL_LIST_MESSAGE_MENTION_ID, toJsonMessageMentionIdList(chat.getListMessageMentionId()));

                allValues[j] = values;
            }

            // One provider call for the whole batch; count is whatever number the provider returns
            // for it.
            count = context.getContentResolver().bulkInsert(ChatProviders.CONTENT_URI, allValues);
            AppLog.tagDatabase().i("Chat - insert chats: " + count);
        } catch (Exception exception) {
            AppLog.tagDatabase().i("Chat - insert chats fail: " + exception.getMessage());
        }
        return count > 0;
    }

    /**
     * Xóa chat
     */
    public static int delete(Context context, String chatId) {
        // Deletes rows whose id equals chatId and returns how many were removed, 0 when none
        // match. A null chatId becomes the literal string "null" through String.valueOf.
        String where = "id = ?";
        int count = context.getContentResolver().delete(ChatProviders.CONTENT_URI, where, new String[]{String.valueOf(chatId)});
        return count;
    }

    /**
     * Xóa tất cả chat
     */
    public static int deleteAll(Context context) {
        // Null selection and arguments remove every row; the return value is the provider's row
        // count.
        return context.getContentResolver().delete(ChatProviders.CONTENT_URI, null, null);
    }

    /**
     * Parse chat từ cursor
     */
    public static Chat parseFromCursor(Cursor cursor) {
        // If constructing the Chat throws, null is returned. A later failure returns the chat
        // filled so far. For example, an unknown role name makes valueOf throw at the role line,
        // so role, workspace code, both mention lists and last seen id keep their defaults.
        Chat chat = null;
        try {
            // The cursor must already sit on a row and carry every column in chatProjection,
            // because each getter looks its column up by name.
            chat = new Chat(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_ID)));
            chat.setType(Chat.Type.valueOf(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_TYPE))));
            chat.setName(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_NAME)));
            chat.setAvatar(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_AVATAR)));
            chat.setJoinTime(cursor.getLong(cursor.getColumnIndex(ChatProviders.COL_JOIN_TIME)));
            // A null or unparsable message here throws into the catch below. Every field from the
            // members column onward is then left unset.
            chat.setLastMessage(fromJsonMessage(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_LAST_MESSAGE))));
            chat.setNoName(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_NONAME)) == 1);
            chat.setMembers(fromJsonMemberList(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_MEMBERS))));
            chat.setUnReadCount(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_UNREAD_COUNT)));
            chat.setBlocked(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_BLOCKED)) == 1);
            chat.setMuteChat(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_MUTE)) == 1);
            chat.setHideChat(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_HIDE_CHAT)) == 1);
            chat.setAutoMode(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_AUTO_MODE)) == 1);
            chat.setLowerId(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_LOWER_ID)));
            chat.setUpperId(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_UPPER_ID)));
            chat.setContactTel(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_CONTACT_TEL)));
            chat.setContactId(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_CONTACT_ID)));
            chat.setDisable(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_DISABLE)) == 1);
            chat.setViettalkUser(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_VIETTALK_USER)) == 1);
            chat.setPrivateChat(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_PRIVATE_CHAT)) == 1);
            chat.setWallpaper(new Gson().fromJson(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_WALLPAPER)), Wallpaper.class));
            chat.setBlock(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_BLOCK)) == 1);
            chat.setTempPhone(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_TEMP_PHONE)));
            chat.setMarkUnread(cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_MARK_UNREAD)) == 1);
            chat.setRole(Chat.Role.valueOf(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_ROLE))));
            chat.setWorkSpaceCode(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_WORKSPACE_CODE)));
            chat.setMentionedMemberId(fromJsonMentionedMemberList(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_MENTIONED_MEMBER_ID))));
            chat.setLastSeenMessageId(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_LAST_SEEN_MESSAGE_ID)));
            chat.setListMessageMentionId(fromJsonMessageMentionIdList(cursor.getString(cursor.getColumnIndex(ChatProviders.COL_LIST_MESSAGE_MENTION_ID))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chat;
    }

    /**
     * Trả về chat với người dùng - tìm theo contact id
     */
    public static Chat getChatWithContactID(Context context, String id) {
        // Returns only the first row. sortOrder is null, so if several chats share a contact id,
        // which one comes first is up to the provider.
        String where = "contact_id = ?";
        Cursor cursor = context.getContentResolver().query(ChatProviders.CONTENT_URI, chatProjection, where, new String[]{String.valueOf(id)}, null);
        // A null cursor gives null. The finally closes the cursor even on the early return inside
        // the try.
        if (cursor != null)
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        return null;
    }

    /**
     * Trả về chat với người dùng - tìm theo điện thoại
     */
    public static Chat getChatWithTel(Context context, String tel) {
        // Same lookup as by contact id, but matching the stored phone text exactly; numbers
        // written in different formats do not match.
        String where = "contact_tel = ?";
        Cursor cursor = context.getContentResolver().query(ChatProviders.CONTENT_URI, chatProjection, where, new String[]{String.valueOf(tel)}, null);
        if (cursor != null)
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        return null;
    }

    /**
     * Trả về tất cả chat
     */
    public static Map<String, Chat> getAllChats(Context context) {
        // LinkedHashMap keeps cursor order. For a duplicate id, the later row replaces the value
        // but keeps the first row's position.
        Map<String, Chat> chats = new LinkedHashMap<>();
        try {
            Cursor cursor = context.getContentResolver().query(ChatProviders.CONTENT_URI, chatProjection, null, null, null);
            if (cursor != null) {
                // On an empty cursor moveToFirst fails and isAfterLast is already true, so the
                // loop body never runs.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    try {
                        // A null result from parseFromCursor throws on getId and the row is
                        // skipped. Partially parsed chats are kept.
                        Chat chat = parseFromCursor(cursor);
                        chats.put(chat.getId(), chat);
                    } catch (Exception ignored) {
                    }
                }
                cursor.close();
            }
        } catch (Exception exception) {
            // A failed query is logged, and the chats gathered up to that point are still
            // returned.
            AppLog.tagDatabase().e("Chat - get chats fail: " + exception.getMessage());
        }
        return chats;
    }

    /**
     * Trả về chat - tìm theo id
     */
    public static Chat getChat(Context context, String id) {
        // Id lookup, with the same first-row and cursor-closing rules as the contact lookups.
        String where = "id = ?";
        Cursor cursor = context.getContentResolver().query(ChatProviders.CONTENT_URI, chatProjection, where, new String[]{String.valueOf(id)}, null);
        if (cursor != null)
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        return null;
    }

    /**
     * Lấy ra tất cả chatId và unread_count và mark_unread
     */
    public static Map<String, Chat> getChatUnreadCount(Context context) {
        Map<String, Chat> unreadCountMap = new LinkedHashMap<>();

        // Only three columns are fetched, so this cursor cannot go through parseFromCursor, which
        // needs the full projection.
        String[] projection = {
                ChatProviders.COL_ID,
                ChatProviders.COL_UNREAD_COUNT,
                ChatProviders.COL_MARK_UNREAD
        };

        try {
            Cursor cursor = context.getContentResolver().query(ChatProviders.CONTENT_URI, projection, null, null, null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    try {
                        String id = cursor.getString(cursor.getColumnIndex(ChatProviders.COL_ID));
                        int unreadCount = cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_UNREAD_COUNT));
                        int markUnread = cursor.getInt(cursor.getColumnIndex(ChatProviders.COL_MARK_UNREAD));

                        // Only id, unread count and the mark-unread flag are set; every other
                        // field keeps whatever the Chat(id) constructor gives it.
                        Chat curChat = new Chat(id);
                        curChat.setUnReadCount(unreadCount);
                        curChat.setMarkUnread(markUnread == 1);

                        // Keyed by id in cursor order, so a caller can match these counts against
                        // chats loaded elsewhere.
                        unreadCountMap.put(id, curChat);

                    } catch (Exception ignored) {
                    }
                }
                cursor.close();
            }
        } catch (Exception exception) {
            AppLog.tagDatabase().e("Chat - get chats fail: " + exception.getMessage());
        }

        return unreadCountMap;
    }
}
