/*
 * Stores and reads Member rows of the `member` table through Room, in blocking form and as RxJava
 * Single and Flowable sources. The constructor builds three entity adapters and three shared
 * DELETE statements around one RoomDatabase, and every method reuses them. Writes are
 * insert-or-replace, delete by id and chatId, update-or-replace by id and chatId, and bulk
 * deletes. Each write runs in its own beginTransaction, setTransactionSuccessful, endTransaction
 * bracket, so a failing batch commits nothing. Reads bind arguments into a pooled RoomSQLiteQuery
 * and copy each cursor row field by field into a Member. On the way in and out, 0/1 integers
 * become booleans and the role passes through MemberTypeConverter.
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



import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import vn.briveren.ott.model.Member;
import vn.briveren.ott.newcomponent.data.local.typeconverter.MemberTypeConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Implements the abstract MemberDao on top of a single RoomDatabase. All adapters and statements
 * are final and created once in the constructor, so every call shares them.
 */
public final class MemberDao_Impl extends MemberDao {
  /**
   * The database every adapter, statement and query runs against. Its transaction calls bracket
   * each write below.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by insert, insertMulti and both insertRx
   * overloads.
   */
  public final EntityInsertionAdapter<Member> __insertionAdapterOfMember;

  /**
   * Deletes one Member row matched on both id and chatId. It is shared by delete, deleteMulti and
   * both deleteRx overloads that take entities.
   */
  public final EntityDeletionOrUpdateAdapter<Member> __deletionAdapterOfMember;

  /**
   * Rewrites every column of the row whose id and chatId equal the entity's own. It is shared by
   * update, updateMulti and both updateRx overloads.
   */
  public final EntityDeletionOrUpdateAdapter<Member> __updateAdapterOfMember;

