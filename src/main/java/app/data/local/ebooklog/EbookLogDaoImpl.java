/*
 * Reads and writes ebook_log rows through Room, exposed as RxJava sources. insert runs the
 * prepared insertion adapter inside a transaction, and findById binds its query at call time.
 * Neither touches the database until the returned source is subscribed, and each subscription
 * repeats the work.
 */
package app.data.local.ebooklog;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import io.reactivex.Single;
import java.util.NoSuchElementException;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.util2.WalletUtils;


public final class EbookLogDaoImpl implements EbookLogDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<EbookLog> insertionAdapter;

    public EbookLogDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EbookLog>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE resolves a constraint conflict, such as a repeated key, by replacing
                // the old row instead of failing.
                return "INSERT OR REPLACE INTO `ebook_log` (`id`,`track_pos`,`play_pos`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EbookLog value) {
                // Placeholder 1 is id, 2 track_pos and 3 play_pos, in the order of the column
                // list; a null logId is stored as SQL NULL.
                if (value.logId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.logId);
                }
                statement.bindLong(2, value.trackPos);
                statement.bindLong(3, value.playPos);
            }
        };
    }

    /**
     * Returns a deferred Completable; the row is written only on subscription, inside a
     * transaction that commits only if the insert does not throw.
     */
    public io.reactivex.Completable insert(final EbookLog ebookLog) {
        Callable<Object> callable = new Callable<Object>() {
            @Override
            public Object call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(ebookLog);
                    // Without this mark, endTransaction would roll the insert back.
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return io.reactivex.Completable.fromCallable(callable);
    }

    /**
     * The statement is acquired and bound immediately, but the query runs on subscription; it
     * emits the first matching row, or errors with NoSuchElementException when none match.
     */
    public Single<EbookLog> findById(final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ebook_log WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        return Single.fromCallable(new Callable<EbookLog>() {
            @Override
            public EbookLog call() {
                // The finally block closes the cursor even when mapping throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTrackPos = CursorUtil.getColumnIndexOrThrow(_cursor, "track_pos");
                    final int _cursorIndexOfPlayPos = CursorUtil.getColumnIndexOrThrow(_cursor, "play_pos");
                    final EbookLog _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpLogId;
                        if (_cursor.isNull(_cursorIndexOfLogId)) {
                            _tmpLogId = null;
                        } else {
                            _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
                        }
                        _result = new EbookLog();
                        _result.logId = _tmpLogId;
                        _result.setTrackPos(_cursor.getInt(_cursorIndexOfTrackPos));
                        _result.setPlayPos(_cursor.getLong(_cursorIndexOfPlayPos));
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        // For example, an id with no row emits an error whose message ends with
                        // the query text, not with the bound id.
                        throw new NoSuchElementException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled statement is released only when the garbage collector finalizes this
                // callable, not after each run.
                _statement.release();
            }
        });
    }
}
