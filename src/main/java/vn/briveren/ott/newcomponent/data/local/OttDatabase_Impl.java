/*
 * Builds, checks and opens an SQLite schema of eight tables through the Room library, and hands
 * out one lazily created DAO per table group. createOpenHelper() wraps a RoomOpenHelper delegate
 * at schema version 6 that creates or drops the tables, validates the live layout against expected
 * TableInfo descriptions, and wires the InvalidationTracker on open. The CREATE statements, the
 * validation expectations, dropAllTables(), clearAllTables() and the tracker's table list all name
 * the same tables, so a change to one must be made in all of them. DAO getters share a
 * double-checked locking pattern over volatile fields, and clearAllTables() empties every table in
 * one transaction before compacting the file.
 */
package vn.briveren.ott.newcomponent.data.local;

import android.content.Context;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vn.briveren.ott.newcomponent.data.local.dao.CallDao;
import vn.briveren.ott.newcomponent.data.local.dao.CallDao_Impl;
import vn.briveren.ott.newcomponent.data.local.dao.ChatDao;
import vn.briveren.ott.newcomponent.data.local.dao.ChatDao_Impl;
import vn.briveren.ott.newcomponent.data.local.dao.ContactDao;
import vn.briveren.ott.newcomponent.data.local.dao.ContactDao_Impl;
import vn.briveren.ott.newcomponent.data.local.dao.FileMessageDao;
import vn.briveren.ott.newcomponent.data.local.dao.FileMessageDao_Impl;
import vn.briveren.ott.newcomponent.data.local.dao.KeyValueDao;
import vn.briveren.ott.newcomponent.data.local.dao.KeyValueDao_Impl;
import vn.briveren.ott.newcomponent.data.local.dao.MemberDao;
import vn.briveren.ott.newcomponent.data.local.dao.MemberDao_Impl;
import vn.briveren.ott.newcomponent.data.local.dao.MessageDao;
import vn.briveren.ott.newcomponent.data.local.dao.MessageDao_Impl;
import vn.briveren.ott.newcomponent.data.local.dao.TempPhoneDao;
import vn.briveren.ott.newcomponent.data.local.dao.TempPhoneDao_Impl;

public final class OttDatabase_Impl extends OttDatabase {
  /**
   * Cached DAO, null until getMemberDao() first runs. It is volatile so that a thread taking the
   * unlocked fast path in the getter sees a fully constructed object and never a half-built one.
   */
  public volatile MemberDao _memberDao;

  /**
   * Filled only by getChatDao(), with the same lazy, volatile caching as _memberDao.
   */
  public volatile ChatDao _chatDao;

  /**
   * Filled only by getMessageDao(), once per database instance.
   */
  public volatile MessageDao _messageDao;

  /**
   * Filled only by getContactDao(), once per database instance.
   */
  public volatile ContactDao _contactDao;

  /**
   * Filled only by getCallDao(), once per database instance.
   */
  public volatile CallDao _callDao;

  /**
   * Filled only by getKeyValueDao(), once per database instance.
   */
  public volatile KeyValueDao _keyValueDao;

  /**
   * Filled only by getTempPhoneDao(), once per database instance.
   */
  public volatile TempPhoneDao _tempPhoneDao;

  /**
   * Filled only by getFileMessageDao(), once per database instance.
   */
  public volatile FileMessageDao _fileMessageDao;

