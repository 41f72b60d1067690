/*
 * Implements the KeyValue DAO over Room. Each write opens a transaction on the shared
 * RoomDatabase, runs one of the statements built once in the constructor, marks success and then
 * ends the transaction, so a thrown error rolls the write back. Entity writes go through
 * insertion, update and deletion adapters that bind a KeyValue's columns. The key-and-module
 * delete and the full delete reuse shared prepared statements, which must be acquired and released
 * around each use. Reads build a pooled two-argument query and return the value column. Each Rx
 * method wraps the same steps in a Single, so nothing touches the database until subscription, and
 * each new subscription runs them again.
 */
package vn.briveren.ott.newcomponent.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;


import androidx.room.EmptyResultSetException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import vn.briveren.ott.newcomponent.data.model.KeyValue;

import io.reactivex.Single;

public final class KeyValueDao_Impl extends KeyValueDao {
    /**
     * The one database that every adapter and statement below is bound to; every transaction in
     * this class is opened on it.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by both insert and both insertRx methods.
     */
    public final EntityInsertionAdapter<KeyValue> __insertionAdapterOfKeyValue;

    /**
     * Used by delete, deleteMulti and both deleteRx methods; it matches rows on key only.
     */
    public final EntityDeletionOrUpdateAdapter<KeyValue> __deletionAdapterOfKeyValue;

    /**
     * Used by update, updateMulti and both updateRx methods.
     */
    public final EntityDeletionOrUpdateAdapter<KeyValue> __updateAdapterOfKeyValue;

