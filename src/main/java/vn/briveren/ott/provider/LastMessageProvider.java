/*
 * Stores chat messages as rows of the last_message table behind a content provider and reads them
 * back as Message objects. Writes flatten each Message into ContentValues: enums become their
 * names, booleans become 1 or 0, and nested objects and lists become Gson JSON strings.
 * parseFromCursor reverses that mapping, and every query helper runs it once per row. The query
 * helpers filter on chat_id plus optional time or status conditions, may append a LIMIT to the
 * sort order, and collect results into a LinkedHashMap keyed by message id so cursor order is
 * kept. Beyond the static column names and projection, no state is kept between calls.
 */
package vn.briveren.ott.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.message.BaseMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.UserAction;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.converter.GsonPolymorphismConvert;

/**
 * Holds only static members, so callers use it without an instance; the column names in the nested
 * class are the contract shared by the write path and parseFromCursor.
 */
public class LastMessageProvider {

    public static final String TAG = "LastMessageProvider";

    /**
     * Column names, URI and MIME type for the table. Because it implements BaseColumns it also
     * inherits _ID and _COUNT, but messageProjection does not request _ID; the message key lives
     * in the id column instead.
     */
    public static class MessageProviders implements BaseColumns {
        /**
         * Every insert, delete and query in this class targets this URI, and the ContentResolver
         * routes it to whichever provider registers that authority.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://vn.briveren.ott.provider.tnvn.AppContentProvider/last_message");
        public static final String TABLE = "last_message";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vn.vinaphone.ott.tnvn.last_message";

        /**
         * Text key of each message; query results use it as the map key, and delete and getMessage
         * bind it as the selection argument.
         */
        public static final String COL_ID = "id";
        public static final String COL_CHAT_ID = "chat_id";
        public static final String COL_SENDER = "sender";
        public static final String COL_TIME = "time";
        /**
         * Type, smsout, state and status hold enum constant names; parseFromCursor reads them back
         * with valueOf, so renaming an enum constant makes rows already stored fail to parse.
         */
        public static final String COL_TYPE = "type";
        public static final String COL_SMSOUT = "smsout";
        public static final String COL_STATE = "state";
        public static final String COL_DATA = "data";
        public static final String COL_REF_MSG = "ref_msg";
        /**
         * Blocked, mine and showAvatar are stored as 1 or 0 and read back as true only when the
         * stored value equals 1.
         */
        public static final String COL_BLOCKED = "blocked";
        public static final String COL_STATUS = "status";
        public static final String COL_MINE = "mine";
        public static final String COL_TEMP_PHONE = "user_temp_phone";
        /**
         * User actions, mentioned members, the position list and the name list are stored as Gson
         * JSON text, while text_mention holds a plain string.
         */
        public static final String USER_ACTIONS = "user_actions";
        public static final String MENTIONED_MEMBER = "mentioned_member";
        public static final String COL_TEXT_MENTION = "text_mention";
        public static final String LIST_POSITION_MENTION = "list_position_mention";
        public static final String LIST_NAME_MEMBER_TARGET = "list_name_member_target";
        public static final String IS_SHOW_AVATAR = "showAvatar";
    }

    /**
     * Column list passed to every query here. parseFromCursor looks each column up by name, so the
     * order does not matter, but a column dropped from this array makes getColumnIndex return -1
     * for it.
     */
    public static String[] messageProjection = {
            MessageProviders.COL_ID,
            MessageProviders.COL_CHAT_ID,
            MessageProviders.COL_SENDER,
            MessageProviders.COL_TIME,
            MessageProviders.COL_TYPE,
            MessageProviders.COL_SMSOUT,
            MessageProviders.COL_STATE,
            MessageProviders.COL_DATA,
            MessageProviders.COL_REF_MSG,
            MessageProviders.COL_BLOCKED,
            MessageProviders.COL_STATUS,
            MessageProviders.COL_MINE,
            MessageProviders.COL_TEMP_PHONE,
            MessageProviders.USER_ACTIONS,
            MessageProviders.MENTIONED_MEMBER,
            MessageProviders.COL_TEXT_MENTION,
            MessageProviders.LIST_POSITION_MENTION,
            MessageProviders.LIST_NAME_MEMBER_TARGET,
            MessageProviders.IS_SHOW_AVATAR
    };

