/*
 * Stores and reads Chat rows in a SQLite table through Room. The constructor builds reusable
 * insert, delete and update adapters plus two shared DELETE statements. Each DAO method either
 * runs one of them inside a begin, mark-successful, end transaction, so an exception rolls the
 * call back, or binds a pooled RoomSQLiteQuery and maps its cursor. Writes turn booleans into 0 or
 * 1 and pass type, role, mention lists and wallpaper through ChatTypeConverters, and reads reverse
 * each step. Rx methods defer the same work until subscription, Flowables query again after every
 * chat table change, and paging sources run convertRows once per page.
 */
package vn.briveren.ott.newcomponent.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;


import androidx.paging.PagingSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.others.Wallpaper;
import vn.briveren.ott.newcomponent.data.local.typeconverter.ChatTypeConverters;

import io.reactivex.Flowable;
import io.reactivex.Single;

import kotlin.Unit;

/**
 * Concrete ChatDao: every override below takes its SQL, its binding order and its row mapping from
 * this class, and all of them share the one RoomDatabase passed to the constructor. The insert,
 * update and each read must agree on the same 43 columns. A column added to one of them without
 * the others either fails in getColumnIndexOrThrow or shifts values into the wrong place.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl extends ChatDao {
  // Database that every statement, cursor and transaction goes through. Its invalidation tracker
  // is what the Flowable reads and the paging sources listen to, so each write that passes through
  // __db, including the writes made here, can trigger those reads to run again.
  public final RoomDatabase __db;

  // Backs insert, insertMulti and both insertRx overloads. It holds one compiled INSERT OR REPLACE
  // and binds each Chat's 43 fields into it in the column order its query lists, so one compiled
  // statement serves every chat in a batch.
  public final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  // Backs delete(Chat), deleteMulti and the Chat-based deleteRx overloads. Its bind reads only
  // getId(), so a Chat whose other fields are stale or empty still deletes the stored row,
  // provided the id matches.
  public final EntityDeletionOrUpdateAdapter<Chat> __deletionAdapterOfChat;

  // Backs update, updateMulti and the Chat-based updateRx overloads. Every call rewrites all 43
  // columns of the row whose id matches. A Chat loaded earlier and changed in one field therefore
  // also writes back its old values for every other field, overwriting anything another writer
  // stored in between.
  public final EntityDeletionOrUpdateAdapter<Chat> __updateAdapterOfChat;

  // Shared DELETE by a raw id string, used by delete(String) and deleteRx(String). Each user
  // acquires it, binds it, runs it and releases it in a finally block. Release must happen on
  // every path so the compiled statement can be handed out again.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement that removes every row, used by deleteAll and deleteAllRx. It takes no
  // arguments, so callers only acquire, execute and release it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every write adapter and shared statement up front. Each one compiles its SQL only when
  // it is first acquired, so constructing this object runs no query and needs no open transaction.
  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. insertAndReturnId and insertAndReturnIdsList both run the query below with
    // bind() filling it, and return the row id that SQLite reports for each written row.
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // 43 columns and 43 placeholders, with id last. This order fixes the index each bindX call
        // in bind() uses, so adding, removing or moving a column means renumbering every later
        // bind. OR REPLACE resolves a clash on a primary-key or unique constraint by deleting the
        // old row and writing this one. An insert therefore works as an upsert and never fails on
        // a duplicate key.
        return "INSERT OR REPLACE INTO `Chat` (`selected`,`type`,`role`,`name`,`uppercaseName`,`avatar`,`joinTime`,`lastMessageId`,`noName`,`unReadCount`,`blocked`,`block`,`hideChat`,`autoMode`,`disable`,`privateChat`,`tempPhone`,`markUnread`,`lowerId`,`upperId`,`contactTel`,`contactId`,`contactActiveTime`,`contactName`,`contactUppercaseName`,`isFriend`,`online`,`viettalkUser`,`isCheck`,`isMuteChat`,`workSpaceCode`,`mentionedMemberId`,`lastSeenMessageId`,`listMessageMentionId`,`lastUpdateTime`,`permissionString`,`ownerId`,`linkJoinGroup`,`lastUpdate`,`lastMessageTime`,`wallpaper`,`pinTime`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 43 from one Chat. Strings and converter outputs are null-checked
      // first because bindString rejects null, so a missing value is stored as SQL NULL. Primitive
      // fields are bound directly and are never NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        final int _tmp;
        // selected is read from the public field rather than a getter, the only property handled
        // that way. true becomes 1 and false becomes 0, and every reader below maps any nonzero
        // integer back to true.
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // The chat type is stored as whatever text chatTypeToString returns. A null from the
        // converter is stored as SQL NULL, and readers hand that NULL back to chatTypeFromString,
        // so the converter pair alone decides how a missing type round-trips.
        final String _tmp_1 = ChatTypeConverters.chatTypeToString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // The role is stored as text. The paging and list queries below filter with role != ?,
        // binding text from the same chatRoleToString. The stored text and the bound text
        // therefore match only as long as this converter is the one used at both ends.
        final String _tmp_2 = ChatTypeConverters.chatRoleToString(value.getRole());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        // name may be null; the null check binds SQL NULL instead of calling bindString, which
        // would reject a null value.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // uppercaseName is stored exactly as the Chat holds it; nothing here upper-cases it.
        // _getChatSearchPaging matches its LIKE pattern against this column, so search results
        // depend on what the Chat put into it.
        if (value.getUppercaseName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUppercaseName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
        // joinTime is a primitive long, so it is always bound with a value and a read can never
        // find it NULL.
        stmt.bindLong(7, value.getJoinTime());
        // lastMessageId may be stored as NULL. The list and paging queries keep only rows where
        // lastMessageId != '', and NULL != '' is NULL in SQL, so a chat stored with a null
        // lastMessageId is left out of those queries just like one with an empty string.
        if (value.getLastMessageId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastMessageId());
        }
        final int _tmp_3;
        _tmp_3 = value.isNoName() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // The int unread count is widened to long for binding. getSumMessageUnread adds these
        // values across rows, and getSumChatUnread counts rows where this value is above 0.
        stmt.bindLong(10, value.getUnReadCount());
        final int _tmp_4;
        _tmp_4 = value.isBlocked() ? 1 : 0;
        // blocked (index 11) and block (index 12) are two separate columns, each written from its
        // own getter. Changing one never changes the other.
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isBlock() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        // hideChat is stored as 0 or 1, and the list and paging queries keep only rows where
        // hideChat = 0. Setting it true removes the chat from those results, although getAllChat
        // and the by-id reads still return it.
        _tmp_6 = value.isHideChat() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isAutoMode() ? 1 : 0;
        stmt.bindLong(14, _tmp_7);
        final int _tmp_8;
        // disable works like hideChat: the filtered queries require disable = 0, so a disabled
        // chat stays in the table but drops out of the available lists.
        _tmp_8 = value.isDisable() ? 1 : 0;
        stmt.bindLong(15, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isPrivateChat() ? 1 : 0;
        stmt.bindLong(16, _tmp_9);
        if (value.getTempPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTempPhone());
        }
        final int _tmp_10;
        _tmp_10 = value.isMarkUnread() ? 1 : 0;
        // markUnread is stored as 0 or 1; getSumChatUnread counts a row when markUnread = 1 even
        // if its unReadCount is 0.
        stmt.bindLong(18, _tmp_10);
        if (value.getLowerId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLowerId());
        }
        if (value.getUpperId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUpperId());
        }
        if (value.getContactTel() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getContactTel());
        }
        // contactId is stored as given; getChatByContactId matches it exactly, so two chats stored
        // with the same contactId both match that lookup.
        if (value.getContactId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getContactId());
        }
        // contactActiveTime is a primitive long and is always bound, so a Chat that never set it
        // stores the field's default value rather than NULL.
        stmt.bindLong(23, value.getContactActiveTime());
        if (value.getContactName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getContactName());
        }
        if (value.getContactUppercaseName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getContactUppercaseName());
        }
        final int _tmp_11;
        _tmp_11 = value.isFriend() ? 1 : 0;
        stmt.bindLong(26, _tmp_11);
        final int _tmp_12;
        // online is read through getOnline() rather than an isX getter, but it is stored the same
        // 0 or 1 way as the other booleans and read back with setOnline.
        _tmp_12 = value.getOnline() ? 1 : 0;
        stmt.bindLong(27, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isViettalkUser() ? 1 : 0;
        stmt.bindLong(28, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.isCheck() ? 1 : 0;
        stmt.bindLong(29, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.isMuteChat() ? 1 : 0;
        stmt.bindLong(30, _tmp_15);
        if (value.getWorkSpaceCode() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getWorkSpaceCode());
        }
        // The mentioned member ids are turned into one JSON text by toJsonStringList. The readers
        // call fromJsonStringList on that text to rebuild an ArrayList, so the two converters must
        // keep the same format, or stored rows stop reading back.
        final String _tmp_16 = ChatTypeConverters.toJsonStringList(value.getMentionedMemberId());
        if (_tmp_16 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_16);
        }
        if (value.getLastSeenMessageId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getLastSeenMessageId());
        }
        // listMessageMentionId uses the same list converter as index 32, so both lists share one
        // JSON format in the table.
        final String _tmp_17 = ChatTypeConverters.toJsonStringList(value.getListMessageMentionId());
        if (_tmp_17 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_17);
        }
        // lastUpdateTime and lastUpdate (index 39) are separate long columns, each written from
        // its own getter; neither is computed here.
        stmt.bindLong(35, value.getLastUpdateTime());
        if (value.getPermissionString() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPermissionString());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getOwnerId());
        }
        if (value.getLinkJoinGroup() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getLinkJoinGroup());
        }
        stmt.bindLong(39, value.getLastUpdate());
        // lastMessageTime is the ordering key for every list and paging query: larger values come
        // first with ORDER BY lastMessageTime DESC.
        stmt.bindLong(40, value.getLastMessageTime());
        // The Wallpaper object is stored as JSON text. getChatWallpaper and getChatWallpaperRx
        // read back only this column and rebuild the object with fromJsonWallpaper.
        final String _tmp_18 = ChatTypeConverters.toJsonWallpaper(value.getWallpaper());
        if (_tmp_18 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_18);
        }
        // pinTime is the first sort key in getAvailableChatExceptRolePaging, ahead of
        // lastMessageTime, so a larger value here moves the chat above chats with newer messages
        // in that list.
        stmt.bindLong(42, value.getPinTime());
        // id is bound last at index 43, matching its last place in the column list. The delete and
        // update adapters read the same getId() for their WHERE clause, so the id written here is
        // the key those operations find the row by.
        if (value.getId() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getId());
        }
      }
    };
    // Delete adapter. handle() binds one Chat and runs the query, returning the number of rows
    // removed. handleMultiple() repeats that for each Chat and returns the sum.
    this.__deletionAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // Removes the row whose id equals the entity's id. A null id binds NULL, and id = NULL is
        // never true in SQL, so such a call deletes nothing and reports 0.
        return "DELETE FROM `Chat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // Only the id is bound here. Two Chat objects with the same id delete the same row
        // whatever their other fields hold.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter. handle() and handleMultiple() return how many rows the UPDATE changed, which
    // is 1 per stored id and 0 for an id not in the table.
    this.__updateAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, on the row matched by the 44th placeholder. OR REPLACE
        // means that if the new values clash with another row's unique constraint, that other row
        // is deleted instead of the update failing. Because both the SET id and the WHERE id come
        // from the same getId(), the key itself never changes here.
        return "UPDATE OR REPLACE `Chat` SET `selected` = ?,`type` = ?,`role` = ?,`name` = ?,`uppercaseName` = ?,`avatar` = ?,`joinTime` = ?,`lastMessageId` = ?,`noName` = ?,`unReadCount` = ?,`blocked` = ?,`block` = ?,`hideChat` = ?,`autoMode` = ?,`disable` = ?,`privateChat` = ?,`tempPhone` = ?,`markUnread` = ?,`lowerId` = ?,`upperId` = ?,`contactTel` = ?,`contactId` = ?,`contactActiveTime` = ?,`contactName` = ?,`contactUppercaseName` = ?,`isFriend` = ?,`online` = ?,`viettalkUser` = ?,`isCheck` = ?,`isMuteChat` = ?,`workSpaceCode` = ?,`mentionedMemberId` = ?,`lastSeenMessageId` = ?,`listMessageMentionId` = ?,`lastUpdateTime` = ?,`permissionString` = ?,`ownerId` = ?,`linkJoinGroup` = ?,`lastUpdate` = ?,`lastMessageTime` = ?,`wallpaper` = ?,`pinTime` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // Indices 1 to 43 repeat the insert adapter's bind exactly. If the two bodies drift apart,
        // an update writes a field into a different column than the insert does, and the readers
        // then map it to the wrong property.
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Same type conversion as on insert; a Chat whose type converts to null has its type
        // column set to NULL by this update.
        final String _tmp_1 = ChatTypeConverters.chatTypeToString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = ChatTypeConverters.chatRoleToString(value.getRole());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getUppercaseName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUppercaseName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
        // Every primitive field is written on update too, so a Chat built with only a few setters
        // called resets the other long and int columns to the field defaults.
        stmt.bindLong(7, value.getJoinTime());
        if (value.getLastMessageId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastMessageId());
        }
        final int _tmp_3;
        _tmp_3 = value.isNoName() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        stmt.bindLong(10, value.getUnReadCount());
        final int _tmp_4;
        _tmp_4 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isBlock() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isHideChat() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isAutoMode() ? 1 : 0;
        stmt.bindLong(14, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isDisable() ? 1 : 0;
        stmt.bindLong(15, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isPrivateChat() ? 1 : 0;
        stmt.bindLong(16, _tmp_9);
        if (value.getTempPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTempPhone());
        }
        final int _tmp_10;
        _tmp_10 = value.isMarkUnread() ? 1 : 0;
        stmt.bindLong(18, _tmp_10);
        if (value.getLowerId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLowerId());
        }
        if (value.getUpperId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUpperId());
        }
        if (value.getContactTel() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getContactTel());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getContactId());
        }
        stmt.bindLong(23, value.getContactActiveTime());
        if (value.getContactName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getContactName());
        }
        if (value.getContactUppercaseName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getContactUppercaseName());
        }
        final int _tmp_11;
        _tmp_11 = value.isFriend() ? 1 : 0;
        stmt.bindLong(26, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getOnline() ? 1 : 0;
        stmt.bindLong(27, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isViettalkUser() ? 1 : 0;
        stmt.bindLong(28, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.isCheck() ? 1 : 0;
        stmt.bindLong(29, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.isMuteChat() ? 1 : 0;
        stmt.bindLong(30, _tmp_15);
        if (value.getWorkSpaceCode() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getWorkSpaceCode());
        }
        // The mention list is serialized again in full. There is no merge with the stored list, so
        // the update replaces the whole JSON text.
        final String _tmp_16 = ChatTypeConverters.toJsonStringList(value.getMentionedMemberId());
        if (_tmp_16 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_16);
        }
        if (value.getLastSeenMessageId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getLastSeenMessageId());
        }
        final String _tmp_17 = ChatTypeConverters.toJsonStringList(value.getListMessageMentionId());
        if (_tmp_17 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_17);
        }
        stmt.bindLong(35, value.getLastUpdateTime());
        if (value.getPermissionString() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPermissionString());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getOwnerId());
        }
        if (value.getLinkJoinGroup() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getLinkJoinGroup());
        }
        stmt.bindLong(39, value.getLastUpdate());
        stmt.bindLong(40, value.getLastMessageTime());
        // The wallpaper is rewritten on every update, so an update made with a Chat whose
        // wallpaper is null clears the stored wallpaper whatever setting changed.
        final String _tmp_18 = ChatTypeConverters.toJsonWallpaper(value.getWallpaper());
        if (_tmp_18 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_18);
        }
        stmt.bindLong(42, value.getPinTime());
        // Placeholder 43 sets id to the value it already has. The change only targets the row
        // picked by placeholder 44 below.
        if (value.getId() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getId());
        }
        // key for the WHERE clause
        if (value.getId() == null) {
          // With a null id the WHERE clause becomes id = NULL, which matches no row, so handle()
          // returns 0 and the table is left as it was.
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getId());
        }
      }
    };
    // DELETE by id written against the lowercase name chat. SQLite table names are
    // case-insensitive, so this reaches the same table the `Chat` adapters write to.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, bound with the id by delete(String) and deleteRx(String) after acquire
        // and cleared for reuse by release.
        final String _query = "DELETE FROM chat WHERE id = ?";
        return _query;
      }
    };
    // Clears the whole table in one statement; executeUpdateDelete reports how many rows it
    // removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat";
        return _query;
      }
    };
  }

  // Returns no converter classes. ChatTypeConverters is only called here through its static
  // methods, so the database never needs to create or supply an instance of it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes one chat, replacing any row it clashes with, and returns the row id SQLite reports for
  // the written row. The whole call is one transaction, so a failure in binding, for example a
  // converter throwing, leaves the table unchanged.
  @Override
  public long insert(final Chat chat) {
    // Fails fast if this blocking call is made from within a suspending transaction. Those
    // transactions run on their own coroutine context, and touching the database from elsewhere
    // would bypass that context.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened after the assertion and before any statement runs, so nothing is
    // written outside it.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfChat.insertAndReturnId(chat);
      // Marking success before the return lets endTransaction commit. If insertAndReturnId throws,
      // this line is skipped, and endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so the transaction is always closed. Once it ends, the invalidation
      // tracker can notice the write and rerun the chat observers.
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so either every chat is stored or, on an exception,
  // none is. The returned ids follow the list's order, so id i belongs to chat i. An empty list
  // commits an empty transaction and returns an empty list.
  @Override
  public List<Long> insertMulti(final List<Chat> chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One compiled statement is rebound for each chat in turn. A duplicate id later in the list
      // replaces the row an earlier entry just wrote, so the last entry's values win.
      List<Long> _result = __insertionAdapterOfChat.insertAndReturnIdsList(chat);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same batch insert as insertMulti, but deferred: nothing touches the database until the Single
  // is subscribed, and each new subscription runs the insert again. The work runs on whatever
  // scheduler the subscriber uses, and a failure reaches onError after the rollback.
  @Override
  public Single<List<Long>> insertRx(final List<Chat> items) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // There is no assertNotSuspendingTransaction call here, unlike the blocking variants. The
        // transaction still brackets the work in the same begin, mark-successful, end pattern.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfChat.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          // The list of row ids becomes the Single's value, in the same order as items.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Single-chat form of insertRx. The primitive row id is boxed into the Long the Single emits,
  // and subscribing twice inserts twice; with OR REPLACE the second insert overwrites the first.
  @Override
  public Single<Long> insertRx(final Chat item) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction is opened inside call(), so it starts on the subscriber's thread, not on
        // the thread that built the Single.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfChat.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes the row whose id matches chat's id and returns the number of rows removed: 1 if it
  // existed, 0 if the id is absent or null.
  @Override
  public int delete(final Chat chat) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and receives handle()'s count. The accumulator form would let several
    // handle calls add up inside one transaction, though here there is only one.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle() binds only chat.getId(), so passing a Chat whose other fields have changed since
      // it was loaded still deletes the stored row.
      _total += __deletionAdapterOfChat.handle(chat);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each chat by id inside one transaction and returns the total removed. For ids a and b
  // that exist plus a missing c, the result is 2. A duplicated entry counts once, because its
  // second delete finds no row.
  @Override
  public int deleteMulti(final List<Chat> chat) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the per-chat counts, so _total holds that sum. If any delete throws,
      // the finally block rolls back the deletes before it too.
      _total += __deletionAdapterOfChat.handleMultiple(chat);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred form of deleteMulti. Each subscription opens its own transaction and emits the total
  // rows removed.
  @Override
  public Single<Integer> deleteRx(final List<Chat> chats) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Same summing as deleteMulti; an empty list emits 0.
          _total += __deletionAdapterOfChat.handleMultiple(chats);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred single delete whose Single carries 1 or 0. Subscribing again after the row is gone
  // emits 0.
  @Override
  public Single<Integer> deleteRx(final Chat item) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfChat.handle(item);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Overwrites every column of the row with chat's id and returns 1 if it existed, 0 otherwise. It
  // never inserts, so updating a chat that was never stored leaves the table unchanged.
  @Override
  public int update(final Chat chat) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The whole row is rewritten from chat, not only the fields the caller changed.
      _total += __updateAdapterOfChat.handle(chat);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each chat in one transaction and returns how many rows matched. With three chats of
  // which one is not stored, the result is 2. If a later update throws, the earlier ones are
  // rolled back too.
  @Override
  public int updateMulti(final List<Chat> chat) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfChat.handleMultiple(chat);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred form of updateMulti. Nothing is written until subscription, and every subscription
  // writes the list again.
  @Override
  public Single<Integer> updateRx(final List<Chat> chats) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The summed count of matched rows becomes the Single's value.
          _total += __updateAdapterOfChat.handleMultiple(chats);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred single-chat update; the Single carries 1 when the id was stored and 0 when it was
  // not.
  @Override
  public Single<Integer> updateRx(final Chat item) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The same update adapter as update(Chat), so all 43 columns are rewritten here too.
          _total += __updateAdapterOfChat.handle(item);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes by raw id without needing a Chat. Unlike delete(Chat) it returns nothing, so a caller
  // cannot tell whether any row existed.
  @Override
  public void delete(final String chatId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts, and released in
    // the finally block after endTransaction. It goes back to the shared slot even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null chatId binds NULL, and id = NULL matches no row, so the call quietly deletes nothing.
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of deleted rows, which this void method discards;
      // deleteRx(String) returns it instead.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes every chat row in one transaction. Once the transaction ends, the invalidation tracker
  // sees the chat table change, so the Flowable reads and paging sources built on it load again,
  // now empty.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No rows to bind; the same compiled DELETE runs against the whole table each time.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is never handed back while still inside the
      // transaction that used it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deferred delete by id whose Single carries the number of rows removed: 1 when the id exists, 0
  // otherwise, including for a null id.
  @Override
  public Single<Integer> deleteRx(final String chatId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired inside call(), so each subscription takes and returns its own use of the shared
        // statement. Building the Single alone holds nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (chatId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatId);
        }
        __db.beginTransaction();
        try {
          // The int from executeUpdateDelete is boxed into the Integer the Single emits.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  // Deferred clear of the whole table that emits how many rows went. A table of 5 chats emits 5,
  // and an empty table emits 0.
  @Override
  public Single<Integer> deleteAllRx() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count comes from this single DELETE, so it reflects the rows present when the
          // transaction ran.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  // Reads only the wallpaper column for one id and converts it from JSON. No matching row gives
  // null. A row whose wallpaper is NULL passes null to fromJsonWallpaper, so that converter
  // decides the result in that case.
  @Override
  public Wallpaper getChatWallpaper(final String id) {
    final String _sql = "SELECT wallpaper FROM chat WHERE id = ?";
    // Takes a pooled query object sized for one argument. The release in the finally block returns
    // it to the pool, so nothing may keep using it after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no row's id equals, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked after binding but before the query runs; binding touches no database state.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied into memory first, and null
    // passes no cancellation signal, so the query cannot be cancelled midway.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Wallpaper _result;
      // Only the first row is read. An id that matches nothing leaves the cursor empty and the
      // method returns null without calling the converter.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // The SELECT names one column, so index 0 is used directly rather than looked up by name.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = ChatTypeConverters.fromJsonWallpaper(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on every path, including when
      // fromJsonWallpaper throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the wallpaper for this id now and again after each change to the chat table, even a
  // change to a different row. The query is bound once here and reused for every rerun, which is
  // why it is released only in finalize rather than after each call.
  @Override
  public Flowable<Wallpaper> getChatWallpaperRx(final String id) {
    final String _sql = "SELECT wallpaper FROM chat WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false runs each query outside a transaction, and {"chat"} is the table whose invalidation
    // triggers a rerun. A null from call() produces no item, so a missing chat appears as silence
    // rather than a null emission.
    return RxRoom.createFlowable(__db, false, new String[]{"chat"}, new Callable<Wallpaper>() {
      @Override
      public Wallpaper call() throws Exception {
        // A fresh cursor is opened on each rerun from the same bound statement and closed in the
        // finally block, while the statement stays bound for the next rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Wallpaper _result;
          // As in the blocking form, no row means null, which this Flowable skips instead of
          // emitting.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = ChatTypeConverters.fromJsonWallpaper(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object only when the callable is garbage-collected. Every rerun
      // reuses the same bound statement, and releasing it earlier would hand a statement still in
      // use back to the pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Loads the full row for an id into a new Chat, or returns null when no row matches or id is
  // null. Each column is read back with the reverse of its write in the insert adapter.
  @Override
  public Chat getChatById(final String id) {
    // SELECT * returns the columns in table order. Each one is then found by name below, so the
    // mapping does not depend on that order.
    final String _sql = "SELECT * FROM chat WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, not per row. getColumnIndexOrThrow
      // throws if the result lacks a column, so a table missing any of these 43 columns fails here
      // instead of returning a half-filled Chat.
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(_cursor, "noName");
      final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hideChat");
      final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "markUnread");
      final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerId");
      final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(_cursor, "upperId");
      final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTel");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactActiveTime");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUppercaseName");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalkUser");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuteChat");
      final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "workSpaceCode");
      final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMemberId");
      final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenMessageId");
      final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(_cursor, "listMessageMentionId");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionString");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "linkJoinGroup");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Chat _result;
      // moveToFirst reads at most one row. A second row with the same id, if any, is ignored.
      if(_cursor.moveToFirst()) {
        _result = new Chat();
        final boolean _tmpSelected;
        final int _tmp;
        // Reads the stored 0 or 1 for selected; any nonzero integer becomes true, so 0 gives false
        // and 1 gives true.
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        // Assigned straight to the public field, the only property not set through a setter,
        // mirroring the direct field read in the insert adapter.
        _result.selected = _tmpSelected;
        final String _tmp_1;
        // A NULL type column becomes a null string handed to chatTypeFromString, so what a missing
        // type turns into is up to that converter.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(ChatTypeConverters.chatTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRole);
        }
        // The role text is turned back into a Chat.Role by the converter paired with
        // chatRoleToString, so an unknown stored text gets whatever that converter does with it.
        _result.setRole(ChatTypeConverters.chatRoleFromString(_tmp_2));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _result.setUppercaseName(_tmpUppercaseName);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final long _tmpJoinTime;
        // Primitive long columns are read without a NULL check. The Cursor contract leaves getLong
        // on a NULL value implementation-defined, but the adapters always bind these columns with
        // a value.
        _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
        _result.setJoinTime(_tmpJoinTime);
        final String _tmpLastMessageId;
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _tmpLastMessageId = null;
        } else {
          _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        }
        _result.setLastMessageId(_tmpLastMessageId);
        final boolean _tmpNoName;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNoName);
        _tmpNoName = _tmp_3 != 0;
        _result.setNoName(_tmpNoName);
        final int _tmpUnReadCount;
        // unReadCount is read as an int, the same width the Chat setter takes.
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        _result.setUnReadCount(_tmpUnReadCount);
        final boolean _tmpBlocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_4 != 0;
        _result.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_5 != 0;
        _result.setBlock(_tmpBlock);
        final boolean _tmpHideChat;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHideChat);
        _tmpHideChat = _tmp_6 != 0;
        _result.setHideChat(_tmpHideChat);
        final boolean _tmpAutoMode;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAutoMode);
        _tmpAutoMode = _tmp_7 != 0;
        _result.setAutoMode(_tmpAutoMode);
        final boolean _tmpDisable;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_8 != 0;
        _result.setDisable(_tmpDisable);
        final boolean _tmpPrivateChat;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfPrivateChat);
        _tmpPrivateChat = _tmp_9 != 0;
        _result.setPrivateChat(_tmpPrivateChat);
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _result.setTempPhone(_tmpTempPhone);
        final boolean _tmpMarkUnread;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfMarkUnread);
        _tmpMarkUnread = _tmp_10 != 0;
        _result.setMarkUnread(_tmpMarkUnread);
        final String _tmpLowerId;
        if (_cursor.isNull(_cursorIndexOfLowerId)) {
          _tmpLowerId = null;
        } else {
          _tmpLowerId = _cursor.getString(_cursorIndexOfLowerId);
        }
        _result.setLowerId(_tmpLowerId);
        final String _tmpUpperId;
        if (_cursor.isNull(_cursorIndexOfUpperId)) {
          _tmpUpperId = null;
        } else {
          _tmpUpperId = _cursor.getString(_cursorIndexOfUpperId);
        }
        _result.setUpperId(_tmpUpperId);
        final String _tmpContactTel;
        if (_cursor.isNull(_cursorIndexOfContactTel)) {
          _tmpContactTel = null;
        } else {
          _tmpContactTel = _cursor.getString(_cursorIndexOfContactTel);
        }
        _result.setContactTel(_tmpContactTel);
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        _result.setContactId(_tmpContactId);
        final long _tmpContactActiveTime;
        _tmpContactActiveTime = _cursor.getLong(_cursorIndexOfContactActiveTime);
        _result.setContactActiveTime(_tmpContactActiveTime);
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        _result.setContactName(_tmpContactName);
        final String _tmpContactUppercaseName;
        if (_cursor.isNull(_cursorIndexOfContactUppercaseName)) {
          _tmpContactUppercaseName = null;
        } else {
          _tmpContactUppercaseName = _cursor.getString(_cursorIndexOfContactUppercaseName);
        }
        _result.setContactUppercaseName(_tmpContactUppercaseName);
        final boolean _tmpIsFriend;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_11 != 0;
        // The column is named isFriend, but the setter is setFriend. Column names keep the is
        // prefix where the setters drop it, as with isCheck and isMuteChat below.
        _result.setFriend(_tmpIsFriend);
        final boolean _tmpOnline;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_12 != 0;
        _result.setOnline(_tmpOnline);
        final boolean _tmpViettalkUser;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfViettalkUser);
        _tmpViettalkUser = _tmp_13 != 0;
        _result.setViettalkUser(_tmpViettalkUser);
        final boolean _tmpIsCheck;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_14 != 0;
        _result.setCheck(_tmpIsCheck);
        final boolean _tmpIsMuteChat;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMuteChat);
        _tmpIsMuteChat = _tmp_15 != 0;
        _result.setMuteChat(_tmpIsMuteChat);
        final String _tmpWorkSpaceCode;
        if (_cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
          _tmpWorkSpaceCode = null;
        } else {
          _tmpWorkSpaceCode = _cursor.getString(_cursorIndexOfWorkSpaceCode);
        }
        _result.setWorkSpaceCode(_tmpWorkSpaceCode);
        final ArrayList<String> _tmpMentionedMemberId;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfMentionedMemberId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfMentionedMemberId);
        }
        // The stored JSON text, or null, is handed to fromJsonStringList to rebuild the ArrayList
        // of member ids; what a NULL column becomes depends on that converter.
        _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_16);
        _result.setMentionedMemberId(_tmpMentionedMemberId);
        final String _tmpLastSeenMessageId;
        if (_cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
          _tmpLastSeenMessageId = null;
        } else {
          _tmpLastSeenMessageId = _cursor.getString(_cursorIndexOfLastSeenMessageId);
        }
        _result.setLastSeenMessageId(_tmpLastSeenMessageId);
        final ArrayList<String> _tmpListMessageMentionId;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfListMessageMentionId)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfListMessageMentionId);
        }
        _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_17);
        _result.setListMessageMentionId(_tmpListMessageMentionId);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _result.setLastUpdateTime(_tmpLastUpdateTime);
        final String _tmpPermissionString;
        if (_cursor.isNull(_cursorIndexOfPermissionString)) {
          _tmpPermissionString = null;
        } else {
          _tmpPermissionString = _cursor.getString(_cursorIndexOfPermissionString);
        }
        _result.setPermissionString(_tmpPermissionString);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpLinkJoinGroup;
        if (_cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
          _tmpLinkJoinGroup = null;
        } else {
          _tmpLinkJoinGroup = _cursor.getString(_cursorIndexOfLinkJoinGroup);
        }
        _result.setLinkJoinGroup(_tmpLinkJoinGroup);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _result.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastMessageTime;
        _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        _result.setLastMessageTime(_tmpLastMessageTime);
        final Wallpaper _tmpWallpaper;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWallpaper)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWallpaper);
        }
        // Wallpaper JSON is parsed for every loaded row, even when the caller only needs other
        // fields; getChatWallpaper reads this column alone.
        _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_18);
        _result.setWallpaper(_tmpWallpaper);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _result.setPinTime(_tmpPinTime);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // id is set last, mirroring its last position in the insert column list.
        _result.setId(_tmpId);
      } else {
        // An empty cursor leaves _result null, which is what the caller receives for an unknown
        // id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor closes, even if mapping a column threw.
      _statement.release();
    }
  }

  // Live form of getChatById: the row is read again after every change to the chat table, so
  // subscribers see each update. While the id has no row, the callable returns null and nothing is
  // emitted until a row with that id appears.
  @Override
  public Flowable<Chat> getChatByIdRx(final String id) {
    final String _sql = "SELECT * FROM chat WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Registers interest in the chat table only. Changes to other tables never rerun this query.
    return RxRoom.createFlowable(__db, false, new String[]{"chat"}, new Callable<Chat>() {
      @Override
      public Chat call() throws Exception {
        // Each rerun opens a new cursor from the one bound statement, so the id fixed when this
        // method was called applies to every emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up again on every rerun because each run has its own cursor.
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
          final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
          final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(_cursor, "noName");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hideChat");
          final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
          final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
          final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
          final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
          final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "markUnread");
          final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerId");
          final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(_cursor, "upperId");
          final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTel");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactActiveTime");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUppercaseName");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalkUser");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuteChat");
          final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "workSpaceCode");
          final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMemberId");
          final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenMessageId");
          final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(_cursor, "listMessageMentionId");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionString");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "linkJoinGroup");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
          final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
          final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Chat _result;
          // On a run where the row has been deleted, this branch is skipped, the result is null
          // and no item follows. The previous value remains the last one the subscriber saw.
          if(_cursor.moveToFirst()) {
            _result = new Chat();
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            // The selected flag comes from the stored 0 or 1, so a Chat whose selected field was
            // set but never written back reads as false here.
            _result.selected = _tmpSelected;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(ChatTypeConverters.chatTypeFromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRole);
            }
            _result.setRole(ChatTypeConverters.chatRoleFromString(_tmp_2));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _result.setUppercaseName(_tmpUppercaseName);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result.setAvatar(_tmpAvatar);
            final long _tmpJoinTime;
            _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
            _result.setJoinTime(_tmpJoinTime);
            final String _tmpLastMessageId;
            if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
              _tmpLastMessageId = null;
            } else {
              _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
            }
            _result.setLastMessageId(_tmpLastMessageId);
            final boolean _tmpNoName;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNoName);
            _tmpNoName = _tmp_3 != 0;
            _result.setNoName(_tmpNoName);
            final int _tmpUnReadCount;
            _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
            _result.setUnReadCount(_tmpUnReadCount);
            final boolean _tmpBlocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_4 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_5 != 0;
            _result.setBlock(_tmpBlock);
            final boolean _tmpHideChat;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideChat);
            _tmpHideChat = _tmp_6 != 0;
            _result.setHideChat(_tmpHideChat);
            final boolean _tmpAutoMode;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoMode);
            _tmpAutoMode = _tmp_7 != 0;
            _result.setAutoMode(_tmpAutoMode);
            final boolean _tmpDisable;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfDisable);
            _tmpDisable = _tmp_8 != 0;
            _result.setDisable(_tmpDisable);
            final boolean _tmpPrivateChat;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPrivateChat);
            _tmpPrivateChat = _tmp_9 != 0;
            _result.setPrivateChat(_tmpPrivateChat);
            final String _tmpTempPhone;
            if (_cursor.isNull(_cursorIndexOfTempPhone)) {
              _tmpTempPhone = null;
            } else {
              _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
            }
            _result.setTempPhone(_tmpTempPhone);
            final boolean _tmpMarkUnread;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMarkUnread);
            _tmpMarkUnread = _tmp_10 != 0;
            _result.setMarkUnread(_tmpMarkUnread);
            final String _tmpLowerId;
            if (_cursor.isNull(_cursorIndexOfLowerId)) {
              _tmpLowerId = null;
            } else {
              _tmpLowerId = _cursor.getString(_cursorIndexOfLowerId);
            }
            _result.setLowerId(_tmpLowerId);
            final String _tmpUpperId;
            if (_cursor.isNull(_cursorIndexOfUpperId)) {
              _tmpUpperId = null;
            } else {
              _tmpUpperId = _cursor.getString(_cursorIndexOfUpperId);
            }
            _result.setUpperId(_tmpUpperId);
            final String _tmpContactTel;
            if (_cursor.isNull(_cursorIndexOfContactTel)) {
              _tmpContactTel = null;
            } else {
              _tmpContactTel = _cursor.getString(_cursorIndexOfContactTel);
            }
            _result.setContactTel(_tmpContactTel);
            final String _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            }
            _result.setContactId(_tmpContactId);
            final long _tmpContactActiveTime;
            _tmpContactActiveTime = _cursor.getLong(_cursorIndexOfContactActiveTime);
            _result.setContactActiveTime(_tmpContactActiveTime);
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            _result.setContactName(_tmpContactName);
            final String _tmpContactUppercaseName;
            if (_cursor.isNull(_cursorIndexOfContactUppercaseName)) {
              _tmpContactUppercaseName = null;
            } else {
              _tmpContactUppercaseName = _cursor.getString(_cursorIndexOfContactUppercaseName);
            }
            _result.setContactUppercaseName(_tmpContactUppercaseName);
            final boolean _tmpIsFriend;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp_11 != 0;
            _result.setFriend(_tmpIsFriend);
            final boolean _tmpOnline;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp_12 != 0;
            _result.setOnline(_tmpOnline);
            final boolean _tmpViettalkUser;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfViettalkUser);
            _tmpViettalkUser = _tmp_13 != 0;
            _result.setViettalkUser(_tmpViettalkUser);
            final boolean _tmpIsCheck;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_14 != 0;
            _result.setCheck(_tmpIsCheck);
            final boolean _tmpIsMuteChat;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsMuteChat);
            _tmpIsMuteChat = _tmp_15 != 0;
            _result.setMuteChat(_tmpIsMuteChat);
            final String _tmpWorkSpaceCode;
            if (_cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
              _tmpWorkSpaceCode = null;
            } else {
              _tmpWorkSpaceCode = _cursor.getString(_cursorIndexOfWorkSpaceCode);
            }
            _result.setWorkSpaceCode(_tmpWorkSpaceCode);
            final ArrayList<String> _tmpMentionedMemberId;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfMentionedMemberId)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfMentionedMemberId);
            }
            // Each emission builds new ArrayList objects for the mention lists, so one emission's
            // lists are not the same objects as the next one's.
            _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_16);
            _result.setMentionedMemberId(_tmpMentionedMemberId);
            final String _tmpLastSeenMessageId;
            if (_cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
              _tmpLastSeenMessageId = null;
            } else {
              _tmpLastSeenMessageId = _cursor.getString(_cursorIndexOfLastSeenMessageId);
            }
            _result.setLastSeenMessageId(_tmpLastSeenMessageId);
            final ArrayList<String> _tmpListMessageMentionId;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfListMessageMentionId)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfListMessageMentionId);
            }
            _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_17);
            _result.setListMessageMentionId(_tmpListMessageMentionId);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _result.setLastUpdateTime(_tmpLastUpdateTime);
            final String _tmpPermissionString;
            if (_cursor.isNull(_cursorIndexOfPermissionString)) {
              _tmpPermissionString = null;
            } else {
              _tmpPermissionString = _cursor.getString(_cursorIndexOfPermissionString);
            }
            _result.setPermissionString(_tmpPermissionString);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _result.setOwnerId(_tmpOwnerId);
            final String _tmpLinkJoinGroup;
            if (_cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
              _tmpLinkJoinGroup = null;
            } else {
              _tmpLinkJoinGroup = _cursor.getString(_cursorIndexOfLinkJoinGroup);
            }
            _result.setLinkJoinGroup(_tmpLinkJoinGroup);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _result.setLastUpdate(_tmpLastUpdate);
            final long _tmpLastMessageTime;
            _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
            _result.setLastMessageTime(_tmpLastMessageTime);
            final Wallpaper _tmpWallpaper;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfWallpaper)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfWallpaper);
            }
            _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_18);
            _result.setWallpaper(_tmpWallpaper);
            final long _tmpPinTime;
            _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
            _result.setPinTime(_tmpPinTime);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // id closes the mapping for this emission; every other field was filled above from the
            // same cursor row.
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement waits for finalize below.
          _cursor.close();
        }
      }

      // Same lifetime rule as the other live reads: the bound query goes back to the pool only
      // when this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first chat whose contactId equals the argument. There is no ORDER BY, so if
  // several chats share a contactId, which one comes back is up to SQLite. A null contactId
  // matches nothing, because contactId = NULL is never true.
  @Override
  public Chat getChatByContactId(final String contactId) {
    // The comparison is exact text equality, with no trimming or case folding; a contactId
    // differing only in case does not match.
    final String _sql = "SELECT * FROM chat WHERE contactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    // As in the other blocking reads, the assertion comes after binding and before the database is
    // touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(_cursor, "noName");
      final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hideChat");
      final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "markUnread");
      final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerId");
      final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(_cursor, "upperId");
      final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTel");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactActiveTime");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUppercaseName");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalkUser");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuteChat");
      final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "workSpaceCode");
      final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMemberId");
      final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenMessageId");
      final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(_cursor, "listMessageMentionId");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionString");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "linkJoinGroup");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Chat _result;
      // Only the first matching row becomes a Chat; any further chats with the same contactId are
      // left in the cursor and closed unread.
      if(_cursor.moveToFirst()) {
        _result = new Chat();
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        // The selected field is set directly, as in every reader here.
        _result.selected = _tmpSelected;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(ChatTypeConverters.chatTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRole);
        }
        _result.setRole(ChatTypeConverters.chatRoleFromString(_tmp_2));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _result.setUppercaseName(_tmpUppercaseName);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final long _tmpJoinTime;
        _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
        _result.setJoinTime(_tmpJoinTime);
        final String _tmpLastMessageId;
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _tmpLastMessageId = null;
        } else {
          _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        }
        _result.setLastMessageId(_tmpLastMessageId);
        final boolean _tmpNoName;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNoName);
        _tmpNoName = _tmp_3 != 0;
        _result.setNoName(_tmpNoName);
        final int _tmpUnReadCount;
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        _result.setUnReadCount(_tmpUnReadCount);
        final boolean _tmpBlocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_4 != 0;
        _result.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_5 != 0;
        _result.setBlock(_tmpBlock);
        final boolean _tmpHideChat;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHideChat);
        _tmpHideChat = _tmp_6 != 0;
        _result.setHideChat(_tmpHideChat);
        final boolean _tmpAutoMode;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAutoMode);
        _tmpAutoMode = _tmp_7 != 0;
        _result.setAutoMode(_tmpAutoMode);
        final boolean _tmpDisable;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_8 != 0;
        _result.setDisable(_tmpDisable);
        final boolean _tmpPrivateChat;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfPrivateChat);
        _tmpPrivateChat = _tmp_9 != 0;
        _result.setPrivateChat(_tmpPrivateChat);
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _result.setTempPhone(_tmpTempPhone);
        final boolean _tmpMarkUnread;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfMarkUnread);
        _tmpMarkUnread = _tmp_10 != 0;
        _result.setMarkUnread(_tmpMarkUnread);
        final String _tmpLowerId;
        if (_cursor.isNull(_cursorIndexOfLowerId)) {
          _tmpLowerId = null;
        } else {
          _tmpLowerId = _cursor.getString(_cursorIndexOfLowerId);
        }
        _result.setLowerId(_tmpLowerId);
        final String _tmpUpperId;
        if (_cursor.isNull(_cursorIndexOfUpperId)) {
          _tmpUpperId = null;
        } else {
          _tmpUpperId = _cursor.getString(_cursorIndexOfUpperId);
        }
        _result.setUpperId(_tmpUpperId);
        final String _tmpContactTel;
        if (_cursor.isNull(_cursorIndexOfContactTel)) {
          _tmpContactTel = null;
        } else {
          _tmpContactTel = _cursor.getString(_cursorIndexOfContactTel);
        }
        _result.setContactTel(_tmpContactTel);
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        // The contactId read back equals the argument, because the WHERE clause only let through
        // rows where they are equal.
        _result.setContactId(_tmpContactId);
        final long _tmpContactActiveTime;
        _tmpContactActiveTime = _cursor.getLong(_cursorIndexOfContactActiveTime);
        _result.setContactActiveTime(_tmpContactActiveTime);
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        _result.setContactName(_tmpContactName);
        final String _tmpContactUppercaseName;
        if (_cursor.isNull(_cursorIndexOfContactUppercaseName)) {
          _tmpContactUppercaseName = null;
        } else {
          _tmpContactUppercaseName = _cursor.getString(_cursorIndexOfContactUppercaseName);
        }
        _result.setContactUppercaseName(_tmpContactUppercaseName);
        final boolean _tmpIsFriend;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_11 != 0;
        _result.setFriend(_tmpIsFriend);
        final boolean _tmpOnline;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_12 != 0;
        _result.setOnline(_tmpOnline);
        final boolean _tmpViettalkUser;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfViettalkUser);
        _tmpViettalkUser = _tmp_13 != 0;
        _result.setViettalkUser(_tmpViettalkUser);
        final boolean _tmpIsCheck;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_14 != 0;
        _result.setCheck(_tmpIsCheck);
        final boolean _tmpIsMuteChat;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMuteChat);
        _tmpIsMuteChat = _tmp_15 != 0;
        _result.setMuteChat(_tmpIsMuteChat);
        final String _tmpWorkSpaceCode;
        if (_cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
          _tmpWorkSpaceCode = null;
        } else {
          _tmpWorkSpaceCode = _cursor.getString(_cursorIndexOfWorkSpaceCode);
        }
        _result.setWorkSpaceCode(_tmpWorkSpaceCode);
        final ArrayList<String> _tmpMentionedMemberId;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfMentionedMemberId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfMentionedMemberId);
        }
        _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_16);
        _result.setMentionedMemberId(_tmpMentionedMemberId);
        final String _tmpLastSeenMessageId;
        if (_cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
          _tmpLastSeenMessageId = null;
        } else {
          _tmpLastSeenMessageId = _cursor.getString(_cursorIndexOfLastSeenMessageId);
        }
        _result.setLastSeenMessageId(_tmpLastSeenMessageId);
        final ArrayList<String> _tmpListMessageMentionId;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfListMessageMentionId)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfListMessageMentionId);
        }
        _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_17);
        _result.setListMessageMentionId(_tmpListMessageMentionId);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _result.setLastUpdateTime(_tmpLastUpdateTime);
        final String _tmpPermissionString;
        if (_cursor.isNull(_cursorIndexOfPermissionString)) {
          _tmpPermissionString = null;
        } else {
          _tmpPermissionString = _cursor.getString(_cursorIndexOfPermissionString);
        }
        _result.setPermissionString(_tmpPermissionString);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpLinkJoinGroup;
        if (_cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
          _tmpLinkJoinGroup = null;
        } else {
          _tmpLinkJoinGroup = _cursor.getString(_cursorIndexOfLinkJoinGroup);
        }
        _result.setLinkJoinGroup(_tmpLinkJoinGroup);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _result.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastMessageTime;
        _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        _result.setLastMessageTime(_tmpLastMessageTime);
        final Wallpaper _tmpWallpaper;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWallpaper)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWallpaper);
        }
        _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_18);
        _result.setWallpaper(_tmpWallpaper);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _result.setPinTime(_tmpPinTime);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      // null when no chat has this contactId; callers must handle that case.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Live lookup by contactId. It emits after every chat table change, and which of several
  // matching chats is emitted can differ between runs, since the query has no ORDER BY.
  @Override
  public Flowable<Chat> getChatByContactIdRx(final String contactId) {
    final String _sql = "SELECT * FROM chat WHERE contactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    // Watches only the chat table; the bound contactId is fixed for the life of this Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"chat"}, new Callable<Chat>() {
      @Override
      public Chat call() throws Exception {
        // A new cursor per run, closed below; the statement itself is kept until finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
          final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
          final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(_cursor, "noName");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hideChat");
          final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
          final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
          final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
          final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
          final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "markUnread");
          final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerId");
          final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(_cursor, "upperId");
          final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTel");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactActiveTime");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUppercaseName");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalkUser");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuteChat");
          final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "workSpaceCode");
          final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMemberId");
          final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenMessageId");
          final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(_cursor, "listMessageMentionId");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionString");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "linkJoinGroup");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
          final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
          final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Chat _result;
          // A null result on a run, with no chat for this contact, yields no emission rather than
          // a null item.
          if(_cursor.moveToFirst()) {
            _result = new Chat();
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _result.selected = _tmpSelected;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(ChatTypeConverters.chatTypeFromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRole);
            }
            _result.setRole(ChatTypeConverters.chatRoleFromString(_tmp_2));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _result.setUppercaseName(_tmpUppercaseName);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result.setAvatar(_tmpAvatar);
            final long _tmpJoinTime;
            _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
            _result.setJoinTime(_tmpJoinTime);
            final String _tmpLastMessageId;
            if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
              _tmpLastMessageId = null;
            } else {
              _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
            }
            _result.setLastMessageId(_tmpLastMessageId);
            final boolean _tmpNoName;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNoName);
            _tmpNoName = _tmp_3 != 0;
            _result.setNoName(_tmpNoName);
            final int _tmpUnReadCount;
            _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
            _result.setUnReadCount(_tmpUnReadCount);
            final boolean _tmpBlocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_4 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_5 != 0;
            _result.setBlock(_tmpBlock);
            final boolean _tmpHideChat;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideChat);
            _tmpHideChat = _tmp_6 != 0;
            _result.setHideChat(_tmpHideChat);
            final boolean _tmpAutoMode;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoMode);
            _tmpAutoMode = _tmp_7 != 0;
            _result.setAutoMode(_tmpAutoMode);
            final boolean _tmpDisable;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfDisable);
            _tmpDisable = _tmp_8 != 0;
            _result.setDisable(_tmpDisable);
            final boolean _tmpPrivateChat;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPrivateChat);
            _tmpPrivateChat = _tmp_9 != 0;
            _result.setPrivateChat(_tmpPrivateChat);
            final String _tmpTempPhone;
            if (_cursor.isNull(_cursorIndexOfTempPhone)) {
              _tmpTempPhone = null;
            } else {
              _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
            }
            _result.setTempPhone(_tmpTempPhone);
            final boolean _tmpMarkUnread;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMarkUnread);
            _tmpMarkUnread = _tmp_10 != 0;
            _result.setMarkUnread(_tmpMarkUnread);
            final String _tmpLowerId;
            if (_cursor.isNull(_cursorIndexOfLowerId)) {
              _tmpLowerId = null;
            } else {
              _tmpLowerId = _cursor.getString(_cursorIndexOfLowerId);
            }
            _result.setLowerId(_tmpLowerId);
            final String _tmpUpperId;
            if (_cursor.isNull(_cursorIndexOfUpperId)) {
              _tmpUpperId = null;
            } else {
              _tmpUpperId = _cursor.getString(_cursorIndexOfUpperId);
            }
            _result.setUpperId(_tmpUpperId);
            final String _tmpContactTel;
            if (_cursor.isNull(_cursorIndexOfContactTel)) {
              _tmpContactTel = null;
            } else {
              _tmpContactTel = _cursor.getString(_cursorIndexOfContactTel);
            }
            _result.setContactTel(_tmpContactTel);
            final String _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            }
            _result.setContactId(_tmpContactId);
            final long _tmpContactActiveTime;
            _tmpContactActiveTime = _cursor.getLong(_cursorIndexOfContactActiveTime);
            _result.setContactActiveTime(_tmpContactActiveTime);
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            _result.setContactName(_tmpContactName);
            final String _tmpContactUppercaseName;
            if (_cursor.isNull(_cursorIndexOfContactUppercaseName)) {
              _tmpContactUppercaseName = null;
            } else {
              _tmpContactUppercaseName = _cursor.getString(_cursorIndexOfContactUppercaseName);
            }
            _result.setContactUppercaseName(_tmpContactUppercaseName);
            final boolean _tmpIsFriend;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp_11 != 0;
            _result.setFriend(_tmpIsFriend);
            final boolean _tmpOnline;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp_12 != 0;
            _result.setOnline(_tmpOnline);
            final boolean _tmpViettalkUser;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfViettalkUser);
            _tmpViettalkUser = _tmp_13 != 0;
            _result.setViettalkUser(_tmpViettalkUser);
            final boolean _tmpIsCheck;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_14 != 0;
            _result.setCheck(_tmpIsCheck);
            final boolean _tmpIsMuteChat;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsMuteChat);
            _tmpIsMuteChat = _tmp_15 != 0;
            _result.setMuteChat(_tmpIsMuteChat);
            final String _tmpWorkSpaceCode;
            if (_cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
              _tmpWorkSpaceCode = null;
            } else {
              _tmpWorkSpaceCode = _cursor.getString(_cursorIndexOfWorkSpaceCode);
            }
            _result.setWorkSpaceCode(_tmpWorkSpaceCode);
            final ArrayList<String> _tmpMentionedMemberId;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfMentionedMemberId)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfMentionedMemberId);
            }
            _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_16);
            _result.setMentionedMemberId(_tmpMentionedMemberId);
            final String _tmpLastSeenMessageId;
            if (_cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
              _tmpLastSeenMessageId = null;
            } else {
              _tmpLastSeenMessageId = _cursor.getString(_cursorIndexOfLastSeenMessageId);
            }
            _result.setLastSeenMessageId(_tmpLastSeenMessageId);
            final ArrayList<String> _tmpListMessageMentionId;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfListMessageMentionId)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfListMessageMentionId);
            }
            _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_17);
            _result.setListMessageMentionId(_tmpListMessageMentionId);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _result.setLastUpdateTime(_tmpLastUpdateTime);
            final String _tmpPermissionString;
            if (_cursor.isNull(_cursorIndexOfPermissionString)) {
              _tmpPermissionString = null;
            } else {
              _tmpPermissionString = _cursor.getString(_cursorIndexOfPermissionString);
            }
            _result.setPermissionString(_tmpPermissionString);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _result.setOwnerId(_tmpOwnerId);
            final String _tmpLinkJoinGroup;
            if (_cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
              _tmpLinkJoinGroup = null;
            } else {
              _tmpLinkJoinGroup = _cursor.getString(_cursorIndexOfLinkJoinGroup);
            }
            _result.setLinkJoinGroup(_tmpLinkJoinGroup);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _result.setLastUpdate(_tmpLastUpdate);
            final long _tmpLastMessageTime;
            _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
            _result.setLastMessageTime(_tmpLastMessageTime);
            final Wallpaper _tmpWallpaper;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfWallpaper)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfWallpaper);
            }
            _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_18);
            _result.setWallpaper(_tmpWallpaper);
            final long _tmpPinTime;
            _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
            _result.setPinTime(_tmpPinTime);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to the pool once this callable is garbage-collected, as in the
      // other live reads.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first chat whose contactTel equals the argument exactly. A number stored with a
  // leading plus sign does not match the same digits given without it. No row, or a null argument,
  // gives null.
  @Override
  public Chat getChatByContactTel(final String contactTel) {
    // No ORDER BY, so among chats sharing a contactTel the one returned is not fixed.
    final String _sql = "SELECT * FROM chat WHERE contactTel = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactTel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactTel);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(_cursor, "noName");
      final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hideChat");
      final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "markUnread");
      final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerId");
      final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(_cursor, "upperId");
      final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTel");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactActiveTime");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUppercaseName");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalkUser");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuteChat");
      final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "workSpaceCode");
      final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMemberId");
      final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenMessageId");
      final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(_cursor, "listMessageMentionId");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionString");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "linkJoinGroup");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Chat _result;
      // Reads only the first row; a second chat with the same contactTel is never mapped.
      if(_cursor.moveToFirst()) {
        _result = new Chat();
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _result.selected = _tmpSelected;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(ChatTypeConverters.chatTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRole);
        }
        _result.setRole(ChatTypeConverters.chatRoleFromString(_tmp_2));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _result.setUppercaseName(_tmpUppercaseName);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final long _tmpJoinTime;
        _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
        _result.setJoinTime(_tmpJoinTime);
        final String _tmpLastMessageId;
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _tmpLastMessageId = null;
        } else {
          _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        }
        _result.setLastMessageId(_tmpLastMessageId);
        final boolean _tmpNoName;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNoName);
        _tmpNoName = _tmp_3 != 0;
        _result.setNoName(_tmpNoName);
        final int _tmpUnReadCount;
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        _result.setUnReadCount(_tmpUnReadCount);
        final boolean _tmpBlocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_4 != 0;
        _result.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_5 != 0;
        _result.setBlock(_tmpBlock);
        final boolean _tmpHideChat;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHideChat);
        _tmpHideChat = _tmp_6 != 0;
        _result.setHideChat(_tmpHideChat);
        final boolean _tmpAutoMode;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAutoMode);
        _tmpAutoMode = _tmp_7 != 0;
        _result.setAutoMode(_tmpAutoMode);
        final boolean _tmpDisable;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_8 != 0;
        _result.setDisable(_tmpDisable);
        final boolean _tmpPrivateChat;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfPrivateChat);
        _tmpPrivateChat = _tmp_9 != 0;
        _result.setPrivateChat(_tmpPrivateChat);
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _result.setTempPhone(_tmpTempPhone);
        final boolean _tmpMarkUnread;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfMarkUnread);
        _tmpMarkUnread = _tmp_10 != 0;
        _result.setMarkUnread(_tmpMarkUnread);
        final String _tmpLowerId;
        if (_cursor.isNull(_cursorIndexOfLowerId)) {
          _tmpLowerId = null;
        } else {
          _tmpLowerId = _cursor.getString(_cursorIndexOfLowerId);
        }
        _result.setLowerId(_tmpLowerId);
        final String _tmpUpperId;
        if (_cursor.isNull(_cursorIndexOfUpperId)) {
          _tmpUpperId = null;
        } else {
          _tmpUpperId = _cursor.getString(_cursorIndexOfUpperId);
        }
        _result.setUpperId(_tmpUpperId);
        final String _tmpContactTel;
        if (_cursor.isNull(_cursorIndexOfContactTel)) {
          _tmpContactTel = null;
        } else {
          _tmpContactTel = _cursor.getString(_cursorIndexOfContactTel);
        }
        // contactTel is read back as stored. Because the WHERE matched it exactly, it equals the
        // argument.
        _result.setContactTel(_tmpContactTel);
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        _result.setContactId(_tmpContactId);
        final long _tmpContactActiveTime;
        _tmpContactActiveTime = _cursor.getLong(_cursorIndexOfContactActiveTime);
        _result.setContactActiveTime(_tmpContactActiveTime);
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        _result.setContactName(_tmpContactName);
        final String _tmpContactUppercaseName;
        if (_cursor.isNull(_cursorIndexOfContactUppercaseName)) {
          _tmpContactUppercaseName = null;
        } else {
          _tmpContactUppercaseName = _cursor.getString(_cursorIndexOfContactUppercaseName);
        }
        _result.setContactUppercaseName(_tmpContactUppercaseName);
        final boolean _tmpIsFriend;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_11 != 0;
        _result.setFriend(_tmpIsFriend);
        final boolean _tmpOnline;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_12 != 0;
        _result.setOnline(_tmpOnline);
        final boolean _tmpViettalkUser;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfViettalkUser);
        _tmpViettalkUser = _tmp_13 != 0;
        _result.setViettalkUser(_tmpViettalkUser);
        final boolean _tmpIsCheck;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_14 != 0;
        _result.setCheck(_tmpIsCheck);
        final boolean _tmpIsMuteChat;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMuteChat);
        _tmpIsMuteChat = _tmp_15 != 0;
        _result.setMuteChat(_tmpIsMuteChat);
        final String _tmpWorkSpaceCode;
        if (_cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
          _tmpWorkSpaceCode = null;
        } else {
          _tmpWorkSpaceCode = _cursor.getString(_cursorIndexOfWorkSpaceCode);
        }
        _result.setWorkSpaceCode(_tmpWorkSpaceCode);
        final ArrayList<String> _tmpMentionedMemberId;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfMentionedMemberId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfMentionedMemberId);
        }
        _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_16);
        _result.setMentionedMemberId(_tmpMentionedMemberId);
        final String _tmpLastSeenMessageId;
        if (_cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
          _tmpLastSeenMessageId = null;
        } else {
          _tmpLastSeenMessageId = _cursor.getString(_cursorIndexOfLastSeenMessageId);
        }
        _result.setLastSeenMessageId(_tmpLastSeenMessageId);
        final ArrayList<String> _tmpListMessageMentionId;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfListMessageMentionId)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfListMessageMentionId);
        }
        _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_17);
        _result.setListMessageMentionId(_tmpListMessageMentionId);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _result.setLastUpdateTime(_tmpLastUpdateTime);
        final String _tmpPermissionString;
        if (_cursor.isNull(_cursorIndexOfPermissionString)) {
          _tmpPermissionString = null;
        } else {
          _tmpPermissionString = _cursor.getString(_cursorIndexOfPermissionString);
        }
        _result.setPermissionString(_tmpPermissionString);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpLinkJoinGroup;
        if (_cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
          _tmpLinkJoinGroup = null;
        } else {
          _tmpLinkJoinGroup = _cursor.getString(_cursorIndexOfLinkJoinGroup);
        }
        _result.setLinkJoinGroup(_tmpLinkJoinGroup);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _result.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastMessageTime;
        _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        _result.setLastMessageTime(_tmpLastMessageTime);
        final Wallpaper _tmpWallpaper;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWallpaper)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWallpaper);
        }
        _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_18);
        _result.setWallpaper(_tmpWallpaper);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _result.setPinTime(_tmpPinTime);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, on success and on a thrown mapping error alike.
      _statement.release();
    }
  }

  // Live lookup by contactTel, requeried after every chat table change. A run that finds no row
  // emits nothing, so subscribers keep the last chat they received.
  @Override
  public Flowable<Chat> getChatByContactTelRx(final String contactTel) {
    final String _sql = "SELECT * FROM chat WHERE contactTel = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactTel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactTel);
    }
    // The phone string bound above stays fixed for all reruns of this Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"chat"}, new Callable<Chat>() {
      @Override
      public Chat call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
          final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
          final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(_cursor, "noName");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hideChat");
          final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
          final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
          final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
          final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
          final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "markUnread");
          final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerId");
          final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(_cursor, "upperId");
          final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTel");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactActiveTime");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUppercaseName");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalkUser");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuteChat");
          final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "workSpaceCode");
          final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMemberId");
          final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenMessageId");
          final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(_cursor, "listMessageMentionId");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionString");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "linkJoinGroup");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
          final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
          final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Chat _result;
          // As in the blocking form, only the first matching row is mapped on each run.
          if(_cursor.moveToFirst()) {
            _result = new Chat();
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _result.selected = _tmpSelected;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(ChatTypeConverters.chatTypeFromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRole);
            }
            _result.setRole(ChatTypeConverters.chatRoleFromString(_tmp_2));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _result.setUppercaseName(_tmpUppercaseName);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result.setAvatar(_tmpAvatar);
            final long _tmpJoinTime;
            _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
            _result.setJoinTime(_tmpJoinTime);
            final String _tmpLastMessageId;
            if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
              _tmpLastMessageId = null;
            } else {
              _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
            }
            _result.setLastMessageId(_tmpLastMessageId);
            final boolean _tmpNoName;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNoName);
            _tmpNoName = _tmp_3 != 0;
            _result.setNoName(_tmpNoName);
            final int _tmpUnReadCount;
            _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
            _result.setUnReadCount(_tmpUnReadCount);
            final boolean _tmpBlocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_4 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_5 != 0;
            _result.setBlock(_tmpBlock);
            final boolean _tmpHideChat;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideChat);
            _tmpHideChat = _tmp_6 != 0;
            _result.setHideChat(_tmpHideChat);
            final boolean _tmpAutoMode;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoMode);
            _tmpAutoMode = _tmp_7 != 0;
            _result.setAutoMode(_tmpAutoMode);
            final boolean _tmpDisable;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfDisable);
            _tmpDisable = _tmp_8 != 0;
            _result.setDisable(_tmpDisable);
            final boolean _tmpPrivateChat;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPrivateChat);
            _tmpPrivateChat = _tmp_9 != 0;
            _result.setPrivateChat(_tmpPrivateChat);
            final String _tmpTempPhone;
            if (_cursor.isNull(_cursorIndexOfTempPhone)) {
              _tmpTempPhone = null;
            } else {
              _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
            }
            _result.setTempPhone(_tmpTempPhone);
            final boolean _tmpMarkUnread;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMarkUnread);
            _tmpMarkUnread = _tmp_10 != 0;
            _result.setMarkUnread(_tmpMarkUnread);
            final String _tmpLowerId;
            if (_cursor.isNull(_cursorIndexOfLowerId)) {
              _tmpLowerId = null;
            } else {
              _tmpLowerId = _cursor.getString(_cursorIndexOfLowerId);
            }
            _result.setLowerId(_tmpLowerId);
            final String _tmpUpperId;
            if (_cursor.isNull(_cursorIndexOfUpperId)) {
              _tmpUpperId = null;
            } else {
              _tmpUpperId = _cursor.getString(_cursorIndexOfUpperId);
            }
            _result.setUpperId(_tmpUpperId);
            final String _tmpContactTel;
            if (_cursor.isNull(_cursorIndexOfContactTel)) {
              _tmpContactTel = null;
            } else {
              _tmpContactTel = _cursor.getString(_cursorIndexOfContactTel);
            }
            _result.setContactTel(_tmpContactTel);
            final String _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            }
            _result.setContactId(_tmpContactId);
            final long _tmpContactActiveTime;
            _tmpContactActiveTime = _cursor.getLong(_cursorIndexOfContactActiveTime);
            _result.setContactActiveTime(_tmpContactActiveTime);
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            _result.setContactName(_tmpContactName);
            final String _tmpContactUppercaseName;
            if (_cursor.isNull(_cursorIndexOfContactUppercaseName)) {
              _tmpContactUppercaseName = null;
            } else {
              _tmpContactUppercaseName = _cursor.getString(_cursorIndexOfContactUppercaseName);
            }
            _result.setContactUppercaseName(_tmpContactUppercaseName);
            final boolean _tmpIsFriend;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp_11 != 0;
            _result.setFriend(_tmpIsFriend);
            final boolean _tmpOnline;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp_12 != 0;
            _result.setOnline(_tmpOnline);
            final boolean _tmpViettalkUser;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfViettalkUser);
            _tmpViettalkUser = _tmp_13 != 0;
            _result.setViettalkUser(_tmpViettalkUser);
            final boolean _tmpIsCheck;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_14 != 0;
            _result.setCheck(_tmpIsCheck);
            final boolean _tmpIsMuteChat;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsMuteChat);
            _tmpIsMuteChat = _tmp_15 != 0;
            _result.setMuteChat(_tmpIsMuteChat);
            final String _tmpWorkSpaceCode;
            if (_cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
              _tmpWorkSpaceCode = null;
            } else {
              _tmpWorkSpaceCode = _cursor.getString(_cursorIndexOfWorkSpaceCode);
            }
            _result.setWorkSpaceCode(_tmpWorkSpaceCode);
            final ArrayList<String> _tmpMentionedMemberId;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfMentionedMemberId)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfMentionedMemberId);
            }
            _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_16);
            _result.setMentionedMemberId(_tmpMentionedMemberId);
            final String _tmpLastSeenMessageId;
            if (_cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
              _tmpLastSeenMessageId = null;
            } else {
              _tmpLastSeenMessageId = _cursor.getString(_cursorIndexOfLastSeenMessageId);
            }
            _result.setLastSeenMessageId(_tmpLastSeenMessageId);
            final ArrayList<String> _tmpListMessageMentionId;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfListMessageMentionId)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfListMessageMentionId);
            }
            _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_17);
            _result.setListMessageMentionId(_tmpListMessageMentionId);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _result.setLastUpdateTime(_tmpLastUpdateTime);
            final String _tmpPermissionString;
            if (_cursor.isNull(_cursorIndexOfPermissionString)) {
              _tmpPermissionString = null;
            } else {
              _tmpPermissionString = _cursor.getString(_cursorIndexOfPermissionString);
            }
            _result.setPermissionString(_tmpPermissionString);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _result.setOwnerId(_tmpOwnerId);
            final String _tmpLinkJoinGroup;
            if (_cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
              _tmpLinkJoinGroup = null;
            } else {
              _tmpLinkJoinGroup = _cursor.getString(_cursorIndexOfLinkJoinGroup);
            }
            _result.setLinkJoinGroup(_tmpLinkJoinGroup);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _result.setLastUpdate(_tmpLastUpdate);
            final long _tmpLastMessageTime;
            _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
            _result.setLastMessageTime(_tmpLastMessageTime);
            final Wallpaper _tmpWallpaper;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfWallpaper)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfWallpaper);
            }
            _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_18);
            _result.setWallpaper(_tmpWallpaper);
            final long _tmpPinTime;
            _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
            _result.setPinTime(_tmpPinTime);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when this callable is collected, since every rerun needed it
      // until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Pages the chats shown as available: ones with a last message, not of the given role, neither
  // disabled nor hidden. Pinned chats come first, then newest message. Unlike the other paging
  // sources, it attaches its own table observer so any change to chat invalidates it.
  @Override
  public PagingSource<Integer, Chat> getAvailableChatExceptRolePaging(final Chat.Role role,
      final int limit) {
    // NULL and empty lastMessageId rows are both excluded, since NULL != '' is not true. Rows are
    // sorted by pinTime, largest first, then by lastMessageTime, newest first. For A(pinTime 5,
    // lastMessageTime 100), B(0, 300) and C(0, 200) the order is A, B, C.
    final String _sql = "SELECT * FROM chat WHERE lastMessageId != '' AND role != ? AND disable = 0 AND hideChat = 0 ORDER BY pinTime DESC, lastMessageTime DESC LIMIT ?";
    // Two arguments: the role at index 1 and the limit at index 2, matching the placeholders'
    // order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The role goes through the same converter the write adapters use, so the compared text
    // matches what was stored. If the converter gives null, role != NULL is never true, and the
    // source yields no rows at all.
    final String _tmp = ChatTypeConverters.chatRoleToString(role);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The source wraps this whole query for paging, so this LIMIT caps the total number of items
    // the pager can reach, not the page size. A negative limit means no cap in SQLite, and 0 gives
    // an empty list.
    _statement.bindLong(_argIndex, limit);
    // Hands the bound statement and the chat table name to LimitOffsetPagingSource, which counts
    // and loads pages from this query on each load.
    return new LimitOffsetPagingSource<Chat>(_statement, __db, "chat") {
      // room-paging 2.8.4 heeds a change to chat only once the first load has returned, so a
      // change that lands while it runs was lost. This observer, added before any load, makes
      // every change from the source's creation on invalidate it, and the list loads again.
      final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer("chat") {
        // Observes the chat table by name. The observer must be created in a field so the weak
        // registration below has something that stays strongly reachable.
        @Override
        public void onInvalidated(Set<String> tables) {
          // Any change to the chat table, whichever rows it touched, invalidates this source. An
          // invalidated source loads no more pages, and its Pager replaces it with a fresh one.
          invalidate();
        }
      };

      {
        // Registers the observer weakly, so the tracker alone does not keep this source alive,
        // while the _observer field keeps the observer reachable as long as the source is. Field
        // initializers run in textual order before this block, so _observer is already set here.
        __db.getInvalidationTracker().addWeakObserver(_observer);
        // Once the source is invalidated, by the observer or any other way, the observer is
        // removed, so a dead source stops reacting to table changes. The callback is a Kotlin
        // function returning Unit, which is why the lambda returns Unit.INSTANCE.
        registerInvalidatedCallback(() -> {
          __db.getInvalidationTracker().removeObserver(_observer);
          return Unit.INSTANCE;
        });
      }

      // Called once per loaded page with a cursor limited to that page's rows. It maps each row
      // the same way the single-row readers do, but collects every row instead of the first.
      @Override
      protected List<Chat> convertRows(Cursor cursor) {
        // Indexes are found by name once per page, not per row.
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(cursor, "uppercaseName");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(cursor, "joinTime");
        final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageId");
        final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(cursor, "noName");
        final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unReadCount");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(cursor, "block");
        final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(cursor, "hideChat");
        final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(cursor, "autoMode");
        final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(cursor, "disable");
        final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(cursor, "privateChat");
        final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(cursor, "tempPhone");
        final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(cursor, "markUnread");
        final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(cursor, "lowerId");
        final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(cursor, "upperId");
        final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(cursor, "contactTel");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contactId");
        final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(cursor, "contactActiveTime");
        final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(cursor, "contactName");
        final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(cursor, "contactUppercaseName");
        final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(cursor, "isFriend");
        final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
        final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(cursor, "viettalkUser");
        final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(cursor, "isCheck");
        final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(cursor, "isMuteChat");
        final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(cursor, "workSpaceCode");
        final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(cursor, "mentionedMemberId");
        final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeenMessageId");
        final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(cursor, "listMessageMentionId");
        final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
        final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(cursor, "permissionString");
        final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
        final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(cursor, "linkJoinGroup");
        final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
        final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageTime");
        final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(cursor, "wallpaper");
        final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(cursor, "pinTime");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        // The list is sized to the page's row count up front, so adding rows never grows it.
        final List<Chat> _result = new ArrayList<Chat>(cursor.getCount());
        // The cursor starts before its first row, so moveToNext visits each row once. An empty
        // page gives an empty list.
        while(cursor.moveToNext()) {
          final Chat _item;
          _item = new Chat();
          final boolean _tmpSelected;
          // Temporary names are numbered from _tmp_1 here because _tmp already holds the role text
          // bound above; the numbering has no other meaning.
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfSelected);
          _tmpSelected = _tmp_1 != 0;
          // Same 0 or 1 to boolean rule as elsewhere; the page's Chat gets selected through the
          // public field.
          _item.selected = _tmpSelected;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfType);
          }
          _item.setType(ChatTypeConverters.chatTypeFromString(_tmp_2));
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfRole)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfRole);
          }
          // Every row here has a role other than the excluded one, by the WHERE clause, so this
          // converter never sees that role's text from this query.
          _item.setRole(ChatTypeConverters.chatRoleFromString(_tmp_3));
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpUppercaseName;
          if (cursor.isNull(_cursorIndexOfUppercaseName)) {
            _tmpUppercaseName = null;
          } else {
            _tmpUppercaseName = cursor.getString(_cursorIndexOfUppercaseName);
          }
          _item.setUppercaseName(_tmpUppercaseName);
          final String _tmpAvatar;
          if (cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
          }
          _item.setAvatar(_tmpAvatar);
          final long _tmpJoinTime;
          _tmpJoinTime = cursor.getLong(_cursorIndexOfJoinTime);
          _item.setJoinTime(_tmpJoinTime);
          final String _tmpLastMessageId;
          if (cursor.isNull(_cursorIndexOfLastMessageId)) {
            _tmpLastMessageId = null;
          } else {
            _tmpLastMessageId = cursor.getString(_cursorIndexOfLastMessageId);
          }
          // lastMessageId is never NULL or empty on these rows, because the query filtered those
          // out.
          _item.setLastMessageId(_tmpLastMessageId);
          final boolean _tmpNoName;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfNoName);
          _tmpNoName = _tmp_4 != 0;
          _item.setNoName(_tmpNoName);
          final int _tmpUnReadCount;
          _tmpUnReadCount = cursor.getInt(_cursorIndexOfUnReadCount);
          _item.setUnReadCount(_tmpUnReadCount);
          final boolean _tmpBlocked;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfBlocked);
          _tmpBlocked = _tmp_5 != 0;
          _item.setBlocked(_tmpBlocked);
          final boolean _tmpBlock;
          final int _tmp_6;
          _tmp_6 = cursor.getInt(_cursorIndexOfBlock);
          _tmpBlock = _tmp_6 != 0;
          _item.setBlock(_tmpBlock);
          final boolean _tmpHideChat;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfHideChat);
          _tmpHideChat = _tmp_7 != 0;
          // hideChat and disable (below) always read false on this page, since the query keeps
          // only rows where both are 0.
          _item.setHideChat(_tmpHideChat);
          final boolean _tmpAutoMode;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfAutoMode);
          _tmpAutoMode = _tmp_8 != 0;
          _item.setAutoMode(_tmpAutoMode);
          final boolean _tmpDisable;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfDisable);
          _tmpDisable = _tmp_9 != 0;
          _item.setDisable(_tmpDisable);
          final boolean _tmpPrivateChat;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfPrivateChat);
          _tmpPrivateChat = _tmp_10 != 0;
          _item.setPrivateChat(_tmpPrivateChat);
          final String _tmpTempPhone;
          if (cursor.isNull(_cursorIndexOfTempPhone)) {
            _tmpTempPhone = null;
          } else {
            _tmpTempPhone = cursor.getString(_cursorIndexOfTempPhone);
          }
          _item.setTempPhone(_tmpTempPhone);
          final boolean _tmpMarkUnread;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfMarkUnread);
          _tmpMarkUnread = _tmp_11 != 0;
          _item.setMarkUnread(_tmpMarkUnread);
          final String _tmpLowerId;
          if (cursor.isNull(_cursorIndexOfLowerId)) {
            _tmpLowerId = null;
          } else {
            _tmpLowerId = cursor.getString(_cursorIndexOfLowerId);
          }
          _item.setLowerId(_tmpLowerId);
          final String _tmpUpperId;
          if (cursor.isNull(_cursorIndexOfUpperId)) {
            _tmpUpperId = null;
          } else {
            _tmpUpperId = cursor.getString(_cursorIndexOfUpperId);
          }
          _item.setUpperId(_tmpUpperId);
          final String _tmpContactTel;
          if (cursor.isNull(_cursorIndexOfContactTel)) {
            _tmpContactTel = null;
          } else {
            _tmpContactTel = cursor.getString(_cursorIndexOfContactTel);
          }
          _item.setContactTel(_tmpContactTel);
          final String _tmpContactId;
          if (cursor.isNull(_cursorIndexOfContactId)) {
            _tmpContactId = null;
          } else {
            _tmpContactId = cursor.getString(_cursorIndexOfContactId);
          }
          _item.setContactId(_tmpContactId);
          final long _tmpContactActiveTime;
          _tmpContactActiveTime = cursor.getLong(_cursorIndexOfContactActiveTime);
          _item.setContactActiveTime(_tmpContactActiveTime);
          final String _tmpContactName;
          if (cursor.isNull(_cursorIndexOfContactName)) {
            _tmpContactName = null;
          } else {
            _tmpContactName = cursor.getString(_cursorIndexOfContactName);
          }
          _item.setContactName(_tmpContactName);
          final String _tmpContactUppercaseName;
          if (cursor.isNull(_cursorIndexOfContactUppercaseName)) {
            _tmpContactUppercaseName = null;
          } else {
            _tmpContactUppercaseName = cursor.getString(_cursorIndexOfContactUppercaseName);
          }
          _item.setContactUppercaseName(_tmpContactUppercaseName);
          final boolean _tmpIsFriend;
          final int _tmp_12;
          _tmp_12 = cursor.getInt(_cursorIndexOfIsFriend);
          _tmpIsFriend = _tmp_12 != 0;
          _item.setFriend(_tmpIsFriend);
          final boolean _tmpOnline;
          final int _tmp_13;
          _tmp_13 = cursor.getInt(_cursorIndexOfOnline);
          _tmpOnline = _tmp_13 != 0;
          _item.setOnline(_tmpOnline);
          final boolean _tmpViettalkUser;
          final int _tmp_14;
          _tmp_14 = cursor.getInt(_cursorIndexOfViettalkUser);
          _tmpViettalkUser = _tmp_14 != 0;
          _item.setViettalkUser(_tmpViettalkUser);
          final boolean _tmpIsCheck;
          final int _tmp_15;
          _tmp_15 = cursor.getInt(_cursorIndexOfIsCheck);
          _tmpIsCheck = _tmp_15 != 0;
          _item.setCheck(_tmpIsCheck);
          final boolean _tmpIsMuteChat;
          final int _tmp_16;
          _tmp_16 = cursor.getInt(_cursorIndexOfIsMuteChat);
          _tmpIsMuteChat = _tmp_16 != 0;
          _item.setMuteChat(_tmpIsMuteChat);
          final String _tmpWorkSpaceCode;
          if (cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
            _tmpWorkSpaceCode = null;
          } else {
            _tmpWorkSpaceCode = cursor.getString(_cursorIndexOfWorkSpaceCode);
          }
          _item.setWorkSpaceCode(_tmpWorkSpaceCode);
          final ArrayList<String> _tmpMentionedMemberId;
          final String _tmp_17;
          if (cursor.isNull(_cursorIndexOfMentionedMemberId)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = cursor.getString(_cursorIndexOfMentionedMemberId);
          }
          _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_17);
          _item.setMentionedMemberId(_tmpMentionedMemberId);
          final String _tmpLastSeenMessageId;
          if (cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
            _tmpLastSeenMessageId = null;
          } else {
            _tmpLastSeenMessageId = cursor.getString(_cursorIndexOfLastSeenMessageId);
          }
          _item.setLastSeenMessageId(_tmpLastSeenMessageId);
          final ArrayList<String> _tmpListMessageMentionId;
          final String _tmp_18;
          if (cursor.isNull(_cursorIndexOfListMessageMentionId)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = cursor.getString(_cursorIndexOfListMessageMentionId);
          }
          _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_18);
          _item.setListMessageMentionId(_tmpListMessageMentionId);
          final long _tmpLastUpdateTime;
          _tmpLastUpdateTime = cursor.getLong(_cursorIndexOfLastUpdateTime);
          _item.setLastUpdateTime(_tmpLastUpdateTime);
          final String _tmpPermissionString;
          if (cursor.isNull(_cursorIndexOfPermissionString)) {
            _tmpPermissionString = null;
          } else {
            _tmpPermissionString = cursor.getString(_cursorIndexOfPermissionString);
          }
          _item.setPermissionString(_tmpPermissionString);
          final String _tmpOwnerId;
          if (cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = cursor.getString(_cursorIndexOfOwnerId);
          }
          _item.setOwnerId(_tmpOwnerId);
          final String _tmpLinkJoinGroup;
          if (cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
            _tmpLinkJoinGroup = null;
          } else {
            _tmpLinkJoinGroup = cursor.getString(_cursorIndexOfLinkJoinGroup);
          }
          _item.setLinkJoinGroup(_tmpLinkJoinGroup);
          final long _tmpLastUpdate;
          _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
          _item.setLastUpdate(_tmpLastUpdate);
          final long _tmpLastMessageTime;
          _tmpLastMessageTime = cursor.getLong(_cursorIndexOfLastMessageTime);
          _item.setLastMessageTime(_tmpLastMessageTime);
          final Wallpaper _tmpWallpaper;
          final String _tmp_19;
          if (cursor.isNull(_cursorIndexOfWallpaper)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = cursor.getString(_cursorIndexOfWallpaper);
          }
          _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_19);
          _item.setWallpaper(_tmpWallpaper);
          final long _tmpPinTime;
          _tmpPinTime = cursor.getLong(_cursorIndexOfPinTime);
          // pinTime is read back as the value that placed this chat in the sort order above.
          _item.setPinTime(_tmpPinTime);
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          // Rows are added in cursor order, so the list keeps the pinTime-then-lastMessageTime
          // order of the query.
          _result.add(_item);
        }
        // One page of chats; the source combines the pages.
        return _result;
      }
    };
  }

  // Reads every chat row in no defined order, with no filter on hidden, disabled or message-less
  // chats. An empty table gives an empty list, never null.
  @Override
  public List<Chat> getAllChat() {
    final String _sql = "SELECT * FROM chat";
    // Zero arguments; the pooled query is still acquired and released so the pool stays balanced.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The whole table is read into memory in one pass; a large table makes one large list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(_cursor, "noName");
      final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hideChat");
      final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "markUnread");
      final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerId");
      final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(_cursor, "upperId");
      final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTel");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactActiveTime");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUppercaseName");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalkUser");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuteChat");
      final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "workSpaceCode");
      final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMemberId");
      final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenMessageId");
      final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(_cursor, "listMessageMentionId");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionString");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "linkJoinGroup");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count so the loop never resizes the list.
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      // Walks every row once; the result holds one Chat per stored row.
      while(_cursor.moveToNext()) {
        final Chat _item;
        _item = new Chat();
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _item.selected = _tmpSelected;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(ChatTypeConverters.chatTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRole);
        }
        _item.setRole(ChatTypeConverters.chatRoleFromString(_tmp_2));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _item.setUppercaseName(_tmpUppercaseName);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final long _tmpJoinTime;
        _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
        _item.setJoinTime(_tmpJoinTime);
        final String _tmpLastMessageId;
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _tmpLastMessageId = null;
        } else {
          _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        }
        _item.setLastMessageId(_tmpLastMessageId);
        final boolean _tmpNoName;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNoName);
        _tmpNoName = _tmp_3 != 0;
        _item.setNoName(_tmpNoName);
        final int _tmpUnReadCount;
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        _item.setUnReadCount(_tmpUnReadCount);
        final boolean _tmpBlocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_4 != 0;
        _item.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_5 != 0;
        _item.setBlock(_tmpBlock);
        final boolean _tmpHideChat;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHideChat);
        _tmpHideChat = _tmp_6 != 0;
        _item.setHideChat(_tmpHideChat);
        final boolean _tmpAutoMode;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAutoMode);
        _tmpAutoMode = _tmp_7 != 0;
        _item.setAutoMode(_tmpAutoMode);
        final boolean _tmpDisable;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_8 != 0;
        _item.setDisable(_tmpDisable);
        final boolean _tmpPrivateChat;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfPrivateChat);
        _tmpPrivateChat = _tmp_9 != 0;
        _item.setPrivateChat(_tmpPrivateChat);
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMarkUnread;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfMarkUnread);
        _tmpMarkUnread = _tmp_10 != 0;
        _item.setMarkUnread(_tmpMarkUnread);
        final String _tmpLowerId;
        if (_cursor.isNull(_cursorIndexOfLowerId)) {
          _tmpLowerId = null;
        } else {
          _tmpLowerId = _cursor.getString(_cursorIndexOfLowerId);
        }
        _item.setLowerId(_tmpLowerId);
        final String _tmpUpperId;
        if (_cursor.isNull(_cursorIndexOfUpperId)) {
          _tmpUpperId = null;
        } else {
          _tmpUpperId = _cursor.getString(_cursorIndexOfUpperId);
        }
        _item.setUpperId(_tmpUpperId);
        final String _tmpContactTel;
        if (_cursor.isNull(_cursorIndexOfContactTel)) {
          _tmpContactTel = null;
        } else {
          _tmpContactTel = _cursor.getString(_cursorIndexOfContactTel);
        }
        _item.setContactTel(_tmpContactTel);
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        _item.setContactId(_tmpContactId);
        final long _tmpContactActiveTime;
        _tmpContactActiveTime = _cursor.getLong(_cursorIndexOfContactActiveTime);
        _item.setContactActiveTime(_tmpContactActiveTime);
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        _item.setContactName(_tmpContactName);
        final String _tmpContactUppercaseName;
        if (_cursor.isNull(_cursorIndexOfContactUppercaseName)) {
          _tmpContactUppercaseName = null;
        } else {
          _tmpContactUppercaseName = _cursor.getString(_cursorIndexOfContactUppercaseName);
        }
        _item.setContactUppercaseName(_tmpContactUppercaseName);
        final boolean _tmpIsFriend;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_11 != 0;
        _item.setFriend(_tmpIsFriend);
        final boolean _tmpOnline;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_12 != 0;
        _item.setOnline(_tmpOnline);
        final boolean _tmpViettalkUser;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfViettalkUser);
        _tmpViettalkUser = _tmp_13 != 0;
        _item.setViettalkUser(_tmpViettalkUser);
        final boolean _tmpIsCheck;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_14 != 0;
        _item.setCheck(_tmpIsCheck);
        final boolean _tmpIsMuteChat;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMuteChat);
        _tmpIsMuteChat = _tmp_15 != 0;
        _item.setMuteChat(_tmpIsMuteChat);
        final String _tmpWorkSpaceCode;
        if (_cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
          _tmpWorkSpaceCode = null;
        } else {
          _tmpWorkSpaceCode = _cursor.getString(_cursorIndexOfWorkSpaceCode);
        }
        _item.setWorkSpaceCode(_tmpWorkSpaceCode);
        final ArrayList<String> _tmpMentionedMemberId;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfMentionedMemberId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfMentionedMemberId);
        }
        _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_16);
        _item.setMentionedMemberId(_tmpMentionedMemberId);
        final String _tmpLastSeenMessageId;
        if (_cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
          _tmpLastSeenMessageId = null;
        } else {
          _tmpLastSeenMessageId = _cursor.getString(_cursorIndexOfLastSeenMessageId);
        }
        _item.setLastSeenMessageId(_tmpLastSeenMessageId);
        final ArrayList<String> _tmpListMessageMentionId;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfListMessageMentionId)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfListMessageMentionId);
        }
        _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_17);
        _item.setListMessageMentionId(_tmpListMessageMentionId);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        final String _tmpPermissionString;
        if (_cursor.isNull(_cursorIndexOfPermissionString)) {
          _tmpPermissionString = null;
        } else {
          _tmpPermissionString = _cursor.getString(_cursorIndexOfPermissionString);
        }
        _item.setPermissionString(_tmpPermissionString);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpLinkJoinGroup;
        if (_cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
          _tmpLinkJoinGroup = null;
        } else {
          _tmpLinkJoinGroup = _cursor.getString(_cursorIndexOfLinkJoinGroup);
        }
        _item.setLinkJoinGroup(_tmpLinkJoinGroup);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastMessageTime;
        _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        _item.setLastMessageTime(_tmpLastMessageTime);
        final Wallpaper _tmpWallpaper;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWallpaper)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWallpaper);
        }
        _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_18);
        _item.setWallpaper(_tmpWallpaper);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Order follows SQLite's scan of the table, which callers must not rely on.
      return _result;
    } finally {
      // Cursor and query are freed on every path, even if a converter throws partway through the
      // rows.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the full table now and after every change to it. The list is never null, so even an
  // empty table is emitted, as an empty list.
  @Override
  public Flowable<List<Chat>> getAllChatRx() {
    final String _sql = "SELECT * FROM chat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to the chat table, including one to a single row, reruns this query and rebuilds
    // every Chat in the list.
    return RxRoom.createFlowable(__db, false, new String[]{"chat"}, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        // A new cursor on each run from the same argument-free statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
          final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
          final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(_cursor, "noName");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hideChat");
          final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
          final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
          final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
          final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
          final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "markUnread");
          final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerId");
          final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(_cursor, "upperId");
          final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTel");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactActiveTime");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUppercaseName");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalkUser");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuteChat");
          final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "workSpaceCode");
          final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMemberId");
          final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenMessageId");
          final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(_cursor, "listMessageMentionId");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionString");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "linkJoinGroup");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
          final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
          final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Each emission is a new list of new Chat objects; no object is shared between
          // emissions.
          final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Chat _item;
            _item = new Chat();
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _item.selected = _tmpSelected;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(ChatTypeConverters.chatTypeFromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRole);
            }
            _item.setRole(ChatTypeConverters.chatRoleFromString(_tmp_2));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _item.setUppercaseName(_tmpUppercaseName);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.setAvatar(_tmpAvatar);
            final long _tmpJoinTime;
            _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
            _item.setJoinTime(_tmpJoinTime);
            final String _tmpLastMessageId;
            if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
              _tmpLastMessageId = null;
            } else {
              _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
            }
            _item.setLastMessageId(_tmpLastMessageId);
            final boolean _tmpNoName;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNoName);
            _tmpNoName = _tmp_3 != 0;
            _item.setNoName(_tmpNoName);
            final int _tmpUnReadCount;
            _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
            _item.setUnReadCount(_tmpUnReadCount);
            final boolean _tmpBlocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_4 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_5 != 0;
            _item.setBlock(_tmpBlock);
            final boolean _tmpHideChat;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideChat);
            _tmpHideChat = _tmp_6 != 0;
            _item.setHideChat(_tmpHideChat);
            final boolean _tmpAutoMode;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoMode);
            _tmpAutoMode = _tmp_7 != 0;
            _item.setAutoMode(_tmpAutoMode);
            final boolean _tmpDisable;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfDisable);
            _tmpDisable = _tmp_8 != 0;
            _item.setDisable(_tmpDisable);
            final boolean _tmpPrivateChat;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPrivateChat);
            _tmpPrivateChat = _tmp_9 != 0;
            _item.setPrivateChat(_tmpPrivateChat);
            final String _tmpTempPhone;
            if (_cursor.isNull(_cursorIndexOfTempPhone)) {
              _tmpTempPhone = null;
            } else {
              _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
            }
            _item.setTempPhone(_tmpTempPhone);
            final boolean _tmpMarkUnread;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMarkUnread);
            _tmpMarkUnread = _tmp_10 != 0;
            _item.setMarkUnread(_tmpMarkUnread);
            final String _tmpLowerId;
            if (_cursor.isNull(_cursorIndexOfLowerId)) {
              _tmpLowerId = null;
            } else {
              _tmpLowerId = _cursor.getString(_cursorIndexOfLowerId);
            }
            _item.setLowerId(_tmpLowerId);
            final String _tmpUpperId;
            if (_cursor.isNull(_cursorIndexOfUpperId)) {
              _tmpUpperId = null;
            } else {
              _tmpUpperId = _cursor.getString(_cursorIndexOfUpperId);
            }
            _item.setUpperId(_tmpUpperId);
            final String _tmpContactTel;
            if (_cursor.isNull(_cursorIndexOfContactTel)) {
              _tmpContactTel = null;
            } else {
              _tmpContactTel = _cursor.getString(_cursorIndexOfContactTel);
            }
            _item.setContactTel(_tmpContactTel);
            final String _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            }
            _item.setContactId(_tmpContactId);
            final long _tmpContactActiveTime;
            _tmpContactActiveTime = _cursor.getLong(_cursorIndexOfContactActiveTime);
            _item.setContactActiveTime(_tmpContactActiveTime);
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            _item.setContactName(_tmpContactName);
            final String _tmpContactUppercaseName;
            if (_cursor.isNull(_cursorIndexOfContactUppercaseName)) {
              _tmpContactUppercaseName = null;
            } else {
              _tmpContactUppercaseName = _cursor.getString(_cursorIndexOfContactUppercaseName);
            }
            _item.setContactUppercaseName(_tmpContactUppercaseName);
            final boolean _tmpIsFriend;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp_11 != 0;
            _item.setFriend(_tmpIsFriend);
            final boolean _tmpOnline;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp_12 != 0;
            _item.setOnline(_tmpOnline);
            final boolean _tmpViettalkUser;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfViettalkUser);
            _tmpViettalkUser = _tmp_13 != 0;
            _item.setViettalkUser(_tmpViettalkUser);
            final boolean _tmpIsCheck;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_14 != 0;
            _item.setCheck(_tmpIsCheck);
            final boolean _tmpIsMuteChat;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsMuteChat);
            _tmpIsMuteChat = _tmp_15 != 0;
            _item.setMuteChat(_tmpIsMuteChat);
            final String _tmpWorkSpaceCode;
            if (_cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
              _tmpWorkSpaceCode = null;
            } else {
              _tmpWorkSpaceCode = _cursor.getString(_cursorIndexOfWorkSpaceCode);
            }
            _item.setWorkSpaceCode(_tmpWorkSpaceCode);
            final ArrayList<String> _tmpMentionedMemberId;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfMentionedMemberId)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfMentionedMemberId);
            }
            _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_16);
            _item.setMentionedMemberId(_tmpMentionedMemberId);
            final String _tmpLastSeenMessageId;
            if (_cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
              _tmpLastSeenMessageId = null;
            } else {
              _tmpLastSeenMessageId = _cursor.getString(_cursorIndexOfLastSeenMessageId);
            }
            _item.setLastSeenMessageId(_tmpLastSeenMessageId);
            final ArrayList<String> _tmpListMessageMentionId;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfListMessageMentionId)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfListMessageMentionId);
            }
            _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_17);
            _item.setListMessageMentionId(_tmpListMessageMentionId);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
            final String _tmpPermissionString;
            if (_cursor.isNull(_cursorIndexOfPermissionString)) {
              _tmpPermissionString = null;
            } else {
              _tmpPermissionString = _cursor.getString(_cursorIndexOfPermissionString);
            }
            _item.setPermissionString(_tmpPermissionString);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.setOwnerId(_tmpOwnerId);
            final String _tmpLinkJoinGroup;
            if (_cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
              _tmpLinkJoinGroup = null;
            } else {
              _tmpLinkJoinGroup = _cursor.getString(_cursorIndexOfLinkJoinGroup);
            }
            _item.setLinkJoinGroup(_tmpLinkJoinGroup);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _item.setLastUpdate(_tmpLastUpdate);
            final long _tmpLastMessageTime;
            _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
            _item.setLastMessageTime(_tmpLastMessageTime);
            final Wallpaper _tmpWallpaper;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfWallpaper)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfWallpaper);
            }
            _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_18);
            _item.setWallpaper(_tmpWallpaper);
            final long _tmpPinTime;
            _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
            _item.setPinTime(_tmpPinTime);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // Never null, so every run reaches subscribers, unlike the single-row live reads.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The argument-free query is still pooled and is returned when this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Pages chats whose uppercaseName matches a LIKE pattern, with the same visibility filter as
  // getAvailableChatExceptRolePaging, but ordered only by lastMessageTime, so pinned chats get no
  // priority. No wildcard is added here: "AN" matches only a name equal to AN, ignoring ASCII
  // case, while "%AN%" matches any name containing it.
  @Override
  public PagingSource<Integer, Chat> _getChatSearchPaging(final Chat.Role role, final int limit,
      final String string) {
    // SQLite's LIKE is case-insensitive for ASCII letters by default, and % and _ in the argument
    // act as wildcards. A null string makes the LIKE test NULL, so no rows match.
    final String _sql = "SELECT * FROM chat WHERE lastMessageId != '' AND role != ? AND disable = 0 AND hideChat = 0 AND uppercaseName LIKE ? ORDER BY lastMessageTime DESC LIMIT ?";
    // Three arguments, bound in SQL order: role, then the pattern, then the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Same role conversion and null rule as the other role-filtered queries: a null result from
    // the converter yields an empty source.
    final String _tmp = ChatTypeConverters.chatRoleToString(role);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The search text is bound as given; this method does no upper-casing or escaping, so a caller
    // wanting a case-insensitive match on non-ASCII letters must prepare both sides itself.
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 3;
    // The limit caps the total matches the source can page through, as in the other paging source.
    _statement.bindLong(_argIndex, limit);
    // No extra table observer is attached here. Reloading after a write depends on
    // LimitOffsetPagingSource's own invalidation tracking.
    return new LimitOffsetPagingSource<Chat>(_statement, __db, "chat") {
      @Override
      protected List<Chat> convertRows(Cursor cursor) {
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(cursor, "uppercaseName");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(cursor, "joinTime");
        final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageId");
        final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(cursor, "noName");
        final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unReadCount");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(cursor, "block");
        final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(cursor, "hideChat");
        final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(cursor, "autoMode");
        final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(cursor, "disable");
        final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(cursor, "privateChat");
        final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(cursor, "tempPhone");
        final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(cursor, "markUnread");
        final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(cursor, "lowerId");
        final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(cursor, "upperId");
        final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(cursor, "contactTel");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contactId");
        final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(cursor, "contactActiveTime");
        final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(cursor, "contactName");
        final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(cursor, "contactUppercaseName");
        final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(cursor, "isFriend");
        final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
        final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(cursor, "viettalkUser");
        final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(cursor, "isCheck");
        final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(cursor, "isMuteChat");
        final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(cursor, "workSpaceCode");
        final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(cursor, "mentionedMemberId");
        final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeenMessageId");
        final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(cursor, "listMessageMentionId");
        final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
        final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(cursor, "permissionString");
        final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
        final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(cursor, "linkJoinGroup");
        final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
        final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageTime");
        final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(cursor, "wallpaper");
        final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(cursor, "pinTime");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final List<Chat> _result = new ArrayList<Chat>(cursor.getCount());
        // Each row in the page becomes one Chat, in the lastMessageTime order of the query.
        while(cursor.moveToNext()) {
          final Chat _item;
          _item = new Chat();
          final boolean _tmpSelected;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfSelected);
          _tmpSelected = _tmp_1 != 0;
          _item.selected = _tmpSelected;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfType);
          }
          _item.setType(ChatTypeConverters.chatTypeFromString(_tmp_2));
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfRole)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfRole);
          }
          _item.setRole(ChatTypeConverters.chatRoleFromString(_tmp_3));
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpUppercaseName;
          if (cursor.isNull(_cursorIndexOfUppercaseName)) {
            _tmpUppercaseName = null;
          } else {
            _tmpUppercaseName = cursor.getString(_cursorIndexOfUppercaseName);
          }
          // uppercaseName is read back as stored, the column the LIKE pattern was tested against.
          _item.setUppercaseName(_tmpUppercaseName);
          final String _tmpAvatar;
          if (cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
          }
          _item.setAvatar(_tmpAvatar);
          final long _tmpJoinTime;
          _tmpJoinTime = cursor.getLong(_cursorIndexOfJoinTime);
          _item.setJoinTime(_tmpJoinTime);
          final String _tmpLastMessageId;
          if (cursor.isNull(_cursorIndexOfLastMessageId)) {
            _tmpLastMessageId = null;
          } else {
            _tmpLastMessageId = cursor.getString(_cursorIndexOfLastMessageId);
          }
          _item.setLastMessageId(_tmpLastMessageId);
          final boolean _tmpNoName;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfNoName);
          _tmpNoName = _tmp_4 != 0;
          _item.setNoName(_tmpNoName);
          final int _tmpUnReadCount;
          _tmpUnReadCount = cursor.getInt(_cursorIndexOfUnReadCount);
          _item.setUnReadCount(_tmpUnReadCount);
          final boolean _tmpBlocked;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfBlocked);
          _tmpBlocked = _tmp_5 != 0;
          _item.setBlocked(_tmpBlocked);
          final boolean _tmpBlock;
          final int _tmp_6;
          _tmp_6 = cursor.getInt(_cursorIndexOfBlock);
          _tmpBlock = _tmp_6 != 0;
          _item.setBlock(_tmpBlock);
          final boolean _tmpHideChat;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfHideChat);
          _tmpHideChat = _tmp_7 != 0;
          _item.setHideChat(_tmpHideChat);
          final boolean _tmpAutoMode;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfAutoMode);
          _tmpAutoMode = _tmp_8 != 0;
          _item.setAutoMode(_tmpAutoMode);
          final boolean _tmpDisable;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfDisable);
          _tmpDisable = _tmp_9 != 0;
          _item.setDisable(_tmpDisable);
          final boolean _tmpPrivateChat;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfPrivateChat);
          _tmpPrivateChat = _tmp_10 != 0;
          _item.setPrivateChat(_tmpPrivateChat);
          final String _tmpTempPhone;
          if (cursor.isNull(_cursorIndexOfTempPhone)) {
            _tmpTempPhone = null;
          } else {
            _tmpTempPhone = cursor.getString(_cursorIndexOfTempPhone);
          }
          _item.setTempPhone(_tmpTempPhone);
          final boolean _tmpMarkUnread;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfMarkUnread);
          _tmpMarkUnread = _tmp_11 != 0;
          _item.setMarkUnread(_tmpMarkUnread);
          final String _tmpLowerId;
          if (cursor.isNull(_cursorIndexOfLowerId)) {
            _tmpLowerId = null;
          } else {
            _tmpLowerId = cursor.getString(_cursorIndexOfLowerId);
          }
          _item.setLowerId(_tmpLowerId);
          final String _tmpUpperId;
          if (cursor.isNull(_cursorIndexOfUpperId)) {
            _tmpUpperId = null;
          } else {
            _tmpUpperId = cursor.getString(_cursorIndexOfUpperId);
          }
          _item.setUpperId(_tmpUpperId);
          final String _tmpContactTel;
          if (cursor.isNull(_cursorIndexOfContactTel)) {
            _tmpContactTel = null;
          } else {
            _tmpContactTel = cursor.getString(_cursorIndexOfContactTel);
          }
          _item.setContactTel(_tmpContactTel);
          final String _tmpContactId;
          if (cursor.isNull(_cursorIndexOfContactId)) {
            _tmpContactId = null;
          } else {
            _tmpContactId = cursor.getString(_cursorIndexOfContactId);
          }
          _item.setContactId(_tmpContactId);
          final long _tmpContactActiveTime;
          _tmpContactActiveTime = cursor.getLong(_cursorIndexOfContactActiveTime);
          _item.setContactActiveTime(_tmpContactActiveTime);
          final String _tmpContactName;
          if (cursor.isNull(_cursorIndexOfContactName)) {
            _tmpContactName = null;
          } else {
            _tmpContactName = cursor.getString(_cursorIndexOfContactName);
          }
          _item.setContactName(_tmpContactName);
          final String _tmpContactUppercaseName;
          if (cursor.isNull(_cursorIndexOfContactUppercaseName)) {
            _tmpContactUppercaseName = null;
          } else {
            _tmpContactUppercaseName = cursor.getString(_cursorIndexOfContactUppercaseName);
          }
          _item.setContactUppercaseName(_tmpContactUppercaseName);
          final boolean _tmpIsFriend;
          final int _tmp_12;
          _tmp_12 = cursor.getInt(_cursorIndexOfIsFriend);
          _tmpIsFriend = _tmp_12 != 0;
          _item.setFriend(_tmpIsFriend);
          final boolean _tmpOnline;
          final int _tmp_13;
          _tmp_13 = cursor.getInt(_cursorIndexOfOnline);
          _tmpOnline = _tmp_13 != 0;
          _item.setOnline(_tmpOnline);
          final boolean _tmpViettalkUser;
          final int _tmp_14;
          _tmp_14 = cursor.getInt(_cursorIndexOfViettalkUser);
          _tmpViettalkUser = _tmp_14 != 0;
          _item.setViettalkUser(_tmpViettalkUser);
          final boolean _tmpIsCheck;
          final int _tmp_15;
          _tmp_15 = cursor.getInt(_cursorIndexOfIsCheck);
          _tmpIsCheck = _tmp_15 != 0;
          _item.setCheck(_tmpIsCheck);
          final boolean _tmpIsMuteChat;
          final int _tmp_16;
          _tmp_16 = cursor.getInt(_cursorIndexOfIsMuteChat);
          _tmpIsMuteChat = _tmp_16 != 0;
          _item.setMuteChat(_tmpIsMuteChat);
          final String _tmpWorkSpaceCode;
          if (cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
            _tmpWorkSpaceCode = null;
          } else {
            _tmpWorkSpaceCode = cursor.getString(_cursorIndexOfWorkSpaceCode);
          }
          _item.setWorkSpaceCode(_tmpWorkSpaceCode);
          final ArrayList<String> _tmpMentionedMemberId;
          final String _tmp_17;
          if (cursor.isNull(_cursorIndexOfMentionedMemberId)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = cursor.getString(_cursorIndexOfMentionedMemberId);
          }
          _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_17);
          _item.setMentionedMemberId(_tmpMentionedMemberId);
          final String _tmpLastSeenMessageId;
          if (cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
            _tmpLastSeenMessageId = null;
          } else {
            _tmpLastSeenMessageId = cursor.getString(_cursorIndexOfLastSeenMessageId);
          }
          _item.setLastSeenMessageId(_tmpLastSeenMessageId);
          final ArrayList<String> _tmpListMessageMentionId;
          final String _tmp_18;
          if (cursor.isNull(_cursorIndexOfListMessageMentionId)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = cursor.getString(_cursorIndexOfListMessageMentionId);
          }
          _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_18);
          _item.setListMessageMentionId(_tmpListMessageMentionId);
          final long _tmpLastUpdateTime;
          _tmpLastUpdateTime = cursor.getLong(_cursorIndexOfLastUpdateTime);
          _item.setLastUpdateTime(_tmpLastUpdateTime);
          final String _tmpPermissionString;
          if (cursor.isNull(_cursorIndexOfPermissionString)) {
            _tmpPermissionString = null;
          } else {
            _tmpPermissionString = cursor.getString(_cursorIndexOfPermissionString);
          }
          _item.setPermissionString(_tmpPermissionString);
          final String _tmpOwnerId;
          if (cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = cursor.getString(_cursorIndexOfOwnerId);
          }
          _item.setOwnerId(_tmpOwnerId);
          final String _tmpLinkJoinGroup;
          if (cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
            _tmpLinkJoinGroup = null;
          } else {
            _tmpLinkJoinGroup = cursor.getString(_cursorIndexOfLinkJoinGroup);
          }
          _item.setLinkJoinGroup(_tmpLinkJoinGroup);
          final long _tmpLastUpdate;
          _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
          _item.setLastUpdate(_tmpLastUpdate);
          final long _tmpLastMessageTime;
          _tmpLastMessageTime = cursor.getLong(_cursorIndexOfLastMessageTime);
          _item.setLastMessageTime(_tmpLastMessageTime);
          final Wallpaper _tmpWallpaper;
          final String _tmp_19;
          if (cursor.isNull(_cursorIndexOfWallpaper)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = cursor.getString(_cursorIndexOfWallpaper);
          }
          _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_19);
          _item.setWallpaper(_tmpWallpaper);
          final long _tmpPinTime;
          _tmpPinTime = cursor.getLong(_cursorIndexOfPinTime);
          _item.setPinTime(_tmpPinTime);
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          // Collected in cursor order, so the page keeps the newest-message-first order.
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Pages visible chats of one type, excluding one role, newest message first. The parameters
  // arrive as role, limit, chatType, but are bound as type, role, limit to match the placeholders'
  // order in the SQL.
  @Override
  public PagingSource<Integer, Chat> _getAvailableChatWithTypeExceptRolePaging(
      final Chat.Role role, final int limit, final Chat.Type chatType) {
    // The type must equal the bound text exactly and the role must differ from it. With type GROUP
    // and role X, only GROUP chats whose role is not X, that have a last message and are neither
    // disabled nor hidden, are returned.
    final String _sql = "SELECT * FROM chat WHERE lastMessageId != '' AND type = ? AND role != ? AND disable = 0 AND hideChat = 0 ORDER BY lastMessageTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholder 1 is the type, converted with the same converter the insert adapter uses. A null
    // result makes type = NULL false for every row, so the source is empty.
    final String _tmp = ChatTypeConverters.chatTypeToString(chatType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Placeholder 2 is the role; a null conversion likewise empties the result, since role != NULL
    // is never true.
    final String _tmp_1 = ChatTypeConverters.chatRoleToString(role);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // Placeholder 3 is the limit, which again caps the total reachable items, not the page size.
    _statement.bindLong(_argIndex, limit);
    // Like the search source, this one relies on LimitOffsetPagingSource's own invalidation
    // tracking and adds no observer.
    return new LimitOffsetPagingSource<Chat>(_statement, __db, "chat") {
      @Override
      protected List<Chat> convertRows(Cursor cursor) {
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(cursor, "uppercaseName");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(cursor, "joinTime");
        final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageId");
        final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(cursor, "noName");
        final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unReadCount");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(cursor, "block");
        final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(cursor, "hideChat");
        final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(cursor, "autoMode");
        final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(cursor, "disable");
        final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(cursor, "privateChat");
        final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(cursor, "tempPhone");
        final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(cursor, "markUnread");
        final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(cursor, "lowerId");
        final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(cursor, "upperId");
        final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(cursor, "contactTel");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contactId");
        final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(cursor, "contactActiveTime");
        final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(cursor, "contactName");
        final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(cursor, "contactUppercaseName");
        final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(cursor, "isFriend");
        final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
        final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(cursor, "viettalkUser");
        final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(cursor, "isCheck");
        final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(cursor, "isMuteChat");
        final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(cursor, "workSpaceCode");
        final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(cursor, "mentionedMemberId");
        final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeenMessageId");
        final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(cursor, "listMessageMentionId");
        final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
        final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(cursor, "permissionString");
        final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
        final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(cursor, "linkJoinGroup");
        final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
        final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageTime");
        final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(cursor, "wallpaper");
        final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(cursor, "pinTime");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final List<Chat> _result = new ArrayList<Chat>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Chat _item;
          _item = new Chat();
          final boolean _tmpSelected;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfSelected);
          _tmpSelected = _tmp_2 != 0;
          _item.selected = _tmpSelected;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfType);
          }
          // The type read back always converts from the text bound at placeholder 1, because the
          // WHERE clause required equality.
          _item.setType(ChatTypeConverters.chatTypeFromString(_tmp_3));
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfRole)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfRole);
          }
          _item.setRole(ChatTypeConverters.chatRoleFromString(_tmp_4));
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpUppercaseName;
          if (cursor.isNull(_cursorIndexOfUppercaseName)) {
            _tmpUppercaseName = null;
          } else {
            _tmpUppercaseName = cursor.getString(_cursorIndexOfUppercaseName);
          }
          _item.setUppercaseName(_tmpUppercaseName);
          final String _tmpAvatar;
          if (cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
          }
          _item.setAvatar(_tmpAvatar);
          final long _tmpJoinTime;
          _tmpJoinTime = cursor.getLong(_cursorIndexOfJoinTime);
          _item.setJoinTime(_tmpJoinTime);
          final String _tmpLastMessageId;
          if (cursor.isNull(_cursorIndexOfLastMessageId)) {
            _tmpLastMessageId = null;
          } else {
            _tmpLastMessageId = cursor.getString(_cursorIndexOfLastMessageId);
          }
          _item.setLastMessageId(_tmpLastMessageId);
          final boolean _tmpNoName;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfNoName);
          _tmpNoName = _tmp_5 != 0;
          _item.setNoName(_tmpNoName);
          final int _tmpUnReadCount;
          _tmpUnReadCount = cursor.getInt(_cursorIndexOfUnReadCount);
          _item.setUnReadCount(_tmpUnReadCount);
          final boolean _tmpBlocked;
          final int _tmp_6;
          _tmp_6 = cursor.getInt(_cursorIndexOfBlocked);
          _tmpBlocked = _tmp_6 != 0;
          _item.setBlocked(_tmpBlocked);
          final boolean _tmpBlock;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfBlock);
          _tmpBlock = _tmp_7 != 0;
          _item.setBlock(_tmpBlock);
          final boolean _tmpHideChat;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfHideChat);
          _tmpHideChat = _tmp_8 != 0;
          _item.setHideChat(_tmpHideChat);
          final boolean _tmpAutoMode;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfAutoMode);
          _tmpAutoMode = _tmp_9 != 0;
          _item.setAutoMode(_tmpAutoMode);
          final boolean _tmpDisable;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfDisable);
          _tmpDisable = _tmp_10 != 0;
          _item.setDisable(_tmpDisable);
          final boolean _tmpPrivateChat;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfPrivateChat);
          _tmpPrivateChat = _tmp_11 != 0;
          _item.setPrivateChat(_tmpPrivateChat);
          final String _tmpTempPhone;
          if (cursor.isNull(_cursorIndexOfTempPhone)) {
            _tmpTempPhone = null;
          } else {
            _tmpTempPhone = cursor.getString(_cursorIndexOfTempPhone);
          }
          _item.setTempPhone(_tmpTempPhone);
          final boolean _tmpMarkUnread;
          final int _tmp_12;
          _tmp_12 = cursor.getInt(_cursorIndexOfMarkUnread);
          _tmpMarkUnread = _tmp_12 != 0;
          _item.setMarkUnread(_tmpMarkUnread);
          final String _tmpLowerId;
          if (cursor.isNull(_cursorIndexOfLowerId)) {
            _tmpLowerId = null;
          } else {
            _tmpLowerId = cursor.getString(_cursorIndexOfLowerId);
          }
          _item.setLowerId(_tmpLowerId);
          final String _tmpUpperId;
          if (cursor.isNull(_cursorIndexOfUpperId)) {
            _tmpUpperId = null;
          } else {
            _tmpUpperId = cursor.getString(_cursorIndexOfUpperId);
          }
          _item.setUpperId(_tmpUpperId);
          final String _tmpContactTel;
          if (cursor.isNull(_cursorIndexOfContactTel)) {
            _tmpContactTel = null;
          } else {
            _tmpContactTel = cursor.getString(_cursorIndexOfContactTel);
          }
          _item.setContactTel(_tmpContactTel);
          final String _tmpContactId;
          if (cursor.isNull(_cursorIndexOfContactId)) {
            _tmpContactId = null;
          } else {
            _tmpContactId = cursor.getString(_cursorIndexOfContactId);
          }
          _item.setContactId(_tmpContactId);
          final long _tmpContactActiveTime;
          _tmpContactActiveTime = cursor.getLong(_cursorIndexOfContactActiveTime);
          _item.setContactActiveTime(_tmpContactActiveTime);
          final String _tmpContactName;
          if (cursor.isNull(_cursorIndexOfContactName)) {
            _tmpContactName = null;
          } else {
            _tmpContactName = cursor.getString(_cursorIndexOfContactName);
          }
          _item.setContactName(_tmpContactName);
          final String _tmpContactUppercaseName;
          if (cursor.isNull(_cursorIndexOfContactUppercaseName)) {
            _tmpContactUppercaseName = null;
          } else {
            _tmpContactUppercaseName = cursor.getString(_cursorIndexOfContactUppercaseName);
          }
          _item.setContactUppercaseName(_tmpContactUppercaseName);
          final boolean _tmpIsFriend;
          final int _tmp_13;
          _tmp_13 = cursor.getInt(_cursorIndexOfIsFriend);
          _tmpIsFriend = _tmp_13 != 0;
          _item.setFriend(_tmpIsFriend);
          final boolean _tmpOnline;
          final int _tmp_14;
          _tmp_14 = cursor.getInt(_cursorIndexOfOnline);
          _tmpOnline = _tmp_14 != 0;
          _item.setOnline(_tmpOnline);
          final boolean _tmpViettalkUser;
          final int _tmp_15;
          _tmp_15 = cursor.getInt(_cursorIndexOfViettalkUser);
          _tmpViettalkUser = _tmp_15 != 0;
          _item.setViettalkUser(_tmpViettalkUser);
          final boolean _tmpIsCheck;
          final int _tmp_16;
          _tmp_16 = cursor.getInt(_cursorIndexOfIsCheck);
          _tmpIsCheck = _tmp_16 != 0;
          _item.setCheck(_tmpIsCheck);
          final boolean _tmpIsMuteChat;
          final int _tmp_17;
          _tmp_17 = cursor.getInt(_cursorIndexOfIsMuteChat);
          _tmpIsMuteChat = _tmp_17 != 0;
          _item.setMuteChat(_tmpIsMuteChat);
          final String _tmpWorkSpaceCode;
          if (cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
            _tmpWorkSpaceCode = null;
          } else {
            _tmpWorkSpaceCode = cursor.getString(_cursorIndexOfWorkSpaceCode);
          }
          _item.setWorkSpaceCode(_tmpWorkSpaceCode);
          final ArrayList<String> _tmpMentionedMemberId;
          final String _tmp_18;
          if (cursor.isNull(_cursorIndexOfMentionedMemberId)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = cursor.getString(_cursorIndexOfMentionedMemberId);
          }
          _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_18);
          _item.setMentionedMemberId(_tmpMentionedMemberId);
          final String _tmpLastSeenMessageId;
          if (cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
            _tmpLastSeenMessageId = null;
          } else {
            _tmpLastSeenMessageId = cursor.getString(_cursorIndexOfLastSeenMessageId);
          }
          _item.setLastSeenMessageId(_tmpLastSeenMessageId);
          final ArrayList<String> _tmpListMessageMentionId;
          final String _tmp_19;
          if (cursor.isNull(_cursorIndexOfListMessageMentionId)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = cursor.getString(_cursorIndexOfListMessageMentionId);
          }
          _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_19);
          _item.setListMessageMentionId(_tmpListMessageMentionId);
          final long _tmpLastUpdateTime;
          _tmpLastUpdateTime = cursor.getLong(_cursorIndexOfLastUpdateTime);
          _item.setLastUpdateTime(_tmpLastUpdateTime);
          final String _tmpPermissionString;
          if (cursor.isNull(_cursorIndexOfPermissionString)) {
            _tmpPermissionString = null;
          } else {
            _tmpPermissionString = cursor.getString(_cursorIndexOfPermissionString);
          }
          _item.setPermissionString(_tmpPermissionString);
          final String _tmpOwnerId;
          if (cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = cursor.getString(_cursorIndexOfOwnerId);
          }
          _item.setOwnerId(_tmpOwnerId);
          final String _tmpLinkJoinGroup;
          if (cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
            _tmpLinkJoinGroup = null;
          } else {
            _tmpLinkJoinGroup = cursor.getString(_cursorIndexOfLinkJoinGroup);
          }
          _item.setLinkJoinGroup(_tmpLinkJoinGroup);
          final long _tmpLastUpdate;
          _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
          _item.setLastUpdate(_tmpLastUpdate);
          final long _tmpLastMessageTime;
          _tmpLastMessageTime = cursor.getLong(_cursorIndexOfLastMessageTime);
          _item.setLastMessageTime(_tmpLastMessageTime);
          final Wallpaper _tmpWallpaper;
          final String _tmp_20;
          if (cursor.isNull(_cursorIndexOfWallpaper)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = cursor.getString(_cursorIndexOfWallpaper);
          }
          _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_20);
          _item.setWallpaper(_tmpWallpaper);
          final long _tmpPinTime;
          _tmpPinTime = cursor.getLong(_cursorIndexOfPinTime);
          _item.setPinTime(_tmpPinTime);
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          // Rows are added in query order, newest lastMessageTime first.
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Blocking list form of the role-excluding query. Unlike the paging version it orders only by
  // lastMessageTime, so pinned chats are not lifted. Chat A (lastMessageTime 100, pinTime 9) and
  // chat B (300, 0) come back as B then A here, but as A then B from
  // getAvailableChatExceptRolePaging.
  @Override
  public List<Chat> getAvailableChatExceptRole(final Chat.Role role, final int limit) {
    // The same filter as the paging source: a non-empty lastMessageId, a role other than the given
    // one, and both disable and hideChat 0.
    final String _sql = "SELECT * FROM chat WHERE lastMessageId != '' AND role != ? AND disable = 0 AND hideChat = 0 ORDER BY lastMessageTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = ChatTypeConverters.chatRoleToString(role);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The limit bounds the list directly here: 20 returns at most 20 chats, 0 returns an empty
    // list, and a negative value removes the bound.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks until every matching row is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(_cursor, "noName");
      final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hideChat");
      final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "markUnread");
      final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerId");
      final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(_cursor, "upperId");
      final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTel");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactActiveTime");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUppercaseName");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalkUser");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuteChat");
      final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "workSpaceCode");
      final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMemberId");
      final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenMessageId");
      final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(_cursor, "listMessageMentionId");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionString");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "linkJoinGroup");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the matched row count, which the LIMIT already bounds.
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Chat _item;
        _item = new Chat();
        final boolean _tmpSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp_1 != 0;
        _item.selected = _tmpSelected;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(ChatTypeConverters.chatTypeFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRole);
        }
        _item.setRole(ChatTypeConverters.chatRoleFromString(_tmp_3));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _item.setUppercaseName(_tmpUppercaseName);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final long _tmpJoinTime;
        _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
        _item.setJoinTime(_tmpJoinTime);
        final String _tmpLastMessageId;
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _tmpLastMessageId = null;
        } else {
          _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        }
        _item.setLastMessageId(_tmpLastMessageId);
        final boolean _tmpNoName;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNoName);
        _tmpNoName = _tmp_4 != 0;
        _item.setNoName(_tmpNoName);
        final int _tmpUnReadCount;
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        _item.setUnReadCount(_tmpUnReadCount);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_6 != 0;
        _item.setBlock(_tmpBlock);
        final boolean _tmpHideChat;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHideChat);
        _tmpHideChat = _tmp_7 != 0;
        _item.setHideChat(_tmpHideChat);
        final boolean _tmpAutoMode;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAutoMode);
        _tmpAutoMode = _tmp_8 != 0;
        _item.setAutoMode(_tmpAutoMode);
        final boolean _tmpDisable;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_9 != 0;
        _item.setDisable(_tmpDisable);
        final boolean _tmpPrivateChat;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfPrivateChat);
        _tmpPrivateChat = _tmp_10 != 0;
        _item.setPrivateChat(_tmpPrivateChat);
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMarkUnread;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfMarkUnread);
        _tmpMarkUnread = _tmp_11 != 0;
        _item.setMarkUnread(_tmpMarkUnread);
        final String _tmpLowerId;
        if (_cursor.isNull(_cursorIndexOfLowerId)) {
          _tmpLowerId = null;
        } else {
          _tmpLowerId = _cursor.getString(_cursorIndexOfLowerId);
        }
        _item.setLowerId(_tmpLowerId);
        final String _tmpUpperId;
        if (_cursor.isNull(_cursorIndexOfUpperId)) {
          _tmpUpperId = null;
        } else {
          _tmpUpperId = _cursor.getString(_cursorIndexOfUpperId);
        }
        _item.setUpperId(_tmpUpperId);
        final String _tmpContactTel;
        if (_cursor.isNull(_cursorIndexOfContactTel)) {
          _tmpContactTel = null;
        } else {
          _tmpContactTel = _cursor.getString(_cursorIndexOfContactTel);
        }
        _item.setContactTel(_tmpContactTel);
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        _item.setContactId(_tmpContactId);
        final long _tmpContactActiveTime;
        _tmpContactActiveTime = _cursor.getLong(_cursorIndexOfContactActiveTime);
        _item.setContactActiveTime(_tmpContactActiveTime);
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        _item.setContactName(_tmpContactName);
        final String _tmpContactUppercaseName;
        if (_cursor.isNull(_cursorIndexOfContactUppercaseName)) {
          _tmpContactUppercaseName = null;
        } else {
          _tmpContactUppercaseName = _cursor.getString(_cursorIndexOfContactUppercaseName);
        }
        _item.setContactUppercaseName(_tmpContactUppercaseName);
        final boolean _tmpIsFriend;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_12 != 0;
        _item.setFriend(_tmpIsFriend);
        final boolean _tmpOnline;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_13 != 0;
        _item.setOnline(_tmpOnline);
        final boolean _tmpViettalkUser;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfViettalkUser);
        _tmpViettalkUser = _tmp_14 != 0;
        _item.setViettalkUser(_tmpViettalkUser);
        final boolean _tmpIsCheck;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_15 != 0;
        _item.setCheck(_tmpIsCheck);
        final boolean _tmpIsMuteChat;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfIsMuteChat);
        _tmpIsMuteChat = _tmp_16 != 0;
        _item.setMuteChat(_tmpIsMuteChat);
        final String _tmpWorkSpaceCode;
        if (_cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
          _tmpWorkSpaceCode = null;
        } else {
          _tmpWorkSpaceCode = _cursor.getString(_cursorIndexOfWorkSpaceCode);
        }
        _item.setWorkSpaceCode(_tmpWorkSpaceCode);
        final ArrayList<String> _tmpMentionedMemberId;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfMentionedMemberId)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfMentionedMemberId);
        }
        _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_17);
        _item.setMentionedMemberId(_tmpMentionedMemberId);
        final String _tmpLastSeenMessageId;
        if (_cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
          _tmpLastSeenMessageId = null;
        } else {
          _tmpLastSeenMessageId = _cursor.getString(_cursorIndexOfLastSeenMessageId);
        }
        _item.setLastSeenMessageId(_tmpLastSeenMessageId);
        final ArrayList<String> _tmpListMessageMentionId;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfListMessageMentionId)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfListMessageMentionId);
        }
        _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_18);
        _item.setListMessageMentionId(_tmpListMessageMentionId);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        final String _tmpPermissionString;
        if (_cursor.isNull(_cursorIndexOfPermissionString)) {
          _tmpPermissionString = null;
        } else {
          _tmpPermissionString = _cursor.getString(_cursorIndexOfPermissionString);
        }
        _item.setPermissionString(_tmpPermissionString);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpLinkJoinGroup;
        if (_cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
          _tmpLinkJoinGroup = null;
        } else {
          _tmpLinkJoinGroup = _cursor.getString(_cursorIndexOfLinkJoinGroup);
        }
        _item.setLinkJoinGroup(_tmpLinkJoinGroup);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastMessageTime;
        _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        _item.setLastMessageTime(_tmpLastMessageTime);
        final Wallpaper _tmpWallpaper;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWallpaper)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWallpaper);
        }
        _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_19);
        _item.setWallpaper(_tmpWallpaper);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // The list is ordered newest lastMessageTime first and is never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Live form of getAvailableChatExceptRole. The role and limit are fixed when it is created, and
  // the filtered list is read again after every chat table change. An empty result is still
  // emitted, as an empty list.
  @Override
  public Flowable<List<Chat>> getAvailableChatExceptRoleRx(final Chat.Role role, final int limit) {
    final String _sql = "SELECT * FROM chat WHERE lastMessageId != '' AND role != ? AND disable = 0 AND hideChat = 0 ORDER BY lastMessageTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = ChatTypeConverters.chatRoleToString(role);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Any chat table write reruns the filter, so a chat that becomes hidden or disabled drops out
    // of the next emission.
    return RxRoom.createFlowable(__db, false, new String[]{"chat"}, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        // Each rerun opens a new cursor from the statement bound with the original role and limit.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
          final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
          final int _cursorIndexOfNoName = CursorUtil.getColumnIndexOrThrow(_cursor, "noName");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfHideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hideChat");
          final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
          final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
          final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
          final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
          final int _cursorIndexOfMarkUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "markUnread");
          final int _cursorIndexOfLowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerId");
          final int _cursorIndexOfUpperId = CursorUtil.getColumnIndexOrThrow(_cursor, "upperId");
          final int _cursorIndexOfContactTel = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTel");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfContactActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactActiveTime");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUppercaseName");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalkUser");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfIsMuteChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuteChat");
          final int _cursorIndexOfWorkSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "workSpaceCode");
          final int _cursorIndexOfMentionedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMemberId");
          final int _cursorIndexOfLastSeenMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenMessageId");
          final int _cursorIndexOfListMessageMentionId = CursorUtil.getColumnIndexOrThrow(_cursor, "listMessageMentionId");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfPermissionString = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionString");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfLinkJoinGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "linkJoinGroup");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
          final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
          final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Chat _item;
            _item = new Chat();
            final boolean _tmpSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp_1 != 0;
            _item.selected = _tmpSelected;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(ChatTypeConverters.chatTypeFromString(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRole);
            }
            _item.setRole(ChatTypeConverters.chatRoleFromString(_tmp_3));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _item.setUppercaseName(_tmpUppercaseName);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.setAvatar(_tmpAvatar);
            final long _tmpJoinTime;
            _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
            _item.setJoinTime(_tmpJoinTime);
            final String _tmpLastMessageId;
            if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
              _tmpLastMessageId = null;
            } else {
              _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
            }
            _item.setLastMessageId(_tmpLastMessageId);
            final boolean _tmpNoName;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNoName);
            _tmpNoName = _tmp_4 != 0;
            _item.setNoName(_tmpNoName);
            final int _tmpUnReadCount;
            _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
            _item.setUnReadCount(_tmpUnReadCount);
            final boolean _tmpBlocked;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_5 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_6 != 0;
            _item.setBlock(_tmpBlock);
            final boolean _tmpHideChat;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHideChat);
            _tmpHideChat = _tmp_7 != 0;
            _item.setHideChat(_tmpHideChat);
            final boolean _tmpAutoMode;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutoMode);
            _tmpAutoMode = _tmp_8 != 0;
            _item.setAutoMode(_tmpAutoMode);
            final boolean _tmpDisable;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfDisable);
            _tmpDisable = _tmp_9 != 0;
            _item.setDisable(_tmpDisable);
            final boolean _tmpPrivateChat;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfPrivateChat);
            _tmpPrivateChat = _tmp_10 != 0;
            _item.setPrivateChat(_tmpPrivateChat);
            final String _tmpTempPhone;
            if (_cursor.isNull(_cursorIndexOfTempPhone)) {
              _tmpTempPhone = null;
            } else {
              _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
            }
            _item.setTempPhone(_tmpTempPhone);
            final boolean _tmpMarkUnread;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMarkUnread);
            _tmpMarkUnread = _tmp_11 != 0;
            _item.setMarkUnread(_tmpMarkUnread);
            final String _tmpLowerId;
            if (_cursor.isNull(_cursorIndexOfLowerId)) {
              _tmpLowerId = null;
            } else {
              _tmpLowerId = _cursor.getString(_cursorIndexOfLowerId);
            }
            _item.setLowerId(_tmpLowerId);
            final String _tmpUpperId;
            if (_cursor.isNull(_cursorIndexOfUpperId)) {
              _tmpUpperId = null;
            } else {
              _tmpUpperId = _cursor.getString(_cursorIndexOfUpperId);
            }
            _item.setUpperId(_tmpUpperId);
            final String _tmpContactTel;
            if (_cursor.isNull(_cursorIndexOfContactTel)) {
              _tmpContactTel = null;
            } else {
              _tmpContactTel = _cursor.getString(_cursorIndexOfContactTel);
            }
            _item.setContactTel(_tmpContactTel);
            final String _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            }
            _item.setContactId(_tmpContactId);
            final long _tmpContactActiveTime;
            _tmpContactActiveTime = _cursor.getLong(_cursorIndexOfContactActiveTime);
            _item.setContactActiveTime(_tmpContactActiveTime);
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            _item.setContactName(_tmpContactName);
            final String _tmpContactUppercaseName;
            if (_cursor.isNull(_cursorIndexOfContactUppercaseName)) {
              _tmpContactUppercaseName = null;
            } else {
              _tmpContactUppercaseName = _cursor.getString(_cursorIndexOfContactUppercaseName);
            }
            _item.setContactUppercaseName(_tmpContactUppercaseName);
            final boolean _tmpIsFriend;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp_12 != 0;
            _item.setFriend(_tmpIsFriend);
            final boolean _tmpOnline;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp_13 != 0;
            _item.setOnline(_tmpOnline);
            final boolean _tmpViettalkUser;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfViettalkUser);
            _tmpViettalkUser = _tmp_14 != 0;
            _item.setViettalkUser(_tmpViettalkUser);
            final boolean _tmpIsCheck;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_15 != 0;
            _item.setCheck(_tmpIsCheck);
            final boolean _tmpIsMuteChat;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsMuteChat);
            _tmpIsMuteChat = _tmp_16 != 0;
            _item.setMuteChat(_tmpIsMuteChat);
            final String _tmpWorkSpaceCode;
            if (_cursor.isNull(_cursorIndexOfWorkSpaceCode)) {
              _tmpWorkSpaceCode = null;
            } else {
              _tmpWorkSpaceCode = _cursor.getString(_cursorIndexOfWorkSpaceCode);
            }
            _item.setWorkSpaceCode(_tmpWorkSpaceCode);
            final ArrayList<String> _tmpMentionedMemberId;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfMentionedMemberId)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfMentionedMemberId);
            }
            _tmpMentionedMemberId = ChatTypeConverters.fromJsonStringList(_tmp_17);
            _item.setMentionedMemberId(_tmpMentionedMemberId);
            final String _tmpLastSeenMessageId;
            if (_cursor.isNull(_cursorIndexOfLastSeenMessageId)) {
              _tmpLastSeenMessageId = null;
            } else {
              _tmpLastSeenMessageId = _cursor.getString(_cursorIndexOfLastSeenMessageId);
            }
            _item.setLastSeenMessageId(_tmpLastSeenMessageId);
            final ArrayList<String> _tmpListMessageMentionId;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfListMessageMentionId)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfListMessageMentionId);
            }
            _tmpListMessageMentionId = ChatTypeConverters.fromJsonStringList(_tmp_18);
            _item.setListMessageMentionId(_tmpListMessageMentionId);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
            final String _tmpPermissionString;
            if (_cursor.isNull(_cursorIndexOfPermissionString)) {
              _tmpPermissionString = null;
            } else {
              _tmpPermissionString = _cursor.getString(_cursorIndexOfPermissionString);
            }
            _item.setPermissionString(_tmpPermissionString);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.setOwnerId(_tmpOwnerId);
            final String _tmpLinkJoinGroup;
            if (_cursor.isNull(_cursorIndexOfLinkJoinGroup)) {
              _tmpLinkJoinGroup = null;
            } else {
              _tmpLinkJoinGroup = _cursor.getString(_cursorIndexOfLinkJoinGroup);
            }
            _item.setLinkJoinGroup(_tmpLinkJoinGroup);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _item.setLastUpdate(_tmpLastUpdate);
            final long _tmpLastMessageTime;
            _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
            _item.setLastMessageTime(_tmpLastMessageTime);
            final Wallpaper _tmpWallpaper;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfWallpaper)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfWallpaper);
            }
            _tmpWallpaper = ChatTypeConverters.fromJsonWallpaper(_tmp_19);
            _item.setWallpaper(_tmpWallpaper);
            final long _tmpPinTime;
            _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
            _item.setPinTime(_tmpPinTime);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // Never null, so every rerun emits, even when no chat passes the filter.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query stays pooled-out until this callable is collected, since all reruns share
      // it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits how many chats count as unread: a chat counts when markUnread is 1 or unReadCount is
  // above 0. Rows (markUnread 1, count 0), (0, 3), (1, 2) and (0, 0) give 3. Each chat counts
  // once, however many messages it has.
  @Override
  public Flowable<Integer> getSumChatUnreadRx() {
    // The OR means a chat with both markUnread set and a positive count is still counted once.
    final String _sql = "SELECT COUNT(*) FROM chat WHERE markUnread = 1 OR unReadCount > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"chat"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Re-run after every chat table change, so the count follows unread changes as they are
        // written.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one non-NULL row, so the null branches below never
          // apply to this query, and an empty table emits 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The argument-free statement goes back to the pool when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of the unread-chat count. It returns 0 for an empty table, because COUNT(*)
  // yields 0 there.
  @Override
  public int getSumChatUnread() {
    final String _sql = "SELECT COUNT(*) FROM chat WHERE markUnread = 1 OR unReadCount > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // getInt reads the single COUNT(*) value; the else branch would only apply to a cursor
        // with no row, which this aggregate never returns.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the total of unReadCount over all chats: counts of 2, 0 and 5 give 7. Every chat is
  // included, even hidden or disabled ones, since the query has no WHERE clause.
  @Override
  public Flowable<Integer> getSumMessageUnreadRx() {
    final String _sql = "SELECT SUM(unReadCount) FROM chat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"chat"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Re-run after every chat table change, so the total tracks each write to unReadCount.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // SUM over no rows is NULL, so on an empty table this branch yields null, and a null
            // result produces no emission.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // For a non-empty table the sum arrives here as the Integer the Flowable emits.
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking total of unReadCount across all chats; counts of 2, 0 and 5 give 7.
  @Override
  public int getSumMessageUnread() {
    final String _sql = "SELECT SUM(unReadCount) FROM chat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // On an empty table SUM returns NULL, and the Cursor contract leaves getInt on a NULL
        // value implementation-defined. The else branch only covers a cursor with no row, which
        // this aggregate query does not produce.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cursor and pooled query are both freed whether the read succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
