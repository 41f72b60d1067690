/*
 * Stores FileMessage objects in an SQLite table through Room and reads them back. It can insert,
 * update and delete by object, delete by id, by chat or everything, and load one message by id or
 * all messages of a chat. The constructor builds each adapter and shared statement once, each
 * holding its SQL, and the methods reuse them. Every write runs in its own transaction that
 * commits only if setTransactionSuccessful is reached, so an exception rolls the change back. Rows
 * map to objects column by column: the Type enum is stored as its constant name, the local flag as
 * 1 or 0, and null strings as NULL. The Rx variants wrap the same work in Single.fromCallable, so
 * nothing runs until the Single is subscribed.
 */
package vn.briveren.ott.newcomponent.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;



import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import vn.briveren.ott.model.message.FileMessage;

import io.reactivex.Single;

/**
 * Implements the abstract FileMessageDao against the RoomDatabase given to the constructor. All
 * adapters and statements below share that database and its transactions.
 */
@SuppressWarnings("unchecked")
public final class FileMessageDao_Impl extends FileMessageDao {
  /**
   * The database that every adapter and shared statement is tied to. Every transaction begin and
   * end and every query goes through it.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter whose bind fills the ten columns from a FileMessage. Its compiled statement is
   * reused across insert, insertMulti and both insertRx calls.
   */
  public final EntityInsertionAdapter<FileMessage> __insertionAdapterOfFileMessage;

  /**
   * Deletes rows by id only. handle and handleMultiple return how many rows were removed.
   */
  public final EntityDeletionOrUpdateAdapter<FileMessage> __deletionAdapterOfFileMessage;

  /**
   * Rewrites every column of the row whose id matches the object's id. It returns the number of
   * rows changed.
   */
  public final EntityDeletionOrUpdateAdapter<FileMessage> __updateAdapterOfFileMessage;

