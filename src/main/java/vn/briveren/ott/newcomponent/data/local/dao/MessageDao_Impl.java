/*
 * Stores Message objects in the SQLite message table through Room and rebuilds them from it,
 * turning every field into one of 25 columns and back. Writes go through three entity adapters and
 * four shared statements built in the constructor, each run inside a begin, mark-success, end
 * transaction, and the Single variants defer that same work until subscription. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, walk the cursor and fill a new Message through setters,
 * with nested objects, lists and enums decoded by MessageTypeConverters. A pinTime above zero
 * marks a pinned message throughout. The Flowable and paging reads stay live by rerunning their
 * query whenever the message table changes, so they keep their bound statement instead of
 * releasing it after one run.
 */
package vn.briveren.ott.newcomponent.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;


import androidx.room.paging.LimitOffsetPagingSource;
import androidx.paging.PagingSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.local.typeconverter.MessageTypeConverters;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Implements the abstract MessageDao, so each query or write it declares becomes concrete calls on
 * one RoomDatabase. The unchecked and cast warnings are silenced because the adapters, pooled
 * queries and cursor reads mix generic Room types with Message. An instance works only with the
 * database it was built with, since every adapter and shared statement below keeps that reference
 * and compiles its SQL against it.
 */
@SuppressWarnings({"unchecked", "cast"})
public final class MessageDao_Impl extends MessageDao {
  // The database that every adapter, shared statement and query here runs on. Its
  // beginTransaction, setTransactionSuccessful and endTransaction calls frame each write, and its
  // invalidation tracker is what makes the Flowable and paging reads rerun after a write touches
  // the message table.
  public final RoomDatabase __db;

  // Writes a full Message row with INSERT OR REPLACE and is used by insert, insertMulti and both
  // insertRx overloads. The adapter compiles its statement once and reuses it for every message,
  // so its bind method must set all 25 placeholders on each call.
  public final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  // Deletes by the row's id alone, so a Message whose other fields differ from the stored row is
  // still removed as long as the id matches. Shared by delete, deleteMulti and both deleteRx
  // overloads, which report how many rows it removed.
  public final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  // Rewrites every column of the row whose id equals the message's id. Shared by update,
  // updateMulti and both updateRx overloads; a message whose id is not stored changes nothing and
  // counts as 0, so these methods never insert.
  public final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  // Deletes one row by a bare id string, for callers that hold the id but no Message object;
  // delete(String) is its only user.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  // Deletes every message of one chat in a single statement; deleteMessageChat returns how many
  // rows it removed.
  public final SharedSQLiteStatement __preparedStmtOfDeleteMessageChat;

  // Empties the whole message table. deleteAll and deleteAllRx both acquire and release this same
  // compiled statement, so they share one prepared DELETE.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Clears the pin mark of every pinned message in one chat by setting pinTime to 0; unpinAll is
  // its only user.
  public final SharedSQLiteStatement __preparedStmtOfUnpinAll;

