package app.data.local.ebooklog;

import android.database.Cursor;

import i.a.a.b.a.r_2;

import j.a0.b0_2;
import j.a0.j0_2;
import j.a0.l0_2;
import j.a0.t_2;
import j.a0.v_2;
import j.c0.a.f;

import java.util.concurrent.Callable;

import app.util2.WalletUtils;

import w.b.o_2;

public final class EbookLogDaoImpl implements EbookLogDao {
    public final b0_2 database;

    public final v_2<EbookLog> insertionAdapter;

    public EbookLogDaoImpl(final b0_2 database) {
        this.database = database;
        // Bind positions 1 to 3 in a() must follow the column order of the SQL returned by c().
        this.insertionAdapter = new v_2<EbookLog>(database) {
            @Override
            public String c() {
                // A row that conflicts on a unique key is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `ebook_log` (`id`,`track_pos`,`play_pos`) VALUES (?,?,?)";
            }

            @Override
            public void a(f statement, EbookLog value) {
                // A null id goes through d(1) instead of a(1, ...).
                if (value.logId == null) {
                    statement.d(1);
                } else {
                    statement.a(1, value.logId);
                }
                statement.a(2, value.trackPos);
                statement.a(3, value.playPos);
            }
        };
    }

    /**
     * This only wraps the write in callable; nothing touches the database until callable runs.
     */
    public w.b.b insert(final EbookLog ebookLog) {
        Callable<Object> callable = new Callable<Object>() {
            @Override
            public Object call() {
                database.beginTransaction();
                try {
                    // If this throws, setTransactionSuccessful is skipped but endTransaction still
                    // runs in finally.
                    insertionAdapter.a(ebookLog);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        };
        w.b.w.b.b.a(callable, "callable is null");
        return WalletUtils.assembleCompletable(new w.b.w.e.a.a(callable));
    }

    /**
     * An id with no row does not give null: the callable throws t_2 with the SQL text in its
     * message.
     */
    public o_2<EbookLog> findById(final String id) {
        final j0_2 _statement = j0_2.a("SELECT * FROM ebook_log WHERE id = ?", 1);
        if (id == null) {
            _statement.d(1);
        } else {
            _statement.a(1, id);
        }
        return l0_2.a(new Callable<EbookLog>() {
            @Override
            public EbookLog call() {
                final Cursor _cursor = r_2.a(database, _statement, false, null);
                try {
                    final int _cursorIndexOfLogId = r_2.a(_cursor, "id");
                    final int _cursorIndexOfTrackPos = r_2.a(_cursor, "track_pos");
                    final int _cursorIndexOfPlayPos = r_2.a(_cursor, "play_pos");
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
                        throw new t_2("Query returned empty result set: " + _statement.a);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is released even when the empty-result
                    // exception is thrown.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released only here, at finalization, not after each call.
                _statement.b();
            }
        });
    }
}