  /**
   * Shared statement for deleting a single row when only its id string is known, without building
   * a FileMessage.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteFileMessage;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllFileMessageOfChat;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and statements; no SQL runs here.
   */
  public FileMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileMessage = new EntityInsertionAdapter<FileMessage>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing row on a primary or unique key
        // replaces that row instead of raising a constraint error. The column order here fixes the
        // placeholder positions that bind uses.
        return "INSERT OR REPLACE INTO `FileMessage` (`size`,`type`,`url`,`plainUrl`,`name`,`mimeType`,`localPath`,`local`,`id`,`chatId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileMessage value) {
        // Positions 1 to 10 must follow the column list in createQuery. size is a primitive long,
        // so it is never bound as NULL.
        stmt.bindLong(1, value.getSize());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          // Stores the enum as its constant name, for example Type.PDF becomes "PDF".
          // __Type_stringToEnum turns it back when the row is read.
          stmt.bindString(2, __Type_enumToString(value.getType()));
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getPlainUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlainUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMimeType());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalPath());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers treat any
        // nonzero value as true.
        _tmp = value.isLocal() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChatId());
        }
      }
    };
    this.__deletionAdapterOfFileMessage = new EntityDeletionOrUpdateAdapter<FileMessage>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed object matters. Its other fields are ignored, and a NULL id
        // matches no row.
        return "DELETE FROM `FileMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfFileMessage = new EntityDeletionOrUpdateAdapter<FileMessage>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: the ten SET values, then the id in the WHERE clause. OR REPLACE
        // means that if the new values collide with another row's unique key, that other row is
        // deleted rather than the update failing.
        return "UPDATE OR REPLACE `FileMessage` SET `size` = ?,`type` = ?,`url` = ?,`plainUrl` = ?,`name` = ?,`mimeType` = ?,`localPath` = ?,`local` = ?,`id` = ?,`chatId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileMessage value) {
        stmt.bindLong(1, value.getSize());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __Type_enumToString(value.getType()));
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getPlainUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlainUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMimeType());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalPath());
        }
        final int _tmp;
        _tmp = value.isLocal() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChatId());
        }
        // The WHERE id gets the same value as the SET id, so this update never changes a row's id.
        // It only rewrites the row already stored under that id.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteFileMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case table name still addresses the `FileMessage` table, because SQLite
        // matches table names without regard to case.
        final String _query = "DELETE FROM filemessage WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFileMessageOfChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message of one chat at once. Binding happens per call in
        // deleteAllFileMessageOfChat.
        final String _query = "DELETE FROM filemessage WHERE chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no placeholders, so deleteAll binds nothing before executing it.
        final String _query = "DELETE FROM filemessage";
        return _query;
      }
    };
  }

  @Override
  public long insert(FileMessage mess) {
    // Throws if called inside a suspending Room transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
     long _result = __insertionAdapterOfFileMessage.insertAndReturnId(mess);
      // Marking success just before returning lets endTransaction commit. If the insert throws,
      // this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMulti(List<FileMessage> mess) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per element, in list order. All rows go in one transaction, so a
      // failure partway leaves none of them inserted.
      List<Long> _result = __insertionAdapterOfFileMessage.insertAndReturnIdsList(mess);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(FileMessage mess) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives 0 when no stored row has the object's id. For example, deleting an object whose id
      // was never inserted returns 0 and does not throw.
      _total +=__deletionAdapterOfFileMessage.handle(mess);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMulti(List<FileMessage> listMess) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums the rows removed over the whole list, so an empty list returns 0. Ids that match
      // nothing add 0.
      _total +=__deletionAdapterOfFileMessage.handleMultiple(listMess);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFileMessage(String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement and binds it before the transaction starts. The
    // finally block hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileMessage.acquire();
    // A null id binds NULL, and `id = NULL` is never true in SQL, so the call deletes nothing and
    // returns 0.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, and also when the delete throws, so the next caller can
      // acquire the statement again.
      __preparedStmtOfDeleteFileMessage.release(_stmt);
    }
  }

  @Override
  public int deleteAllFileMessageOfChat(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFileMessageOfChat.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // Returns how many messages of the chat were removed, for example 3 for a chat holding three
      // rows. A null chat id gives 0, as in deleteFileMessage.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFileMessageOfChat.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded because this method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int update(FileMessage mess) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 1 when a row with this id exists and 0 when none does. No new row is created in
      // the second case.
      _total +=__updateAdapterOfFileMessage.handle(mess);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMulti(List<FileMessage> listMess) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Total of the rows changed across the list. Elements whose ids are not stored contribute 0.
      _total +=__updateAdapterOfFileMessage.handleMultiple(listMess);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FileMessage getFileMessage(String id) {
    final String _sql = "SELECT * FROM filemessage WHERE id = ?";
    // Takes a pooled query object with one argument slot. It must be released once the cursor is
    // done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. An
      // IllegalArgumentException is thrown if the table lacks one of these columns.
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPlainUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "plainUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final FileMessage _result;
      // Reads only the first matching row. An empty result makes the method return null rather
      // than throw.
      if(_cursor.moveToFirst()) {
        _result = new FileMessage();
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final FileMessage.Type _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // A NULL type becomes a null enum. Any text other than the six exact constant names
        // throws, for example "pdf" in lower case, because the match is case-sensitive.
        _tmpType = __Type_stringToEnum(_tmp);
        _result.setType(_tmpType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpPlainUrl;
        if (_cursor.isNull(_cursorIndexOfPlainUrl)) {
          _tmpPlainUrl = null;
        } else {
          _tmpPlainUrl = _cursor.getString(_cursorIndexOfPlainUrl);
        }
        _result.setPlainUrl(_tmpPlainUrl);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _result.setLocalPath(_tmpLocalPath);
        final boolean _tmpLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocal);
        // Any nonzero value reads as true, so a stored 1 or 2 both give true and only 0 gives
        // false.
        _tmpLocal = _tmp_1 != 0;
        _result.setLocal(_tmpLocal);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _result.setChatId(_tmpChatId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileMessage> getAllFileMessageOfChat(String chatId) {
    final String _sql = "SELECT * FROM filemessage WHERE chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPlainUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "plainUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      // Pre-sizes the list to the row count. With no matching rows, including a null chatId, the
      // method returns an empty list, not null.
      final List<FileMessage> _result = new ArrayList<FileMessage>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last.
      while(_cursor.moveToNext()) {
        final FileMessage _item;
        _item = new FileMessage();
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final FileMessage.Type _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __Type_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpPlainUrl;
        if (_cursor.isNull(_cursorIndexOfPlainUrl)) {
          _tmpPlainUrl = null;
        } else {
          _tmpPlainUrl = _cursor.getString(_cursorIndexOfPlainUrl);
        }
        _item.setPlainUrl(_tmpPlainUrl);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _item.setLocalPath(_tmpLocalPath);
        final boolean _tmpLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocal);
        _tmpLocal = _tmp_1 != 0;
        _item.setLocal(_tmpLocal);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Long> insertRx(final FileMessage mess) {
    // fromCallable runs the insert only when the Single is subscribed, and runs it again for each
    // subscription. An exception reaches the subscriber as onError. The work runs on the
    // subscribing thread unless a scheduler is applied.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Uses the same commit-or-rollback pattern as insert, inside the callable.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfFileMessage.insertAndReturnId(mess);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertRx(final List<FileMessage> messages) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The emitted list holds one row id per message, in the order of the input list.
          List<Long> _result = __insertionAdapterOfFileMessage.insertAndReturnIdsList(messages);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteRx(final FileMessage mess) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Emits 0 when no row has the message's id.
          _total +=__deletionAdapterOfFileMessage.handle(mess);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteRx(final List<FileMessage> messages) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Emits the total number of rows removed for the whole list.
          _total +=__deletionAdapterOfFileMessage.handleMultiple(messages);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateRx(final FileMessage mess) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Emits the number of rows rewritten, 0 or 1 for a single message.
          _total +=__updateAdapterOfFileMessage.handle(mess);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateRx(final List<FileMessage> messages) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Emits the total number of rows rewritten across the list, with 0 for an empty list.
          _total +=__updateAdapterOfFileMessage.handleMultiple(messages);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Maps each listed constant to its own name and null to null. The bind methods rely on this to
   * write the type column.
   */
  private String __Type_enumToString(FileMessage.Type value) {
    if (value == null) {
      return null;
    } else {
      switch (value) {
        case ZIP:
          return "ZIP";
        case IMAGE:
          return "IMAGE";
        case PDF:
          return "PDF";
        case EXCEL:
          return "EXCEL";
        case WORD:
          return "WORD";
        case DEFAULT:
          return "DEFAULT";
        default:
          // Reached only by a Type constant not listed above. Such a message cannot be written,
          // and its insert or update fails.
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }
    }
  }

  /**
   * Inverse of __Type_enumToString. It needs an exact, case-sensitive match with one of the stored
   * names.
   */
  private FileMessage.Type __Type_stringToEnum(String value) {
    if (value == null) {
      return null;
    } else {
      switch (value) {
        case "ZIP":
          return FileMessage.Type.ZIP;
        case "IMAGE":
          return FileMessage.Type.IMAGE;
        case "PDF":
          return FileMessage.Type.PDF;
        case "EXCEL":
          return FileMessage.Type.EXCEL;
        case "WORD":
          return FileMessage.Type.WORD;
        case "DEFAULT":
          return FileMessage.Type.DEFAULT;
        default:
          // Unknown stored text throws here and aborts the whole read, including every other row
          // of a list query.
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  /**
   * No TypeConverter classes are needed, because the enum is mapped by the two private methods
   * above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