    /**
     * Converts each message in the list to one ContentValues row and hands the whole array to a
     * single bulkInsert call. Returns true only when the provider reports at least one inserted
     * row. Any exception during conversion or insert is logged and turned into false.
     */
    public static boolean insertMessages(Context context, MessageList messageList) {
        try {
            // Registers GsonPolymorphismConvert as the adapter for BaseMessage; parseFromCursor
            // builds an identical Gson, so both directions use the same adapter.
            Gson jsonParser = new GsonBuilder()
                    .registerTypeAdapter(BaseMessage.class, new GsonPolymorphismConvert<BaseMessage>() {})
                    .create();
            int insertCount = 0;
            // The array length comes from mapSize and each slot i is filled from
            // messageList.get(i), so get must answer for every index from 0 to mapSize minus 1. An
            // empty list gives a zero-length array.
            ContentValues[] contentValues = new ContentValues[messageList.mapSize()];
            for (int i = 0; i < contentValues.length; i++) {
                ContentValues value = new ContentValues();

                Message message = messageList.get(i);
                value.put(MessageProviders.COL_ID, message.getId());
                value.put(MessageProviders.COL_CHAT_ID, message.getChatId());
                // Sender is written as Member JSON and read back with fromJson into Member.class.
                value.put(MessageProviders.COL_SENDER, jsonParser.toJson(message.getSender()));
                value.put(MessageProviders.COL_TIME, message.getTime());
                // Calling name() on a null enum throws NullPointerException, which the outer catch
                // turns into a false result for the whole batch.
                value.put(MessageProviders.COL_TYPE, message.getType().name());
                value.put(MessageProviders.COL_SMSOUT, message.getSmsout().name());
                value.put(MessageProviders.COL_STATE, message.getState().name());
                // Data is serialized with the polymorphic Gson; on read, the stored string is
                // passed unchanged to setData.
                value.put(MessageProviders.COL_DATA, jsonParser.toJson(message.getData()));
                value.put(MessageProviders.COL_REF_MSG, message.getRefMsg());
                value.put(MessageProviders.COL_BLOCKED, message.isBlocked() ? 1 : 0);
                value.put(MessageProviders.COL_STATUS, message.getStatus().name());
                value.put(MessageProviders.COL_MINE, message.isMine() ? 1 : 0);
                value.put(MessageProviders.COL_TEMP_PHONE, message.getTempPhone());
                value.put(MessageProviders.USER_ACTIONS, jsonParser.toJson(message.getUserActions()));
                value.put(MessageProviders.MENTIONED_MEMBER, jsonParser.toJson(message.getMentionedMember()));
                value.put(MessageProviders.COL_TEXT_MENTION, message.getTextMention());
                // The position and name lists are written as JSON arrays; parseFromCursor reads
                // both back as List<String>.
                value.put(MessageProviders.LIST_POSITION_MENTION, jsonParser.toJson(message.getListPosition()));
                value.put(MessageProviders.LIST_NAME_MEMBER_TARGET, jsonParser.toJson(message.getListName()));
                value.put(MessageProviders.IS_SHOW_AVATAR, message.isShowAvatar() ? 1 : 0);
                contentValues[i] = value;
            }
            // A single bulkInsert call covers all rows, and the count it returns alone decides the
            // boolean result.
            insertCount = context.getContentResolver().bulkInsert(MessageProviders.CONTENT_URI, contentValues);
            AppLog.tagDatabase().i("Message - insert messages: " + insertCount);
            return insertCount > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.tagDatabase().detailError("Message - insert messages fail: " + ex.getMessage());
        }
        return false;
    }

