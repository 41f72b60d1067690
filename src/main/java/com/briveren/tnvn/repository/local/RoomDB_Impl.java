/*
 * Implements the abstract RoomDB for one table, ebook_log, which has a text id primary key and two
 * non-null integer positions. createOpenHelper wires a RoomOpenHelper whose delegate creates,
 * drops and validates that table. On open, the delegate stores the database and starts the
 * invalidation tracker before it runs the registered callbacks. The tracker watches ebook_log
 * alone, clearAllTables empties it, and ebookLogDao lazily builds one shared EbookLogDaoImpl over
 * this database.
 */
package com.briveren.tnvn.repository.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.local.ebooklog.EbookLogDao;
import app.data.local.ebooklog.EbookLogDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDB_Impl extends RoomDB {
  public volatile EbookLogDao _ebookLogDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is schema version 1. The first hash passed after the delegate is the identity
    // hash written into room_master_table below, and Room compares it with the stored row when it
    // opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ebook_log` (`id` TEXT NOT NULL, `track_pos` INTEGER NOT NULL, `play_pos` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running creation again updates
        // the hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d9d7ed9aa4e7007c7c600c66e3b4849')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs during a destructive migration, and each registered callback is then told
        // through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `ebook_log`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialized, and both steps happen before
        // the callbacks' onOpen, so callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type, not-null flag and primary key position. A position of
        // 1 makes id the first key column, and 0 leaves a column out of the key. No default values
        // are expected.
        final HashMap<String, TableInfo.Column> _columnsEbookLog = new HashMap<String, TableInfo.Column>(3);
        _columnsEbookLog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookLog.put("track_pos", new TableInfo.Column("track_pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookLog.put("play_pos", new TableInfo.Column("play_pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEbookLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEbookLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEbookLog = new TableInfo("ebook_log", _columnsEbookLog, _foreignKeysEbookLog, _indicesEbookLog);
        final TableInfo _existingEbookLog = TableInfo.read(_db, "ebook_log");
        // Any difference from the table on disk in columns, foreign keys or indices gives an
        // invalid result whose message lists what was expected and what was found. Room then
        // refuses to open the database.
        if (! _infoEbookLog.equals(_existingEbookLog)) {
          return new RoomOpenHelper.ValidationResult(false, "ebook_log(com.briveren.tnvn.repository.local.EBookLog).\n"
                  + " Expected:\n" + _infoEbookLog + "\n"
                  + " Found:\n" + _existingEbookLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9d9d7ed9aa4e7007c7c600c66e3b4849", "9d595ba36764ff1f24f545f8bb6bae98");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so only writes to ebook_log notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ebook_log");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread. The delete runs inside a transaction, and afterwards
    // the WAL is checkpointed and the file vacuumed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ebook_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller wrapped this call
      // in an outer transaction that endTransaction left open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EbookLogDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public EbookLogDao ebookLogDao() {
    // Double-checked locking. The volatile field lets the fast path skip the lock once the DAO is
    // set, and the recheck inside the lock stops two threads from each building a DAO.
    if (_ebookLogDao != null) {
      return _ebookLogDao;
    } else {
      synchronized(this) {
        if(_ebookLogDao == null) {
          _ebookLogDao = new EbookLogDaoImpl(this);
        }
        return _ebookLogDao;
      }
    }
  }
}