  // Builds the three adapters and four shared statements but runs no SQL: Room compiles each
  // statement only when it is first acquired. All fields are final and set here, so one DAO
  // instance is reused for every call afterwards.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter pairs the column list in createQuery with the bind method; a column
    // added to one must be added to the other at the same position, or values land in the wrong
    // columns.
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      // Column order here fixes the placeholder numbers used by bind: chatId is 1, sender 2, time
      // 3, blocked 9, status 10, isMine 21, pinTime 23, isHide 24 and id 25.
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key column is deleted and
        // the new one inserted, so saving a message with an existing key overwrites all its
        // columns instead of failing. The quoted table name Message and the lower-case message
        // used by the read queries name the same table, because SQLite compares table names
        // case-insensitively.
        return "INSERT OR REPLACE INTO `Message` (`chatId`,`sender`,`time`,`type`,`smsout`,`state`,`data`,`refMsg`,`blocked`,`status`,`tempPhone`,`makeRead`,`userActions`,`mentionedMember`,`textMention`,`listPosition`,`listName`,`myReaction`,`customData`,`reactionCount`,`isMine`,`showAvatar`,`pinTime`,`isHide`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Message into the 25 placeholders. Plain strings bind NULL when absent; objects,
      // enums and lists first pass through a MessageTypeConverters method and bind NULL when that
      // method returns null; time and pinTime bind as numbers; the four booleans bind as 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // chatId is what nearly every read filters on. A message saved with a null chatId stores
        // NULL here, and since chatId = ? never matches NULL, such a message is only reachable
        // through getMessage or getAllMessageDatabase.
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        // The sender object is stored as the text returned by toJsonMember; every read rebuilds it
        // with fromJsonMember, so the two converter methods must agree on the format or stored
        // senders stop decoding.
        final String _tmp = MessageTypeConverters.toJsonMember(value.getSender());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // time is a primitive long and always binds a number. The range queries compare against
        // it: a message at time 1500 is returned by getLowerMessage with time 1500 but not by
        // getMessageChatByTime with 1500, which uses a strict less-than.
        stmt.bindLong(3, value.getTime());
        // type, smsout and state are stored as whatever strings their converters produce.
        // _getMessageWithType filters on the output of the same messageTypeToString, so changing
        // that converter changes which already stored rows the query can find.
        final String _tmp_1 = MessageTypeConverters.messageTypeToString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = MessageTypeConverters.messageSmsToString(value.getSmsout());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = MessageTypeConverters.messageStateToString(value.getState());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        // data holds the message body as the text from toJsonBaseMessage, and fromJsonBaseMessage
        // rebuilds it on each read; no query filters on this column.
        final String _tmp_4 = MessageTypeConverters.toJsonBaseMessage(value.getData());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        // refMsg is a plain string bound as is, with NULL for an absent reference.
        if (value.getRefMsg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRefMsg());
        }
        // Stored as 1 for true and 0 for false; the reads map any nonzero value back to true.
        final int _tmp_5 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        // status is converted with messageStatusToString. _getFriendUnSeenMessage converts its
        // arguments with the same function, while _getMessageLastSeen and _getLowerErrorMessage
        // bind the status string exactly as given, so their callers must pass it already in this
        // stored form.
        final String _tmp_6 = MessageTypeConverters.messageStatusToString(value.getStatus());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        // tempPhone is another plain nullable string, bound without conversion.
        if (value.getTempPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTempPhone());
        }
        // makeRead follows the same 1 or 0 encoding as blocked.
        final int _tmp_7 = value.isMakeRead() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
        // User actions, mentioned members, my reaction, custom data and reaction counts are each
        // serialized into one text column, so none of the queries here can filter on anything
        // inside them.
        final String _tmp_8 = MessageTypeConverters.toJsonListUserAction(value.getUserActions());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9 = MessageTypeConverters.toJsonListMember(value.getMentionedMember());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        if (value.getTextMention() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTextMention());
        }
        // listPosition and listName both go through toJsonStringList and both come back through
        // fromJsonStringList, so the two columns share one text format.
        final String _tmp_10 = MessageTypeConverters.toJsonStringList(value.getListPosition());
        if (_tmp_10 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_10);
        }
        final String _tmp_11 = MessageTypeConverters.toJsonStringList(value.getListName());
        if (_tmp_11 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_11);
        }
        final String _tmp_12 = MessageTypeConverters.toJsonReaction(value.getMyReaction());
        if (_tmp_12 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_12);
        }
        final String _tmp_13 = MessageTypeConverters.toJsonCustomData(value.getCustomData());
        if (_tmp_13 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_13);
        }
        final String _tmp_14 = MessageTypeConverters.toJsonListReactCount(value.getReactionCount());
        if (_tmp_14 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_14);
        }
        // isMine is stored as 1 or 0; _getFriendUnSeenMessage selects rows with isMine 0 and
        // _getMessageLastSeen rows with isMine 1.
        final int _tmp_15 = value.isMine() ? 1 : 0;
        stmt.bindLong(21, _tmp_15);
        final int _tmp_16 = value.isShowAvatar() ? 1 : 0;
        stmt.bindLong(22, _tmp_16);
        // pinTime is stored exactly as given. Every pinned query tests pinTime > 0, so 0 or any
        // negative value counts as not pinned, and unpinAll resets pinned rows to 0.
        stmt.bindLong(23, value.getPinTime());
        // isHide set to 1 keeps a pinned message out of the two pinned Flowables and the pinned
        // count, while getPinnedMessages and the paging source still return it.
        final int _tmp_17 = value.isHide() ? 1 : 0;
        stmt.bindLong(24, _tmp_17);
        // id goes last at position 25, matching the column list. The update adapter uses the same
        // slot for its SET clause and binds the id again at 26 for its WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getId());
        }
      }
    };
    // The deletion adapter needs only the id, so its bind ignores every other field of the
    // message.
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // One placeholder only: two Message objects with the same id delete the same row whatever
        // their other fields hold.
        return "DELETE FROM `Message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so deleting a message without
        // an id removes nothing and the adapter reports 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The update adapter reuses the insert's column order for its SET clause and adds one more
    // placeholder for the row to match.
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update succeed when the new values collide with another row's unique
        // key: SQLite deletes the colliding row first. Because id is set from the same getId value
        // the WHERE clause matches on, the updated row keeps its key.
        return "UPDATE OR REPLACE `Message` SET `chatId` = ?,`sender` = ?,`time` = ?,`type` = ?,`smsout` = ?,`state` = ?,`data` = ?,`refMsg` = ?,`blocked` = ?,`status` = ?,`tempPhone` = ?,`makeRead` = ?,`userActions` = ?,`mentionedMember` = ?,`textMention` = ?,`listPosition` = ?,`listName` = ?,`myReaction` = ?,`customData` = ?,`reactionCount` = ?,`isMine` = ?,`showAvatar` = ?,`pinTime` = ?,`isHide` = ?,`id` = ? WHERE `id` = ?";
      }

      // Binds the same 25 values in the same order as the insertion bind, then the id once more at
      // 26; the two bind methods must be changed together.
      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        final String _tmp = MessageTypeConverters.toJsonMember(value.getSender());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getTime());
        final String _tmp_1 = MessageTypeConverters.messageTypeToString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = MessageTypeConverters.messageSmsToString(value.getSmsout());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = MessageTypeConverters.messageStateToString(value.getState());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = MessageTypeConverters.toJsonBaseMessage(value.getData());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        if (value.getRefMsg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRefMsg());
        }
        final int _tmp_5 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final String _tmp_6 = MessageTypeConverters.messageStatusToString(value.getStatus());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        if (value.getTempPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTempPhone());
        }
        final int _tmp_7 = value.isMakeRead() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
        final String _tmp_8 = MessageTypeConverters.toJsonListUserAction(value.getUserActions());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9 = MessageTypeConverters.toJsonListMember(value.getMentionedMember());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        if (value.getTextMention() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTextMention());
        }
        final String _tmp_10 = MessageTypeConverters.toJsonStringList(value.getListPosition());
        if (_tmp_10 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_10);
        }
        final String _tmp_11 = MessageTypeConverters.toJsonStringList(value.getListName());
        if (_tmp_11 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_11);
        }
        final String _tmp_12 = MessageTypeConverters.toJsonReaction(value.getMyReaction());
        if (_tmp_12 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_12);
        }
        final String _tmp_13 = MessageTypeConverters.toJsonCustomData(value.getCustomData());
        if (_tmp_13 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_13);
        }
        final String _tmp_14 = MessageTypeConverters.toJsonListReactCount(value.getReactionCount());
        if (_tmp_14 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_14);
        }
        final int _tmp_15 = value.isMine() ? 1 : 0;
        stmt.bindLong(21, _tmp_15);
        final int _tmp_16 = value.isShowAvatar() ? 1 : 0;
        stmt.bindLong(22, _tmp_16);
        stmt.bindLong(23, value.getPinTime());
        final int _tmp_17 = value.isHide() ? 1 : 0;
        stmt.bindLong(24, _tmp_17);
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getId());
        }
        // the id is bound a second time for the WHERE clause
        if (value.getId() == null) {
          // With a null id the WHERE clause compares against NULL and matches no row, so update
          // returns 0 for such a message.
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getId());
        }
      }
    };
    // Compiled on first acquire and then kept; if another thread already holds the cached
    // statement, acquire builds a separate one instead of waiting.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lower-case message names the same table as the quoted Message in the adapters, because
        // SQLite table names are case-insensitive.
        final String query = "DELETE FROM message WHERE id = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteMessageChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row of the chat goes in one statement: a chat holding 5 messages loses all 5 and
        // executeUpdateDelete reports 5.
        final String query = "DELETE FROM message WHERE chatId = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of every chat is removed.
        final String query = "DELETE FROM message";
        return query;
      }
    };
    this.__preparedStmtOfUnpinAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with pinTime above 0 are touched, so unpinned rows keep their value: pinTimes
        // 0, 1700 and 1800 in the chat all end at 0, with two rows changed.
        final String query = "UPDATE message SET pinTime = 0 WHERE chatId = ? AND pinTime > 0";
        return query;
      }
    };
  }

  // Returns no classes, meaning no converter instances have to be supplied to the database
  // builder; the converter methods above are called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces one message in its own transaction and returns the SQLite rowid of the
  // written row, which is a number and not the message's string id.
  @Override
  public long insert(final Message message) {
    // Room's guard that throws when this blocking call is made from inside a suspending
    // transaction, before any transaction is started here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE the insert does not fail on a key conflict; the result is the rowid of the
      // newly written row, so a replaced message can end up with a different rowid than before.
      final long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
      // Marking success before endTransaction is what makes the write commit; if insertAndReturnId
      // throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every message in one transaction, so a failure on any element rolls back the whole
  // list. The returned rowids follow the input order: three messages give a list of three rowids,
  // and an empty list gives an empty result without writing anything.
  @Override
  public List<Long> insertMulti(final List<Message> message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the same compiled INSERT once per element, collecting each
      // rowid in turn.
      final List<Long> _result = __insertionAdapterOfMessage.insertAndReturnIdsList(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the stored row with this message's id and returns how many rows went: 1 when it
  // existed, 0 when it did not or when the id is null.
  @Override
  public int delete(final Message message) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the id, runs the DELETE and returns the number of rows SQLite reports as
      // changed.
      _total +=__deletionAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed message by id inside one transaction and returns the total removed; for
  // three messages of which two are stored, the result is 2. A duplicate entry counts only once,
  // because its second DELETE finds nothing left.
  @Override
  public int deleteMulti(final List<Message> message) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element and sums the counts; an empty list yields
      // 0.
      _total +=__deletionAdapterOfMessage.handleMultiple(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the stored row with the same id and returns 1 if that row existed,
  // otherwise 0; a message that was never stored is not inserted.
  @Override
  public int update(final Message message) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count comes from SQLite's changed rows, so rewriting a row with identical values still
      // counts as 1.
      _total +=__updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each message inside one transaction and sums the changed rows; four messages of which
  // three ids are stored give 3, and any exception rolls back all of them.
  @Override
  public int updateMulti(final List<Message> message) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element and adds up the counts; an empty list
      // returns 0 without touching any row.
      _total +=__updateAdapterOfMessage.handleMultiple(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by bare id. Unlike delete(Message) it reports no count, so a caller cannot tell from
  // the call whether the id existed.
  @Override
  public void delete(final String messageId) {
    __db.assertNotSuspendingTransaction();
    // The statement belongs to this thread from acquire until the release in the finally block,
    // and binding it happens before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (messageId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, messageId);
    }
    __db.beginTransaction();
    try {
      // The changed-row count returned here is dropped, since the method is declared void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction means the statement goes back for reuse on every path,
      // including when executeUpdateDelete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes every message of the chat and returns how many went; a null chatId binds NULL, matches
  // no row and returns 0.
  @Override
  public int deleteMessageChat(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageChat.acquire();
    if (chatId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, chatId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of deleted rows, which is returned after the
      // commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageChat.release(_stmt);
    }
  }

  // Clears the whole table in one statement and returns the number of rows deleted; with nothing
  // to bind, the shared statement is executed as acquired.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Resets pinTime to 0 for the chat's pinned messages. Because this writes to the message table,
  // the pinned Flowables, the pinned count and the paging source that observe it rerun their
  // queries and drop the unpinned rows.
  @Override
  public void unpinAll(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnpinAll.acquire();
    if (chatId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, chatId);
    }
    __db.beginTransaction();
    try {
      // The number of unpinned rows is not returned; callers that need it must count pinned
      // messages before calling.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnpinAll.release(_stmt);
    }
  }

  // Returns up to limit messages of the chat at or before time, newest first. For stored times
  // 100, 200 and 300 with time 200 and limit 2, the rows come back as 200 then 100, so a message
  // at exactly time is included.
  @Override
  public List<Message> getLowerMessage(final String chatId, final long time, final int limit) {
    // Placeholders are chatId, time and limit in that order, matching bind positions 1 to 3.
    // SQLite treats a negative LIMIT as no limit, and LIMIT 0 returns no rows.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND time <= ? ORDER BY time DESC LIMIT ?";
    // Takes a pooled query object sized for 3 arguments; it must go back to the pool with release
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    _statement.bindLong(2, time);
    _statement.bindLong(3, limit);
    // The guard runs after binding but before any database access, so misuse throws without a
    // query being started.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the rows into memory first, and null means no cancellation
    // signal, so the cursor reads straight from the database until closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query and reused for every row;
      // getColumnIndexOrThrow throws if SELECT * no longer returns a column of that name, so a
      // renamed column fails here instead of yielding wrong values.
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sizing the list to the cursor's row count avoids regrowth; an empty result yields an empty
      // list, never null.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      // A fresh cursor sits before its first row, so moveToNext visits each row exactly once and
      // the loop body never runs on an empty result.
      while(_cursor.moveToNext()) {
        final Message _item;
        // Each row becomes a new Message built through its no-argument constructor and setters;
        // all 25 columns are copied into it.
        _item = new Message();
        final String _tmpChatId;
        // Nullable text columns are tested with isNull first, so a NULL column stays null in the
        // Message.
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        // The stored JSON text, or null, is handed to fromJsonMember; what a null turns into is up
        // to that converter.
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        // time has no isNull check; an Android cursor returns 0 for a NULL numeric column, so such
        // a row would read as time 0.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        // The stored type string goes back through messageTypeFromString, the inverse of the
        // converter used when writing.
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        // refMsg comes back exactly as stored, with NULL kept as null.
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        // Booleans come back as ints; comparing with 0 maps 1 to true and 0 to false, and any
        // other nonzero value to true as well.
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        // The serialized user-action list is decoded per row, so a large list costs parsing time
        // on every read of that message.
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        // pinTime is read without a null check, like time, and feeds the pinned state of the
        // rebuilt message.
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        // id is read last, matching its position as the final column of the entity.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // Rows are appended in cursor order, so the list keeps the ORDER BY of the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on every path, including a
      // converter throwing in the middle of the loop.
      _cursor.close();
      _statement.release();
    }
  }

  // Mirror of getLowerMessage: up to limit messages at or after time, oldest first. With times
  // 100, 200 and 300, time 200 and limit 2 give 200 then 300, so a row at exactly time appears in
  // the results of both methods.
  @Override
  public List<Message> getUpperMessage(final String chatId, final long time, final int limit) {
    // Ascending order makes LIMIT keep the rows nearest to time from above; a descending order
    // would keep the newest rows of the chat instead.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND time >= ? ORDER BY time ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    _statement.bindLong(2, time);
    // limit is an int widened to a long for binding, so 20 becomes LIMIT 20 and a negative value
    // returns every matching row.
    _statement.bindLong(3, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These 25 lookups repeat in every full-row read below; a column added to the table needs a
      // lookup and a setter in each of them.
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        // setMine receives the isMine column, the flag that _getFriendUnSeenMessage and
        // _getMessageLastSeen filter on.
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Index 0 of the returned list holds the row at or just after time, since the list follows
      // the ascending order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every message of one chat, newest first, with no limit; all rows are converted and held
  // in memory at once, so the cost grows with the size of the chat.
  @Override
  public List<Message> getAllMessageChat(final String chatId) {
    // Without LIMIT the only filter is chatId, so a chat with 10,000 stored messages yields a list
    // of 10,000.
    final String _sql = "SELECT * FROM message WHERE chatId = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized from getCount, which has to walk the whole result first when the chat is
      // large.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // The list is complete when returned; it does not update when the table changes afterwards.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every message of every chat. There is no ORDER BY, so the row order is whatever SQLite
  // returns and must not be relied on.
  @Override
  public List<Message> getAllMessageDatabase() {
    // Even messages with a null chatId appear here, since nothing is filtered.
    final String _sql = "SELECT * FROM message";
    // 0 arguments: nothing is bound, but the query object still comes from the pool and is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one slice of a chat, newest first: limit rows after skipping page rows. page is bound
  // straight to OFFSET, so it counts rows; for limit 20 and page 40 the result is the 41st to 60th
  // newest messages.
  @Override
  public List<Message> getMessagesChat(final String chatId, final int limit, final int page) {
    // SQLite allows OFFSET only together with LIMIT, so both appear; an offset beyond the last row
    // gives an empty list.
    final String _sql = "SELECT * FROM message WHERE chatId = ? ORDER BY time DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    _statement.bindLong(2, limit);
    // Third placeholder: the value of page, used as the number of rows to skip.
    _statement.bindLong(3, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest limit messages of a chat; the same as getMessagesChat with an offset of 0,
  // so limit 30 gives the 30 latest.
  @Override
  public List<Message> getMessages(final String chatId, final int limit) {
    // Two placeholders only, chatId and limit, so the pooled query is acquired with 2.
    final String _sql = "SELECT * FROM message WHERE chatId = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    _statement.bindLong(2, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit messages strictly before time, newest first. With times 100, 200 and 300
  // and time 200 only 100 returns. Feeding back the oldest time of one result gives the next older
  // batch without overlap, except that another message sharing that exact time is skipped.
  @Override
  public List<Message> getMessageChatByTime(final String chatId, final long time, final int limit) {
    // The strict less-than is the only difference from getLowerMessage's query.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND time < ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    _statement.bindLong(2, time);
    _statement.bindLong(3, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same strict time query as getMessageChatByTime, with its limit named limited; both
  // methods give identical results for identical arguments.
  @Override
  public List<Message> getMessagesWithLimited(final String chatId, final long time, final int limited) {
    // The third placeholder takes limited, bound as a long like every other limit here.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND time < ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    _statement.bindLong(2, time);
    _statement.bindLong(3, limited);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit messages of the chat with isMine 0 whose status equals either given
  // status, newest first. Passing the same status twice is allowed and simply matches that one
  // status.
  @Override
  public List<Message> _getFriendUnSeenMessage(final String chatId, final Message.Status status,
      final Message.Status status2, final int limit) {
    // The parentheses keep the OR inside the chat and isMine filter; without them, rows of any
    // chat having the second status would match as well.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND isMine = 0 AND (status = ? OR status = ? ) ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    // The statuses are converted with the same function the adapters use when writing, so they
    // compare equal to stored values; a null conversion binds NULL and that branch matches
    // nothing.
    final String _tmp = MessageTypeConverters.messageStatusToString(status);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    // The second status takes position 3; its conversion is independent of the first, so one may
    // bind NULL while the other matches.
    final String _tmp_1 = MessageTypeConverters.messageStatusToString(status2);
    if (_tmp_1 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, _tmp_1);
    }
    // The limit moves to position 4 because this query has one more argument than the plain time
    // queries.
    _statement.bindLong(4, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        // Temporary names are shifted by two in this method because _tmp and _tmp_1 already hold
        // the bound status strings; _tmp_2 here is the sender text.
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp_2));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_6));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_7 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_8));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_9 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_11));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_14));
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_15));
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_16));
        final boolean _tmpIsMine;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsMine);
        // isMine is still read back even though the query fixed it to 0, so every returned message
        // reports false here.
        _tmpIsMine = _tmp_17 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_18 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_19 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limited messages of the chat whose time satisfies both bounds bound below.
  @Override
  public List<Message> _getBetweenMessage(final String chatId, final long fromTime,
      final long toTime, final int limited) {
    // ORDER BY time without a direction sorts ascending, so LIMIT keeps the earliest matching
    // rows.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND time <= ? AND time >= ? ORDER BY time LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    _statement.bindLong(2, fromTime);
    _statement.bindLong(3, toTime);
    // limited takes the fourth slot; with limit 10 and 25 matching rows, only the 10 earliest are
    // returned.
    _statement.bindLong(4, limited);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest message of the chat with isMine 1 and the given status string, or null when
  // none matches. The status is bound as given, without a converter, so it must already be in the
  // stored text form.
  @Override
  public Message _getMessageLastSeen(final String chatId, final String messageStatusSeen) {
    // No LIMIT: every matching row is selected, but only the first, the newest, is ever read.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND isMine = 1 AND status = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    // A null status binds NULL, and status = NULL is never true, so the method then returns null.
    if (messageStatusSeen == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, messageStatusSeen);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Message _result;
      // moveToFirst returns false on an empty result, which leads to the null return below;
      // otherwise only the first row is converted.
      if(_cursor.moveToFirst()) {
        _result = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _result.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _result.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _result.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _result.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _result.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _result.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _result.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _result.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _result.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _result.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _result.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _result.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _result.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _result.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _result.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _result.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _result.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _result.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _result.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // A caller must handle null here, as it is the normal result when no message matches.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit messages of the chat at or before time whose status column equals the
  // error string, newest first; the string is bound as given and not converted.
  @Override
  public List<Message> _getLowerErrorMessage(final String chatId, final long time,
      final String error, final int limit) {
    // time <= includes a message at exactly time, so time 500 keeps a row at 500 when its status
    // matches.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND time <= ? AND status = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    _statement.bindLong(2, time);
    // A null error string binds NULL and the query returns an empty list.
    if (error == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, error);
    }
    _statement.bindLong(4, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit messages of one type in the chat, newest first; the type goes through
  // messageTypeToString so it matches the string the adapters stored.
  @Override
  public List<Message> _getMessageWithType(final String chatId, final Message.Type typeName,
      final int limit) {
    // The lower-case limit keyword is the same as LIMIT to SQLite.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND type = ? ORDER BY time DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    // A null conversion binds NULL for the type and matches no row, giving an empty list.
    final String _tmp = MessageTypeConverters.messageTypeToString(typeName);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    _statement.bindLong(3, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        // Temporary names are shifted by one here, because _tmp already holds the bound type
        // string; _tmp_1 is the sender text.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp_1));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_5));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_6 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_7));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_8 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_9));
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_10));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_14));
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_15));
        final boolean _tmpIsMine;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_16 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_17 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_18 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one message by id and returns it, or null when no row has that id; a null id also
  // returns null, since id = NULL matches nothing.
  @Override
  public Message getMessage(final String messageId) {
    // No ORDER BY or LIMIT; only the first row is read, which is the single match when ids are
    // unique.
    final String _sql = "SELECT * FROM message WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (messageId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Message _result;
      // Only one row is converted; further rows, if any, are left unread and closed with the
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _result.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _result.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _result.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _result.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _result.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _result.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _result.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _result.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _result.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _result.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _result.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _result.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _result.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _result.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _result.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _result.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _result.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _result.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _result.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // Null is the normal not-found result, and callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deferred form of insert: Single.fromCallable runs the transaction only when subscribed, once
  // per subscription, and delivers the rowid or the error to the subscriber. Subscribing twice
  // writes twice.
  @Override
  public Single<Long> insertRx(final Message message) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction runs on whatever thread the subscription runs on, so the caller chooses
        // it, for example with subscribeOn.
        __db.beginTransaction();
        try {
          // The same insertion adapter as insert is used, so both paths write identical columns
          // with the same conflict rule.
          long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred form of insertMulti with the same all-or-nothing transaction; the Single emits the
  // rowid list in input order once subscribed.
  @Override
  public Single<List<Long>> insertRx(final List<Message> message) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfMessage.insertAndReturnIdsList(message);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred update of one message; the Single emits 1 when the id was stored and 0 otherwise, as
  // update returns.
  @Override
  public Single<Integer> updateRx(final Message message) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfMessage.handle(message);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred updateMulti: one transaction for the whole list, emitting the summed count, so four
  // messages with three stored ids emit 3.
  @Override
  public Single<Integer> updateRx(final List<Message> message) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfMessage.handleMultiple(message);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred delete of one message by id, emitting 1 or 0.
  @Override
  public Single<Integer> deleteRx(final Message message) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfMessage.handle(message);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred deleteMulti in one transaction; an exception on any element rolls back the deletes
  // already done and reaches the subscriber as an error.
  @Override
  public Single<Integer> deleteRx(final List<Message> message) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfMessage.handleMultiple(message);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred deleteAll. The shared statement is acquired inside call, so nothing is held between
  // building the Single and subscribing to it.
  @Override
  public Single<Integer> deleteAllRx() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns an int, boxed here so the Single can emit it.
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

  // Streams the newest visible pinned message of the chat at or before time. The query runs on
  // subscription and again whenever the message table changes, so pinning, unpinning or hiding a
  // message updates the stream.
  @Override
  public Flowable<Message> getSmallerOrEqualPinnedMessageView(final String chatId,
      final long time) {
    // pinTime > 0 selects pinned rows, isHide = 0 drops hidden ones, and DESC with LIMIT 1 picks
    // the latest; for pinned times 100, 250 and 400 and time 250, the result is the message at
    // 250.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND pinTime > 0 AND time <= ? AND isHide = 0 ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    _statement.bindLong(2, time);
    // false means each rerun is not wrapped in a transaction; the array names the only table whose
    // changes trigger a rerun.
    return RxRoom.createFlowable(__db, false, new String[]{"message"}, new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        // The same bound statement is queried on every rerun, which is why it is not released
        // after each query as the blocking reads do.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
          final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
          final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
          final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
          final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
          final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
          final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
          final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
          final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
          final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
          final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
          final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Message _result;
          // When no row matches, the callable returns null; RxRoom wraps the callable in a Maybe,
          // so that case emits nothing instead of a null item.
          if(_cursor.moveToFirst()) {
            _result = new Message();
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _result.setChatId(_tmpChatId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSender);
            }
            _result.setSender(MessageTypeConverters.fromJsonMember(_tmp));
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSmsout)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
            }
            _result.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfData);
            }
            _result.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
            final String _tmpRefMsg;
            if (_cursor.isNull(_cursorIndexOfRefMsg)) {
              _tmpRefMsg = null;
            } else {
              _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
            }
            _result.setRefMsg(_tmpRefMsg);
            final boolean _tmpBlocked;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_5 != 0;
            _result.setBlocked(_tmpBlocked);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
            final String _tmpTempPhone;
            if (_cursor.isNull(_cursorIndexOfTempPhone)) {
              _tmpTempPhone = null;
            } else {
              _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
            }
            _result.setTempPhone(_tmpTempPhone);
            final boolean _tmpMakeRead;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
            _tmpMakeRead = _tmp_7 != 0;
            _result.setMakeRead(_tmpMakeRead);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUserActions)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
            }
            _result.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
            }
            _result.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
            final String _tmpTextMention;
            if (_cursor.isNull(_cursorIndexOfTextMention)) {
              _tmpTextMention = null;
            } else {
              _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
            }
            _result.setTextMention(_tmpTextMention);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfListPosition)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
            }
            _result.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfListName)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfListName);
            }
            _result.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfMyReaction)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
            }
            _result.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
            }
            _result.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfReactionCount)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
            }
            _result.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
            final boolean _tmpIsMine;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
            _tmpIsMine = _tmp_15 != 0;
            _result.setMine(_tmpIsMine);
            final boolean _tmpShowAvatar;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
            _tmpShowAvatar = _tmp_16 != 0;
            _result.setShowAvatar(_tmpShowAvatar);
            final long _tmpPinTime;
            _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
            _result.setPinTime(_tmpPinTime);
            final boolean _tmpIsHide;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
            _tmpIsHide = _tmp_17 != 0;
            _result.setHide(_tmpIsHide);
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
          // Only the cursor is closed here; releasing the statement at this point would break the
          // next rerun.
          _cursor.close();
        }
      }

      // Returns the query object to the pool when the callable is garbage collected, the point
      // after which no rerun can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same stream as getSmallerOrEqualPinnedMessageView but with a strict time bound; for pinned
  // times 100, 250 and 400 and time 250 it yields the message at 100.
  @Override
  public Flowable<Message> getSmallerPinnedMessageView(final String chatId,
      final long time) {
    // time < excludes a pinned message at exactly time; otherwise the query matches the one above.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND pinTime > 0 AND time < ? AND isHide = 0 ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    _statement.bindLong(2, time);
    // Each change to the message table reruns this query, including writes in other chats, whose
    // results are the same row again.
    return RxRoom.createFlowable(__db, false, new String[]{"message"}, new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
          final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
          final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
          final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
          final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
          final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
          final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
          final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
          final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
          final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
          final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
          final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Message _result;
          if(_cursor.moveToFirst()) {
            _result = new Message();
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _result.setChatId(_tmpChatId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSender);
            }
            _result.setSender(MessageTypeConverters.fromJsonMember(_tmp));
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSmsout)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
            }
            _result.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfData);
            }
            _result.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
            final String _tmpRefMsg;
            if (_cursor.isNull(_cursorIndexOfRefMsg)) {
              _tmpRefMsg = null;
            } else {
              _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
            }
            _result.setRefMsg(_tmpRefMsg);
            final boolean _tmpBlocked;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_5 != 0;
            _result.setBlocked(_tmpBlocked);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
            final String _tmpTempPhone;
            if (_cursor.isNull(_cursorIndexOfTempPhone)) {
              _tmpTempPhone = null;
            } else {
              _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
            }
            _result.setTempPhone(_tmpTempPhone);
            final boolean _tmpMakeRead;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
            _tmpMakeRead = _tmp_7 != 0;
            _result.setMakeRead(_tmpMakeRead);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUserActions)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
            }
            _result.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
            }
            _result.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
            final String _tmpTextMention;
            if (_cursor.isNull(_cursorIndexOfTextMention)) {
              _tmpTextMention = null;
            } else {
              _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
            }
            _result.setTextMention(_tmpTextMention);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfListPosition)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
            }
            _result.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfListName)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfListName);
            }
            _result.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfMyReaction)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
            }
            _result.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
            }
            _result.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfReactionCount)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
            }
            _result.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
            final boolean _tmpIsMine;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
            _tmpIsMine = _tmp_15 != 0;
            _result.setMine(_tmpIsMine);
            final boolean _tmpShowAvatar;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
            _tmpShowAvatar = _tmp_16 != 0;
            _result.setShowAvatar(_tmpShowAvatar);
            final long _tmpPinTime;
            _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
            _result.setPinTime(_tmpPinTime);
            final boolean _tmpIsHide;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
            _tmpIsHide = _tmp_17 != 0;
            _result.setHide(_tmpIsHide);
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

      // Like the stream above, the statement outlives each run and is released only when the
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Pages through the chat's pinned messages, newest first, for the Paging library; hidden pinned
  // messages are included.
  @Override
  public PagingSource<Integer, Message> getListPinnedMessagePaging(final String chatId) {
    // Same query as getPinnedMessages; only the way rows are loaded differs.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND pinTime > 0 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    // LimitOffsetPagingSource adds its own LIMIT and OFFSET to this query for each page and
    // invalidates itself when the message table changes, so the bound statement is handed to it
    // instead of being released here.
    return new LimitOffsetPagingSource<Message>(_statement,__db,"message") {
      @Override
      protected List<Message> convertRows(Cursor _cursor) {
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
        final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
        final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
        final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
        final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
        final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
        final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
        final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
        final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
        final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
        final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
        final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
        final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
        final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // Each page produces its own list sized to that page's rows, not to the whole result.
        final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Message _item;
          _item = new Message();
          final String _tmpChatId;
          if (_cursor.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSender)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSender);
          }
          _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
          final long _tmpTime;
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
          _item.setTime(_tmpTime);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
          }
          _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfSmsout)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
          }
          _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfState);
          }
          _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfData);
          }
          _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
          final String _tmpRefMsg;
          if (_cursor.isNull(_cursorIndexOfRefMsg)) {
            _tmpRefMsg = null;
          } else {
            _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
          }
          _item.setRefMsg(_tmpRefMsg);
          final boolean _tmpBlocked;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
          _tmpBlocked = _tmp_5 != 0;
          _item.setBlocked(_tmpBlocked);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
          }
          _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
          final String _tmpTempPhone;
          if (_cursor.isNull(_cursorIndexOfTempPhone)) {
            _tmpTempPhone = null;
          } else {
            _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
          }
          _item.setTempPhone(_tmpTempPhone);
          final boolean _tmpMakeRead;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
          _tmpMakeRead = _tmp_7 != 0;
          _item.setMakeRead(_tmpMakeRead);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfUserActions)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
          }
          _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
          }
          _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
          final String _tmpTextMention;
          if (_cursor.isNull(_cursorIndexOfTextMention)) {
            _tmpTextMention = null;
          } else {
            _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
          }
          _item.setTextMention(_tmpTextMention);
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfListPosition)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
          }
          _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfListName)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfListName);
          }
          _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfMyReaction)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
          }
          _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfCustomData)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
          }
          _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfReactionCount)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
          }
          _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
          final boolean _tmpIsMine;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
          _tmpIsMine = _tmp_15 != 0;
          _item.setMine(_tmpIsMine);
          final boolean _tmpShowAvatar;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
          _tmpShowAvatar = _tmp_16 != 0;
          _item.setShowAvatar(_tmpShowAvatar);
          final long _tmpPinTime;
          _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
          _item.setPinTime(_tmpPinTime);
          final boolean _tmpIsHide;
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
          _tmpIsHide = _tmp_17 != 0;
          _item.setHide(_tmpIsHide);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Streams the number of visible pinned messages in the chat and counts again after each change
  // to the message table; three pinned rows with one hidden emit 2.
  @Override
  public Flowable<Integer> getPinnedMessageCount(final String chatId) {
    // The isHide filter matches the two pinned message streams, so the count agrees with what they
    // can show.
    final String _sql = "SELECT COUNT(*) FROM message WHERE chatId = ? AND pinTime > 0 AND isHide = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    // The count is re-emitted after every write to the table, even when the number is unchanged.
    return RxRoom.createFlowable(__db, false, new String[]{"message"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns a single row, and the count is read from column 0 by position since
          // it has no entity column name.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound for reruns and is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of all pinned messages of the chat, newest first, hidden ones included; the same
  // rows the paging source serves, all at once.
  @Override
  public List<Message> getPinnedMessages(final String chatId) {
    // pinTime > 0 with no isHide filter, so a pinned but hidden message still appears in this
    // list.
    final String _sql = "SELECT * FROM message WHERE chatId = ? AND pinTime > 0 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    // Checked before the query runs, like every blocking read here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmsout = CursorUtil.getColumnIndexOrThrow(_cursor, "smsout");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRefMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "refMsg");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfMakeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "makeRead");
      final int _cursorIndexOfUserActions = CursorUtil.getColumnIndexOrThrow(_cursor, "userActions");
      final int _cursorIndexOfMentionedMember = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedMember");
      final int _cursorIndexOfTextMention = CursorUtil.getColumnIndexOrThrow(_cursor, "textMention");
      final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "myReaction");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
      final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
      final int _cursorIndexOfPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinTime");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(MessageTypeConverters.fromJsonMember(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(MessageTypeConverters.messageTypeFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSmsout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsout);
        }
        _item.setSmsout(MessageTypeConverters.messageSmsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(MessageTypeConverters.messageStateFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(MessageTypeConverters.fromJsonBaseMessage(_tmp_4));
        final String _tmpRefMsg;
        if (_cursor.isNull(_cursorIndexOfRefMsg)) {
          _tmpRefMsg = null;
        } else {
          _tmpRefMsg = _cursor.getString(_cursorIndexOfRefMsg);
        }
        _item.setRefMsg(_tmpRefMsg);
        final boolean _tmpBlocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_5 != 0;
        _item.setBlocked(_tmpBlocked);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(MessageTypeConverters.messageStatusFromString(_tmp_6));
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpMakeRead;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMakeRead);
        _tmpMakeRead = _tmp_7 != 0;
        _item.setMakeRead(_tmpMakeRead);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserActions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUserActions);
        }
        _item.setUserActions(MessageTypeConverters.fromJsonListUserAction(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMentionedMember)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMentionedMember);
        }
        _item.setMentionedMember(MessageTypeConverters.fromJsonListMember(_tmp_9));
        final String _tmpTextMention;
        if (_cursor.isNull(_cursorIndexOfTextMention)) {
          _tmpTextMention = null;
        } else {
          _tmpTextMention = _cursor.getString(_cursorIndexOfTextMention);
        }
        _item.setTextMention(_tmpTextMention);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfListPosition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfListPosition);
        }
        _item.setListPosition(MessageTypeConverters.fromJsonStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfListName)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfListName);
        }
        _item.setListName(MessageTypeConverters.fromJsonStringList(_tmp_11));
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMyReaction);
        }
        _item.setMyReaction(MessageTypeConverters.fromJsonReaction(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(MessageTypeConverters.fromJsonCustomData(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfReactionCount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfReactionCount);
        }
        _item.setReactionCount(MessageTypeConverters.fromJsonListReactCount(_tmp_14));
        final boolean _tmpIsMine;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_15 != 0;
        _item.setMine(_tmpIsMine);
        final boolean _tmpShowAvatar;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfShowAvatar);
        _tmpShowAvatar = _tmp_16 != 0;
        _item.setShowAvatar(_tmpShowAvatar);
        final long _tmpPinTime;
        _tmpPinTime = _cursor.getLong(_cursorIndexOfPinTime);
        _item.setPinTime(_tmpPinTime);
        final boolean _tmpIsHide;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_17 != 0;
        _item.setHide(_tmpIsHide);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // The list reflects the table at the moment of the query and does not update afterwards.
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, on every path, so the pooled query object is reused by
      // later calls.
      _statement.release();
    }
  }
}