    /**
     * Wraps one message in a fresh MessageList through insertOrUpdateWithoutEvent and reuses the
     * bulk path, so it returns false on the same failures as insertMessages.
     */
    public static boolean insertMessage(Context context, Message message) {
        MessageList messageList = new MessageList();
        messageList.insertOrUpdateWithoutEvent(message);
        return insertMessages(context, messageList);
    }

    /**
     * Deletes the rows whose id equals messageId, bound as a selection argument, and returns the
     * row count the provider reports.
     */
    public static int delete(Context context, String messageId) {
        String condition = MessageProviders.COL_ID + " = ?";
        return context.getContentResolver().delete(MessageProviders.CONTENT_URI, condition, new String[]{messageId});
    }

    /**
     * Passes no selection and no arguments, so the provider is asked to delete without any filter
     * on this URI.
     */
    public static int deleteAll(Context context) {
        return context.getContentResolver().delete(MessageProviders.CONTENT_URI, null, null);
    }

    /**
     * Removes the rows of one chat by binding chatId to the chat_id column, and returns the
     * reported count.
     */
    public static int deleteWithChat(Context context, String chatId) {
        String condition = MessageProviders.COL_CHAT_ID + " = ?";
        return context.getContentResolver().delete(MessageProviders.CONTENT_URI, condition, new String[]{chatId});
    }