    /**
     * A reusable compiled statement for the key-and-module delete. It is bound afresh on each
     * acquire, so it must be released after each use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteKeyValue;

    /**
     * A reusable compiled statement for emptying the table; it takes no arguments.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public KeyValueDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKeyValue = new EntityInsertionAdapter<KeyValue>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that breaks a uniqueness constraint deletes
                // the clashing row and is written in its place. Insert therefore also serves as an
                // upsert, and the returned row id is that of the new row.
                return "INSERT OR REPLACE INTO `KeyValue` (`key`,`value`,`module`,`updated_date`,`created_date`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KeyValue entity) {
                // Each string column is bound as SQL NULL when its getter returns null, so
                // bindString is never given null. The two dates go through bindLong with no null
                // branch.
                if (entity.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getKey());
                }
                if (entity.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getValue());
                }
                if (entity.getModule() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getModule());
                }
                stmt.bindLong(4, entity.getUpdated_date());
                stmt.bindLong(5, entity.getCreated_date());
            }
        };
        this.__deletionAdapterOfKeyValue = new EntityDeletionOrUpdateAdapter<KeyValue>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on key alone; module plays no part here, unlike in
                // deleteKeyValue.
                return "DELETE FROM `KeyValue` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KeyValue entity) {
                // A null key binds NULL, and `key` = NULL is never true in SQL, so such an entity
                // deletes nothing.
                if (entity.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getKey());
                }
            }
        };
        this.__updateAdapterOfKeyValue = new EntityDeletionOrUpdateAdapter<KeyValue>(__db) {
            @Override
            public String createQuery() {
                // Finds the row by key (parameter 6) and rewrites all five columns, with the key
                // set to the same value. OR REPLACE resolves a uniqueness clash by removing the
                // other row.
                return "UPDATE OR REPLACE `KeyValue` SET `key` = ?,`value` = ?,`module` = ?,`updated_date` = ?,`created_date` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KeyValue entity) {
                if (entity.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getKey());
                }
                if (entity.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getValue());
                }
                if (entity.getModule() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getModule());
                }
                stmt.bindLong(4, entity.getUpdated_date());
                stmt.bindLong(5, entity.getCreated_date());
                // Parameter 6 is the WHERE key and comes from the same getter as parameter 1, so
                // an entity cannot change its own key through this update.
                if (entity.getKey() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getKey());
                }
            }
        };
        this.__preparedStmtOfDeleteKeyValue = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unlike the entity delete, this one needs both key and module to match.
                return "DELETE FROM keyvalue WHERE `key` = ? AND module = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM keyvalue";
            }
        };
    }

    /**
     * No type converters are listed, since all five columns bind through bindString or bindLong.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(final KeyValue keyValue) {
        // Room's check that this blocking call is not made inside a suspending transaction. The Rx
        // callables below skip this check.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row. If the insert throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls back.
            long result = this.__insertionAdapterOfKeyValue.insertAndReturnId(keyValue);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertMulti(final List<KeyValue> keyValues) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows go in one transaction, so one failure rolls back every row; the ids come
            // back in the list's order.
            List<Long> result = this.__insertionAdapterOfKeyValue.insertAndReturnIdsList(keyValues);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Single<Long> insertRx(final KeyValue keyValues) {
        // Single.fromCallable defers the insert to subscription and runs it on the subscribing
        // thread unless a scheduler is applied. Each subscription repeats the insert.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();

                try {
                    long result = __insertionAdapterOfKeyValue.insertAndReturnId(keyValues);
                    __db.setTransactionSuccessful();
                    return Long.valueOf(result);
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<Long>> insertRx(final List<KeyValue> keyValues) {
        // Same as insertMulti, but deferred to subscription; the id list is the Single's value.
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                __db.beginTransaction();

                try {
                    List<Long> result = __insertionAdapterOfKeyValue.insertAndReturnIdsList(keyValues);
                    __db.setTransactionSuccessful();
                    return result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public int update(final KeyValue keyValue) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // handle returns the number of rows changed, so an entity whose key is in no row gives
            // 0.
            int result = __updateAdapterOfKeyValue.handle(keyValue) + 0;
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int updateMulti(final List<KeyValue> keyValues) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // handleMultiple runs the update once per entity and sums the counts, all within one
            // transaction. For example, three entities of which two keys exist return 2.
            int result = __updateAdapterOfKeyValue.handleMultiple(keyValues) + 0;
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Single<Integer> updateRx(final KeyValue keyValues) {
        // Same steps as update, deferred to subscription, with the changed-row count as the
        // Single's value.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();

                try {
                    int result = __updateAdapterOfKeyValue.handle(keyValues) + 0;
                    __db.setTransactionSuccessful();
                    return Integer.valueOf(result);
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Integer> updateRx(final List<KeyValue> keyValues) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();

                try {
                    int result = __updateAdapterOfKeyValue.handleMultiple(keyValues) + 0;
                    __db.setTransactionSuccessful();
                    return Integer.valueOf(result);
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public int delete(final KeyValue keyValue) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // Returns the count of rows removed by key; an entity whose key is absent or null
            // gives 0.
            int result = __deletionAdapterOfKeyValue.handle(keyValue) + 0;
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteMulti(final List<KeyValue> keyValues) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // Sums the per-entity counts, so duplicate entities in the list count only once,
            // because the second finds the row already gone.
            int result = __deletionAdapterOfKeyValue.handleMultiple(keyValues) + 0;
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Single<Integer> deleteRx(final KeyValue keyValue) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();

                try {
                    int result = __deletionAdapterOfKeyValue.handle(keyValue) + 0;
                    __db.setTransactionSuccessful();
                    return Integer.valueOf(result);
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Integer> deleteRx(final List<KeyValue> keyValues) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();

                try {
                    int result = __deletionAdapterOfKeyValue.handleMultiple(keyValues) + 0;
                    __db.setTransactionSuccessful();
                    return Integer.valueOf(result);
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public int deleteKeyValue(final String key, final String mModule) {
        this.__db.assertNotSuspendingTransaction();
        // The shared prepared statement is bound before the transaction opens. Every exit after
        // this must hand it back through release(_stmt).
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteKeyValue.acquire();
        // Slot 1 is key and slot 2 is module, in the order of the SQL. A null argument binds NULL,
        // which matches no row, so the result is 0.
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }

        if (mModule == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, mModule);
        }

        this.__db.beginTransaction();

        int result;
        try {
            // Returns the number of deleted rows, for example 0 when no row has this key and
            // module.
            result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteKeyValue.release(_stmt);
            throw e;
        }
        // On success, release marks the statement free only if it is the shared instance. Any other
        // instance is left as is.
        this.__db.endTransaction();
        // Mark the shared statement as free for reuse
        __preparedStmtOfDeleteKeyValue.release(_stmt);
        return result;
    }

    @Override
    public Single<Integer> deleteKeyValueRx(final String key, final String mModule) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Acquired inside call(), so each subscription takes, binds and releases the
                // statement on its own run.
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKeyValue.acquire();
                if (key == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, key);
                }

                if (mModule == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, mModule);
                }

                __db.beginTransaction();

                int result;
                try {
                    result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } catch (Throwable e) {
                    __db.endTransaction();
                    __preparedStmtOfDeleteKeyValue.release(_stmt);
                    throw e;
                }
                __db.endTransaction();
                // Mark the shared statement as free for reuse
                __preparedStmtOfDeleteKeyValue.release(_stmt);
                return Integer.valueOf(result);
            }
        });
    }

    @Override
    public String getKeyValue(final String key, final String mModule) {
        // Takes a pooled query object with room for two arguments; release() in finally hands it
        // back to the pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT value FROM keyvalue WHERE `key` = ? AND module = ?", 2);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }

        if (mModule == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, mModule);
        }

        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is read in place rather than copied first; null means no
        // cancellation signal is given.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {
            String _result;
            // Only the first row's value is read. No row and a NULL value both give null.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }

            return _result;
        } finally {
            // The cursor is closed before _statement.release() in every case, including when reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<String> getKeyValueRx(final String key, final String mModule) {
        // Bound once, outside the callable, so every subscription reruns the query with the same
        // key and module.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT value FROM keyvalue WHERE `key` = ? AND module = ?", 2);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }

        if (mModule == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, mModule);
        }

        return RxRoom.createSingle(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);

                try {
                    String _result;
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getString(0);
                    } else {
                        _result = null;
                    }

                    // A missing row or a NULL value ends in an EmptyResultSetException rather than a null result,
                    // unlike getKeyValue.
                    if (_result == null) {
                        // The message carries the query's SQL text, not the bound key and module.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    } else {
                        return _result;
                    }
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement needs no binding. It is acquired before the transaction opens and
        // released on both the failure and the success path.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            // The deleted-row count is discarded here; deleteAllRx returns it.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
            throw e;
        }
        this.__db.endTransaction();
        // Mark the shared statement as free for reuse
        __preparedStmtOfDeleteAll.release(_stmt);
    }

    @Override
    public Single<Integer> deleteAllRx() {
        // Same delete as deleteAll, deferred to subscription and yielding the count of removed
        // rows, for example 0 on an empty table.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();

                int result;
                try {
                    result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } catch (Throwable e) {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                    throw e;
                }
                __db.endTransaction();
                // Mark the shared statement as free for reuse
                __preparedStmtOfDeleteAll.release(_stmt);
                return Integer.valueOf(result);
            }
        });
    }
}