  /**
   * Supplies the SupportSQLiteOpenHelper that RoomDatabase uses for every connection. All schema
   * lifecycle work is routed through the anonymous delegate passed to RoomOpenHelper, so opening
   * the database is what triggers creation, migration checks and validation.
   */
  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(6) fixes the schema version at 6. The first hash string passed after the delegate
    // is what RoomOpenHelper compares with the identity_hash stored in room_master_table, so it
    // must stay equal to the value inserted at the end of createAllTables(). Otherwise an existing
    // file fails the identity check when it is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Creates all eight tables and their indexes, then the room_master_table row. Column names,
      // types and NOT NULL flags here are the exact layout onValidateSchema() compares against.
      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Member has a composite primary key of id then chatId, so the same id may appear in many
        // rows as long as each row has a different chatId. Both key columns are TEXT NOT NULL,
        // while the other strings are nullable TEXT and the numeric or flag fields are INTEGER NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Member` (`name` TEXT, `avatar` TEXT, `lastSeen` INTEGER NOT NULL, `viettalk_user` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `tel` TEXT, `telco` INTEGER NOT NULL, `userName` TEXT, `role` TEXT, `isCheck` INTEGER NOT NULL, `chatId` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`, `chatId`))");
        // This index covers the same columns, in the same order, as the primary key. It still has
        // to be created, because onValidateSchema() expects it by name in _indicesMember.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Member_id_chatId` ON `Member` (`id`, `chatId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Member_tel` ON `Member` (`tel`)");
        // index_Member_id is a prefix of index_Member_id_chatId. Both are listed in the expected
        // index set, so removing either one here alone would make validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Member_id` ON `Member` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Member_chatId` ON `Member` (`chatId`)");
        // Chat has 43 columns and is keyed by id alone. Nearly every flag, count and timestamp is
        // INTEGER NOT NULL, so rows written through a DAO must always supply those values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Chat` (`selected` INTEGER NOT NULL, `type` TEXT, `role` TEXT, `name` TEXT, `uppercaseName` TEXT, `avatar` TEXT, `joinTime` INTEGER NOT NULL, `lastMessageId` TEXT, `noName` INTEGER NOT NULL, `unReadCount` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `block` INTEGER NOT NULL, `hideChat` INTEGER NOT NULL, `autoMode` INTEGER NOT NULL, `disable` INTEGER NOT NULL, `privateChat` INTEGER NOT NULL, `tempPhone` TEXT, `markUnread` INTEGER NOT NULL, `lowerId` TEXT, `upperId` TEXT, `contactTel` TEXT, `contactId` TEXT, `contactActiveTime` INTEGER NOT NULL, `contactName` TEXT, `contactUppercaseName` TEXT, `isFriend` INTEGER NOT NULL, `online` INTEGER NOT NULL, `viettalkUser` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, `isMuteChat` INTEGER NOT NULL, `workSpaceCode` TEXT, `mentionedMemberId` TEXT, `lastSeenMessageId` TEXT, `listMessageMentionId` TEXT, `lastUpdateTime` INTEGER NOT NULL, `permissionString` TEXT, `ownerId` TEXT, `linkJoinGroup` TEXT, `lastUpdate` INTEGER NOT NULL, `lastMessageTime` INTEGER NOT NULL, `wallpaper` TEXT, `pinTime` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // This index duplicates the primary key column, but the name index_Chat_id is part of the
        // validated layout.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Chat_id` ON `Chat` (`id`)");
        // Secondary lookups on Chat by contactTel and contactId use these two indexes. Both
        // columns are nullable TEXT.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Chat_contactTel` ON `Chat` (`contactTel`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Chat_contactId` ON `Chat` (`contactId`)");
        // Message is keyed by id. chatId is nullable and not part of the key, so a message row can
        // exist without any chat value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`chatId` TEXT, `sender` TEXT, `time` INTEGER NOT NULL, `type` TEXT, `smsout` TEXT, `state` TEXT, `data` TEXT, `refMsg` TEXT, `blocked` INTEGER NOT NULL, `status` TEXT, `tempPhone` TEXT, `makeRead` INTEGER NOT NULL, `userActions` TEXT, `mentionedMember` TEXT, `textMention` TEXT, `listPosition` TEXT, `listName` TEXT, `myReaction` TEXT, `customData` TEXT, `reactionCount` TEXT, `isMine` INTEGER NOT NULL, `showAvatar` INTEGER NOT NULL, `pinTime` INTEGER NOT NULL, `isHide` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_id` ON `Message` (`id`)");
        // This index lets a query filter messages by chatId without scanning the whole table. It
        // is expected by validation as index_Message_chatId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_chatId` ON `Message` (`chatId`)");
        // Contact is keyed by id. distance is the only REAL column in the whole schema, and it is
        // NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`type` TEXT, `name` TEXT, `avatar` TEXT, `mood` TEXT, `tel` TEXT, `address` TEXT, `dob` INTEGER NOT NULL, `gender` TEXT, `distance` REAL NOT NULL, `chatId` TEXT, `activeTime` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `block` INTEGER NOT NULL, `keyBlock` TEXT, `description` TEXT, `fullname` TEXT, `uppercaseName` TEXT, `hasTitleBar` INTEGER NOT NULL, `firstChar` TEXT, `isTelco` INTEGER NOT NULL, `relationship` TEXT, `cover` TEXT, `follow` INTEGER NOT NULL, `hidden_timeline` INTEGER NOT NULL, `contact_description` TEXT, `deleted` INTEGER NOT NULL, `typeTelco` INTEGER NOT NULL, `typeView` INTEGER NOT NULL, `isMember` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Contact_id` ON `Contact` (`id`)");
        // Contact is indexed on chatId and tel as well as on its key column id, giving three
        // indexes that validation checks.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Contact_chatId` ON `Contact` (`chatId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Contact_tel` ON `Contact` (`tel`)");
        // Call is keyed by id and gets no indexes, matching the empty _indicesCall. idAutoIncrease
        // is a plain INTEGER NOT NULL column, not an AUTOINCREMENT key, so nothing here fills it
        // in automatically.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Call` (`callerId` TEXT, `callerName` TEXT, `callerAvatar` TEXT, `callerTel` TEXT, `calleeId` TEXT, `calleeName` TEXT, `calleeAvatar` TEXT, `calleeTel` TEXT, `startTime` INTEGER NOT NULL, `type` TEXT, `duration` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `callerType` INTEGER NOT NULL, `calleeType` INTEGER NOT NULL, `callClass` TEXT, `callId` TEXT, `tempPhone` TEXT, `callFromMe` INTEGER NOT NULL, `callEndState` INTEGER NOT NULL, `callEndTypeLocal` INTEGER NOT NULL, `numberOfCall` INTEGER NOT NULL, `mergeId` TEXT, `idAutoIncrease` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `isFriend` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // KeyValue is keyed by `key`. The backquotes keep that name usable as a column identifier,
        // and the two date columns are INTEGER NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValue` (`key` TEXT NOT NULL, `value` TEXT, `module` TEXT, `updated_date` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // TempPhone is keyed by number, not by id. id is NOT NULL but outside the key, so two rows
        // may share an id if their numbers differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TempPhone` (`number` TEXT NOT NULL, `phone` TEXT, `alias` TEXT, `status` INTEGER NOT NULL, `tariff` TEXT, `isDefault` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `expireDate` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`number`))");
        // FileMessage is keyed by id. chatId is the last column and nullable, and the table has no
        // indexes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileMessage` (`size` INTEGER NOT NULL, `type` TEXT, `url` TEXT, `plainUrl` TEXT, `name` TEXT, `mimeType` TEXT, `localPath` TEXT, `local` INTEGER NOT NULL, `id` TEXT NOT NULL, `chatId` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is not dropped in dropAllTables(), so its identity row survives a
        // destructive rebuild and is simply overwritten by the next statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE against the fixed id 42 keeps exactly one row. Running
        // createAllTables() again replaces the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '074512349387d773802982ad6c7bd8d0')");
      }

      // RoomOpenHelper calls this when it rebuilds the schema destructively. Every user table is
      // dropped, then registered callbacks are notified.
      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Every table created in createAllTables() must be dropped here. A leftover table would survive, and
        // CREATE TABLE IF NOT EXISTS would then keep its old shape instead of the one onValidateSchema() expects.
        db.execSQL("DROP TABLE IF EXISTS `Member`");
        db.execSQL("DROP TABLE IF EXISTS `Chat`");
        db.execSQL("DROP TABLE IF EXISTS `Message`");
        db.execSQL("DROP TABLE IF EXISTS `Contact`");
        db.execSQL("DROP TABLE IF EXISTS `Call`");
        db.execSQL("DROP TABLE IF EXISTS `KeyValue`");
        db.execSQL("DROP TABLE IF EXISTS `TempPhone`");
        db.execSQL("DROP TABLE IF EXISTS `FileMessage`");
        // mCallbacks comes from RoomDatabase and may be null when no callback was registered,
        // hence the guard before the loop.
        if (mCallbacks != null) {
          // The size is read once before the loop. Callbacks are visited in list order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // onDestructiveMigration runs after all eight drops, so a callback sees an empty
            // schema and can react to the lost data.
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables() on a new file. Its only job is to
      // forward the event, so every registered callback sees all tables already in place.
      @Override
      public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time a connection is opened, after any creation or migration and validation have
      // succeeded.
      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is initialized and before callbacks run,
        // because both work through this connection.
        mDatabase = db;
        // This sets up the tracker built by createInvalidationTracker() against the open
        // connection, so later writes to the eight tables can be observed.
        internalInitInvalidationTracker(db);
        // Callbacks run last, when the tracker is already live.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // No work is needed before migrations run.
      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      // Runs after migrations have been applied and before the schema is validated.
      @Override
      public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // DBUtil.dropFtsSyncTriggers removes FTS sync triggers from the migrated database.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      // For each table in creation order, this rebuilds the expected TableInfo and compares it
      // with the live layout. It returns at the first mismatch, so tables after a failing one are
      // not checked. A true result comes only after all eight compare equal. When the result is
      // false, RoomOpenHelper refuses to open the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The capacity of 12 equals Member's column count. Column arguments are the name, declared
        // type, NOT NULL flag, primary key position (0 when the column is not in the key), the
        // default value (none here) and a final source marker.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMember = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
        _columnsMember.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMember.put("avatar", new androidx.room.util.TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        // A Java-side non-null field maps to INTEGER with the NOT NULL flag true, matching
        // `lastSeen` INTEGER NOT NULL in the CREATE statement.
        _columnsMember.put("lastSeen", new androidx.room.util.TableInfo.Column("lastSeen", "INTEGER", true, 0, null, 1));
        _columnsMember.put("viettalk_user", new androidx.room.util.TableInfo.Column("viettalk_user", "INTEGER", true, 0, null, 1));
        _columnsMember.put("follow", new androidx.room.util.TableInfo.Column("follow", "INTEGER", true, 0, null, 1));
        _columnsMember.put("tel", new androidx.room.util.TableInfo.Column("tel", "TEXT", false, 0, null, 1));
        _columnsMember.put("telco", new androidx.room.util.TableInfo.Column("telco", "INTEGER", true, 0, null, 1));
        _columnsMember.put("userName", new androidx.room.util.TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsMember.put("role", new androidx.room.util.TableInfo.Column("role", "TEXT", false, 0, null, 1));
        _columnsMember.put("isCheck", new androidx.room.util.TableInfo.Column("isCheck", "INTEGER", true, 0, null, 1));
        // chatId has key position 2 and id has position 1, matching PRIMARY KEY(`id`, `chatId`).
        // Swapping the two positions would fail against a table built by createAllTables().
        _columnsMember.put("chatId", new androidx.room.util.TableInfo.Column("chatId", "TEXT", true, 2, null, 1));
        _columnsMember.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // The foreign-key set is empty because no table in this schema declares a foreign key.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMember = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Member expects four indexes, the same four created right after the Member table.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMember = new HashSet<androidx.room.util.TableInfo.Index>(4);
        // Index arguments are the name, the unique flag (false for every index here), the column
        // list, and one sort order per column. The two-column index therefore needs two ASC
        // entries.
        _indicesMember.add(new androidx.room.util.TableInfo.Index("index_Member_id_chatId", false, Arrays.asList("id", "chatId"), Arrays.asList("ASC", "ASC")));
        _indicesMember.add(new androidx.room.util.TableInfo.Index("index_Member_tel", false, Arrays.asList("tel"), Arrays.asList("ASC")));
        _indicesMember.add(new androidx.room.util.TableInfo.Index("index_Member_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesMember.add(new androidx.room.util.TableInfo.Index("index_Member_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
        // This TableInfo is the full expected description of Member: its name, columns, foreign
        // keys and indexes.
        final androidx.room.util.TableInfo _infoMember = new androidx.room.util.TableInfo("Member", _columnsMember, _foreignKeysMember, _indicesMember);
        // TableInfo.read builds the same kind of description from the actual Member table in the
        // open database.
        final androidx.room.util.TableInfo _existingMember = androidx.room.util.TableInfo.read(db, "Member");
        // The equality check compares the column, foreign-key and index descriptions. A difference
        // in type, nullability, key position or index name is enough to fail.
        if (!_infoMember.equals(_existingMember)) {
          // The failure message names the table and its model class, then prints the expected and
          // found layouts one after the other for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "Member(vn.briveren.ott.model.Member).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        // The capacity of 43 matches Chat's column count. id is its only key column, at position
        // 1.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChat = new HashMap<String, androidx.room.util.TableInfo.Column>(43);
        _columnsChat.put("selected", new androidx.room.util.TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsChat.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsChat.put("role", new androidx.room.util.TableInfo.Column("role", "TEXT", false, 0, null, 1));
        _columnsChat.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChat.put("uppercaseName", new androidx.room.util.TableInfo.Column("uppercaseName", "TEXT", false, 0, null, 1));
        _columnsChat.put("avatar", new androidx.room.util.TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsChat.put("joinTime", new androidx.room.util.TableInfo.Column("joinTime", "INTEGER", true, 0, null, 1));
        _columnsChat.put("lastMessageId", new androidx.room.util.TableInfo.Column("lastMessageId", "TEXT", false, 0, null, 1));
        _columnsChat.put("noName", new androidx.room.util.TableInfo.Column("noName", "INTEGER", true, 0, null, 1));
        _columnsChat.put("unReadCount", new androidx.room.util.TableInfo.Column("unReadCount", "INTEGER", true, 0, null, 1));
        _columnsChat.put("blocked", new androidx.room.util.TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
        _columnsChat.put("block", new androidx.room.util.TableInfo.Column("block", "INTEGER", true, 0, null, 1));
        _columnsChat.put("hideChat", new androidx.room.util.TableInfo.Column("hideChat", "INTEGER", true, 0, null, 1));
        _columnsChat.put("autoMode", new androidx.room.util.TableInfo.Column("autoMode", "INTEGER", true, 0, null, 1));
        _columnsChat.put("disable", new androidx.room.util.TableInfo.Column("disable", "INTEGER", true, 0, null, 1));
        _columnsChat.put("privateChat", new androidx.room.util.TableInfo.Column("privateChat", "INTEGER", true, 0, null, 1));
        _columnsChat.put("tempPhone", new androidx.room.util.TableInfo.Column("tempPhone", "TEXT", false, 0, null, 1));
        _columnsChat.put("markUnread", new androidx.room.util.TableInfo.Column("markUnread", "INTEGER", true, 0, null, 1));
        _columnsChat.put("lowerId", new androidx.room.util.TableInfo.Column("lowerId", "TEXT", false, 0, null, 1));
        _columnsChat.put("upperId", new androidx.room.util.TableInfo.Column("upperId", "TEXT", false, 0, null, 1));
        _columnsChat.put("contactTel", new androidx.room.util.TableInfo.Column("contactTel", "TEXT", false, 0, null, 1));
        _columnsChat.put("contactId", new androidx.room.util.TableInfo.Column("contactId", "TEXT", false, 0, null, 1));
        _columnsChat.put("contactActiveTime", new androidx.room.util.TableInfo.Column("contactActiveTime", "INTEGER", true, 0, null, 1));
        _columnsChat.put("contactName", new androidx.room.util.TableInfo.Column("contactName", "TEXT", false, 0, null, 1));
        _columnsChat.put("contactUppercaseName", new androidx.room.util.TableInfo.Column("contactUppercaseName", "TEXT", false, 0, null, 1));
        _columnsChat.put("isFriend", new androidx.room.util.TableInfo.Column("isFriend", "INTEGER", true, 0, null, 1));
        _columnsChat.put("online", new androidx.room.util.TableInfo.Column("online", "INTEGER", true, 0, null, 1));
        _columnsChat.put("viettalkUser", new androidx.room.util.TableInfo.Column("viettalkUser", "INTEGER", true, 0, null, 1));
        _columnsChat.put("isCheck", new androidx.room.util.TableInfo.Column("isCheck", "INTEGER", true, 0, null, 1));
        _columnsChat.put("isMuteChat", new androidx.room.util.TableInfo.Column("isMuteChat", "INTEGER", true, 0, null, 1));
        _columnsChat.put("workSpaceCode", new androidx.room.util.TableInfo.Column("workSpaceCode", "TEXT", false, 0, null, 1));
        _columnsChat.put("mentionedMemberId", new androidx.room.util.TableInfo.Column("mentionedMemberId", "TEXT", false, 0, null, 1));
        _columnsChat.put("lastSeenMessageId", new androidx.room.util.TableInfo.Column("lastSeenMessageId", "TEXT", false, 0, null, 1));
        _columnsChat.put("listMessageMentionId", new androidx.room.util.TableInfo.Column("listMessageMentionId", "TEXT", false, 0, null, 1));
        _columnsChat.put("lastUpdateTime", new androidx.room.util.TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsChat.put("permissionString", new androidx.room.util.TableInfo.Column("permissionString", "TEXT", false, 0, null, 1));
        _columnsChat.put("ownerId", new androidx.room.util.TableInfo.Column("ownerId", "TEXT", false, 0, null, 1));
        _columnsChat.put("linkJoinGroup", new androidx.room.util.TableInfo.Column("linkJoinGroup", "TEXT", false, 0, null, 1));
        _columnsChat.put("lastUpdate", new androidx.room.util.TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, 1));
        _columnsChat.put("lastMessageTime", new androidx.room.util.TableInfo.Column("lastMessageTime", "INTEGER", true, 0, null, 1));
        _columnsChat.put("wallpaper", new androidx.room.util.TableInfo.Column("wallpaper", "TEXT", false, 0, null, 1));
        _columnsChat.put("pinTime", new androidx.room.util.TableInfo.Column("pinTime", "INTEGER", true, 0, null, 1));
        _columnsChat.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChat = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Three indexes are expected, on id, contactTel and contactId.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChat = new HashSet<androidx.room.util.TableInfo.Index>(3);
        _indicesChat.add(new androidx.room.util.TableInfo.Index("index_Chat_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesChat.add(new androidx.room.util.TableInfo.Index("index_Chat_contactTel", false, Arrays.asList("contactTel"), Arrays.asList("ASC")));
        _indicesChat.add(new androidx.room.util.TableInfo.Index("index_Chat_contactId", false, Arrays.asList("contactId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoChat = new androidx.room.util.TableInfo("Chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final androidx.room.util.TableInfo _existingChat = androidx.room.util.TableInfo.read(db, "Chat");
        if (!_infoChat.equals(_existingChat)) {
          return new RoomOpenHelper.ValidationResult(false, "Chat(vn.briveren.ott.model.Chat).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        // The capacity of 25 matches Message's column count.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMessage = new HashMap<String, androidx.room.util.TableInfo.Column>(25);
        // chatId is nullable here (NOT NULL flag false), as in the CREATE statement, even though
        // it is indexed.
        _columnsMessage.put("chatId", new androidx.room.util.TableInfo.Column("chatId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("sender", new androidx.room.util.TableInfo.Column("sender", "TEXT", false, 0, null, 1));
        _columnsMessage.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsMessage.put("smsout", new androidx.room.util.TableInfo.Column("smsout", "TEXT", false, 0, null, 1));
        _columnsMessage.put("state", new androidx.room.util.TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsMessage.put("data", new androidx.room.util.TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsMessage.put("refMsg", new androidx.room.util.TableInfo.Column("refMsg", "TEXT", false, 0, null, 1));
        _columnsMessage.put("blocked", new androidx.room.util.TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMessage.put("tempPhone", new androidx.room.util.TableInfo.Column("tempPhone", "TEXT", false, 0, null, 1));
        _columnsMessage.put("makeRead", new androidx.room.util.TableInfo.Column("makeRead", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("userActions", new androidx.room.util.TableInfo.Column("userActions", "TEXT", false, 0, null, 1));
        _columnsMessage.put("mentionedMember", new androidx.room.util.TableInfo.Column("mentionedMember", "TEXT", false, 0, null, 1));
        _columnsMessage.put("textMention", new androidx.room.util.TableInfo.Column("textMention", "TEXT", false, 0, null, 1));
        _columnsMessage.put("listPosition", new androidx.room.util.TableInfo.Column("listPosition", "TEXT", false, 0, null, 1));
        _columnsMessage.put("listName", new androidx.room.util.TableInfo.Column("listName", "TEXT", false, 0, null, 1));
        _columnsMessage.put("myReaction", new androidx.room.util.TableInfo.Column("myReaction", "TEXT", false, 0, null, 1));
        _columnsMessage.put("customData", new androidx.room.util.TableInfo.Column("customData", "TEXT", false, 0, null, 1));
        _columnsMessage.put("reactionCount", new androidx.room.util.TableInfo.Column("reactionCount", "TEXT", false, 0, null, 1));
        _columnsMessage.put("isMine", new androidx.room.util.TableInfo.Column("isMine", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("showAvatar", new androidx.room.util.TableInfo.Column("showAvatar", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("pinTime", new androidx.room.util.TableInfo.Column("pinTime", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("isHide", new androidx.room.util.TableInfo.Column("isHide", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Two indexes are expected, on id and chatId.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMessage = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesMessage.add(new androidx.room.util.TableInfo.Index("index_Message_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesMessage.add(new androidx.room.util.TableInfo.Index("index_Message_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoMessage = new androidx.room.util.TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final androidx.room.util.TableInfo _existingMessage = androidx.room.util.TableInfo.read(db, "Message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "Message(vn.briveren.ott.model.message.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // The capacity of 31 matches Contact's column count.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsContact = new HashMap<String, androidx.room.util.TableInfo.Column>(31);
        _columnsContact.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsContact.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContact.put("avatar", new androidx.room.util.TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsContact.put("mood", new androidx.room.util.TableInfo.Column("mood", "TEXT", false, 0, null, 1));
        _columnsContact.put("tel", new androidx.room.util.TableInfo.Column("tel", "TEXT", false, 0, null, 1));
        _columnsContact.put("address", new androidx.room.util.TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsContact.put("dob", new androidx.room.util.TableInfo.Column("dob", "INTEGER", true, 0, null, 1));
        _columnsContact.put("gender", new androidx.room.util.TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        // REAL here must match the REAL in the CREATE statement. A declared type mismatch on its
        // own fails validation.
        _columnsContact.put("distance", new androidx.room.util.TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsContact.put("chatId", new androidx.room.util.TableInfo.Column("chatId", "TEXT", false, 0, null, 1));
        _columnsContact.put("activeTime", new androidx.room.util.TableInfo.Column("activeTime", "INTEGER", true, 0, null, 1));
        _columnsContact.put("blocked", new androidx.room.util.TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
        _columnsContact.put("block", new androidx.room.util.TableInfo.Column("block", "INTEGER", true, 0, null, 1));
        _columnsContact.put("keyBlock", new androidx.room.util.TableInfo.Column("keyBlock", "TEXT", false, 0, null, 1));
        _columnsContact.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsContact.put("fullname", new androidx.room.util.TableInfo.Column("fullname", "TEXT", false, 0, null, 1));
        _columnsContact.put("uppercaseName", new androidx.room.util.TableInfo.Column("uppercaseName", "TEXT", false, 0, null, 1));
        _columnsContact.put("hasTitleBar", new androidx.room.util.TableInfo.Column("hasTitleBar", "INTEGER", true, 0, null, 1));
        _columnsContact.put("firstChar", new androidx.room.util.TableInfo.Column("firstChar", "TEXT", false, 0, null, 1));
        _columnsContact.put("isTelco", new androidx.room.util.TableInfo.Column("isTelco", "INTEGER", true, 0, null, 1));
        _columnsContact.put("relationship", new androidx.room.util.TableInfo.Column("relationship", "TEXT", false, 0, null, 1));
        _columnsContact.put("cover", new androidx.room.util.TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        _columnsContact.put("follow", new androidx.room.util.TableInfo.Column("follow", "INTEGER", true, 0, null, 1));
        _columnsContact.put("hidden_timeline", new androidx.room.util.TableInfo.Column("hidden_timeline", "INTEGER", true, 0, null, 1));
        _columnsContact.put("contact_description", new androidx.room.util.TableInfo.Column("contact_description", "TEXT", false, 0, null, 1));
        _columnsContact.put("deleted", new androidx.room.util.TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsContact.put("typeTelco", new androidx.room.util.TableInfo.Column("typeTelco", "INTEGER", true, 0, null, 1));
        _columnsContact.put("typeView", new androidx.room.util.TableInfo.Column("typeView", "INTEGER", true, 0, null, 1));
        _columnsContact.put("isMember", new androidx.room.util.TableInfo.Column("isMember", "INTEGER", true, 0, null, 1));
        _columnsContact.put("isCheck", new androidx.room.util.TableInfo.Column("isCheck", "INTEGER", true, 0, null, 1));
        _columnsContact.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysContact = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Three indexes are expected, on id, chatId and tel.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesContact = new HashSet<androidx.room.util.TableInfo.Index>(3);
        _indicesContact.add(new androidx.room.util.TableInfo.Index("index_Contact_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesContact.add(new androidx.room.util.TableInfo.Index("index_Contact_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
        _indicesContact.add(new androidx.room.util.TableInfo.Index("index_Contact_tel", false, Arrays.asList("tel"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoContact = new androidx.room.util.TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final androidx.room.util.TableInfo _existingContact = androidx.room.util.TableInfo.read(db, "Contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "Contact(vn.briveren.ott.model.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // The capacity of 27 matches Call's column count.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCall = new HashMap<String, androidx.room.util.TableInfo.Column>(27);
        _columnsCall.put("callerId", new androidx.room.util.TableInfo.Column("callerId", "TEXT", false, 0, null, 1));
        _columnsCall.put("callerName", new androidx.room.util.TableInfo.Column("callerName", "TEXT", false, 0, null, 1));
        _columnsCall.put("callerAvatar", new androidx.room.util.TableInfo.Column("callerAvatar", "TEXT", false, 0, null, 1));
        _columnsCall.put("callerTel", new androidx.room.util.TableInfo.Column("callerTel", "TEXT", false, 0, null, 1));
        _columnsCall.put("calleeId", new androidx.room.util.TableInfo.Column("calleeId", "TEXT", false, 0, null, 1));
        _columnsCall.put("calleeName", new androidx.room.util.TableInfo.Column("calleeName", "TEXT", false, 0, null, 1));
        _columnsCall.put("calleeAvatar", new androidx.room.util.TableInfo.Column("calleeAvatar", "TEXT", false, 0, null, 1));
        _columnsCall.put("calleeTel", new androidx.room.util.TableInfo.Column("calleeTel", "TEXT", false, 0, null, 1));
        _columnsCall.put("startTime", new androidx.room.util.TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsCall.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsCall.put("duration", new androidx.room.util.TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsCall.put("seen", new androidx.room.util.TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
        _columnsCall.put("callerType", new androidx.room.util.TableInfo.Column("callerType", "INTEGER", true, 0, null, 1));
        _columnsCall.put("calleeType", new androidx.room.util.TableInfo.Column("calleeType", "INTEGER", true, 0, null, 1));
        _columnsCall.put("callClass", new androidx.room.util.TableInfo.Column("callClass", "TEXT", false, 0, null, 1));
        _columnsCall.put("callId", new androidx.room.util.TableInfo.Column("callId", "TEXT", false, 0, null, 1));
        _columnsCall.put("tempPhone", new androidx.room.util.TableInfo.Column("tempPhone", "TEXT", false, 0, null, 1));
        _columnsCall.put("callFromMe", new androidx.room.util.TableInfo.Column("callFromMe", "INTEGER", true, 0, null, 1));
        _columnsCall.put("callEndState", new androidx.room.util.TableInfo.Column("callEndState", "INTEGER", true, 0, null, 1));
        _columnsCall.put("callEndTypeLocal", new androidx.room.util.TableInfo.Column("callEndTypeLocal", "INTEGER", true, 0, null, 1));
        _columnsCall.put("numberOfCall", new androidx.room.util.TableInfo.Column("numberOfCall", "INTEGER", true, 0, null, 1));
        _columnsCall.put("mergeId", new androidx.room.util.TableInfo.Column("mergeId", "TEXT", false, 0, null, 1));
        // This is checked as an ordinary non-key INTEGER column (key position 0), in line with the
        // CREATE statement.
        _columnsCall.put("idAutoIncrease", new androidx.room.util.TableInfo.Column("idAutoIncrease", "INTEGER", true, 0, null, 1));
        _columnsCall.put("checked", new androidx.room.util.TableInfo.Column("checked", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isFriend", new androidx.room.util.TableInfo.Column("isFriend", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isOnline", new androidx.room.util.TableInfo.Column("isOnline", "INTEGER", true, 0, null, 1));
        _columnsCall.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCall = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Call expects no indexes. Adding an index only in the SQL, without adding it here too,
        // would break validation.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCall = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCall = new androidx.room.util.TableInfo("Call", _columnsCall, _foreignKeysCall, _indicesCall);
        final androidx.room.util.TableInfo _existingCall = androidx.room.util.TableInfo.read(db, "Call");
        if (!_infoCall.equals(_existingCall)) {
          return new RoomOpenHelper.ValidationResult(false, "Call(vn.briveren.ott.model.Call).\n"
                  + " Expected:\n" + _infoCall + "\n"
                  + " Found:\n" + _existingCall);
        }
        // The capacity of 5 matches KeyValue's column count.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsKeyValue = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        // key is both NOT NULL and key position 1, matching PRIMARY KEY(`key`).
        _columnsKeyValue.put("key", new androidx.room.util.TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsKeyValue.put("value", new androidx.room.util.TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsKeyValue.put("module", new androidx.room.util.TableInfo.Column("module", "TEXT", false, 0, null, 1));
        _columnsKeyValue.put("updated_date", new androidx.room.util.TableInfo.Column("updated_date", "INTEGER", true, 0, null, 1));
        _columnsKeyValue.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysKeyValue = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesKeyValue = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoKeyValue = new androidx.room.util.TableInfo("KeyValue", _columnsKeyValue, _foreignKeysKeyValue, _indicesKeyValue);
        final androidx.room.util.TableInfo _existingKeyValue = androidx.room.util.TableInfo.read(db, "KeyValue");
        if (!_infoKeyValue.equals(_existingKeyValue)) {
          return new RoomOpenHelper.ValidationResult(false, "KeyValue(vn.briveren.ott.newcomponent.data.model.KeyValue).\n"
                  + " Expected:\n" + _infoKeyValue + "\n"
                  + " Found:\n" + _existingKeyValue);
        }
        // The capacity of 9 matches TempPhone's column count.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTempPhone = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        // number carries key position 1 as the table's only key column.
        _columnsTempPhone.put("number", new androidx.room.util.TableInfo.Column("number", "TEXT", true, 1, null, 1));
        _columnsTempPhone.put("phone", new androidx.room.util.TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsTempPhone.put("alias", new androidx.room.util.TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsTempPhone.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsTempPhone.put("tariff", new androidx.room.util.TableInfo.Column("tariff", "TEXT", false, 0, null, 1));
        _columnsTempPhone.put("isDefault", new androidx.room.util.TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        _columnsTempPhone.put("createDate", new androidx.room.util.TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
        _columnsTempPhone.put("expireDate", new androidx.room.util.TableInfo.Column("expireDate", "INTEGER", true, 0, null, 1));
        // id is NOT NULL but has key position 0, because the key is number alone.
        _columnsTempPhone.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTempPhone = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTempPhone = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoTempPhone = new androidx.room.util.TableInfo("TempPhone", _columnsTempPhone, _foreignKeysTempPhone, _indicesTempPhone);
        final androidx.room.util.TableInfo _existingTempPhone = androidx.room.util.TableInfo.read(db, "TempPhone");
        if (!_infoTempPhone.equals(_existingTempPhone)) {
          return new RoomOpenHelper.ValidationResult(false, "TempPhone(vn.briveren.ott.model.lease.TempPhone).\n"
                  + " Expected:\n" + _infoTempPhone + "\n"
                  + " Found:\n" + _existingTempPhone);
        }
        // The capacity of 10 matches FileMessage's column count.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFileMessage = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
        _columnsFileMessage.put("size", new androidx.room.util.TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsFileMessage.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("plainUrl", new androidx.room.util.TableInfo.Column("plainUrl", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("mimeType", new androidx.room.util.TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("localPath", new androidx.room.util.TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("local", new androidx.room.util.TableInfo.Column("local", "INTEGER", true, 0, null, 1));
        // id is the key column (position 1). It is listed before chatId, mirroring the column
        // order in the CREATE statement.
        _columnsFileMessage.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFileMessage.put("chatId", new androidx.room.util.TableInfo.Column("chatId", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFileMessage = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesFileMessage = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoFileMessage = new androidx.room.util.TableInfo("FileMessage", _columnsFileMessage, _foreignKeysFileMessage, _indicesFileMessage);
        final androidx.room.util.TableInfo _existingFileMessage = androidx.room.util.TableInfo.read(db, "FileMessage");
        if (!_infoFileMessage.equals(_existingFileMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "FileMessage(vn.briveren.ott.model.message.FileMessage).\n"
                  + " Expected:\n" + _infoFileMessage + "\n"
                  + " Found:\n" + _existingFileMessage);
        }
        // Only reached when all eight tables compared equal. The message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "074512349387d773802982ad6c7bd8d0", "f5243377b54a49e593f06b6f2178bd69");
    // configuration.name may be null. SupportSQLiteOpenHelper treats a null name as an in-memory
    // database.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context is rejected here, before the factory is asked to build any helper.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The two false arguments leave off the no-backup-directory placement and the
    // allow-data-loss-on-recovery option. _openCallback is the object that receives create,
    // upgrade and open events.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory carried in the configuration decides the concrete helper type. This method only
    // hands it the configuration built above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * RoomDatabase calls this during setup. The tracker it returns is attached to a live connection
   * later, in onOpen(), through internalInitInvalidationTracker.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: the schema created in createAllTables() has no views, and no table is recorded as
    // shadowing another.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eight names must match the tables created in createAllTables() exactly, including case.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Member","Chat","Message","Contact","Call","KeyValue","TempPhone","FileMessage");
  }

  /**
   * Empties every table while keeping the schema and the room_master_table row. It then
   * checkpoints the WAL and vacuums the file so that the freed space is released.
   */
  @Override
  public void clearAllTables() {
    // This rejects calls from the main thread unless main-thread queries were allowed, because the
    // deletes and VACUUM below are blocking disk work.
    super.assertNotMainThread();
    // Fetching the writable database may open the file first and, on first use, run creation or
    // migration before any delete runs.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETE statements share one transaction. Either every table is emptied, or, if
      // one statement throws, the transaction rolls back and none is.
      super.beginTransaction();
      // No foreign keys link these tables, so the order of the deletes does not matter.
      _db.execSQL("DELETE FROM `Member`");
      _db.execSQL("DELETE FROM `Chat`");
      _db.execSQL("DELETE FROM `Message`");
      _db.execSQL("DELETE FROM `Contact`");
      _db.execSQL("DELETE FROM `Call`");
      _db.execSQL("DELETE FROM `KeyValue`");
      _db.execSQL("DELETE FROM `TempPhone`");
      _db.execSQL("DELETE FROM `FileMessage`");
      // Without this mark, endTransaction would roll the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure, so the transaction is never left open. The
      // checkpoint and VACUUM below also run in that case.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file. The cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction. It is skipped when this connection is still
      // in one, for example when clearAllTables() is called inside an outer transaction whose
      // nested end leaves the outer one open.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to release the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. RoomDatabase uses
   * this to check that every required converter was supplied to the builder.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO, eight in all, matching the eight getters below.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MemberDao.class, MemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CallDao.class, CallDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeyValueDao.class, KeyValueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempPhoneDao.class, TempPhoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileMessageDao.class, FileMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * The set is always empty because no auto-migration spec classes are needed.
   */
  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // The autoMigrationSpecs argument is not read. An empty list is returned, so no automatic
    // migration steps come from here.
    final List<androidx.room.migration.Migration> _autoMigrations = Arrays.asList(new androidx.room.migration.Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked locking: the unlocked read returns a cached DAO cheaply. The second null check
   * inside the lock stops two racing threads from both building one. The lock is this database
   * object, which is shared with any other code that synchronizes on it.
   */
  @Override
  public MemberDao getMemberDao() {
    if (_memberDao != null) {
      return _memberDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock, because another thread may have set the field between the
        // first check and taking the lock.
        if(_memberDao == null) {
          // The new DAO is given this database instance and stays cached for the life of this
          // object.
          _memberDao = new MemberDao_Impl(this);
        }
        return _memberDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getMemberDao(). ChatDao_Impl is created at most once per
   * database instance.
   */
  @Override
  public ChatDao getChatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getMemberDao(). MessageDao_Impl is created at most once per
   * database instance.
   */
  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getMemberDao(). ContactDao_Impl is created at most once per
   * database instance.
   */
  @Override
  public ContactDao getContactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getMemberDao(). CallDao_Impl is created at most once per
   * database instance.
   */
  @Override
  public CallDao getCallDao() {
    if (_callDao != null) {
      return _callDao;
    } else {
      synchronized(this) {
        if(_callDao == null) {
          _callDao = new CallDao_Impl(this);
        }
        return _callDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getMemberDao(). KeyValueDao_Impl is created at most once per
   * database instance.
   */
  @Override
  public KeyValueDao getKeyValueDao() {
    if (_keyValueDao != null) {
      return _keyValueDao;
    } else {
      synchronized(this) {
        if(_keyValueDao == null) {
          _keyValueDao = new KeyValueDao_Impl(this);
        }
        return _keyValueDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getMemberDao(). TempPhoneDao_Impl is created at most once per
   * database instance.
   */
  @Override
  public TempPhoneDao getTempPhoneDao() {
    if (_tempPhoneDao != null) {
      return _tempPhoneDao;
    } else {
      synchronized(this) {
        if(_tempPhoneDao == null) {
          _tempPhoneDao = new TempPhoneDao_Impl(this);
        }
        return _tempPhoneDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getMemberDao(). FileMessageDao_Impl is created at most once per
   * database instance.
   */
  @Override
  public FileMessageDao getFileMessageDao() {
    if (_fileMessageDao != null) {
      return _fileMessageDao;
    } else {
      // All eight getters lock on the same object, so building one DAO briefly blocks first-time
      // creation of any other.
      synchronized(this) {
        if(_fileMessageDao == null) {
          _fileMessageDao = new FileMessageDao_Impl(this);
        }
        return _fileMessageDao;
      }
    }
  }
}