    /**
     * Builds a Message from the cursor's current row, undoing the encoding used in insertMessages.
     * The cursor must already sit on a row and expose the columns in messageProjection. An unknown
     * or null enum name makes valueOf throw; the list readers catch that and skip the row, while
     * getMessage lets it propagate.
     */
    public static Message parseFromCursor(Cursor cursor) {
        Message message = new Message(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_ID)));
        message.setChatId(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_CHAT_ID)));
        // Creates a new Gson for each row, configured like the one in insertMessages.
        Gson jsonParser = new GsonBuilder()
                .registerTypeAdapter(BaseMessage.class, new GsonPolymorphismConvert<BaseMessage>() {})
                .create();
        // Gson returns null for null JSON input, so a null sender column yields a null sender.
        message.setSender(jsonParser.fromJson(
                cursor.getString(cursor.getColumnIndex(MessageProviders.COL_SENDER)), Member.class));
        message.setTime(cursor.getLong(cursor.getColumnIndex(MessageProviders.COL_TIME)));
        // valueOf needs the exact stored constant name, and a null column value also makes it
        // throw.
        message.setType(Message.Type.valueOf(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_TYPE))));
        message.setSmsout(Message.Sms.valueOf(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_SMSOUT))));
        message.setState(Message.State.valueOf(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_STATE))));
        message.setData(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_DATA)));
        message.setRefMsg(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_REF_MSG)));
        message.setBlocked(cursor.getInt(cursor.getColumnIndex(MessageProviders.COL_BLOCKED)) == 1);
        message.setStatus(Message.Status.valueOf(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_STATUS))));
        message.setMine(cursor.getInt(cursor.getColumnIndex(MessageProviders.COL_MINE)) == 1);
        message.setTempPhone(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_TEMP_PHONE)));
        // The TypeToken carries the generic List<UserAction> type to Gson; passing a plain
        // List.class would give untyped map elements instead.
        List<UserAction> userAction = jsonParser.fromJson(cursor.getString(
                cursor.getColumnIndex(MessageProviders.USER_ACTIONS)), new TypeToken<List<UserAction>>() {
        }.getType());
        message.setUserActions(userAction);
        List<Member> memberList;
        // The first attempt parses the stored JSON as it is. The repair path runs only after an
        // exception, and if the repair itself throws or the repaired text still fails to parse,
        // that exception leaves this method.
        try {
            memberList = jsonParser.fromJson(cursor.getString(
                    cursor.getColumnIndex(MessageProviders.MENTIONED_MEMBER)), new TypeToken<List<Member>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // stored JSON may have a broken quote after the member name; repair and parse again
            memberList = jsonParser.fromJson(fixMemberNameLostQuoteCharacter(cursor.getString(
                    cursor.getColumnIndex(MessageProviders.MENTIONED_MEMBER))), new TypeToken<List<Member>>() {
            }.getType());
        }
        message.setMentionedMember(memberList);
        message.setTextMention(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_TEXT_MENTION)));
        // Unlike the mention and name lists, this read has no repair fallback, so malformed JSON
        // here throws straight to the caller.
        List<String> listPosition = jsonParser.fromJson(cursor.getString(
                cursor.getColumnIndex(MessageProviders.LIST_POSITION_MENTION)), new TypeToken<List<String>>() {
        }.getType());
        message.setListPosition(listPosition);
        List<String> listName;
        // Same two-step parse as for the mentioned members, but the repair uses
        // fixListNameLostQuoteCharacter, which edits fixed absolute positions.
        try {
            listName = jsonParser.fromJson(cursor.getString(
                    cursor.getColumnIndex(MessageProviders.LIST_NAME_MEMBER_TARGET)), new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            listName = jsonParser.fromJson(fixListNameLostQuoteCharacter(cursor.getString(
                    cursor.getColumnIndex(MessageProviders.LIST_NAME_MEMBER_TARGET))), new TypeToken<List<String>>() {
            }.getType());
        }
        message.setListName(listName);
        message.setShowAvatar(cursor.getInt(cursor.getColumnIndex(MessageProviders.IS_SHOW_AVATAR)) == 1);
        return message;
    }

    /**
     * Edits the JSON text at fixed offsets from the first "name": key: the character 39 positions
     * after the key's start becomes a double quote, and the character right after it is removed.
     * For example, if the key starts at index 10, index 49 becomes '"', index 50 is deleted, and
     * the result is one character shorter. Only the first occurrence of the key is touched.
     */
    public static String fixMemberNameLostQuoteCharacter(String oldCode) {
        String rs;

        // indexOf returns -1 when the key is missing, and substring then throws
        // StringIndexOutOfBoundsException. It also throws when fewer than 41 characters follow the
        // key's start.
        int indexOfCut = oldCode.indexOf("\"name\":");

        // Logs the 41-character window about to be edited, starting at the key.
        AppLog.tagApp().detailError("MessageProvider fixMemberNameLostQuoteCharacter member name "
                + oldCode.substring(indexOfCut, indexOfCut + 41));
        StringBuilder tmpSB = new StringBuilder(oldCode);
        // setCharAt does not change the length, so the index passed to deleteCharAt still points
        // at the character that followed the replaced one.
        tmpSB.setCharAt(indexOfCut + 39, '\"');
        tmpSB.deleteCharAt(indexOfCut + 40);
        rs = tmpSB.toString();

        AppLog.tagApp().detailError("MessageProvider fixMemberNameLostQuoteCharacter member name after replace"
                + rs);

        return rs;
    }

    /**
     * Replaces the character at absolute index 33 with a double quote and deletes the character at
     * index 34, whatever the content. The input must be at least 35 characters long or
     * StringBuilder throws. The full input and output strings are logged.
     */
    public static String fixListNameLostQuoteCharacter(String oldCode) {
        String rs;
        AppLog.tagApp().detailError("MessageProvider fixListNameLostQuoteCharacter String name "
                + oldCode);
        StringBuilder tmpSB = new StringBuilder(oldCode);
        tmpSB.setCharAt(33, '\"');
        tmpSB.deleteCharAt(34);
        rs = tmpSB.toString();

        AppLog.tagApp().detailError("MessageProvider fixListNameLostQuoteCharacter String name after replace"
                + rs);

        return rs;
    }

    /**
     * Reads every row with no selection and no sort order, so map order is whatever the provider
     * returns. A row that fails to parse is skipped without logging. A failing query is logged,
     * and the map built so far is returned. Rows that share an id keep the first position but take
     * the later value.
     */
    public static Map<String, Message> getAllMessages(Context context) {
        Map<String, Message> messages = new LinkedHashMap<>();
        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI, messageProjection, null, null, null);
            if (cursor != null) {
                // isAfterLast is true for an empty cursor, so the loop body never runs and an
                // empty map is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message item = parseFromCursor(cursor);
                        messages.put(item.getId(), item);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }
        return messages;
    }

    /**
     * Delegates to getMessages with limit 0, which adds no LIMIT clause, so the whole chat is
     * returned newest first.
     */
    public static Map<String, Message> getAllMessages(Context context, String chatId) {
        return getMessages(context, chatId, 0);
    }

    /**
     * Selects one chat's rows whose type column equals the QUOTE constant name, newest first. The
     * type value is written into the SQL text, and only chatId is a bound argument.
     */
    public static Map<String, Message> getAllQuoteMessages(Context context, String chatId) {
        String time = MessageProviders.COL_TIME;
        Map<String, Message> messages = new LinkedHashMap<>();
        String selectCondition = MessageProviders.COL_CHAT_ID + " = ?";
        selectCondition += " AND " + MessageProviders.COL_TYPE + " = '" + Message.Type.QUOTE.name() + "'";
        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI, messageProjection, selectCondition, new String[]{chatId}, time + " DESC");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message item = parseFromCursor(cursor);
                        messages.put(item.getId(), item);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }
        return messages;
    }


    /**
     * Gathers messages around an anchor. The limit is halved, then up to that many rows at or
     * before the anchor time (newest first) and up to that many at or after it (oldest first) are
     * merged. For example, limit 20 gives 10 and 10, and limit 21 also gives 10 and 10. Rows at
     * exactly the anchor time appear in both queries, but the id key keeps one entry. The map runs
     * from the anchor back in time, then forward from it.
     */
    public static Map<String, Message> getCenterMessage(Context context, String chatId, Message message, int limit) {
        Map<String, Message> messages = new LinkedHashMap<>();
        // A limit of 0 or 1 halves to 0, and both helpers then add no LIMIT, so the whole chat is
        // fetched on each side.
        limit = limit / 2;
        messages.putAll(getLowerMessage(context, chatId, message, limit));
        messages.putAll(getUpperMessage(context, chatId, message, limit));

        AppLog.tagApp().d("LastMessageProvider getCenterMessage " + messages.size());
        Utils.logChat("LastMessageProvider getCenterMessage " + messages.size());
        return messages;
    }

    /**
     * Passes limit 0, so every matching unseen message is returned.
     */
    public static Map<String, Message> getFriendUnSeenMessage(Context context, String chatId) {
        return getFriendUnSeenMessage(context, chatId, 0);
    }

    /**
     * Selects messages in the chat that are not mine and whose status is MSG_DELIVERED or
     * MSG_SENT, newest first; a positive limit caps the count.
     */
    public static Map<String, Message> getFriendUnSeenMessage(Context context, String chatId, int limit) {
        String time = MessageProviders.COL_TIME;
        String isMine = MessageProviders.COL_MINE;
        String status = MessageProviders.COL_STATUS;
        Map<String, Message> messages = new LinkedHashMap<>();
        String selectCondition = MessageProviders.COL_CHAT_ID + " = ?";
        selectCondition += " AND " + isMine + " = 0 ";
        selectCondition += " AND ( " + status + " = '" + Message.Status.MSG_DELIVERED.name() + "' OR " +
                status + " = '" + Message.Status.MSG_SENT.name() + "' )";
        String sortOrder = time + " DESC";
        // The five-argument query has no limit parameter, so the LIMIT clause is appended to the
        // sort order text; a limit of 0 or less leaves the result uncapped.
        if (limit > 0)
            sortOrder = sortOrder + " LIMIT " + limit;
        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI, messageProjection, selectCondition, new String[]{chatId}, sortOrder);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message item = parseFromCursor(cursor);
                        messages.put(item.getId(), item);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }
        return messages;
    }

    /**
     * Works like getLowerMessage but keeps only rows with status MSG_SEND_ERROR: rows in the chat
     * at or before the anchor time, newest first, capped by a positive limit. Its log lines carry
     * the getLowerMessage label.
     */
    public static Map<String, Message> getLowerErrorMessage(Context context, String chatId, Message message, int limit) {
        String time = MessageProviders.COL_TIME;
        String status = MessageProviders.COL_STATUS;
        Map<String, Message> messages = new LinkedHashMap<>();
        String selectCondition = MessageProviders.COL_CHAT_ID + " = ?";
        // The anchor time is embedded as a quoted literal and compared with <=, so a row stored at
        // exactly that time, including the anchor itself, is included.
        selectCondition += " AND " + time + " <= '" + message.getTime() + "'";
        selectCondition += " AND " + status + " = '" + Message.Status.MSG_SEND_ERROR.name() + "'";
        String sortOrder = time + " DESC";
        if (limit > 0)
            sortOrder = sortOrder + " LIMIT " + limit;
        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI, messageProjection, selectCondition, new String[]{chatId}, sortOrder);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message item = parseFromCursor(cursor);
                        messages.put(item.getId(), item);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }

        AppLog.tagApp().d("LastMessageProvider getLowerMessage " + messages.size());
        Utils.logChat("LastMessageProvider getLowerMessage " + messages.size());
        return messages;
    }

    /**
     * Loads up to limit messages at or before the anchor time in one chat, newest first, so a
     * limit keeps the rows closest to the anchor. getCenterMessage uses it for the older half.
     */
    public static Map<String, Message> getLowerMessage(Context context, String chatId, Message message, int limit) {
        String time = MessageProviders.COL_TIME;
        Map<String, Message> messages = new LinkedHashMap<>();
        String selectCondition = MessageProviders.COL_CHAT_ID + " = ?";
        selectCondition += " AND " + time + " <= '" + message.getTime() + "'";
        String sortOrder = time + " DESC";
        if (limit > 0)
            sortOrder = sortOrder + " LIMIT " + limit;
        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI, messageProjection, selectCondition, new String[]{chatId}, sortOrder);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message item = parseFromCursor(cursor);
                        messages.put(item.getId(), item);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }

        AppLog.tagApp().d("LastMessageProvider getLowerMessage " + messages.size());
        Utils.logChat("LastMessageProvider getLowerMessage " + messages.size());
        return messages;
    }

    /**
     * Looks up one message by id and returns null when the cursor is null or has no rows; if
     * several rows share the id, only the first is parsed. Parse exceptions are not caught here
     * and reach the caller, though the finally block still closes the cursor.
     */
    public static Message getMessage(Context context, String messageId) {
        Message response = null;
        String selectCondition = MessageProviders.COL_ID + " = ?";
        Cursor cursor = context.getContentResolver().query(
                MessageProviders.CONTENT_URI, messageProjection, selectCondition, new String[]{messageId}, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    response = parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Returns the newest message in the chat that is mine and has status MSG_SEEN, or null when
     * the cursor is null or empty. Only the first row of the newest-first result is parsed, and
     * parse exceptions reach the caller.
     */
    public static Message getMessageLastSeen(Context context, String chatId) {
        String isMine = MessageProviders.COL_MINE;
        String status = MessageProviders.COL_STATUS;
        String selectCondition = MessageProviders.COL_CHAT_ID + " = ? and " +
                isMine + " = '1' and " + status + " = '" + Message.Status.MSG_SEEN.name() + "'";
        Message response = null;
        Cursor cursor = context.getContentResolver().query(
                MessageProviders.CONTENT_URI, messageProjection, selectCondition, new String[]{chatId},
                MessageProviders.COL_TIME + " DESC");
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    response = parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Builds the same query as getMessages: one chat, newest first, capped only when the limit is
     * positive.
     */
    public static Map<String, Message> getMessageWithDirection(Context context, String chatId, int limit) {
        String time = MessageProviders.COL_TIME;
        Map<String, Message> messages = new LinkedHashMap<>();
        String selectCondition = MessageProviders.COL_CHAT_ID + " = ?";
        String sortOrder = time + " DESC";
        if (limit > 0)
            sortOrder = sortOrder + " LIMIT " + limit;
        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI, messageProjection, selectCondition, new String[]{chatId}, sortOrder);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message item = parseFromCursor(cursor);
                        messages.put(item.getId(), item);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }
        return messages;
    }

    /**
     * Loads one chat's messages newest first. With limit 20 the map holds at most the 20 latest
     * rows in descending time order, minus any row that fails to parse.
     */
    public static Map<String, Message> getMessages(Context context, String chatId, int limit) {
        String time = MessageProviders.COL_TIME;
        Map<String, Message> messages = new LinkedHashMap<>();
        String selectCondition = MessageProviders.COL_CHAT_ID + " = ?";
        String sortOrder = time + " DESC";
        if (limit > 0)
            sortOrder = sortOrder + " LIMIT " + limit;
        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI, messageProjection, selectCondition, new String[]{chatId}, sortOrder);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message item = parseFromCursor(cursor);
                        messages.put(item.getId(), item);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }
        return messages;
    }

    /**
     * Returns the rows of the chat still in status MSG_SENDING. No sort order is given, so map
     * order follows the provider's default.
     */
    public static Map<String, Message> getMessagesSending(Context context, String chatId) {
        String status = MessageProviders.COL_STATUS;
        Map<String, Message> messages = new LinkedHashMap<>();
        String selectCondition = MessageProviders.COL_CHAT_ID + " = ?" +
                " and " + status + " = '" + Message.Status.MSG_SENDING.name() + "'";
        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI, messageProjection, selectCondition, new String[]{chatId}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message item = parseFromCursor(cursor);
                        messages.put(item.getId(), item);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }
        return messages;
    }

    /**
     * Pages backward: rows in the chat with time strictly below the given value, newest first,
     * capped at 20. Both chatId and time are bound arguments. Passing the time of the oldest
     * loaded message fetches the next older page without it, though rows sharing exactly that time
     * are excluded too.
     */
    public static Map<String, Message> getMessagesWithLimited(Context context, String chatId, String time) {
        String timeTmp = MessageProviders.COL_TIME;
        Map<String, Message> messages = new LinkedHashMap<>();
        String selectCondition = MessageProviders.COL_CHAT_ID + " = ?" +
                " and " + timeTmp + " < ?";
        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, selectCondition, new String[]{chatId, time}, timeTmp + " DESC LIMIT 20");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message item = parseFromCursor(cursor);
                        messages.put(item.getId(), item);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }
        return messages;
    }

    /**
     * Mirror of getLowerMessage: rows at or after the anchor time, oldest first, so a positive
     * limit keeps the rows closest to the anchor. Its log lines carry the getCenterMessage label.
     */
    public static Map<String, Message> getUpperMessage(Context context, String chatId, Message message, int limit) {
        String time = MessageProviders.COL_TIME;
        Map<String, Message> messages = new LinkedHashMap<>();
        String selectCondition = MessageProviders.COL_CHAT_ID + " = ?";
        selectCondition += " AND " + time + " >= '" + message.getTime() + "'";
        String sortOrder = time + " ASC";
        if (limit > 0)
            sortOrder = sortOrder + " LIMIT " + limit;
        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI, messageProjection, selectCondition, new String[]{chatId}, sortOrder);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message item = parseFromCursor(cursor);
                        messages.put(item.getId(), item);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }

        AppLog.tagApp().d("LastMessageProvider getCenterMessage " + messages.size());
        Utils.logChat("LastMessageProvider getCenterMessage " + messages.size());

        return messages;
    }

}
