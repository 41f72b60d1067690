package vn.briveren.ott.newcomponent.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Single;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.newcomponent.data.local.typeconverter.TempPhoneTypeConverters;

/**
 * Room implementation of TempPhoneDao for the TempPhone table made by OttDatabase_Impl (primary key
 * number, which is also the item id the data source passes in). The tariff column holds the
 * TempPhoneTypeConverters JSON.
 */
public final class TempPhoneDao_Impl extends TempPhoneDao {
    private static final String COLUMNS = "`number`,`phone`,`alias`,`status`,`tariff`,`isDefault`,`createDate`,`expireDate`,`id`";

    public final RoomDatabase __db;
    public final EntityInsertionAdapter<TempPhone> __insertionAdapterOfTempPhone;
    public final EntityDeletionOrUpdateAdapter<TempPhone> __deletionAdapterOfTempPhone;
    public final EntityDeletionOrUpdateAdapter<TempPhone> __updateAdapterOfTempPhone;
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TempPhoneDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTempPhone = new EntityInsertionAdapter<TempPhone>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `TempPhone` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TempPhone entity) {
                bindAll(stmt, entity);
            }
        };
        this.__deletionAdapterOfTempPhone = new EntityDeletionOrUpdateAdapter<TempPhone>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TempPhone` WHERE `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TempPhone entity) {
                bindText(stmt, 1, entity.getNumber());
            }
        };
        this.__updateAdapterOfTempPhone = new EntityDeletionOrUpdateAdapter<TempPhone>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `TempPhone` SET `number` = ?,`phone` = ?,`alias` = ?,`status` = ?,`tariff` = ?,"
                        + "`isDefault` = ?,`createDate` = ?,`expireDate` = ?,`id` = ? WHERE `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TempPhone entity) {
                bindAll(stmt, entity);
                bindText(stmt, 10, entity.getNumber());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TempPhone WHERE `number` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TempPhone";
            }
        };
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /** Binds slots 1-9 in the order of COLUMNS. */
    private static void bindAll(SupportSQLiteStatement stmt, TempPhone entity) {
        bindText(stmt, 1, entity.getNumber());
        bindText(stmt, 2, entity.getPhone());
        bindText(stmt, 3, entity.getAlias());
        stmt.bindLong(4, entity.getStatus());
        bindText(stmt, 5, TempPhoneTypeConverters.toJsonTariff(entity.getTariff()));
        stmt.bindLong(6, entity.isDefault() ? 1 : 0);
        stmt.bindLong(7, entity.getCreateDate());
        stmt.bindLong(8, entity.getExpireDate());
        bindText(stmt, 9, entity.id);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private static List<TempPhone> readAll(Cursor c) {
        final int iNumber = CursorUtil.getColumnIndexOrThrow(c, "number");
        final int iPhone = CursorUtil.getColumnIndexOrThrow(c, "phone");
        final int iAlias = CursorUtil.getColumnIndexOrThrow(c, "alias");
        final int iStatus = CursorUtil.getColumnIndexOrThrow(c, "status");
        final int iTariff = CursorUtil.getColumnIndexOrThrow(c, "tariff");
        final int iDefault = CursorUtil.getColumnIndexOrThrow(c, "isDefault");
        final int iCreate = CursorUtil.getColumnIndexOrThrow(c, "createDate");
        final int iExpire = CursorUtil.getColumnIndexOrThrow(c, "expireDate");
        final int iId = CursorUtil.getColumnIndexOrThrow(c, "id");
        final List<TempPhone> result = new ArrayList<>(c.getCount());
        while (c.moveToNext()) {
            final TempPhone item = new TempPhone();
            item.setNumber(c.isNull(iNumber) ? null : c.getString(iNumber));
            item.setPhone(c.isNull(iPhone) ? null : c.getString(iPhone));
            item.setAlias(c.isNull(iAlias) ? null : c.getString(iAlias));
            item.setStatus(c.getInt(iStatus));
            item.setTariff(TempPhoneTypeConverters.fromJsonTariff(c.isNull(iTariff) ? null : c.getString(iTariff)));
            item.setDefault(c.getInt(iDefault) != 0);
            item.setCreateDate(c.getLong(iCreate));
            item.setExpireDate(c.getLong(iExpire));
            item.id = c.isNull(iId) ? null : c.getString(iId);
            result.add(item);
        }
        return result;
    }

    private List<TempPhone> query(RoomSQLiteQuery statement) {
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            return readAll(cursor);
        } finally {
            cursor.close();
        }
    }

    private static RoomSQLiteQuery byNumber(String number) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TempPhone WHERE `number` = ? LIMIT 1", 1);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        return statement;
    }

    private <R> R inTransaction(Callable<R> work) throws Exception {
        __db.beginTransaction();
        try {
            final R result = work.call();
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    private <R> R write(Callable<R> work) {
        __db.assertNotSuspendingTransaction();
        try {
            return inTransaction(work);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private int runShared(SharedSQLiteStatement shared, String number) {
        final SupportSQLiteStatement stmt = shared.acquire();
        if (shared == __preparedStmtOfDelete) {
            bindText(stmt, 1, number);
        }
        try {
            return write(stmt::executeUpdateDelete);
        } finally {
            shared.release(stmt);
        }
    }

    @Override
    public long insert(final TempPhone item) {
        return write(() -> __insertionAdapterOfTempPhone.insertAndReturnId(item));
    }

    @Override
    public List<Long> insertMulti(final List<TempPhone> items) {
        return write(() -> __insertionAdapterOfTempPhone.insertAndReturnIdsList(items));
    }

    @Override
    public Single<Long> insertRx(final TempPhone item) {
        return Single.fromCallable(() -> inTransaction(() -> __insertionAdapterOfTempPhone.insertAndReturnId(item)));
    }

    @Override
    public Single<List<Long>> insertRx(final List<TempPhone> items) {
        return Single.fromCallable(() -> inTransaction(() -> __insertionAdapterOfTempPhone.insertAndReturnIdsList(items)));
    }

    @Override
    public int update(final TempPhone item) {
        return write(() -> __updateAdapterOfTempPhone.handle(item));
    }

    @Override
    public int updateMulti(final List<TempPhone> items) {
        return write(() -> __updateAdapterOfTempPhone.handleMultiple(items));
    }

    @Override
    public Single<Integer> updateRx(final TempPhone item) {
        return Single.fromCallable(() -> inTransaction(() -> __updateAdapterOfTempPhone.handle(item)));
    }

    @Override
    public Single<Integer> updateRx(final List<TempPhone> items) {
        return Single.fromCallable(() -> inTransaction(() -> __updateAdapterOfTempPhone.handleMultiple(items)));
    }

    @Override
    public int delete(final TempPhone item) {
        return write(() -> __deletionAdapterOfTempPhone.handle(item));
    }

    @Override
    public int deleteMulti(final List<TempPhone> items) {
        return write(() -> __deletionAdapterOfTempPhone.handleMultiple(items));
    }

    @Override
    public Single<Integer> deleteRx(final TempPhone item) {
        return Single.fromCallable(() -> inTransaction(() -> __deletionAdapterOfTempPhone.handle(item)));
    }

    @Override
    public Single<Integer> deleteRx(final List<TempPhone> items) {
        return Single.fromCallable(() -> inTransaction(() -> __deletionAdapterOfTempPhone.handleMultiple(items)));
    }

    @Override
    public List<TempPhone> getAllTempPhones() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TempPhone", 0);
        __db.assertNotSuspendingTransaction();
        try {
            return query(statement);
        } finally {
            statement.release();
        }
    }

    @Override
    public Flowable<List<TempPhone>> getAllTempPhonesRx() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TempPhone", 0);
        return RxRoom.createFlowable(__db, false, new String[]{"TempPhone"}, new Callable<List<TempPhone>>() {
            @Override
            public List<TempPhone> call() {
                return query(statement);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public TempPhone getTempPhone(String contactId) {
        final RoomSQLiteQuery statement = byNumber(contactId);
        __db.assertNotSuspendingTransaction();
        try {
            final List<TempPhone> rows = query(statement);
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            statement.release();
        }
    }

    /** Emits only when a row matches (RxRoom skips null results). */
    @Override
    public Flowable<TempPhone> getTempPhoneRx(String contactId) {
        final RoomSQLiteQuery statement = byNumber(contactId);
        return RxRoom.createFlowable(__db, false, new String[]{"TempPhone"}, new Callable<TempPhone>() {
            @Override
            public TempPhone call() {
                final List<TempPhone> rows = query(statement);
                return rows.isEmpty() ? null : rows.get(0);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void delete(String tempId) {
        runShared(__preparedStmtOfDelete, tempId);
    }

    @Override
    public Single<Integer> deleteRx(final String tempId) {
        return Single.fromCallable(() -> runShared(__preparedStmtOfDelete, tempId));
    }

    @Override
    public void deleteAll() {
        runShared(__preparedStmtOfDeleteAll, null);
    }

    @Override
    public Single<Integer> deleteAllRx() {
        return Single.fromCallable(() -> runShared(__preparedStmtOfDeleteAll, null));
    }
}