  /**
   * Compiled DELETE by id and chatId, handed out through acquire and returned through release by
   * delete(String, String) and deleteRx(String, String).
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Compiled DELETE of every row with one chatId, used by deleteAllMemberOfChat and its Rx form.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllMemberOfChat;

  /**
   * Compiled DELETE with no WHERE clause, used by deleteAll and deleteAllRx.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list fixes parameter positions 1 to 12, and bind below must fill them in exactly
    // this order. OR REPLACE means a row that clashes with a unique or key constraint is removed
    // and the new one written, so insert never fails on a duplicate.
    this.__insertionAdapterOfMember = new EntityInsertionAdapter<Member>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Member` (`name`,`avatar`,`lastSeen`,`viettalk_user`,`follow`,`tel`,`telco`,`userName`,`role`,`isCheck`,`chatId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Member value) {
        // Null strings are bound as SQL NULL instead of being passed to bindString. The same
        // pattern repeats for every nullable text column.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvatar());
        }
        // lastSeen is a primitive long, so it needs no null check and is always bound as a number.
        stmt.bindLong(3, value.getLastSeen());
        final int _tmp;
        // Booleans are stored as INTEGER 1 for true and 0 for false. The readers below turn them
        // back with != 0.
        _tmp = value.isViettalk_user() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFollow() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getTel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTel());
        }
        // telco is a primitive int and is bound as a long value.
        stmt.bindLong(7, value.getTelco());
        if (value.getUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserName());
        }
        final String _tmp_2;
        // The role object is stored as text produced by MemberTypeConverter. If the converter
        // yields null, the column gets SQL NULL.
        _tmp_2 = MemberTypeConverter.memberRoleToString(value.getRole());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isCheck() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        // chatId and id take the last two positions, 11 and 12, to match the column list in
        // createQuery.
        if (value.getChatId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChatId());
        }
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    // Only the two key columns are bound, so the other fields of the passed Member do not affect
    // which row is removed.
    this.__deletionAdapterOfMember = new EntityDeletionOrUpdateAdapter<Member>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Member` WHERE `id` = ? AND `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Member value) {
        // A null id is bound as NULL. Because `id = NULL` is never true in SQL, such an entity
        // deletes nothing and adds 0 to the count.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChatId());
        }
      }
    };
    // Parameters 1 to 12 set every column, id and chatId included. Parameters 13 and 14 locate the
    // row by the same id and chatId, so the key columns are rewritten with their existing values.
    // OR REPLACE drops any other row that the new values would clash with on a unique constraint.
    this.__updateAdapterOfMember = new EntityDeletionOrUpdateAdapter<Member>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Member` SET `name` = ?,`avatar` = ?,`lastSeen` = ?,`viettalk_user` = ?,`follow` = ?,`tel` = ?,`telco` = ?,`userName` = ?,`role` = ?,`isCheck` = ?,`chatId` = ?,`id` = ? WHERE `id` = ? AND `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Member value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvatar());
        }
        stmt.bindLong(3, value.getLastSeen());
        final int _tmp;
        _tmp = value.isViettalk_user() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFollow() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getTel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTel());
        }
        stmt.bindLong(7, value.getTelco());
        if (value.getUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserName());
        }
        final String _tmp_2;
        _tmp_2 = MemberTypeConverter.memberRoleToString(value.getRole());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isCheck() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getChatId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChatId());
        }
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
        // Positions 13 and 14 repeat id and chatId for the WHERE clause. Dropping them would leave
        // the query's last two placeholders unbound.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getChatId());
        }
      }
    };
    // The lowercase `member` names the same table as `Member` in the adapters, because SQLite
    // compares table names without regard to case.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM member WHERE id = ? AND chatId = ?";
        return _query;
      }
    };
    // Removes every row whose chatId equals the bound value. A null chatId matches no rows, since
    // `chatId = NULL` is never true.
    this.__preparedStmtOfDeleteAllMemberOfChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM member WHERE chatId = ?";
        return _query;
      }
    };
    // Empties the table. It has no parameters, so callers bind nothing before executing it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM member";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because role conversion uses static MemberTypeConverter calls, so Room
   * has no converter instance to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the SQLite rowid that insertAndReturnId reports for the written row. Like the other
   * blocking methods, it goes through Room's main-thread check when the transaction begins, unless
   * the database permits main-thread queries.
   */
  @Override
  public long insert(final Member member) {
    // Room refuses this blocking call while a suspending transaction is active on another thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMember.insertAndReturnId(member);
      // The commit is marked only after the insert succeeds. If the adapter throws, this line is
      // skipped and endTransaction in the finally block rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMulti(final List<Member> members) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMember.insertAndReturnIdsList(members);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were removed. This is 1 when a row with the member's id and chatId
   * exists, otherwise 0.
   */
  @Override
  public int delete(final Member member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfMember.handle(member);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per entity and sums the affected rows. For example, three
   * members of which two are stored returns 2. It all runs in one transaction, so an exception
   * leaves every row in place.
   */
  @Override
  public int deleteMulti(final List<Member> members) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfMember.handleMultiple(members);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed. This is 0 when no row has the member's id and chatId,
   * because an update never inserts.
   */
  @Override
  public int update(final Member member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfMember.handle(member);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each member in turn inside one transaction and returns the summed row count. An empty
   * list returns 0.
   */
  @Override
  public int updateMulti(final List<Member> members) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfMember.handleMultiple(members);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with this memberId and chatId. The affected-row count from executeUpdateDelete
   * is discarded, so callers cannot tell whether anything matched.
   */
  @Override
  public void delete(final String memberId, final String chatId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if it is already in use.
    // Arguments are bound before the transaction opens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (memberId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, memberId);
    }
    if (chatId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, chatId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, and also on failure, so the next
      // caller can reuse it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Deletes every member of one chat in a single statement inside a transaction. Nothing is
   * returned.
   */
  @Override
  public void deleteAllMemberOfChat(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMemberOfChat.acquire();
    if (chatId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, chatId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMemberOfChat.release(_stmt);
    }
  }

  /**
   * Deletes all rows in the table inside one transaction. Like the other void deletes, it discards
   * the row count.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The first parameter is chatId, but memberId is bound to placeholder 1 (`id`) and chatId to
   * placeholder 2, following the SQL text. Returns the first matching row, or null when none
   * matches.
   */
  @Override
  public Member getMemberOfChat(final String chatId, final String memberId) {
    // The second argument, 2, is the number of placeholders. It sizes the pooled query's binding
    // slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member WHERE id = ? AND chatId = ?", 2);
    if (memberId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, memberId);
    }
    if (chatId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, chatId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a cursor that must be closed. The finally
    // block below closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, by name. getColumnIndexOrThrow throws if the result
      // lacks a column, for example after a schema change that renames one.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalk_user");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "telco");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Member _result;
      // Only the first row is read. With the id and chatId filter there is normally at most one,
      // and an empty result yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The id goes through the Member constructor, and every other field is set afterwards
        // through setters.
        _result = new Member(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        _result.setLastSeen(_tmpLastSeen);
        final boolean _tmpViettalk_user;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfViettalkUser);
        // Any nonzero stored value reads as true. For example, 1 or 2 gives true and 0 gives
        // false.
        _tmpViettalk_user = _tmp != 0;
        _result.setViettalk_user(_tmpViettalk_user);
        final boolean _tmpFollow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFollow);
        _tmpFollow = _tmp_1 != 0;
        _result.setFollow(_tmpFollow);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _result.setTel(_tmpTel);
        final int _tmpTelco;
        _tmpTelco = _cursor.getInt(_cursorIndexOfTelco);
        _result.setTelco(_tmpTelco);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _result.setUserName(_tmpUserName);
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        // The role text, or null, goes back through MemberTypeConverter, mirroring
        // memberRoleToString in the insert and update binders.
        _result.setRole(MemberTypeConverter.memberRoleFromString(_tmpRole));
        final boolean _tmpIsCheck;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCheck);
        _tmpIsCheck = _tmp_2 != 0;
        _result.setCheck(_tmpIsCheck);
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
      // The cursor is closed and the query returned to Room's pool on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every member whose chatId equals the argument, as a new list. The list is empty, never
   * null, when nothing matches.
   */
  @Override
  public List<Member> getAllMemberOfChat(final String chatId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member WHERE chatId = ?", 1);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalk_user");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "telco");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized up front to the cursor's row count, so adding items does not grow it.
      final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and skips
      // the body when the cursor is empty.
      while (_cursor.moveToNext()) {
        final Member _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new Member(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        _item.setLastSeen(_tmpLastSeen);
        final boolean _tmpViettalk_user;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfViettalkUser);
        _tmpViettalk_user = _tmp != 0;
        _item.setViettalk_user(_tmpViettalk_user);
        final boolean _tmpFollow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFollow);
        _tmpFollow = _tmp_1 != 0;
        _item.setFollow(_tmpFollow);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _item.setTel(_tmpTel);
        final int _tmpTelco;
        _tmpTelco = _cursor.getInt(_cursorIndexOfTelco);
        _item.setTelco(_tmpTelco);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        _item.setRole(MemberTypeConverter.memberRoleFromString(_tmpRole));
        final boolean _tmpIsCheck;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCheck);
        _tmpIsCheck = _tmp_2 != 0;
        _item.setCheck(_tmpIsCheck);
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

  /**
   * Nothing runs until subscription. Each subscriber repeats the insert, on whatever scheduler it
   * subscribes on, and receives the rowid.
   */
  @Override
  public Single<Long> insertRx(final Member member) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Uses the same commit-or-rollback bracket as the blocking insert. Unlike the blocking
        // form, it does not call assertNotSuspendingTransaction first.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfMember.insertAndReturnId(member);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts the list in one transaction per subscription and emits the rowids in input order. An
   * empty list emits an empty list.
   */
  @Override
  public Single<List<Long>> insertRx(final List<Member> members) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfMember.insertAndReturnIdsList(members);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits 1 if a row with the member's id and chatId was removed, else 0. An exception inside the
   * transaction is delivered as onError after rollback.
   */
  @Override
  public Single<Integer> deleteRx(final Member member) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfMember.handle(member);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the total rows removed across the list, counted by handleMultiple within a single
   * transaction.
   */
  @Override
  public Single<Integer> deleteRx(final List<Member> members) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfMember.handleMultiple(members);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits how many rows the update touched. This is 0 when the member's id and chatId match
   * nothing.
   */
  @Override
  public Single<Integer> updateRx(final Member member) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfMember.handle(member);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the summed update count for the whole list. Every update shares one transaction, so
   * either all of them commit or none do.
   */
  @Override
  public Single<Integer> updateRx(final List<Member> members) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfMember.handleMultiple(members);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Unlike the blocking delete(String, String), this emits the count from executeUpdateDelete: 1
   * when the row existed, 0 otherwise.
   */
  @Override
  public Single<Integer> deleteRx(final String memberId, final String chatId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired inside call, so each subscription binds its own
        // arguments at run time and releases the statement afterwards.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        if (memberId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, memberId);
        }
        if (chatId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, chatId);
        }
        __db.beginTransaction();
        try {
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

  /**
   * Emits how many members of the chat were removed. A null chatId binds NULL and emits 0.
   */
  @Override
  public Single<Integer> deleteAllMemberOfChatRx(final String chatId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMemberOfChat.acquire();
        if (chatId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, chatId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllMemberOfChat.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits the number of rows the unconditional delete removed, which is 0 for an already empty
   * table.
   */
  @Override
  public Single<Integer> deleteAllRx() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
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

  /**
   * The query is bound once when this method is called, and that same statement is reused each
   * time the Flowable re-runs the callable.
   */
  @Override
  public Flowable<List<Member>> getAllMemberOfChatRx(final String chatId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member WHERE chatId = ?", 1);
    if (chatId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatId);
    }
    // RxRoom re-runs the callable and emits a fresh list each time the listed `member` table is
    // invalidated by a write through this database. The `false` argument says the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"member"}, new Callable<List<Member>>() {
      @Override
      public List<Member> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalk_user");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "telco");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Each run builds a new list. Subscribers receive a separate object per table change
          // instead of one list mutated in place.
          final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Member _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Member(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.setAvatar(_tmpAvatar);
            final long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            _item.setLastSeen(_tmpLastSeen);
            final boolean _tmpViettalk_user;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfViettalkUser);
            _tmpViettalk_user = _tmp != 0;
            _item.setViettalk_user(_tmpViettalk_user);
            final boolean _tmpFollow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFollow);
            _tmpFollow = _tmp_1 != 0;
            _item.setFollow(_tmpFollow);
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            _item.setTel(_tmpTel);
            final int _tmpTelco;
            _tmpTelco = _cursor.getInt(_cursorIndexOfTelco);
            _item.setTelco(_tmpTelco);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            _item.setUserName(_tmpUserName);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _item.setRole(MemberTypeConverter.memberRoleFromString(_tmpRole));
            final boolean _tmpIsCheck;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCheck);
            _tmpIsCheck = _tmp_2 != 0;
            _item.setCheck(_tmpIsCheck);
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
          // Only the cursor is closed after each run. The statement stays bound because later
          // re-runs use it.
          _cursor.close();
        }
      }

      // The pooled statement returns to Room's pool only when this callable is garbage-collected,
      // since the Flowable may query again at any time before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The parameter order here is memberId then chatId, the reverse of getMemberOfChat. Both still
   * bind memberId to `id` and chatId to `chatId`.
   */
  @Override
  public Flowable<Member> getMemberOfChatRx(final String memberId, final String chatId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member WHERE id = ? AND chatId = ?", 2);
    if (memberId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, memberId);
    }
    if (chatId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, chatId);
    }
    // Like getAllMemberOfChatRx, this watches the `member` table and re-reads the single row after
    // each change, whichever row the change affected.
    return RxRoom.createFlowable(__db, false, new String[] {"member"}, new Callable<Member>() {
      @Override
      public Member call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfViettalkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "viettalk_user");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "telco");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Member _result;
          // Only the first row is mapped. If the filter matches nothing, the callable returns
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result = new Member(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result.setAvatar(_tmpAvatar);
            final long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            _result.setLastSeen(_tmpLastSeen);
            final boolean _tmpViettalk_user;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfViettalkUser);
            _tmpViettalk_user = _tmp != 0;
            _result.setViettalk_user(_tmpViettalk_user);
            final boolean _tmpFollow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFollow);
            _tmpFollow = _tmp_1 != 0;
            _result.setFollow(_tmpFollow);
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            _result.setTel(_tmpTel);
            final int _tmpTelco;
            _tmpTelco = _cursor.getInt(_cursorIndexOfTelco);
            _result.setTelco(_tmpTelco);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            _result.setUserName(_tmpUserName);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _result.setRole(MemberTypeConverter.memberRoleFromString(_tmpRole));
            final boolean _tmpIsCheck;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCheck);
            _tmpIsCheck = _tmp_2 != 0;
            _result.setCheck(_tmpIsCheck);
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
          // The returned Member is a fresh object built from the current row on every re-run.
          return _result;
        } finally {
          // Only the cursor is closed here. The bound statement stays alive for the Flowable's
          // later re-queries and is released in finalize.
          _cursor.close();
        }
      }

      // Returns the statement acquired in getMemberOfChatRx to the pool once this callable is
      // collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
