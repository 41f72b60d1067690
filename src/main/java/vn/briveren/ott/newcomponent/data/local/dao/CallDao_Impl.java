/*
 * Stores Call objects as rows of the call table in a Room-backed SQLite database and reads them
 * back, offering blocking, RxJava and paging forms of the same operations. Writes go through three
 * entity adapters (insert-or-replace, delete by id, update by id) and three shared statements
 * (delete one, delete all, set the online and friend flags). Each write runs in its own
 * transaction, so a failure before setTransactionSuccessful is rolled back. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, look up every column index by name, and copy each row
 * into a new Call built from its id and then filled through setters. The Flowable queries re-run
 * whenever Room sees a committed change to the call table, and the paging source loads pages of a
 * grouped, newest-first list.
 */
package vn.briveren.ott.newcomponent.data.local.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import vn.briveren.ott.model.Call;
import vn.briveren.ott.newcomponent.data.local.typeconverter.CallTypeConverters;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Implements every query and write that CallDao declares against one database. The constructor
 * prepares the SQL for all write paths once, so a single instance serves every call made on that
 * database. The database handle and those six prepared objects are the only state the methods
 * share.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallDao_Impl extends CallDao {
  // The database every method runs against. It supplies the transactions, the statement
  // compilation behind the adapters, and the invalidation tracker that drives the Flowable and
  // paging results.
  public final RoomDatabase __db;

  // Compiles and binds the INSERT OR REPLACE statement. It is shared by insert, insertMulti and
  // both insertRx overloads, so a change to its column list changes every insert path at once.
  public final EntityInsertionAdapter<Call> __insertionAdapterOfCall;

  // Deletes by the id column only. Every other field of the passed Call is ignored, so a Call that
  // carries just the right id is enough to remove a row.
  public final EntityDeletionOrUpdateAdapter<Call> __deletionAdapterOfCall;

  // Rewrites all 27 columns of the row whose id matches the passed Call. It is used by update,
  // updateMulti and both updateRx overloads.
  public final EntityDeletionOrUpdateAdapter<Call> __updateAdapterOfCall;

  // Shared statement that deletes one row by an id string. delete(String) and deleteRx(String)
  // both acquire it.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement that empties the call table, acquired by deleteAll and deleteAllRx.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement that sets the isOnline and isFriend flags on every row in which one user
  // takes part, whether as caller or as callee.
  public final SharedSQLiteStatement __preparedStmtOfSetCallIsOnline;

  // Builds the adapters and shared statements without touching the database. Each createQuery runs
  // only when a statement has to be compiled, so a bad SQL string shows up on first use rather
  // than here.
  public CallDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. On a uniqueness conflict, such as a second row with the same id (the column
    // the delete and update adapters use as the row key), OR REPLACE deletes the old row and
    // inserts the new one. Inserting the same Call twice therefore leaves one row, holding the
    // second copy.
    this.__insertionAdapterOfCall = new EntityInsertionAdapter<Call>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based indexes used in bind below: callerId is 1,
        // startTime 9, type 10, callClass 15, isOnline 26 and id 27. Adding or moving a column
        // means renumbering every later bind call, in this adapter and in the update adapter.
        return "INSERT OR REPLACE INTO `Call` (`callerId`,`callerName`,`callerAvatar`,`callerTel`,`calleeId`,`calleeName`,`calleeAvatar`,`calleeTel`,`startTime`,`type`,`duration`,`seen`,`callerType`,`calleeType`,`callClass`,`callId`,`tempPhone`,`callFromMe`,`callEndState`,`callEndTypeLocal`,`numberOfCall`,`mergeId`,`idAutoIncrease`,`checked`,`isFriend`,`isOnline`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Call value) {
        // callerId goes to index 1. A null getter result is written as SQL NULL, not as an empty
        // string, and the read paths turn NULL back into null.
        if (value.getCallerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCallerId());
        }
        if (value.getCallerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCallerName());
        }
        if (value.getCallerAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallerAvatar());
        }
        if (value.getCallerTel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallerTel());
        }
        if (value.getCalleeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCalleeId());
        }
        if (value.getCalleeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCalleeName());
        }
        if (value.getCalleeAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCalleeAvatar());
        }
        if (value.getCalleeTel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCalleeTel());
        }
        // startTime is a primitive long, so it has no null branch and is always written as a
        // number.
        stmt.bindLong(9, value.getStartTime());
        // The type value is turned into a string column by the static converter. A null converter
        // result is stored as SQL NULL. The read paths pass the stored string back through
        // callTypeFromString.
        final String _tmp = CallTypeConverters.callTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        stmt.bindLong(11, value.getDuration());
        // Booleans are stored as integers, 1 for true and 0 for false. The read paths treat any
        // nonzero integer as true.
        final int _tmp1 = value.isSeen() ? 1 : 0;
        stmt.bindLong(12, _tmp1);
        // callerType and calleeType are plain ints with no conversion. They are read back with
        // getInt.
        stmt.bindLong(13, value.getCallerType());
        stmt.bindLong(14, value.getCalleeType());
        // callClass takes the same string-conversion path as type, through its own pair of
        // converters.
        final String _tmp2 = CallTypeConverters.callClassToString(value.getCallClass());
        if (_tmp2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp2);
        }
        if (value.getCallId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCallId());
        }
        if (value.getTempPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTempPhone());
        }
        // callFromMe, checked, isFriend and isOnline all use the same 1 or 0 encoding as seen.
        final int _tmp3 = value.isCallFromMe() ? 1 : 0;
        stmt.bindLong(18, _tmp3);
        // callEndState, callEndTypeLocal and numberOfCall are ints widened to long for binding.
        // They are read back with getInt.
        stmt.bindLong(19, value.getCallEndState());
        stmt.bindLong(20, value.getCallEndTypeLocal());
        stmt.bindLong(21, value.getNumberOfCall());
        if (value.getMergeId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMergeId());
        }
        // idAutoIncrease is listed in the INSERT, so the stored value is whatever the Call holds.
        // It is bound with bindLong and later read with getInt.
        stmt.bindLong(23, value.getIdAutoIncrease());
        final int _tmp4 = value.isChecked() ? 1 : 0;
        stmt.bindLong(24, _tmp4);
        final int _tmp5 = value.isFriend() ? 1 : 0;
        stmt.bindLong(25, _tmp5);
        final int _tmp6 = value.isOnline() ? 1 : 0;
        stmt.bindLong(26, _tmp6);
        // id is bound last, at index 27, and is NULL when the Call has none.
        if (value.getId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getId());
        }
      }
    };
    // Delete adapter. Its single placeholder takes the Call's id, so handle returns the number of
    // rows with that id: 0 when the id is unknown.
    this.__deletionAdapterOfCall = new EntityDeletionOrUpdateAdapter<Call>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Call` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Call value) {
        // A null id binds NULL. In SQL, id = NULL is never true, so deleting a Call without an id
        // removes nothing and returns 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter. It rewrites every column of the matched row. With OR REPLACE, if the new
    // values collide with another row's unique key, that other row is deleted so the update can go
    // ahead.
    this.__updateAdapterOfCall = new EntityDeletionOrUpdateAdapter<Call>(__db) {
      @Override
      public String createQuery() {
        // There are 28 placeholders: 27 in SET, in the same order as the insert column list, plus
        // one in the WHERE clause.
        return "UPDATE OR REPLACE `Call` SET `callerId` = ?,`callerName` = ?,`callerAvatar` = ?,`callerTel` = ?,`calleeId` = ?,`calleeName` = ?,`calleeAvatar` = ?,`calleeTel` = ?,`startTime` = ?,`type` = ?,`duration` = ?,`seen` = ?,`callerType` = ?,`calleeType` = ?,`callClass` = ?,`callId` = ?,`tempPhone` = ?,`callFromMe` = ?,`callEndState` = ?,`callEndTypeLocal` = ?,`numberOfCall` = ?,`mergeId` = ?,`idAutoIncrease` = ?,`checked` = ?,`isFriend` = ?,`isOnline` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Call value) {
        if (value.getCallerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCallerId());
        }
        if (value.getCallerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCallerName());
        }
        if (value.getCallerAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallerAvatar());
        }
        if (value.getCallerTel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallerTel());
        }
        if (value.getCalleeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCalleeId());
        }
        if (value.getCalleeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCalleeName());
        }
        if (value.getCalleeAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCalleeAvatar());
        }
        if (value.getCalleeTel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCalleeTel());
        }
        stmt.bindLong(9, value.getStartTime());
        // The type and callClass conversions match the insert adapter, so a row written by either
        // adapter reads back the same way.
        final String _tmp = CallTypeConverters.callTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        stmt.bindLong(11, value.getDuration());
        final int _tmp_1 = value.isSeen() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getCallerType());
        stmt.bindLong(14, value.getCalleeType());
        final String _tmp_2 = CallTypeConverters.callClassToString(value.getCallClass());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.getCallId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCallId());
        }
        if (value.getTempPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTempPhone());
        }
        final int _tmp_3 = value.isCallFromMe() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        stmt.bindLong(19, value.getCallEndState());
        stmt.bindLong(20, value.getCallEndTypeLocal());
        stmt.bindLong(21, value.getNumberOfCall());
        if (value.getMergeId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMergeId());
        }
        stmt.bindLong(23, value.getIdAutoIncrease());
        final int _tmp_4 = value.isChecked() ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
        final int _tmp_5 = value.isFriend() ? 1 : 0;
        stmt.bindLong(25, _tmp_5);
        final int _tmp_6 = value.isOnline() ? 1 : 0;
        stmt.bindLong(26, _tmp_6);
        // The id is bound twice. At 27 it rewrites id with the same value, and at 28 it selects
        // the row. A Call with id "a1" gives SET ... id = "a1" WHERE id = "a1", so the row key
        // never changes, and a Call whose id is not stored updates 0 rows and inserts nothing.
        if (value.getId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getId());
        }
        if (value.getId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getId());
        }
      }
    };
    // Delete-by-id statement. The lower-case table name still reaches the `Call` table, because
    // SQLite matches table names without regard to case. The same holds for "CALL" in the flag
    // update below.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      // createQuery runs only when a statement must be compiled: on the first acquire, or when
      // another thread still holds the shared one. _query is not rebuilt on every delete.
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM call WHERE id = ?";
        return _query;
      }
    };
    // There is no WHERE clause, so every row is removed. executeUpdateDelete reports how many.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM call";
        return _query;
      }
    };
    // Flag-update statement. One user id fills both the calleeId and the callerId placeholders, so
    // a row matches when that user is on either side of the call.
    this.__preparedStmtOfSetCallIsOnline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CALL SET isOnline = ?, isFriend = ? WHERE calleeId = ? OR callerId = ?";
        return _query;
      }
    };
  }

  // The empty list tells Room that no converter instances have to be supplied through the database
  // builder for this DAO. Every conversion here is a static call on CallTypeConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces one Call and returns the SQLite rowid of the stored row, which is not the
  // string id. The assert makes Room throw if this blocking call is made inside a suspending
  // transaction.
  @Override
  public long insert(final Call call) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCall.insertAndReturnId(call);
      // setTransactionSuccessful has to come after the insert and before endTransaction. If
      // insertAndReturnId throws, control jumps to finally without it, and endTransaction then
      // rolls back. Every write below follows this same order.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All Calls are inserted inside one transaction, so either every Call is stored or, if one
  // insert throws, none is. The result holds one rowid per input Call, in input order. An empty
  // input gives an empty list.
  @Override
  public List<Long> insertMulti(final List<Call> call) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCall.insertAndReturnIdsList(call);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, which is the count of rows whose id matched the Call.
  // Starting _total at 0 and adding keeps the same shape as the list form.
  @Override
  public int delete(final Call call) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCall.handle(call);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete once per Call and sums the counts. For three Calls where one id
  // is unknown, the result is 2. One transaction covers the whole list, so a failure part way
  // through leaves every row in place.
  @Override
  public int deleteMulti(final List<Call> listCall) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCall.handleMultiple(listCall);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the update adapter changed: 1 when a row with the Call's id exists, 0
  // otherwise. In the 0 case nothing is inserted, so update cannot store a new Call.
  @Override
  public int update(final Call call) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCall.handle(call);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each Call inside one shared transaction and returns the summed count. For Calls with
  // ids "a" and "b" that are stored and "c" that is not, the result is 2 and "c" stays absent.
  @Override
  public int updateMulti(final List<Call> call) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCall.handleMultiple(call);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with this id and returns nothing; the count from executeUpdateDelete is
  // dropped here, unlike in deleteRx(String). The statement is acquired before the transaction and
  // released in finally after endTransaction, so it goes back for reuse even when the delete
  // throws.
  @Override
  public void delete(final String callId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null callId binds NULL, which matches no row, so nothing is deleted.
    if (callId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Empties the table in one transaction. Once it commits, the invalidation tracker sees the
  // change, so open Flowables such as getAllCallRx re-run and emit.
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

  // Sets the two flags, stored as 1 or 0, on every row that involves userId. For userId "u1",
  // online true and isFriend false, rows with calleeId "u1" or callerId "u1" get isOnline 1 and
  // isFriend 0; rows for other users are untouched. A null userId matches no row.
  @Override
  public void setCallIsOnline(final String userId, final boolean online, final boolean isFriend) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCallIsOnline.acquire();
    int _argIndex = 1;
    // Arguments are bound in the order their placeholders appear in the SQL: isOnline, isFriend,
    // calleeId, callerId.
    final int _tmp = online ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = isFriend ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    // userId is bound a second time because the callerId test has its own placeholder, at index 4.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetCallIsOnline.release(_stmt);
    }
  }

  // Returns a Single that does nothing until it is subscribed. Each subscription runs the callable
  // again, so subscribing twice inserts twice, with the second insert replacing the first. The
  // value emitted is the new rowid, and the work runs on whatever scheduler the subscriber
  // chooses.
  @Override
  public Single<Long> insertRx(final Call call) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction follows the same pattern as insert. An exception reaches the Single's
        // onError after endTransaction has rolled back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCall.insertAndReturnId(call);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts the whole list in one transaction on each subscription and emits the rowids in input
  // order. If any insert fails, none of the list is kept and the Single errors.
  @Override
  public Single<List<Long>> insertRx(final List<Call> listCall) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCall.insertAndReturnIdsList(listCall);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Emits the number of rows the delete adapter removed. When no row has the Call's id it emits 0,
  // which is a normal success, not an error.
  @Override
  public Single<Integer> deleteRx(final Call call) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfCall.handle(call);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Emits the summed delete count for the list. The whole list runs in one transaction, and it
  // runs again on each subscription.
  @Override
  public Single<Integer> deleteRx(final List<Call> listCall) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfCall.handleMultiple(listCall);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Unlike delete(String), this emits the affected-row count from executeUpdateDelete. The shared
  // statement is acquired inside the callable, at subscription time, and released in finally, so a
  // Single that is never subscribed never holds it.
  @Override
  public Single<Integer> deleteRx(final String callId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (callId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, callId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns an int, which is boxed into the Integer the Single emits.
          Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  // Emits how many rows were deleted, which is 0 on an empty table.
  @Override
  public Single<Integer> deleteAllRx() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  // Emits 1 when the Call's id matched a row and 0 when it did not. A result of 0 means the Call
  // is still not stored, because the update never inserts.
  @Override
  public Single<Integer> updateRx(final Call call) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfCall.handle(call);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Emits the number of rows changed across the list. A Call whose id is not stored contributes 0
  // and is not added.
  @Override
  public Single<Integer> updateRx(final List<Call> listCall) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfCall.handleMultiple(listCall);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking read of every row, unfiltered and in no set order, since the SQL has no ORDER BY. The
  // cursor and the pooled query are both released in finally, even when mapping a row throws.
  @Override
  public List<Call> getAllCall() {
    final String _sql = "SELECT * FROM call";
    // The pooled query is sized for 0 arguments, matching the SQL, which has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false skips Room's option of copying the cursor into memory, so the live cursor is
    // read directly. The null means no cancellation signal, so the read cannot be cancelled part
    // way.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once, by name, before the loop, so the column order of SELECT *
      // does not matter. getColumnIndexOrThrow throws IllegalArgumentException for a missing name,
      // so a table without one of these 27 columns fails before any row is mapped.
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerId");
      final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerName");
      final int _cursorIndexOfCallerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "callerAvatar");
      final int _cursorIndexOfCallerTel = CursorUtil.getColumnIndexOrThrow(_cursor, "callerTel");
      final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeId");
      final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeName");
      final int _cursorIndexOfCalleeAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeAvatar");
      final int _cursorIndexOfCalleeTel = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTel");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
      final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
      final int _cursorIndexOfCalleeType = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeType");
      final int _cursorIndexOfCallClass = CursorUtil.getColumnIndexOrThrow(_cursor, "callClass");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfCallFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "callFromMe");
      final int _cursorIndexOfCallEndState = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndState");
      final int _cursorIndexOfCallEndTypeLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTypeLocal");
      final int _cursorIndexOfNumberOfCall = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfCall");
      final int _cursorIndexOfMergeId = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeId");
      final int _cursorIndexOfIdAutoIncrease = CursorUtil.getColumnIndexOrThrow(_cursor, "idAutoIncrease");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is presized with getCount. An empty table gives an empty list, never null.
      final List<Call> _result = new ArrayList<Call>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Call _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // Each Call is built from its id first, then filled through setters in column order.
        _item = new Call(_tmpId);
        final String _tmpCallerId;
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _tmpCallerId = null;
        } else {
          _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        _item.setCallerId(_tmpCallerId);
        final String _tmpCallerName;
        if (_cursor.isNull(_cursorIndexOfCallerName)) {
          _tmpCallerName = null;
        } else {
          _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
        }
        _item.setCallerName(_tmpCallerName);
        final String _tmpCallerAvatar;
        if (_cursor.isNull(_cursorIndexOfCallerAvatar)) {
          _tmpCallerAvatar = null;
        } else {
          _tmpCallerAvatar = _cursor.getString(_cursorIndexOfCallerAvatar);
        }
        _item.setCallerAvatar(_tmpCallerAvatar);
        final String _tmpCallerTel;
        if (_cursor.isNull(_cursorIndexOfCallerTel)) {
          _tmpCallerTel = null;
        } else {
          _tmpCallerTel = _cursor.getString(_cursorIndexOfCallerTel);
        }
        _item.setCallerTel(_tmpCallerTel);
        final String _tmpCalleeId;
        if (_cursor.isNull(_cursorIndexOfCalleeId)) {
          _tmpCalleeId = null;
        } else {
          _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
        }
        _item.setCalleeId(_tmpCalleeId);
        final String _tmpCalleeName;
        if (_cursor.isNull(_cursorIndexOfCalleeName)) {
          _tmpCalleeName = null;
        } else {
          _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
        }
        _item.setCalleeName(_tmpCalleeName);
        final String _tmpCalleeAvatar;
        if (_cursor.isNull(_cursorIndexOfCalleeAvatar)) {
          _tmpCalleeAvatar = null;
        } else {
          _tmpCalleeAvatar = _cursor.getString(_cursorIndexOfCalleeAvatar);
        }
        _item.setCalleeAvatar(_tmpCalleeAvatar);
        final String _tmpCalleeTel;
        if (_cursor.isNull(_cursorIndexOfCalleeTel)) {
          _tmpCalleeTel = null;
        } else {
          _tmpCalleeTel = _cursor.getString(_cursorIndexOfCalleeTel);
        }
        _item.setCalleeTel(_tmpCalleeTel);
        final long _tmpStartTime;
        // startTime and duration are read as longs with no null check, matching the primitive
        // bindLong used on write.
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // The stored string goes back through the converter that matches callTypeToString, so the
        // type value round-trips only as far as that pair of converters agrees.
        _item.setType(CallTypeConverters.callTypeFromString(_tmp));
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final boolean _tmpSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSeen);
        // Any nonzero integer reads as true: a stored 1 gives true, 0 gives false, and a 2 would
        // also give true.
        _tmpSeen = _tmp_1 != 0;
        _item.setSeen(_tmpSeen);
        final int _tmpCallerType;
        _tmpCallerType = _cursor.getInt(_cursorIndexOfCallerType);
        _item.setCallerType(_tmpCallerType);
        final int _tmpCalleeType;
        _tmpCalleeType = _cursor.getInt(_cursorIndexOfCalleeType);
        _item.setCalleeType(_tmpCalleeType);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCallClass)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCallClass);
        }
        _item.setCallClass(CallTypeConverters.callClassFromString(_tmp_2));
        final String _tmpCallId;
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _tmpCallId = null;
        } else {
          _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        }
        _item.setCallId(_tmpCallId);
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpCallFromMe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCallFromMe);
        _tmpCallFromMe = _tmp_3 != 0;
        _item.setCallFromMe(_tmpCallFromMe);
        final int _tmpCallEndState;
        _tmpCallEndState = _cursor.getInt(_cursorIndexOfCallEndState);
        _item.setCallEndState(_tmpCallEndState);
        final int _tmpCallEndTypeLocal;
        _tmpCallEndTypeLocal = _cursor.getInt(_cursorIndexOfCallEndTypeLocal);
        _item.setCallEndTypeLocal(_tmpCallEndTypeLocal);
        final int _tmpNumberOfCall;
        _tmpNumberOfCall = _cursor.getInt(_cursorIndexOfNumberOfCall);
        _item.setNumberOfCall(_tmpNumberOfCall);
        final String _tmpMergeId;
        if (_cursor.isNull(_cursorIndexOfMergeId)) {
          _tmpMergeId = null;
        } else {
          _tmpMergeId = _cursor.getString(_cursorIndexOfMergeId);
        }
        _item.setMergeId(_tmpMergeId);
        final int _tmpIdAutoIncrease;
        // idAutoIncrease is read with getInt, so the setter receives an int even though the write
        // side bound a long.
        _tmpIdAutoIncrease = _cursor.getInt(_cursorIndexOfIdAutoIncrease);
        _item.setIdAutoIncrease(_tmpIdAutoIncrease);
        final boolean _tmpChecked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp_4 != 0;
        _item.setChecked(_tmpChecked);
        final boolean _tmpIsFriend;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_5 != 0;
        _item.setFriend(_tmpIsFriend);
        final boolean _tmpIsOnline;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_6 != 0;
        _item.setOnline(_tmpIsOnline);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the full table once on subscription, and again each time the invalidation tracker sees a
  // committed change to the call table, for example after insert or deleteAll. The query is
  // acquired here, when the method is called rather than at subscription, and every re-run reuses
  // that same object.
  @Override
  public Flowable<List<Call>> getAllCallRx() {
    final String _sql = "SELECT * FROM call";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable is not wrapped in a transaction. The table-name array is what ties
    // re-runs to writes on call. RxRoom runs the callable on the database's query executor, away
    // from the subscriber's thread.
    return RxRoom.createFlowable(__db, false, new String[] {"call"}, new Callable<List<Call>>() {
      @Override
      public List<Call> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerId");
          final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerName");
          final int _cursorIndexOfCallerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "callerAvatar");
          final int _cursorIndexOfCallerTel = CursorUtil.getColumnIndexOrThrow(_cursor, "callerTel");
          final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeId");
          final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeName");
          final int _cursorIndexOfCalleeAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeAvatar");
          final int _cursorIndexOfCalleeTel = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTel");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
          final int _cursorIndexOfCalleeType = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeType");
          final int _cursorIndexOfCallClass = CursorUtil.getColumnIndexOrThrow(_cursor, "callClass");
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
          final int _cursorIndexOfCallFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "callFromMe");
          final int _cursorIndexOfCallEndState = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndState");
          final int _cursorIndexOfCallEndTypeLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTypeLocal");
          final int _cursorIndexOfNumberOfCall = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfCall");
          final int _cursorIndexOfMergeId = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeId");
          final int _cursorIndexOfIdAutoIncrease = CursorUtil.getColumnIndexOrThrow(_cursor, "idAutoIncrease");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Each emission is a new list of new Call objects, so edits made to a list from an
          // earlier emission are not carried into later ones.
          final List<Call> _result = new ArrayList<Call>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Call _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Call(_tmpId);
            final String _tmpCallerId;
            if (_cursor.isNull(_cursorIndexOfCallerId)) {
              _tmpCallerId = null;
            } else {
              _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
            }
            _item.setCallerId(_tmpCallerId);
            final String _tmpCallerName;
            if (_cursor.isNull(_cursorIndexOfCallerName)) {
              _tmpCallerName = null;
            } else {
              _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
            }
            _item.setCallerName(_tmpCallerName);
            final String _tmpCallerAvatar;
            if (_cursor.isNull(_cursorIndexOfCallerAvatar)) {
              _tmpCallerAvatar = null;
            } else {
              _tmpCallerAvatar = _cursor.getString(_cursorIndexOfCallerAvatar);
            }
            _item.setCallerAvatar(_tmpCallerAvatar);
            final String _tmpCallerTel;
            if (_cursor.isNull(_cursorIndexOfCallerTel)) {
              _tmpCallerTel = null;
            } else {
              _tmpCallerTel = _cursor.getString(_cursorIndexOfCallerTel);
            }
            _item.setCallerTel(_tmpCallerTel);
            final String _tmpCalleeId;
            if (_cursor.isNull(_cursorIndexOfCalleeId)) {
              _tmpCalleeId = null;
            } else {
              _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
            }
            _item.setCalleeId(_tmpCalleeId);
            final String _tmpCalleeName;
            if (_cursor.isNull(_cursorIndexOfCalleeName)) {
              _tmpCalleeName = null;
            } else {
              _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
            }
            _item.setCalleeName(_tmpCalleeName);
            final String _tmpCalleeAvatar;
            if (_cursor.isNull(_cursorIndexOfCalleeAvatar)) {
              _tmpCalleeAvatar = null;
            } else {
              _tmpCalleeAvatar = _cursor.getString(_cursorIndexOfCalleeAvatar);
            }
            _item.setCalleeAvatar(_tmpCalleeAvatar);
            final String _tmpCalleeTel;
            if (_cursor.isNull(_cursorIndexOfCalleeTel)) {
              _tmpCalleeTel = null;
            } else {
              _tmpCalleeTel = _cursor.getString(_cursorIndexOfCalleeTel);
            }
            _item.setCalleeTel(_tmpCalleeTel);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(CallTypeConverters.callTypeFromString(_tmp));
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final boolean _tmpSeen;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_1 != 0;
            _item.setSeen(_tmpSeen);
            final int _tmpCallerType;
            _tmpCallerType = _cursor.getInt(_cursorIndexOfCallerType);
            _item.setCallerType(_tmpCallerType);
            final int _tmpCalleeType;
            _tmpCalleeType = _cursor.getInt(_cursorIndexOfCalleeType);
            _item.setCalleeType(_tmpCalleeType);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCallClass)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCallClass);
            }
            _item.setCallClass(CallTypeConverters.callClassFromString(_tmp_2));
            final String _tmpCallId;
            if (_cursor.isNull(_cursorIndexOfCallId)) {
              _tmpCallId = null;
            } else {
              _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            }
            _item.setCallId(_tmpCallId);
            final String _tmpTempPhone;
            if (_cursor.isNull(_cursorIndexOfTempPhone)) {
              _tmpTempPhone = null;
            } else {
              _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
            }
            _item.setTempPhone(_tmpTempPhone);
            final boolean _tmpCallFromMe;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCallFromMe);
            _tmpCallFromMe = _tmp_3 != 0;
            _item.setCallFromMe(_tmpCallFromMe);
            final int _tmpCallEndState;
            _tmpCallEndState = _cursor.getInt(_cursorIndexOfCallEndState);
            _item.setCallEndState(_tmpCallEndState);
            final int _tmpCallEndTypeLocal;
            _tmpCallEndTypeLocal = _cursor.getInt(_cursorIndexOfCallEndTypeLocal);
            _item.setCallEndTypeLocal(_tmpCallEndTypeLocal);
            final int _tmpNumberOfCall;
            _tmpNumberOfCall = _cursor.getInt(_cursorIndexOfNumberOfCall);
            _item.setNumberOfCall(_tmpNumberOfCall);
            final String _tmpMergeId;
            if (_cursor.isNull(_cursorIndexOfMergeId)) {
              _tmpMergeId = null;
            } else {
              _tmpMergeId = _cursor.getString(_cursorIndexOfMergeId);
            }
            _item.setMergeId(_tmpMergeId);
            final int _tmpIdAutoIncrease;
            _tmpIdAutoIncrease = _cursor.getInt(_cursorIndexOfIdAutoIncrease);
            _item.setIdAutoIncrease(_tmpIdAutoIncrease);
            final boolean _tmpChecked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp_4 != 0;
            _item.setChecked(_tmpChecked);
            final boolean _tmpIsFriend;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp_5 != 0;
            _item.setFriend(_tmpIsFriend);
            final boolean _tmpIsOnline;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp_6 != 0;
            _item.setOnline(_tmpIsOnline);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object has to survive for the next
          // re-run.
          _cursor.close();
        }
      }

      // The query object stays in use for the life of the Flowable, so it is returned to the pool
      // only when this callable is garbage collected and finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of every row that shares one mergeId, in no set order. A null mergeId binds
  // NULL, and mergeId = NULL never matches, so rows with a NULL mergeId cannot be fetched this
  // way; the result is then an empty list.
  @Override
  public List<Call> getCallListWithMergeId(final String mergeId) {
    final String _sql = "SELECT * FROM call WHERE mergeId = ?";
    // The query is acquired with room for one argument, matching the single placeholder, which is
    // bound at index 1 before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mergeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mergeId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread. Only the row filter differs from getAllCall; the
    // mapping below is the same.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerId");
      final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerName");
      final int _cursorIndexOfCallerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "callerAvatar");
      final int _cursorIndexOfCallerTel = CursorUtil.getColumnIndexOrThrow(_cursor, "callerTel");
      final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeId");
      final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeName");
      final int _cursorIndexOfCalleeAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeAvatar");
      final int _cursorIndexOfCalleeTel = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTel");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
      final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
      final int _cursorIndexOfCalleeType = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeType");
      final int _cursorIndexOfCallClass = CursorUtil.getColumnIndexOrThrow(_cursor, "callClass");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfCallFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "callFromMe");
      final int _cursorIndexOfCallEndState = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndState");
      final int _cursorIndexOfCallEndTypeLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTypeLocal");
      final int _cursorIndexOfNumberOfCall = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfCall");
      final int _cursorIndexOfMergeId = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeId");
      final int _cursorIndexOfIdAutoIncrease = CursorUtil.getColumnIndexOrThrow(_cursor, "idAutoIncrease");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // With no matching rows the loop never runs, and the method returns an empty list.
      final List<Call> _result = new ArrayList<Call>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Call _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new Call(_tmpId);
        final String _tmpCallerId;
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _tmpCallerId = null;
        } else {
          _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        _item.setCallerId(_tmpCallerId);
        final String _tmpCallerName;
        if (_cursor.isNull(_cursorIndexOfCallerName)) {
          _tmpCallerName = null;
        } else {
          _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
        }
        _item.setCallerName(_tmpCallerName);
        final String _tmpCallerAvatar;
        if (_cursor.isNull(_cursorIndexOfCallerAvatar)) {
          _tmpCallerAvatar = null;
        } else {
          _tmpCallerAvatar = _cursor.getString(_cursorIndexOfCallerAvatar);
        }
        _item.setCallerAvatar(_tmpCallerAvatar);
        final String _tmpCallerTel;
        if (_cursor.isNull(_cursorIndexOfCallerTel)) {
          _tmpCallerTel = null;
        } else {
          _tmpCallerTel = _cursor.getString(_cursorIndexOfCallerTel);
        }
        _item.setCallerTel(_tmpCallerTel);
        final String _tmpCalleeId;
        if (_cursor.isNull(_cursorIndexOfCalleeId)) {
          _tmpCalleeId = null;
        } else {
          _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
        }
        _item.setCalleeId(_tmpCalleeId);
        final String _tmpCalleeName;
        if (_cursor.isNull(_cursorIndexOfCalleeName)) {
          _tmpCalleeName = null;
        } else {
          _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
        }
        _item.setCalleeName(_tmpCalleeName);
        final String _tmpCalleeAvatar;
        if (_cursor.isNull(_cursorIndexOfCalleeAvatar)) {
          _tmpCalleeAvatar = null;
        } else {
          _tmpCalleeAvatar = _cursor.getString(_cursorIndexOfCalleeAvatar);
        }
        _item.setCalleeAvatar(_tmpCalleeAvatar);
        final String _tmpCalleeTel;
        if (_cursor.isNull(_cursorIndexOfCalleeTel)) {
          _tmpCalleeTel = null;
        } else {
          _tmpCalleeTel = _cursor.getString(_cursorIndexOfCalleeTel);
        }
        _item.setCalleeTel(_tmpCalleeTel);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(CallTypeConverters.callTypeFromString(_tmp));
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final boolean _tmpSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSeen);
        _tmpSeen = _tmp_1 != 0;
        _item.setSeen(_tmpSeen);
        final int _tmpCallerType;
        _tmpCallerType = _cursor.getInt(_cursorIndexOfCallerType);
        _item.setCallerType(_tmpCallerType);
        final int _tmpCalleeType;
        _tmpCalleeType = _cursor.getInt(_cursorIndexOfCalleeType);
        _item.setCalleeType(_tmpCalleeType);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCallClass)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCallClass);
        }
        _item.setCallClass(CallTypeConverters.callClassFromString(_tmp_2));
        final String _tmpCallId;
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _tmpCallId = null;
        } else {
          _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        }
        _item.setCallId(_tmpCallId);
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _item.setTempPhone(_tmpTempPhone);
        final boolean _tmpCallFromMe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCallFromMe);
        _tmpCallFromMe = _tmp_3 != 0;
        _item.setCallFromMe(_tmpCallFromMe);
        final int _tmpCallEndState;
        _tmpCallEndState = _cursor.getInt(_cursorIndexOfCallEndState);
        _item.setCallEndState(_tmpCallEndState);
        final int _tmpCallEndTypeLocal;
        _tmpCallEndTypeLocal = _cursor.getInt(_cursorIndexOfCallEndTypeLocal);
        _item.setCallEndTypeLocal(_tmpCallEndTypeLocal);
        final int _tmpNumberOfCall;
        _tmpNumberOfCall = _cursor.getInt(_cursorIndexOfNumberOfCall);
        _item.setNumberOfCall(_tmpNumberOfCall);
        final String _tmpMergeId;
        if (_cursor.isNull(_cursorIndexOfMergeId)) {
          _tmpMergeId = null;
        } else {
          _tmpMergeId = _cursor.getString(_cursorIndexOfMergeId);
        }
        // Every returned Call carries the mergeId that was asked for, because the WHERE clause
        // compared it exactly.
        _item.setMergeId(_tmpMergeId);
        final int _tmpIdAutoIncrease;
        _tmpIdAutoIncrease = _cursor.getInt(_cursorIndexOfIdAutoIncrease);
        _item.setIdAutoIncrease(_tmpIdAutoIncrease);
        final boolean _tmpChecked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp_4 != 0;
        _item.setChecked(_tmpChecked);
        final boolean _tmpIsFriend;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_5 != 0;
        _item.setFriend(_tmpIsFriend);
        final boolean _tmpIsOnline;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_6 != 0;
        _item.setOnline(_tmpIsOnline);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Live form of getCallListWithMergeId. The mergeId is bound once, when this method is called,
  // and every re-run repeats the query with that same value. A write to any call row, even one in
  // a different mergeId group, triggers a re-run and a new emission.
  @Override
  public Flowable<List<Call>> getCallListWithMergeIdRx(final String mergeId) {
    final String _sql = "SELECT * FROM call WHERE mergeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mergeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mergeId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"call"}, new Callable<List<Call>>() {
      @Override
      public List<Call> call() throws Exception {
        // Each run opens a new cursor on the shared bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerId");
          final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerName");
          final int _cursorIndexOfCallerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "callerAvatar");
          final int _cursorIndexOfCallerTel = CursorUtil.getColumnIndexOrThrow(_cursor, "callerTel");
          final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeId");
          final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeName");
          final int _cursorIndexOfCalleeAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeAvatar");
          final int _cursorIndexOfCalleeTel = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTel");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
          final int _cursorIndexOfCalleeType = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeType");
          final int _cursorIndexOfCallClass = CursorUtil.getColumnIndexOrThrow(_cursor, "callClass");
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
          final int _cursorIndexOfCallFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "callFromMe");
          final int _cursorIndexOfCallEndState = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndState");
          final int _cursorIndexOfCallEndTypeLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTypeLocal");
          final int _cursorIndexOfNumberOfCall = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfCall");
          final int _cursorIndexOfMergeId = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeId");
          final int _cursorIndexOfIdAutoIncrease = CursorUtil.getColumnIndexOrThrow(_cursor, "idAutoIncrease");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Call> _result = new ArrayList<Call>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Call _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Call(_tmpId);
            final String _tmpCallerId;
            if (_cursor.isNull(_cursorIndexOfCallerId)) {
              _tmpCallerId = null;
            } else {
              _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
            }
            _item.setCallerId(_tmpCallerId);
            final String _tmpCallerName;
            if (_cursor.isNull(_cursorIndexOfCallerName)) {
              _tmpCallerName = null;
            } else {
              _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
            }
            _item.setCallerName(_tmpCallerName);
            final String _tmpCallerAvatar;
            if (_cursor.isNull(_cursorIndexOfCallerAvatar)) {
              _tmpCallerAvatar = null;
            } else {
              _tmpCallerAvatar = _cursor.getString(_cursorIndexOfCallerAvatar);
            }
            _item.setCallerAvatar(_tmpCallerAvatar);
            final String _tmpCallerTel;
            if (_cursor.isNull(_cursorIndexOfCallerTel)) {
              _tmpCallerTel = null;
            } else {
              _tmpCallerTel = _cursor.getString(_cursorIndexOfCallerTel);
            }
            _item.setCallerTel(_tmpCallerTel);
            final String _tmpCalleeId;
            if (_cursor.isNull(_cursorIndexOfCalleeId)) {
              _tmpCalleeId = null;
            } else {
              _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
            }
            _item.setCalleeId(_tmpCalleeId);
            final String _tmpCalleeName;
            if (_cursor.isNull(_cursorIndexOfCalleeName)) {
              _tmpCalleeName = null;
            } else {
              _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
            }
            _item.setCalleeName(_tmpCalleeName);
            final String _tmpCalleeAvatar;
            if (_cursor.isNull(_cursorIndexOfCalleeAvatar)) {
              _tmpCalleeAvatar = null;
            } else {
              _tmpCalleeAvatar = _cursor.getString(_cursorIndexOfCalleeAvatar);
            }
            _item.setCalleeAvatar(_tmpCalleeAvatar);
            final String _tmpCalleeTel;
            if (_cursor.isNull(_cursorIndexOfCalleeTel)) {
              _tmpCalleeTel = null;
            } else {
              _tmpCalleeTel = _cursor.getString(_cursorIndexOfCalleeTel);
            }
            _item.setCalleeTel(_tmpCalleeTel);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(CallTypeConverters.callTypeFromString(_tmp));
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final boolean _tmpSeen;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_1 != 0;
            _item.setSeen(_tmpSeen);
            final int _tmpCallerType;
            _tmpCallerType = _cursor.getInt(_cursorIndexOfCallerType);
            _item.setCallerType(_tmpCallerType);
            final int _tmpCalleeType;
            _tmpCalleeType = _cursor.getInt(_cursorIndexOfCalleeType);
            _item.setCalleeType(_tmpCalleeType);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCallClass)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCallClass);
            }
            _item.setCallClass(CallTypeConverters.callClassFromString(_tmp_2));
            final String _tmpCallId;
            if (_cursor.isNull(_cursorIndexOfCallId)) {
              _tmpCallId = null;
            } else {
              _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            }
            _item.setCallId(_tmpCallId);
            final String _tmpTempPhone;
            if (_cursor.isNull(_cursorIndexOfTempPhone)) {
              _tmpTempPhone = null;
            } else {
              _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
            }
            _item.setTempPhone(_tmpTempPhone);
            final boolean _tmpCallFromMe;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCallFromMe);
            _tmpCallFromMe = _tmp_3 != 0;
            _item.setCallFromMe(_tmpCallFromMe);
            final int _tmpCallEndState;
            _tmpCallEndState = _cursor.getInt(_cursorIndexOfCallEndState);
            _item.setCallEndState(_tmpCallEndState);
            final int _tmpCallEndTypeLocal;
            _tmpCallEndTypeLocal = _cursor.getInt(_cursorIndexOfCallEndTypeLocal);
            _item.setCallEndTypeLocal(_tmpCallEndTypeLocal);
            final int _tmpNumberOfCall;
            _tmpNumberOfCall = _cursor.getInt(_cursorIndexOfNumberOfCall);
            _item.setNumberOfCall(_tmpNumberOfCall);
            final String _tmpMergeId;
            if (_cursor.isNull(_cursorIndexOfMergeId)) {
              _tmpMergeId = null;
            } else {
              _tmpMergeId = _cursor.getString(_cursorIndexOfMergeId);
            }
            _item.setMergeId(_tmpMergeId);
            final int _tmpIdAutoIncrease;
            _tmpIdAutoIncrease = _cursor.getInt(_cursorIndexOfIdAutoIncrease);
            _item.setIdAutoIncrease(_tmpIdAutoIncrease);
            final boolean _tmpChecked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp_4 != 0;
            _item.setChecked(_tmpChecked);
            final boolean _tmpIsFriend;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp_5 != 0;
            _item.setFriend(_tmpIsFriend);
            final boolean _tmpIsOnline;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp_6 != 0;
            _item.setOnline(_tmpIsOnline);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to the pool only when the callable is finalized, as in
      // getAllCallRx.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of one row by id. It returns null when no row matches, which includes a null
  // id. Only the first cursor row is read, which is enough because id is the key the delete and
  // update adapters use.
  @Override
  public Call getCallById(final String id) {
    final String _sql = "SELECT * FROM call WHERE id = ?";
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
      // The column lookups run even when no row matches, so a missing column throws here rather
      // than the method returning null.
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerId");
      final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerName");
      final int _cursorIndexOfCallerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "callerAvatar");
      final int _cursorIndexOfCallerTel = CursorUtil.getColumnIndexOrThrow(_cursor, "callerTel");
      final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeId");
      final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeName");
      final int _cursorIndexOfCalleeAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeAvatar");
      final int _cursorIndexOfCalleeTel = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTel");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
      final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
      final int _cursorIndexOfCalleeType = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeType");
      final int _cursorIndexOfCallClass = CursorUtil.getColumnIndexOrThrow(_cursor, "callClass");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
      final int _cursorIndexOfCallFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "callFromMe");
      final int _cursorIndexOfCallEndState = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndState");
      final int _cursorIndexOfCallEndTypeLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTypeLocal");
      final int _cursorIndexOfNumberOfCall = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfCall");
      final int _cursorIndexOfMergeId = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeId");
      final int _cursorIndexOfIdAutoIncrease = CursorUtil.getColumnIndexOrThrow(_cursor, "idAutoIncrease");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Call _result;
      // moveToFirst returns false on an empty cursor, and that is the only path to a null result.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The single Call is filled in place here, rather than added to a list as in the multi-row
        // reads.
        _result = new Call(_tmpId);
        final String _tmpCallerId;
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _tmpCallerId = null;
        } else {
          _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        _result.setCallerId(_tmpCallerId);
        final String _tmpCallerName;
        if (_cursor.isNull(_cursorIndexOfCallerName)) {
          _tmpCallerName = null;
        } else {
          _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
        }
        _result.setCallerName(_tmpCallerName);
        final String _tmpCallerAvatar;
        if (_cursor.isNull(_cursorIndexOfCallerAvatar)) {
          _tmpCallerAvatar = null;
        } else {
          _tmpCallerAvatar = _cursor.getString(_cursorIndexOfCallerAvatar);
        }
        _result.setCallerAvatar(_tmpCallerAvatar);
        final String _tmpCallerTel;
        if (_cursor.isNull(_cursorIndexOfCallerTel)) {
          _tmpCallerTel = null;
        } else {
          _tmpCallerTel = _cursor.getString(_cursorIndexOfCallerTel);
        }
        _result.setCallerTel(_tmpCallerTel);
        final String _tmpCalleeId;
        if (_cursor.isNull(_cursorIndexOfCalleeId)) {
          _tmpCalleeId = null;
        } else {
          _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
        }
        _result.setCalleeId(_tmpCalleeId);
        final String _tmpCalleeName;
        if (_cursor.isNull(_cursorIndexOfCalleeName)) {
          _tmpCalleeName = null;
        } else {
          _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
        }
        _result.setCalleeName(_tmpCalleeName);
        final String _tmpCalleeAvatar;
        if (_cursor.isNull(_cursorIndexOfCalleeAvatar)) {
          _tmpCalleeAvatar = null;
        } else {
          _tmpCalleeAvatar = _cursor.getString(_cursorIndexOfCalleeAvatar);
        }
        _result.setCalleeAvatar(_tmpCalleeAvatar);
        final String _tmpCalleeTel;
        if (_cursor.isNull(_cursorIndexOfCalleeTel)) {
          _tmpCalleeTel = null;
        } else {
          _tmpCalleeTel = _cursor.getString(_cursorIndexOfCalleeTel);
        }
        _result.setCalleeTel(_tmpCalleeTel);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(CallTypeConverters.callTypeFromString(_tmp));
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final boolean _tmpSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSeen);
        _tmpSeen = _tmp_1 != 0;
        _result.setSeen(_tmpSeen);
        final int _tmpCallerType;
        _tmpCallerType = _cursor.getInt(_cursorIndexOfCallerType);
        _result.setCallerType(_tmpCallerType);
        final int _tmpCalleeType;
        _tmpCalleeType = _cursor.getInt(_cursorIndexOfCalleeType);
        _result.setCalleeType(_tmpCalleeType);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCallClass)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCallClass);
        }
        _result.setCallClass(CallTypeConverters.callClassFromString(_tmp_2));
        final String _tmpCallId;
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _tmpCallId = null;
        } else {
          _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        }
        _result.setCallId(_tmpCallId);
        final String _tmpTempPhone;
        if (_cursor.isNull(_cursorIndexOfTempPhone)) {
          _tmpTempPhone = null;
        } else {
          _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
        }
        _result.setTempPhone(_tmpTempPhone);
        final boolean _tmpCallFromMe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCallFromMe);
        _tmpCallFromMe = _tmp_3 != 0;
        _result.setCallFromMe(_tmpCallFromMe);
        final int _tmpCallEndState;
        _tmpCallEndState = _cursor.getInt(_cursorIndexOfCallEndState);
        _result.setCallEndState(_tmpCallEndState);
        final int _tmpCallEndTypeLocal;
        _tmpCallEndTypeLocal = _cursor.getInt(_cursorIndexOfCallEndTypeLocal);
        _result.setCallEndTypeLocal(_tmpCallEndTypeLocal);
        final int _tmpNumberOfCall;
        _tmpNumberOfCall = _cursor.getInt(_cursorIndexOfNumberOfCall);
        _result.setNumberOfCall(_tmpNumberOfCall);
        final String _tmpMergeId;
        if (_cursor.isNull(_cursorIndexOfMergeId)) {
          _tmpMergeId = null;
        } else {
          _tmpMergeId = _cursor.getString(_cursorIndexOfMergeId);
        }
        _result.setMergeId(_tmpMergeId);
        final int _tmpIdAutoIncrease;
        _tmpIdAutoIncrease = _cursor.getInt(_cursorIndexOfIdAutoIncrease);
        _result.setIdAutoIncrease(_tmpIdAutoIncrease);
        final boolean _tmpChecked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp_4 != 0;
        _result.setChecked(_tmpChecked);
        final boolean _tmpIsFriend;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_5 != 0;
        _result.setFriend(_tmpIsFriend);
        final boolean _tmpIsOnline;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_6 != 0;
        _result.setOnline(_tmpIsOnline);
      } else {
        _result = null;
      }
      // The returned Call is a new object. Changing it does not touch the stored row until it is
      // passed to update or insert.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Live lookup of one id. RxRoom wraps each run so that a null result is not emitted, because a
  // Flowable cannot carry null. While no row has the id the stream stays silent, and it emits once
  // a matching row is inserted. If the row is later deleted, nothing is emitted, so the subscriber
  // keeps the last Call it received.
  @Override
  public Flowable<Call> getCallByIdRx(final String id) {
    final String _sql = "SELECT * FROM call WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This is tied to the call table like the list forms, so any write to the table re-runs this
    // single-row query.
    return RxRoom.createFlowable(__db, false, new String[] {"call"}, new Callable<Call>() {
      @Override
      public Call call() throws Exception {
        // Each run opens a fresh cursor on the query object bound when getCallByIdRx was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerId");
          final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerName");
          final int _cursorIndexOfCallerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "callerAvatar");
          final int _cursorIndexOfCallerTel = CursorUtil.getColumnIndexOrThrow(_cursor, "callerTel");
          final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeId");
          final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeName");
          final int _cursorIndexOfCalleeAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeAvatar");
          final int _cursorIndexOfCalleeTel = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTel");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
          final int _cursorIndexOfCalleeType = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeType");
          final int _cursorIndexOfCallClass = CursorUtil.getColumnIndexOrThrow(_cursor, "callClass");
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPhone");
          final int _cursorIndexOfCallFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "callFromMe");
          final int _cursorIndexOfCallEndState = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndState");
          final int _cursorIndexOfCallEndTypeLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "callEndTypeLocal");
          final int _cursorIndexOfNumberOfCall = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfCall");
          final int _cursorIndexOfMergeId = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeId");
          final int _cursorIndexOfIdAutoIncrease = CursorUtil.getColumnIndexOrThrow(_cursor, "idAutoIncrease");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Call _result;
          // An empty cursor makes _result null, which RxRoom turns into no emission for this run.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result = new Call(_tmpId);
            final String _tmpCallerId;
            if (_cursor.isNull(_cursorIndexOfCallerId)) {
              _tmpCallerId = null;
            } else {
              _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
            }
            _result.setCallerId(_tmpCallerId);
            final String _tmpCallerName;
            if (_cursor.isNull(_cursorIndexOfCallerName)) {
              _tmpCallerName = null;
            } else {
              _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
            }
            _result.setCallerName(_tmpCallerName);
            final String _tmpCallerAvatar;
            if (_cursor.isNull(_cursorIndexOfCallerAvatar)) {
              _tmpCallerAvatar = null;
            } else {
              _tmpCallerAvatar = _cursor.getString(_cursorIndexOfCallerAvatar);
            }
            _result.setCallerAvatar(_tmpCallerAvatar);
            final String _tmpCallerTel;
            if (_cursor.isNull(_cursorIndexOfCallerTel)) {
              _tmpCallerTel = null;
            } else {
              _tmpCallerTel = _cursor.getString(_cursorIndexOfCallerTel);
            }
            _result.setCallerTel(_tmpCallerTel);
            final String _tmpCalleeId;
            if (_cursor.isNull(_cursorIndexOfCalleeId)) {
              _tmpCalleeId = null;
            } else {
              _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
            }
            _result.setCalleeId(_tmpCalleeId);
            final String _tmpCalleeName;
            if (_cursor.isNull(_cursorIndexOfCalleeName)) {
              _tmpCalleeName = null;
            } else {
              _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
            }
            _result.setCalleeName(_tmpCalleeName);
            final String _tmpCalleeAvatar;
            if (_cursor.isNull(_cursorIndexOfCalleeAvatar)) {
              _tmpCalleeAvatar = null;
            } else {
              _tmpCalleeAvatar = _cursor.getString(_cursorIndexOfCalleeAvatar);
            }
            _result.setCalleeAvatar(_tmpCalleeAvatar);
            final String _tmpCalleeTel;
            if (_cursor.isNull(_cursorIndexOfCalleeTel)) {
              _tmpCalleeTel = null;
            } else {
              _tmpCalleeTel = _cursor.getString(_cursorIndexOfCalleeTel);
            }
            _result.setCalleeTel(_tmpCalleeTel);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _result.setStartTime(_tmpStartTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(CallTypeConverters.callTypeFromString(_tmp));
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final boolean _tmpSeen;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_1 != 0;
            _result.setSeen(_tmpSeen);
            final int _tmpCallerType;
            _tmpCallerType = _cursor.getInt(_cursorIndexOfCallerType);
            _result.setCallerType(_tmpCallerType);
            final int _tmpCalleeType;
            _tmpCalleeType = _cursor.getInt(_cursorIndexOfCalleeType);
            _result.setCalleeType(_tmpCalleeType);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCallClass)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCallClass);
            }
            _result.setCallClass(CallTypeConverters.callClassFromString(_tmp_2));
            final String _tmpCallId;
            if (_cursor.isNull(_cursorIndexOfCallId)) {
              _tmpCallId = null;
            } else {
              _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            }
            _result.setCallId(_tmpCallId);
            final String _tmpTempPhone;
            if (_cursor.isNull(_cursorIndexOfTempPhone)) {
              _tmpTempPhone = null;
            } else {
              _tmpTempPhone = _cursor.getString(_cursorIndexOfTempPhone);
            }
            _result.setTempPhone(_tmpTempPhone);
            final boolean _tmpCallFromMe;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCallFromMe);
            _tmpCallFromMe = _tmp_3 != 0;
            _result.setCallFromMe(_tmpCallFromMe);
            final int _tmpCallEndState;
            _tmpCallEndState = _cursor.getInt(_cursorIndexOfCallEndState);
            _result.setCallEndState(_tmpCallEndState);
            final int _tmpCallEndTypeLocal;
            _tmpCallEndTypeLocal = _cursor.getInt(_cursorIndexOfCallEndTypeLocal);
            _result.setCallEndTypeLocal(_tmpCallEndTypeLocal);
            final int _tmpNumberOfCall;
            _tmpNumberOfCall = _cursor.getInt(_cursorIndexOfNumberOfCall);
            _result.setNumberOfCall(_tmpNumberOfCall);
            final String _tmpMergeId;
            if (_cursor.isNull(_cursorIndexOfMergeId)) {
              _tmpMergeId = null;
            } else {
              _tmpMergeId = _cursor.getString(_cursorIndexOfMergeId);
            }
            _result.setMergeId(_tmpMergeId);
            final int _tmpIdAutoIncrease;
            _tmpIdAutoIncrease = _cursor.getInt(_cursorIndexOfIdAutoIncrease);
            _result.setIdAutoIncrease(_tmpIdAutoIncrease);
            final boolean _tmpChecked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp_4 != 0;
            _result.setChecked(_tmpChecked);
            final boolean _tmpIsFriend;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp_5 != 0;
            _result.setFriend(_tmpIsFriend);
            final boolean _tmpIsOnline;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp_6 != 0;
            _result.setOnline(_tmpIsOnline);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same late release as the other live queries, because the bound query outlives each
      // run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a paging source over one row per mergeId, newest startTime first.
  // LimitOffsetPagingSource counts this query's rows for the total and wraps the query with its
  // own LIMIT and OFFSET for each page. The bound limit therefore caps how many grouped rows all
  // pages together can reach: with limit 50 and pages of 20, pages start at offsets 0, 20 and 40,
  // and the last holds 10 rows.
  @Override
  public PagingSource<Integer, Call> getCallListPaging(final int limit) {
    // GROUP BY mergeId with SELECT * keeps one row per distinct mergeId. SQLite takes the other
    // columns from one row of each group, not chosen by startTime, and all NULL mergeIds form a
    // single group. ORDER BY then sorts those group rows by their startTime.
    final String _sql = "SELECT * FROM call GROUP BY mergeId ORDER BY startTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound once into the source query, and both the count query and every page query
    // reuse it.
    _statement.bindLong(_argIndex, limit);
    // "call" is the table watched for invalidation. After a write to it, the source is invalidated
    // and Paging asks for a fresh one, which means calling this method again.
    return new LimitOffsetPagingSource<Call>(_statement, __db, "call") {
      @Override
      protected List<Call> convertRows(Cursor cursor) {
        // Column indexes are resolved again for each page, because each page arrives in a new
        // cursor.
        final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(cursor, "callerId");
        final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(cursor, "callerName");
        final int _cursorIndexOfCallerAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "callerAvatar");
        final int _cursorIndexOfCallerTel = CursorUtil.getColumnIndexOrThrow(cursor, "callerTel");
        final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(cursor, "calleeId");
        final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(cursor, "calleeName");
        final int _cursorIndexOfCalleeAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "calleeAvatar");
        final int _cursorIndexOfCalleeTel = CursorUtil.getColumnIndexOrThrow(cursor, "calleeTel");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(cursor, "seen");
        final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(cursor, "callerType");
        final int _cursorIndexOfCalleeType = CursorUtil.getColumnIndexOrThrow(cursor, "calleeType");
        final int _cursorIndexOfCallClass = CursorUtil.getColumnIndexOrThrow(cursor, "callClass");
        final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
        final int _cursorIndexOfTempPhone = CursorUtil.getColumnIndexOrThrow(cursor, "tempPhone");
        final int _cursorIndexOfCallFromMe = CursorUtil.getColumnIndexOrThrow(cursor, "callFromMe");
        final int _cursorIndexOfCallEndState = CursorUtil.getColumnIndexOrThrow(cursor, "callEndState");
        final int _cursorIndexOfCallEndTypeLocal = CursorUtil.getColumnIndexOrThrow(cursor, "callEndTypeLocal");
        final int _cursorIndexOfNumberOfCall = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfCall");
        final int _cursorIndexOfMergeId = CursorUtil.getColumnIndexOrThrow(cursor, "mergeId");
        final int _cursorIndexOfIdAutoIncrease = CursorUtil.getColumnIndexOrThrow(cursor, "idAutoIncrease");
        final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(cursor, "checked");
        final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(cursor, "isFriend");
        final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(cursor, "isOnline");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        // A page past the end of the data gives an empty cursor and so an empty list.
        final List<Call> _result = new ArrayList<Call>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Call _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          // Each Call reflects the single row SQLite picked for its mergeId group, so fields such
          // as duration and seen describe that row, not the group as a whole.
          _item = new Call(_tmpId);
          final String _tmpCallerId;
          if (cursor.isNull(_cursorIndexOfCallerId)) {
            _tmpCallerId = null;
          } else {
            _tmpCallerId = cursor.getString(_cursorIndexOfCallerId);
          }
          _item.setCallerId(_tmpCallerId);
          final String _tmpCallerName;
          if (cursor.isNull(_cursorIndexOfCallerName)) {
            _tmpCallerName = null;
          } else {
            _tmpCallerName = cursor.getString(_cursorIndexOfCallerName);
          }
          _item.setCallerName(_tmpCallerName);
          final String _tmpCallerAvatar;
          if (cursor.isNull(_cursorIndexOfCallerAvatar)) {
            _tmpCallerAvatar = null;
          } else {
            _tmpCallerAvatar = cursor.getString(_cursorIndexOfCallerAvatar);
          }
          _item.setCallerAvatar(_tmpCallerAvatar);
          final String _tmpCallerTel;
          if (cursor.isNull(_cursorIndexOfCallerTel)) {
            _tmpCallerTel = null;
          } else {
            _tmpCallerTel = cursor.getString(_cursorIndexOfCallerTel);
          }
          _item.setCallerTel(_tmpCallerTel);
          final String _tmpCalleeId;
          if (cursor.isNull(_cursorIndexOfCalleeId)) {
            _tmpCalleeId = null;
          } else {
            _tmpCalleeId = cursor.getString(_cursorIndexOfCalleeId);
          }
          _item.setCalleeId(_tmpCalleeId);
          final String _tmpCalleeName;
          if (cursor.isNull(_cursorIndexOfCalleeName)) {
            _tmpCalleeName = null;
          } else {
            _tmpCalleeName = cursor.getString(_cursorIndexOfCalleeName);
          }
          _item.setCalleeName(_tmpCalleeName);
          final String _tmpCalleeAvatar;
          if (cursor.isNull(_cursorIndexOfCalleeAvatar)) {
            _tmpCalleeAvatar = null;
          } else {
            _tmpCalleeAvatar = cursor.getString(_cursorIndexOfCalleeAvatar);
          }
          _item.setCalleeAvatar(_tmpCalleeAvatar);
          final String _tmpCalleeTel;
          if (cursor.isNull(_cursorIndexOfCalleeTel)) {
            _tmpCalleeTel = null;
          } else {
            _tmpCalleeTel = cursor.getString(_cursorIndexOfCalleeTel);
          }
          _item.setCalleeTel(_tmpCalleeTel);
          final long _tmpStartTime;
          // This startTime is the value by which ORDER BY sorted the groups, so the Calls in a
          // page come out in descending startTime order.
          _tmpStartTime = cursor.getLong(_cursorIndexOfStartTime);
          _item.setStartTime(_tmpStartTime);
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfType);
          }
          _item.setType(CallTypeConverters.callTypeFromString(_tmp));
          final long _tmpDuration;
          _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
          _item.setDuration(_tmpDuration);
          final boolean _tmpSeen;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfSeen);
          _tmpSeen = _tmp_1 != 0;
          _item.setSeen(_tmpSeen);
          final int _tmpCallerType;
          _tmpCallerType = cursor.getInt(_cursorIndexOfCallerType);
          _item.setCallerType(_tmpCallerType);
          final int _tmpCalleeType;
          _tmpCalleeType = cursor.getInt(_cursorIndexOfCalleeType);
          _item.setCalleeType(_tmpCalleeType);
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfCallClass)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfCallClass);
          }
          _item.setCallClass(CallTypeConverters.callClassFromString(_tmp_2));
          final String _tmpCallId;
          if (cursor.isNull(_cursorIndexOfCallId)) {
            _tmpCallId = null;
          } else {
            _tmpCallId = cursor.getString(_cursorIndexOfCallId);
          }
          _item.setCallId(_tmpCallId);
          final String _tmpTempPhone;
          if (cursor.isNull(_cursorIndexOfTempPhone)) {
            _tmpTempPhone = null;
          } else {
            _tmpTempPhone = cursor.getString(_cursorIndexOfTempPhone);
          }
          _item.setTempPhone(_tmpTempPhone);
          final boolean _tmpCallFromMe;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfCallFromMe);
          _tmpCallFromMe = _tmp_3 != 0;
          _item.setCallFromMe(_tmpCallFromMe);
          final int _tmpCallEndState;
          _tmpCallEndState = cursor.getInt(_cursorIndexOfCallEndState);
          _item.setCallEndState(_tmpCallEndState);
          final int _tmpCallEndTypeLocal;
          _tmpCallEndTypeLocal = cursor.getInt(_cursorIndexOfCallEndTypeLocal);
          _item.setCallEndTypeLocal(_tmpCallEndTypeLocal);
          final int _tmpNumberOfCall;
          _tmpNumberOfCall = cursor.getInt(_cursorIndexOfNumberOfCall);
          _item.setNumberOfCall(_tmpNumberOfCall);
          final String _tmpMergeId;
          if (cursor.isNull(_cursorIndexOfMergeId)) {
            _tmpMergeId = null;
          } else {
            _tmpMergeId = cursor.getString(_cursorIndexOfMergeId);
          }
          _item.setMergeId(_tmpMergeId);
          final int _tmpIdAutoIncrease;
          _tmpIdAutoIncrease = cursor.getInt(_cursorIndexOfIdAutoIncrease);
          _item.setIdAutoIncrease(_tmpIdAutoIncrease);
          final boolean _tmpChecked;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfChecked);
          _tmpChecked = _tmp_4 != 0;
          _item.setChecked(_tmpChecked);
          final boolean _tmpIsFriend;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfIsFriend);
          _tmpIsFriend = _tmp_5 != 0;
          _item.setFriend(_tmpIsFriend);
          final boolean _tmpIsOnline;
          final int _tmp_6;
          _tmp_6 = cursor.getInt(_cursorIndexOfIsOnline);
          _tmpIsOnline = _tmp_6 != 0;
          _item.setOnline(_tmpIsOnline);
          _result.add(_item);
        }
        return _result;
      }
    };
  }
}
