/*
 * Stores chat messages in a content-provider table and reads them back, with MessageProviders
 * holding the content URI and every column name the queries use. Writes go through insertMessages,
 * which flattens each message into ContentValues (enums by name, booleans as 1 or 0, nested
 * objects and lists as Gson JSON text) and sends them in one bulk insert. Each read builds a
 * selection and sort order, queries with messageProjection, turns rows back into Message objects
 * through parseFromCursor, and collects them in a LinkedHashMap keyed by message id so the cursor
 * order is kept. List reads drop rows that fail to parse, while single-message reads let such
 * failures reach the caller. Two repair helpers rewrite stored mention text when its first JSON
 * parse fails.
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

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.UserAction;
import vn.briveren.ott.utils.Utils;

public class MessageProvider {

    public static final String TAG = "MessageProvider";

    /**
     * Lists every column that parseFromCursor reads by name, so a column read there has to stay in
     * this projection for the lookup to find it.
     */
    public static String[] messageProjection = new String[]{MessageProviders.COL_ID, MessageProviders.COL_CHAT_ID
            , MessageProviders.COL_SENDER, MessageProviders.COL_TIME, MessageProviders.COL_TYPE, MessageProviders.COL_SMSOUT
            , MessageProviders.COL_STATE, MessageProviders.COL_DATA, MessageProviders.COL_REF_MSG
            , MessageProviders.COL_BLOCKED, MessageProviders.COL_STATUS, MessageProviders.COL_MINE, MessageProviders.COL_TEMP_PHONE
            , MessageProviders.USER_ACTIONS, MessageProviders.MENTIONED_MEMBER, MessageProviders.COL_TEXT_MENTION, MessageProviders.LIST_POSITION_MENTION
            , MessageProviders.LIST_NAME_MEMBER_TARGET, MessageProviders.IS_SHOW_AVATAR};

    /**
     * Reuses the batch path by wrapping the single message in a fresh MessageList, so the result
     * follows the same rule: true only when the bulk insert reports at least one row.
     */
    public static boolean insertMessage(Context context, Message message) {
        MessageList messages = new MessageList();
        messages.insertOrUpdateWithoutEvent(message);
        return insertMessages(context, messages);
    }

    public static boolean insertMessages(Context context, MessageList messages) {
        // Stays 0 if anything throws while building or inserting, so a false result cannot tell an
        // empty batch from a failed one.
        int count = 0;
        try {
            Gson gson = new Gson();

            // The array length comes from mapSize() and each slot is filled from get(i), so the
            // two have to describe the same entries; an empty list sends a zero-length array to
            // bulkInsert.
            ContentValues[] cvs = new ContentValues[messages.mapSize()];
            for (int i = 0; i < cvs.length; i++) {
                ContentValues cv = new ContentValues();
                Message m = messages.get(i);

                cv.put(MessageProviders.COL_ID, m.getId());
                cv.put(MessageProviders.COL_CHAT_ID, m.getChatId());
                // Sender, data, user actions and the mention lists are stored as Gson JSON text,
                // and parseFromCursor reads them back with the matching type, so changing those
                // model classes changes what existing rows parse into.
                cv.put(MessageProviders.COL_SENDER, gson.toJson(m.getSender()));
                cv.put(MessageProviders.COL_TIME, m.getTime());
                // Enums are stored by name() and read back with valueOf, so renaming a constant
                // makes older rows throw on read; a null type, smsout, state or status throws here
                // instead, and the outer catch then leaves the whole batch uninserted.
                cv.put(MessageProviders.COL_TYPE, m.getType().name());
                cv.put(MessageProviders.COL_SMSOUT, m.getSmsout().name());
                cv.put(MessageProviders.COL_STATE, m.getState().name());
                cv.put(MessageProviders.COL_DATA, gson.toJson(m.getData()));
                cv.put(MessageProviders.COL_REF_MSG, m.getRefMsg());
                // Booleans go in as 1 or 0 and come back as 1 == getInt, so any other stored value
                // reads as false.
                cv.put(MessageProviders.COL_BLOCKED, m.isBlocked() ? 1 : 0);
                cv.put(MessageProviders.COL_STATUS, m.getStatus().name());
                cv.put(MessageProviders.COL_MINE, m.isMine() ? 1 : 0);
                cv.put(MessageProviders.COL_TEMP_PHONE, m.getTempPhone());
                cv.put(MessageProviders.USER_ACTIONS, gson.toJson(m.getUserActions()));
                cv.put(MessageProviders.MENTIONED_MEMBER, gson.toJson(m.getMentionedMember()));
                cv.put(MessageProviders.COL_TEXT_MENTION, m.getTextMention());
                cv.put(MessageProviders.LIST_POSITION_MENTION, gson.toJson(m.getListPosition()));
                cv.put(MessageProviders.LIST_NAME_MEMBER_TARGET, gson.toJson(m.getListName()));
                cv.put(MessageProviders.IS_SHOW_AVATAR, m.isShowAvatar() ? 1 : 0);

                cvs[i] = cv;
            }

            // The whole array goes to the provider in one call, and the row count it reports is
            // logged and decides the boolean result.
            count = context.getContentResolver().bulkInsert(MessageProviders.CONTENT_URI, cvs);
            AppLog.tagDatabase().i("Message - insert messages: " + count);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.tagDatabase().detailError("Message - insert messages fail: " + e.getMessage());
        }
        return (count > 0);
    }

    public static int delete(Context context, String msgId) {
        // The id is bound as a selection argument; the result is the number of rows removed, 0
        // when nothing matched.
        return context.getContentResolver().delete(
                MessageProviders.CONTENT_URI
                , "id = ?"
                , new String[]{msgId});
    }

    public static int deleteAll(Context context) {
        // A null selection matches every row, so this clears the whole message table.
        return context.getContentResolver().delete(MessageProviders.CONTENT_URI, null, null);
    }

    public static int deleteWithChat(Context context, String chatId) {
        // Removes every message of the given chat and returns how many rows went.
        return context.getContentResolver().delete(
                MessageProviders.CONTENT_URI
                , "chat_id = ?"
                , new String[]{chatId});
    }

    public static Map<String, Message> getAllMessages(Context context) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        try {
            // No selection and no sort order, so rows come in whatever order the provider returns,
            // and the LinkedHashMap keeps that order.
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, null, null, null);

            if (cursor != null) {
                // On an empty cursor the loop never runs, because isAfterLast is already true, and
                // an empty map is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        // Each row is parsed in its own try, so a row that throws is dropped
                        // without a log and the rest still load; if two rows share an id, the
                        // later row's message replaces the earlier one but keeps the first row's
                        // place in the map.
                        Message m = parseFromCursor(cursor);
                        msgs.put(m.getId(), m);
                    } catch (Exception exception) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            // A failure outside the per-row try is logged, and the method still returns whatever
            // rows were collected before it.
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }

        return msgs;
    }

    public static Map<String, Message> getAllQuoteMessages(Context context, String chatId) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        // The chat id is a bound argument, while the quote type is inlined as its enum name, so
        // only rows whose type column equals that exact text match.
        String queryString = MessageProviders.COL_CHAT_ID + " = ?"
                + " AND " + MessageProviders.COL_TYPE + " = '"
                + Message.Type.QUOTE.name() + "'";
        // Newest first, so the first entry of the returned map is the latest quote message in the
        // chat.
        String sortOrder = MessageProviders.COL_TIME + " DESC";

        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, queryString, new String[]{chatId}, sortOrder);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message m = parseFromCursor(cursor);
                        msgs.put(m.getId(), m);
                    } catch (Exception exception) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }

        return msgs;
    }

    public static Map<String, Message> getAllMessages(Context context, String chatId) {
        // A limit of 0 adds no LIMIT clause, so this returns every message of the chat, newest
        // first.
        return getMessages(context, chatId, 0);
    }

    public static Map<String, Message> getMessageWithDirection(Context context, String chatId, int limit) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        String query = MessageProviders.COL_CHAT_ID + " = ?";
        // Same selection and sort as getMessages. The limit rides on the sort string: with limit
        // 30 it reads "time DESC LIMIT 30", and any limit of 0 or below leaves just "time DESC".
        String sortOrder = MessageProviders.COL_TIME + " DESC" + ((limit > 0) ? (" LIMIT " + limit) : "");

        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, query, new String[]{chatId}, sortOrder);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message m = parseFromCursor(cursor);
                        msgs.put(m.getId(), m);
                    } catch (Exception exception) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }

        return msgs;
    }

    /**
     * The map comes back newest first, so a caller that shows messages in time order has to
     * reverse it.
     */
    public static Map<String, Message> getMessages(Context context, String chatId, int limit) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        String query = MessageProviders.COL_CHAT_ID + " = ?";
        String sortOrder = MessageProviders.COL_TIME + " DESC" + ((limit > 0) ? (" LIMIT " + limit) : "");

        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, query, new String[]{chatId}, sortOrder);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message m = parseFromCursor(cursor);
                        msgs.put(m.getId(), m);
                    } catch (Exception exception) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }

        return msgs;
    }

    // Lấy list message gửi từ bạn bè chưa seen
    public static Map<String, Message> getFriendUnSeenMessage(Context context, String chatId) {
        // Passes 0, so no LIMIT is added and every matching message is returned.
        return getFriendUnSeenMessage(context, chatId, 0);
    }

    public static Map<String, Message> getFriendUnSeenMessage(Context context, String chatId, int limit) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        // Matches only rows not marked mine whose status is delivered or sent. The brackets around
        // the OR are needed because AND binds tighter in SQL; without them a sent-status row from
        // any chat, mine or not, would also match.
        String query = new StringBuilder(MessageProviders.COL_CHAT_ID + " = ?"
                + " AND " + MessageProviders.COL_MINE + " = 0 "
                + " AND ( " + MessageProviders.COL_STATUS + " = '")
                .append(Message.Status.MSG_DELIVERED.name())
                .append("' OR ")
                .append(MessageProviders.COL_STATUS + " = '")
                .append(Message.Status.MSG_SENT.name()).append("' )")
                .toString();

        // With limit 5 the newest five unseen friend messages come back; 0 returns them all.
        String sortOrder = MessageProviders.COL_TIME + " DESC" + (limit > 0 ? (" LIMIT " + limit) : "");

        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, query, new String[]{chatId}, sortOrder);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message msg = parseFromCursor(cursor);
                        msgs.put(msg.getId(), msg);
                    } catch (Exception exception) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }

        return msgs;
    }

    // Lấy list message đang gửi (status = SENDING)
    public static Map<String, Message> getMessagesSending(Context context, String chatId) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        // Selects rows of the chat whose status equals the sending status name; no sort order is
        // passed, so the order is whatever the provider gives.
        String query = new StringBuilder(MessageProviders.COL_CHAT_ID + " = ? and "
                + MessageProviders.COL_STATUS + " = '")
                .append(Message.Status.MSG_SENDING.name())
                .append("'")
                .toString();

        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, query, new String[]{chatId}, null);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message m = parseFromCursor(cursor);
                        msgs.put(m.getId(), m);
                    } catch (Exception exception) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }

        return msgs;
    }

    // Lấy tối đa 20 message mới nhất trước conversationTime
    public static Map<String, Message> getMessagesWithLimited(Context context, String chatId, String conversationTime) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        // Both values are bound arguments, and the comparison is strict, so a message whose time
        // equals conversationTime is left out.
        String query = MessageProviders.COL_CHAT_ID + " = ? and "
                + MessageProviders.COL_TIME + " < ?";

        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, query, new String[]{chatId, conversationTime}, MessageProviders.COL_TIME + " DESC LIMIT 20");

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message m = parseFromCursor(cursor);
                        msgs.put(m.getId(), m);
                    } catch (Exception exception) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }

        return msgs;
    }

    // Lấy message mới nhất của mình đã được bạn bè seen
    public static Message getMessageLastSeen(Context context, String chatId) {
        // Matches the chat's own messages whose status is seen; the newest-first sort below makes
        // the first row the latest of them.
        String query = new StringBuilder(
                MessageProviders.COL_CHAT_ID + " = ? and "
                + MessageProviders.COL_MINE + " = '1' and ")
                .append(MessageProviders.COL_STATUS + " = '").append(Message.Status.MSG_SEEN.name()).append("'")
                .toString();
        String sortOrder = MessageProviders.COL_TIME + " DESC";

        // Unlike the list reads, this query and the parse are not wrapped in a catch, so a parse
        // failure reaches the caller after the finally block closes the cursor.
        Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                messageProjection, query, new String[]{chatId}, sortOrder);
        if (cursor != null) {
            try {
                // Returns null when the cursor is null or has no rows; otherwise only the first
                // row is parsed.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }

        return null;
    }

    public static Message getMessage(Context context, String msgId) {
        String queryString = "id = ?";

        // If several rows share the id, only the first in provider order is returned; null means
        // no row or no cursor.
        Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                messageProjection, queryString, new String[]{msgId}, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Reads only the row the cursor is on and never moves it, so callers position the cursor
     * first. Every column is looked up by name from the projection, and valueOf throws on a null
     * or unknown enum name.
     */
    public static Message parseFromCursor(Cursor cursor) {
        Message message = new Message(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_ID)));
        message.setChatId(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_CHAT_ID)));
        Gson gson = new Gson();
        message.setSender(gson.fromJson(
                cursor.getString(cursor.getColumnIndex(MessageProviders.COL_SENDER))
                , Member.class));
        message.setTime(cursor.getLong(cursor.getColumnIndex(MessageProviders.COL_TIME)));
        message.setType(Message.Type.valueOf(
                cursor.getString(cursor.getColumnIndex(MessageProviders.COL_TYPE))));
        message.setSmsout(Message.Sms.valueOf(
                cursor.getString(cursor.getColumnIndex(MessageProviders.COL_SMSOUT))));
        message.setState(Message.State.valueOf(
                cursor.getString(cursor.getColumnIndex(MessageProviders.COL_STATE))));
        // The data column holds the JSON text written by insertMessages and is passed to setData
        // as that text.
        message.setData(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_DATA)));
        message.setRefMsg(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_REF_MSG)));
        message.setBlocked(1 == cursor.getInt(cursor.getColumnIndex(MessageProviders.COL_BLOCKED)));
        message.setStatus(Message.Status.valueOf(
                cursor.getString(cursor.getColumnIndex(MessageProviders.COL_STATUS))));
        message.setMine(1 == cursor.getInt(cursor.getColumnIndex(MessageProviders.COL_MINE)));
        message.setTempPhone(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_TEMP_PHONE)));
        // The TypeToken subclass keeps the generic element type, so Gson builds UserAction objects
        // rather than generic maps.
        message.setUserActions(
                (List<UserAction>) gson.fromJson(
                        cursor.getString(cursor.getColumnIndex(MessageProviders.USER_ACTIONS))
                        , new com.google.gson.reflect.TypeToken<List<UserAction>>() {
                        }.getType()));
        List<Member> listMember;
        try {
            listMember = (List<Member>) gson.fromJson(
                    cursor.getString(cursor.getColumnIndex(MessageProviders.MENTIONED_MEMBER))
                    , new com.google.gson.reflect.TypeToken<List<Member>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            listMember = (List<Member>) gson.fromJson(
                    fixMemberNameLostQuoteCharacter(cursor.getString(cursor.getColumnIndex(MessageProviders.MENTIONED_MEMBER)))
                    , new com.google.gson.reflect.TypeToken<List<Member>>() {
                    }.getType());

        }
        message.setMentionedMember(listMember);
        message.setTextMention(cursor.getString(cursor.getColumnIndex(MessageProviders.COL_TEXT_MENTION)));
        // Position list has no repair fallback, so a parse failure here ends the parse of this
        // row.
        message.setListPosition(
                (List<String>) gson.fromJson(
                        cursor.getString(cursor.getColumnIndex(MessageProviders.LIST_POSITION_MENTION))
                        , new com.google.gson.reflect.TypeToken<List<String>>() {
                        }.getType()));
        List<String> listNameMention;
        // Same two-step pattern as the member list, using the fixed-offset repair for the name
        // list.
        try {
            listNameMention = (List<String>) gson.fromJson(
                    cursor.getString(cursor.getColumnIndex(MessageProviders.LIST_NAME_MEMBER_TARGET))
                    , new com.google.gson.reflect.TypeToken<List<String>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            listNameMention = (List<String>) gson.fromJson(
                    fixListNameLostQuoteCharacter(cursor.getString(cursor.getColumnIndex(MessageProviders.LIST_NAME_MEMBER_TARGET)))
                    , new com.google.gson.reflect.TypeToken<List<String>>() {
                    }.getType());
        }
        message.setListName(listNameMention);
        message.setShowAvatar(1 == cursor.getInt(cursor.getColumnIndex(MessageProviders.IS_SHOW_AVATAR)));

        return message;
    }

    // Lấy phần lower-bound
    public static Map<String, Message> getLowerMessage(Context context, String chatId, Message toMessage, int limit) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        // The anchor time is written into the SQL as a quoted literal, and <= keeps toMessage
        // itself. With time 1000 and limit 10 the query reads "chat_id = ? AND time <= '1000'"
        // sorted "time DESC LIMIT 10", giving the anchor and up to nine earlier messages.
        String query = new StringBuilder(
                MessageProviders.COL_CHAT_ID + " = ?"
                + " AND " + MessageProviders.COL_TIME + " <= '")
                .append(toMessage.getTime()).append("'")
                .toString();
        String sortOrder = MessageProviders.COL_TIME + " DESC" + ((limit > 0) ? (" LIMIT " + limit) : "");

        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, query, new String[]{chatId}, sortOrder);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message m = parseFromCursor(cursor);
                        msgs.put(m.getId(), m);
                    } catch (Exception exception) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }
        // The count goes to both the app log and the chat log.
        AppLog.tagApp().detailError("MessageProvider getLowerMessage " + msgs.size());
        Utils.logChat("MessageProvider getLowerMessage " + msgs.size());

        return msgs;
    }


    // Lấy phần upper-bound
    public static Map<String, Message> getUpperMessage(Context context, String chatId, Message fromMessage, int limit) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        // Mirror of getLowerMessage: >= also keeps the anchor, and the ascending sort makes the
        // LIMIT keep the messages closest after it rather than the newest in the chat.
        String query = new StringBuilder(
                MessageProviders.COL_CHAT_ID + " = ?"
                + " AND " + MessageProviders.COL_TIME + " >= '")
                .append(fromMessage.getTime()).append("'")
                .toString();
        String sortOrder = MessageProviders.COL_TIME + " ASC" + ((limit > 0) ? (" LIMIT " + limit) : "");

        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, query, new String[]{chatId}, sortOrder);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message m = parseFromCursor(cursor);
                        msgs.put(m.getId(), m);
                    } catch (Exception exception) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }
        AppLog.tagApp().detailError("MessageProvider getCenterMessage " + msgs.size());
        Utils.logChat("MessageProvider getCenterMessage " + msgs.size());

        return msgs;
    }

    // Lấy tin nhắn quanh toMessage: limit / 2 tin lower-bound và limit / 2 tin upper-bound
    public static Map<String, Message> getCenterMessage(Context context, String chatId, Message toMessage, int limit) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        // Integer division drops the remainder: limit 21 asks for 10 on each side. Limit 1 gives
        // 0, which adds no LIMIT, so both halves return every message on their side of the anchor.
        int limitHalf = limit / 2;
        // The anchor message is returned by both queries; keyed by id it appears once, in its
        // place from the lower part.
        msgs.putAll(getLowerMessage(context, chatId, toMessage, limitHalf));
        // Entries keep insertion order: the lower part newest to oldest, then the upper entries
        // not already present from oldest to newest, so the map is not in a single time order.
        msgs.putAll(getUpperMessage(context, chatId, toMessage, limitHalf));

        AppLog.tagApp().detailError("MessageProvider getCenterMessage " + msgs.size());
        Utils.logChat("MessageProvider getCenterMessage " + msgs.size());
        return msgs;
    }

    // Lấy những tin gửi lỗi (status = SEND_ERROR) có time <= toMessage.time
    public static Map<String, Message> getLowerErrorMessage(Context context, String chatId, Message toMessage, int limit) {
        Map<String, Message> msgs = new LinkedHashMap<>();

        // The inner builder gives "chat_id = ? AND time <= 'T'", then the status clause is
        // appended, so only send-error rows at or before the anchor time match.
        String query = new StringBuilder(
                new StringBuilder(
                        MessageProviders.COL_CHAT_ID + " = ?"
                        + " AND " + MessageProviders.COL_TIME + " <= '")
                        .append(toMessage.getTime()).append("'")
                        .toString()
                + " AND " + MessageProviders.COL_STATUS + " = '"
        ).append(Message.Status.MSG_SEND_ERROR.name()).append("'")
                .toString();
        // Newest first with the same LIMIT rule as getLowerMessage, so limit 5 keeps the five
        // latest failed messages up to the anchor.
        String sortOrder = MessageProviders.COL_TIME + " DESC" + ((limit > 0) ? (" LIMIT " + limit) : "");

        try {
            Cursor cursor = context.getContentResolver().query(MessageProviders.CONTENT_URI,
                    messageProjection, query, new String[]{chatId}, sortOrder);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Message m = parseFromCursor(cursor);
                        msgs.put(m.getId(), m);
                    } catch (Exception exception) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Message - get messages fail: " + e.getMessage());
        }
        AppLog.tagApp().detailError("MessageProvider getLowerMessage " + msgs.size());
        Utils.logChat("MessageProvider getLowerMessage " + msgs.size());

        return msgs;
    }

    // Đặt dấu nháy kép tại vị trí cố định sau "name": và xóa ký tự kế tiếp
    public static String fixMemberNameLostQuoteCharacter(String dataStr) {
        // Only the first "name": is used; if it is absent, start is -1 and the substring call
        // below throws StringIndexOutOfBoundsException, and it also throws when fewer than 41
        // characters follow start.
        int start = dataStr.indexOf("\"name\":");
        AppLog.tagApp().detailError(new StringBuilder("MessageProvider fixMemberNameLostQuoteCharacter member name ").append(dataStr.substring(start, start + 41)).toString());
        StringBuilder newDataStr = new StringBuilder(dataStr);
        // Works at fixed offsets from the key: with start 5, the character at index 44 becomes a
        // double quote and the one at index 45 is removed, leaving the string one character
        // shorter. Later "name" entries in the same text are left unchanged.
        newDataStr.setCharAt(start + 39, '"');
        newDataStr.deleteCharAt(start + 40);
        String result = newDataStr.toString();
        AppLog.tagApp().detailError("MessageProvider fixMemberNameLostQuoteCharacter member name after replace" + result);
        return result;
    }

    // Đặt dấu nháy kép tại vị trí 33 và xóa ký tự kế tiếp
    public static String fixListNameLostQuoteCharacter(String dataStr) {
        AppLog.tagApp().detailError("MessageProvider fixListNameLostQuoteCharacter String name " + dataStr);
        StringBuilder newDataStr = new StringBuilder(dataStr);
        // Offsets are absolute from the start of the text, so any input shorter than 35 characters
        // throws StringIndexOutOfBoundsException; a 50-character input comes back as 49 characters
        // with index 33 replaced by a double quote.
        newDataStr.setCharAt(33, '"');
        newDataStr.deleteCharAt(34);
        String result = newDataStr.toString();
        AppLog.tagApp().detailError("MessageProvider fixListNameLostQuoteCharacter String name after replace" + result);
        return result;
    }

    /**
     * Holds the content URI, MIME type, table name and column names shared by every query and
     * insert above; implementing BaseColumns also brings in its _ID and _COUNT constants.
     */
    public static class MessageProviders implements BaseColumns {

        /**
         * All queries, inserts and deletes in this file target this single URI.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://vn.briveren.ott.provider.tnvn.AppContentProvider/message");

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vn.vinaphone.ott.tnvn.message";

        public static final String TABLE = "message";

        public static final String COL_ID = "id";

        public static final String COL_CHAT_ID = "chat_id";

        public static final String COL_SENDER = "sender";

        public static final String COL_TIME = "time";

        public static final String COL_TYPE = "type";

        public static final String COL_SMSOUT = "smsout";

        public static final String COL_STATE = "state";

        public static final String COL_DATA = "data";

        public static final String COL_REF_MSG = "ref_msg";

        public static final String COL_BLOCKED = "blocked";

        public static final String COL_STATUS = "status";

        public static final String COL_MINE = "mine";

        public static final String COL_TEMP_PHONE = "user_temp_phone";

        public static final String USER_ACTIONS = "user_actions";

        public static final String MENTIONED_MEMBER = "mentioned_member";

        public static final String COL_TEXT_MENTION = "text_mention";

        public static final String LIST_POSITION_MENTION = "list_position_mention";

        public static final String LIST_NAME_MEMBER_TARGET = "list_name_member_target";

        public static final String IS_SHOW_AVATAR = "showAvatar";

    }
}
