package vn.briveren.ott.newcomponent.data.local;

import android.content.Context;

import j.a0.i0_2;
import j.a0.r_2;
import j.a0.z_2;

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

/**
 * This is the concrete database for the eight tables Member, Chat, Message, Contact, Call,
 * KeyValue, TempPhone and FileMessage. The table names must stay identical in creation, dropping,
 * the layout check, the tracker list and clearAllTables.
 */
public final class OttDatabase_Impl extends OttDatabase {
  /**
   * Each DAO field is volatile. The getters below read it without a lock, and volatile guarantees
   * such a read sees a fully constructed instance rather than a half-built one.
   */
  public volatile MemberDao _memberDao;

  public volatile ChatDao _chatDao;

  public volatile MessageDao _messageDao;

  public volatile ContactDao _contactDao;

  public volatile CallDao _callDao;

  public volatile KeyValueDao _keyValueDao;

  public volatile TempPhoneDao _tempPhoneDao;

  public volatile FileMessageDao _fileMessageDao;

  /**
   * Builds the open helper from the given configuration. The callback below owns table creation,
   * dropping and the layout check for every table.
   */
  @Override
  public j.c0.a.c createOpenHelper(r_2 configuration) {
    final i0_2 _openCallback = new i0_2(configuration, new i0_2.a(6) {
      // Creates all eight tables and their indexes, then the room_master_table row. Column names,
      // types and NOT NULL flags here are the exact layout g() compares against.
      @Override
      public void a(final j.c0.a.b db) {
        // Member's primary key is the pair (id, chatId), so the same member id may appear once per
        // chat but not twice in one chat. IF NOT EXISTS lets this block run against a file where
        // the table already exists without failing.
        db.c("CREATE TABLE IF NOT EXISTS `Member` (`name` TEXT, `avatar` TEXT, `lastSeen` INTEGER NOT NULL, `viettalk_user` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `tel` TEXT, `telco` INTEGER NOT NULL, `userName` TEXT, `role` TEXT, `isCheck` INTEGER NOT NULL, `chatId` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`, `chatId`))");
        db.c("CREATE INDEX IF NOT EXISTS `index_Member_id_chatId` ON `Member` (`id`, `chatId`)");
        db.c("CREATE INDEX IF NOT EXISTS `index_Member_tel` ON `Member` (`tel`)");
        db.c("CREATE INDEX IF NOT EXISTS `index_Member_id` ON `Member` (`id`)");
        db.c("CREATE INDEX IF NOT EXISTS `index_Member_chatId` ON `Member` (`chatId`)");
        db.c("CREATE TABLE IF NOT EXISTS `Chat` (`selected` INTEGER NOT NULL, `type` TEXT, `role` TEXT, `name` TEXT, `uppercaseName` TEXT, `avatar` TEXT, `joinTime` INTEGER NOT NULL, `lastMessageId` TEXT, `noName` INTEGER NOT NULL, `unReadCount` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `block` INTEGER NOT NULL, `hideChat` INTEGER NOT NULL, `autoMode` INTEGER NOT NULL, `disable` INTEGER NOT NULL, `privateChat` INTEGER NOT NULL, `tempPhone` TEXT, `markUnread` INTEGER NOT NULL, `lowerId` TEXT, `upperId` TEXT, `contactTel` TEXT, `contactId` TEXT, `contactActiveTime` INTEGER NOT NULL, `contactName` TEXT, `contactUppercaseName` TEXT, `isFriend` INTEGER NOT NULL, `online` INTEGER NOT NULL, `viettalkUser` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, `isMuteChat` INTEGER NOT NULL, `workSpaceCode` TEXT, `mentionedMemberId` TEXT, `lastSeenMessageId` TEXT, `listMessageMentionId` TEXT, `lastUpdateTime` INTEGER NOT NULL, `permissionString` TEXT, `ownerId` TEXT, `linkJoinGroup` TEXT, `lastUpdate` INTEGER NOT NULL, `lastMessageTime` INTEGER NOT NULL, `wallpaper` TEXT, `pinTime` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.c("CREATE INDEX IF NOT EXISTS `index_Chat_id` ON `Chat` (`id`)");
        db.c("CREATE INDEX IF NOT EXISTS `index_Chat_contactTel` ON `Chat` (`contactTel`)");
        db.c("CREATE INDEX IF NOT EXISTS `index_Chat_contactId` ON `Chat` (`contactId`)");
        db.c("CREATE TABLE IF NOT EXISTS `Message` (`chatId` TEXT, `sender` TEXT, `time` INTEGER NOT NULL, `type` TEXT, `smsout` TEXT, `state` TEXT, `data` TEXT, `refMsg` TEXT, `blocked` INTEGER NOT NULL, `status` TEXT, `tempPhone` TEXT, `makeRead` INTEGER NOT NULL, `userActions` TEXT, `mentionedMember` TEXT, `textMention` TEXT, `listPosition` TEXT, `listName` TEXT, `myReaction` TEXT, `customData` TEXT, `reactionCount` TEXT, `isMine` INTEGER NOT NULL, `showAvatar` INTEGER NOT NULL, `pinTime` INTEGER NOT NULL, `isHide` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.c("CREATE INDEX IF NOT EXISTS `index_Message_id` ON `Message` (`id`)");
        db.c("CREATE INDEX IF NOT EXISTS `index_Message_chatId` ON `Message` (`chatId`)");
        db.c("CREATE TABLE IF NOT EXISTS `Contact` (`type` TEXT, `name` TEXT, `avatar` TEXT, `mood` TEXT, `tel` TEXT, `address` TEXT, `dob` INTEGER NOT NULL, `gender` TEXT, `distance` REAL NOT NULL, `chatId` TEXT, `activeTime` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `block` INTEGER NOT NULL, `keyBlock` TEXT, `description` TEXT, `fullname` TEXT, `uppercaseName` TEXT, `hasTitleBar` INTEGER NOT NULL, `firstChar` TEXT, `isTelco` INTEGER NOT NULL, `relationship` TEXT, `cover` TEXT, `follow` INTEGER NOT NULL, `hidden_timeline` INTEGER NOT NULL, `contact_description` TEXT, `deleted` INTEGER NOT NULL, `typeTelco` INTEGER NOT NULL, `typeView` INTEGER NOT NULL, `isMember` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.c("CREATE INDEX IF NOT EXISTS `index_Contact_id` ON `Contact` (`id`)");
        db.c("CREATE INDEX IF NOT EXISTS `index_Contact_chatId` ON `Contact` (`chatId`)");
        db.c("CREATE INDEX IF NOT EXISTS `index_Contact_tel` ON `Contact` (`tel`)");
        db.c("CREATE TABLE IF NOT EXISTS `Call` (`callerId` TEXT, `callerName` TEXT, `callerAvatar` TEXT, `callerTel` TEXT, `calleeId` TEXT, `calleeName` TEXT, `calleeAvatar` TEXT, `calleeTel` TEXT, `startTime` INTEGER NOT NULL, `type` TEXT, `duration` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `callerType` INTEGER NOT NULL, `calleeType` INTEGER NOT NULL, `callClass` TEXT, `callId` TEXT, `tempPhone` TEXT, `callFromMe` INTEGER NOT NULL, `callEndState` INTEGER NOT NULL, `callEndTypeLocal` INTEGER NOT NULL, `numberOfCall` INTEGER NOT NULL, `mergeId` TEXT, `idAutoIncrease` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `isFriend` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.c("CREATE TABLE IF NOT EXISTS `KeyValue` (`key` TEXT NOT NULL, `value` TEXT, `module` TEXT, `updated_date` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        db.c("CREATE TABLE IF NOT EXISTS `TempPhone` (`number` TEXT NOT NULL, `phone` TEXT, `alias` TEXT, `status` INTEGER NOT NULL, `tariff` TEXT, `isDefault` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `expireDate` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`number`))");
        db.c("CREATE TABLE IF NOT EXISTS `FileMessage` (`size` INTEGER NOT NULL, `type` TEXT, `url` TEXT, `plainUrl` TEXT, `name` TEXT, `mimeType` TEXT, `localPath` TEXT, `local` INTEGER NOT NULL, `id` TEXT NOT NULL, `chatId` TEXT, PRIMARY KEY(`id`))");
        db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The literal written here is the same one passed as the first string argument when the
        // callback is built; if the schema changes, both copies must change together. INSERT OR
        // REPLACE with the fixed id 42 keeps room_master_table at a single row, overwritten rather
        // than duplicated when this block runs again.
        db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '074512349387d773802982ad6c7bd8d0')");
      }

      @Override
      public void b(final j.c0.a.b db) {
        // Every table created in a() must be dropped here. A leftover table would survive, and
        // CREATE TABLE IF NOT EXISTS would then keep its old shape instead of the one g() expects.
        db.c("DROP TABLE IF EXISTS `Member`");
        db.c("DROP TABLE IF EXISTS `Chat`");
        db.c("DROP TABLE IF EXISTS `Message`");
        db.c("DROP TABLE IF EXISTS `Contact`");
        db.c("DROP TABLE IF EXISTS `Call`");
        db.c("DROP TABLE IF EXISTS `KeyValue`");
        db.c("DROP TABLE IF EXISTS `TempPhone`");
        db.c("DROP TABLE IF EXISTS `FileMessage`");
        // Callbacks are notified only after all eight tables are gone. A null list is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b();
          }
        }
      }

      @Override
      public void c(final j.c0.a.b db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a();
          }
        }
      }

      @Override
      public void d(final j.c0.a.b db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run.
        // Anything reached from those calls that reads mDatabase therefore finds the open database
        // already there.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void e(final j.c0.a.b db) {
      }

      @Override
      public void f(final j.c0.a.b db) {
        i.a.a.b.a.r_2.a(db);
      }

      // Checks each of the eight tables against the layout this class declares, in the same order
      // as they are created. The first table that differs ends the check with false and a message
      // naming the table and its model class, showing what was expected next to what was found.
      // Only when all eight match does it return true with no message.
      @Override
      public i0_2.b g(final j.c0.a.b db) {
        // The map capacity equals the column count: Member has 12 columns here and 12 in its
        // CREATE TABLE. A column added to the CREATE statement but not to this map, or the
        // reverse, makes the comparison below fail.
        final HashMap<String, j.a0.u0.b.a> _columnsMember = new HashMap<String, j.a0.u0.b.a>(12);
        _columnsMember.put("name", new j.a0.u0.b.a("name", "TEXT", false, 0, null, 1));
        _columnsMember.put("avatar", new j.a0.u0.b.a("avatar", "TEXT", false, 0, null, 1));
        _columnsMember.put("lastSeen", new j.a0.u0.b.a("lastSeen", "INTEGER", true, 0, null, 1));
        _columnsMember.put("viettalk_user", new j.a0.u0.b.a("viettalk_user", "INTEGER", true, 0, null, 1));
        _columnsMember.put("follow", new j.a0.u0.b.a("follow", "INTEGER", true, 0, null, 1));
        _columnsMember.put("tel", new j.a0.u0.b.a("tel", "TEXT", false, 0, null, 1));
        _columnsMember.put("telco", new j.a0.u0.b.a("telco", "INTEGER", true, 0, null, 1));
        _columnsMember.put("userName", new j.a0.u0.b.a("userName", "TEXT", false, 0, null, 1));
        _columnsMember.put("role", new j.a0.u0.b.a("role", "TEXT", false, 0, null, 1));
        _columnsMember.put("isCheck", new j.a0.u0.b.a("isCheck", "INTEGER", true, 0, null, 1));
        // The boolean follows NOT NULL in the CREATE statement. The integer follows the position
        // in the primary key: chatId is 2 and id is 1, matching PRIMARY KEY(`id`, `chatId`).
        // Columns outside the key get 0.
        _columnsMember.put("chatId", new j.a0.u0.b.a("chatId", "TEXT", true, 2, null, 1));
        _columnsMember.put("id", new j.a0.u0.b.a("id", "TEXT", true, 1, null, 1));
        final HashSet<j.a0.u0.b.b_2> _foreignKeysMember = new HashSet<j.a0.u0.b.b_2>(0);
        final HashSet<j.a0.u0.b.d> _indicesMember = new HashSet<j.a0.u0.b.d>(4);
        _indicesMember.add(new j.a0.u0.b.d("index_Member_id_chatId", false, Arrays.asList("id", "chatId"), Arrays.asList("ASC", "ASC")));
        _indicesMember.add(new j.a0.u0.b.d("index_Member_tel", false, Arrays.asList("tel"), Arrays.asList("ASC")));
        _indicesMember.add(new j.a0.u0.b.d("index_Member_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesMember.add(new j.a0.u0.b.d("index_Member_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
        // The four index entries above must match the four CREATE INDEX statements for Member by
        // name, column list and order. Otherwise this table is reported as differing even when its
        // columns agree.
        final j.a0.u0.b _infoMember = new j.a0.u0.b("Member", _columnsMember, _foreignKeysMember, _indicesMember);
        final j.a0.u0.b _existingMember = j.a0.u0.b.a(db, "Member");
        if (!_infoMember.equals(_existingMember)) {
          return new i0_2.b(false, "Member(vn.briveren.ott.model.Member).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        // Chat declares 43 columns, so the map is sized 43. It has three indexes and no foreign
        // keys.
        final HashMap<String, j.a0.u0.b.a> _columnsChat = new HashMap<String, j.a0.u0.b.a>(43);
        _columnsChat.put("selected", new j.a0.u0.b.a("selected", "INTEGER", true, 0, null, 1));
        _columnsChat.put("type", new j.a0.u0.b.a("type", "TEXT", false, 0, null, 1));
        _columnsChat.put("role", new j.a0.u0.b.a("role", "TEXT", false, 0, null, 1));
        _columnsChat.put("name", new j.a0.u0.b.a("name", "TEXT", false, 0, null, 1));
        _columnsChat.put("uppercaseName", new j.a0.u0.b.a("uppercaseName", "TEXT", false, 0, null, 1));
        _columnsChat.put("avatar", new j.a0.u0.b.a("avatar", "TEXT", false, 0, null, 1));
        _columnsChat.put("joinTime", new j.a0.u0.b.a("joinTime", "INTEGER", true, 0, null, 1));
        _columnsChat.put("lastMessageId", new j.a0.u0.b.a("lastMessageId", "TEXT", false, 0, null, 1));
        _columnsChat.put("noName", new j.a0.u0.b.a("noName", "INTEGER", true, 0, null, 1));
        _columnsChat.put("unReadCount", new j.a0.u0.b.a("unReadCount", "INTEGER", true, 0, null, 1));
        _columnsChat.put("blocked", new j.a0.u0.b.a("blocked", "INTEGER", true, 0, null, 1));
        _columnsChat.put("block", new j.a0.u0.b.a("block", "INTEGER", true, 0, null, 1));
        _columnsChat.put("hideChat", new j.a0.u0.b.a("hideChat", "INTEGER", true, 0, null, 1));
        _columnsChat.put("autoMode", new j.a0.u0.b.a("autoMode", "INTEGER", true, 0, null, 1));
        _columnsChat.put("disable", new j.a0.u0.b.a("disable", "INTEGER", true, 0, null, 1));
        _columnsChat.put("privateChat", new j.a0.u0.b.a("privateChat", "INTEGER", true, 0, null, 1));
        _columnsChat.put("tempPhone", new j.a0.u0.b.a("tempPhone", "TEXT", false, 0, null, 1));
        _columnsChat.put("markUnread", new j.a0.u0.b.a("markUnread", "INTEGER", true, 0, null, 1));
        _columnsChat.put("lowerId", new j.a0.u0.b.a("lowerId", "TEXT", false, 0, null, 1));
        _columnsChat.put("upperId", new j.a0.u0.b.a("upperId", "TEXT", false, 0, null, 1));
        _columnsChat.put("contactTel", new j.a0.u0.b.a("contactTel", "TEXT", false, 0, null, 1));
        _columnsChat.put("contactId", new j.a0.u0.b.a("contactId", "TEXT", false, 0, null, 1));
        _columnsChat.put("contactActiveTime", new j.a0.u0.b.a("contactActiveTime", "INTEGER", true, 0, null, 1));
        _columnsChat.put("contactName", new j.a0.u0.b.a("contactName", "TEXT", false, 0, null, 1));
        _columnsChat.put("contactUppercaseName", new j.a0.u0.b.a("contactUppercaseName", "TEXT", false, 0, null, 1));
        _columnsChat.put("isFriend", new j.a0.u0.b.a("isFriend", "INTEGER", true, 0, null, 1));
        _columnsChat.put("online", new j.a0.u0.b.a("online", "INTEGER", true, 0, null, 1));
        _columnsChat.put("viettalkUser", new j.a0.u0.b.a("viettalkUser", "INTEGER", true, 0, null, 1));
        _columnsChat.put("isCheck", new j.a0.u0.b.a("isCheck", "INTEGER", true, 0, null, 1));
        _columnsChat.put("isMuteChat", new j.a0.u0.b.a("isMuteChat", "INTEGER", true, 0, null, 1));
        _columnsChat.put("workSpaceCode", new j.a0.u0.b.a("workSpaceCode", "TEXT", false, 0, null, 1));
        _columnsChat.put("mentionedMemberId", new j.a0.u0.b.a("mentionedMemberId", "TEXT", false, 0, null, 1));
        _columnsChat.put("lastSeenMessageId", new j.a0.u0.b.a("lastSeenMessageId", "TEXT", false, 0, null, 1));
        _columnsChat.put("listMessageMentionId", new j.a0.u0.b.a("listMessageMentionId", "TEXT", false, 0, null, 1));
        _columnsChat.put("lastUpdateTime", new j.a0.u0.b.a("lastUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsChat.put("permissionString", new j.a0.u0.b.a("permissionString", "TEXT", false, 0, null, 1));
        _columnsChat.put("ownerId", new j.a0.u0.b.a("ownerId", "TEXT", false, 0, null, 1));
        _columnsChat.put("linkJoinGroup", new j.a0.u0.b.a("linkJoinGroup", "TEXT", false, 0, null, 1));
        _columnsChat.put("lastUpdate", new j.a0.u0.b.a("lastUpdate", "INTEGER", true, 0, null, 1));
        _columnsChat.put("lastMessageTime", new j.a0.u0.b.a("lastMessageTime", "INTEGER", true, 0, null, 1));
        _columnsChat.put("wallpaper", new j.a0.u0.b.a("wallpaper", "TEXT", false, 0, null, 1));
        _columnsChat.put("pinTime", new j.a0.u0.b.a("pinTime", "INTEGER", true, 0, null, 1));
        _columnsChat.put("id", new j.a0.u0.b.a("id", "TEXT", true, 1, null, 1));
        final HashSet<j.a0.u0.b.b_2> _foreignKeysChat = new HashSet<j.a0.u0.b.b_2>(0);
        final HashSet<j.a0.u0.b.d> _indicesChat = new HashSet<j.a0.u0.b.d>(3);
        _indicesChat.add(new j.a0.u0.b.d("index_Chat_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesChat.add(new j.a0.u0.b.d("index_Chat_contactTel", false, Arrays.asList("contactTel"), Arrays.asList("ASC")));
        _indicesChat.add(new j.a0.u0.b.d("index_Chat_contactId", false, Arrays.asList("contactId"), Arrays.asList("ASC")));
        final j.a0.u0.b _infoChat = new j.a0.u0.b("Chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final j.a0.u0.b _existingChat = j.a0.u0.b.a(db, "Chat");
        if (!_infoChat.equals(_existingChat)) {
          return new i0_2.b(false, "Chat(vn.briveren.ott.model.Chat).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        // Message declares 25 columns. Its indexes on id and chatId match the two CREATE INDEX
        // statements for Message.
        final HashMap<String, j.a0.u0.b.a> _columnsMessage = new HashMap<String, j.a0.u0.b.a>(25);
        _columnsMessage.put("chatId", new j.a0.u0.b.a("chatId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("sender", new j.a0.u0.b.a("sender", "TEXT", false, 0, null, 1));
        _columnsMessage.put("time", new j.a0.u0.b.a("time", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("type", new j.a0.u0.b.a("type", "TEXT", false, 0, null, 1));
        _columnsMessage.put("smsout", new j.a0.u0.b.a("smsout", "TEXT", false, 0, null, 1));
        _columnsMessage.put("state", new j.a0.u0.b.a("state", "TEXT", false, 0, null, 1));
        _columnsMessage.put("data", new j.a0.u0.b.a("data", "TEXT", false, 0, null, 1));
        _columnsMessage.put("refMsg", new j.a0.u0.b.a("refMsg", "TEXT", false, 0, null, 1));
        _columnsMessage.put("blocked", new j.a0.u0.b.a("blocked", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("status", new j.a0.u0.b.a("status", "TEXT", false, 0, null, 1));
        _columnsMessage.put("tempPhone", new j.a0.u0.b.a("tempPhone", "TEXT", false, 0, null, 1));
        _columnsMessage.put("makeRead", new j.a0.u0.b.a("makeRead", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("userActions", new j.a0.u0.b.a("userActions", "TEXT", false, 0, null, 1));
        _columnsMessage.put("mentionedMember", new j.a0.u0.b.a("mentionedMember", "TEXT", false, 0, null, 1));
        _columnsMessage.put("textMention", new j.a0.u0.b.a("textMention", "TEXT", false, 0, null, 1));
        _columnsMessage.put("listPosition", new j.a0.u0.b.a("listPosition", "TEXT", false, 0, null, 1));
        _columnsMessage.put("listName", new j.a0.u0.b.a("listName", "TEXT", false, 0, null, 1));
        _columnsMessage.put("myReaction", new j.a0.u0.b.a("myReaction", "TEXT", false, 0, null, 1));
        _columnsMessage.put("customData", new j.a0.u0.b.a("customData", "TEXT", false, 0, null, 1));
        _columnsMessage.put("reactionCount", new j.a0.u0.b.a("reactionCount", "TEXT", false, 0, null, 1));
        _columnsMessage.put("isMine", new j.a0.u0.b.a("isMine", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("showAvatar", new j.a0.u0.b.a("showAvatar", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("pinTime", new j.a0.u0.b.a("pinTime", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("isHide", new j.a0.u0.b.a("isHide", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("id", new j.a0.u0.b.a("id", "TEXT", true, 1, null, 1));
        final HashSet<j.a0.u0.b.b_2> _foreignKeysMessage = new HashSet<j.a0.u0.b.b_2>(0);
        final HashSet<j.a0.u0.b.d> _indicesMessage = new HashSet<j.a0.u0.b.d>(2);
        _indicesMessage.add(new j.a0.u0.b.d("index_Message_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesMessage.add(new j.a0.u0.b.d("index_Message_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
        final j.a0.u0.b _infoMessage = new j.a0.u0.b("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final j.a0.u0.b _existingMessage = j.a0.u0.b.a(db, "Message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new i0_2.b(false, "Message(vn.briveren.ott.model.message.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Contact declares 31 columns. distance is the only REAL column in the schema and is NOT
        // NULL, so it is marked REAL and true.
        final HashMap<String, j.a0.u0.b.a> _columnsContact = new HashMap<String, j.a0.u0.b.a>(31);
        _columnsContact.put("type", new j.a0.u0.b.a("type", "TEXT", false, 0, null, 1));
        _columnsContact.put("name", new j.a0.u0.b.a("name", "TEXT", false, 0, null, 1));
        _columnsContact.put("avatar", new j.a0.u0.b.a("avatar", "TEXT", false, 0, null, 1));
        _columnsContact.put("mood", new j.a0.u0.b.a("mood", "TEXT", false, 0, null, 1));
        _columnsContact.put("tel", new j.a0.u0.b.a("tel", "TEXT", false, 0, null, 1));
        _columnsContact.put("address", new j.a0.u0.b.a("address", "TEXT", false, 0, null, 1));
        _columnsContact.put("dob", new j.a0.u0.b.a("dob", "INTEGER", true, 0, null, 1));
        _columnsContact.put("gender", new j.a0.u0.b.a("gender", "TEXT", false, 0, null, 1));
        _columnsContact.put("distance", new j.a0.u0.b.a("distance", "REAL", true, 0, null, 1));
        _columnsContact.put("chatId", new j.a0.u0.b.a("chatId", "TEXT", false, 0, null, 1));
        _columnsContact.put("activeTime", new j.a0.u0.b.a("activeTime", "INTEGER", true, 0, null, 1));
        _columnsContact.put("blocked", new j.a0.u0.b.a("blocked", "INTEGER", true, 0, null, 1));
        _columnsContact.put("block", new j.a0.u0.b.a("block", "INTEGER", true, 0, null, 1));
        _columnsContact.put("keyBlock", new j.a0.u0.b.a("keyBlock", "TEXT", false, 0, null, 1));
        _columnsContact.put("description", new j.a0.u0.b.a("description", "TEXT", false, 0, null, 1));
        _columnsContact.put("fullname", new j.a0.u0.b.a("fullname", "TEXT", false, 0, null, 1));
        _columnsContact.put("uppercaseName", new j.a0.u0.b.a("uppercaseName", "TEXT", false, 0, null, 1));
        _columnsContact.put("hasTitleBar", new j.a0.u0.b.a("hasTitleBar", "INTEGER", true, 0, null, 1));
        _columnsContact.put("firstChar", new j.a0.u0.b.a("firstChar", "TEXT", false, 0, null, 1));
        _columnsContact.put("isTelco", new j.a0.u0.b.a("isTelco", "INTEGER", true, 0, null, 1));
        _columnsContact.put("relationship", new j.a0.u0.b.a("relationship", "TEXT", false, 0, null, 1));
        _columnsContact.put("cover", new j.a0.u0.b.a("cover", "TEXT", false, 0, null, 1));
        _columnsContact.put("follow", new j.a0.u0.b.a("follow", "INTEGER", true, 0, null, 1));
        _columnsContact.put("hidden_timeline", new j.a0.u0.b.a("hidden_timeline", "INTEGER", true, 0, null, 1));
        _columnsContact.put("contact_description", new j.a0.u0.b.a("contact_description", "TEXT", false, 0, null, 1));
        _columnsContact.put("deleted", new j.a0.u0.b.a("deleted", "INTEGER", true, 0, null, 1));
        _columnsContact.put("typeTelco", new j.a0.u0.b.a("typeTelco", "INTEGER", true, 0, null, 1));
        _columnsContact.put("typeView", new j.a0.u0.b.a("typeView", "INTEGER", true, 0, null, 1));
        _columnsContact.put("isMember", new j.a0.u0.b.a("isMember", "INTEGER", true, 0, null, 1));
        _columnsContact.put("isCheck", new j.a0.u0.b.a("isCheck", "INTEGER", true, 0, null, 1));
        _columnsContact.put("id", new j.a0.u0.b.a("id", "TEXT", true, 1, null, 1));
        final HashSet<j.a0.u0.b.b_2> _foreignKeysContact = new HashSet<j.a0.u0.b.b_2>(0);
        final HashSet<j.a0.u0.b.d> _indicesContact = new HashSet<j.a0.u0.b.d>(3);
        _indicesContact.add(new j.a0.u0.b.d("index_Contact_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesContact.add(new j.a0.u0.b.d("index_Contact_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
        _indicesContact.add(new j.a0.u0.b.d("index_Contact_tel", false, Arrays.asList("tel"), Arrays.asList("ASC")));
        final j.a0.u0.b _infoContact = new j.a0.u0.b("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final j.a0.u0.b _existingContact = j.a0.u0.b.a(db, "Contact");
        if (!_infoContact.equals(_existingContact)) {
          return new i0_2.b(false, "Contact(vn.briveren.ott.model.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // Call declares 27 columns. It has no CREATE INDEX statement, so the index set below stays
        // empty.
        final HashMap<String, j.a0.u0.b.a> _columnsCall = new HashMap<String, j.a0.u0.b.a>(27);
        _columnsCall.put("callerId", new j.a0.u0.b.a("callerId", "TEXT", false, 0, null, 1));
        _columnsCall.put("callerName", new j.a0.u0.b.a("callerName", "TEXT", false, 0, null, 1));
        _columnsCall.put("callerAvatar", new j.a0.u0.b.a("callerAvatar", "TEXT", false, 0, null, 1));
        _columnsCall.put("callerTel", new j.a0.u0.b.a("callerTel", "TEXT", false, 0, null, 1));
        _columnsCall.put("calleeId", new j.a0.u0.b.a("calleeId", "TEXT", false, 0, null, 1));
        _columnsCall.put("calleeName", new j.a0.u0.b.a("calleeName", "TEXT", false, 0, null, 1));
        _columnsCall.put("calleeAvatar", new j.a0.u0.b.a("calleeAvatar", "TEXT", false, 0, null, 1));
        _columnsCall.put("calleeTel", new j.a0.u0.b.a("calleeTel", "TEXT", false, 0, null, 1));
        _columnsCall.put("startTime", new j.a0.u0.b.a("startTime", "INTEGER", true, 0, null, 1));
        _columnsCall.put("type", new j.a0.u0.b.a("type", "TEXT", false, 0, null, 1));
        _columnsCall.put("duration", new j.a0.u0.b.a("duration", "INTEGER", true, 0, null, 1));
        _columnsCall.put("seen", new j.a0.u0.b.a("seen", "INTEGER", true, 0, null, 1));
        _columnsCall.put("callerType", new j.a0.u0.b.a("callerType", "INTEGER", true, 0, null, 1));
        _columnsCall.put("calleeType", new j.a0.u0.b.a("calleeType", "INTEGER", true, 0, null, 1));
        _columnsCall.put("callClass", new j.a0.u0.b.a("callClass", "TEXT", false, 0, null, 1));
        _columnsCall.put("callId", new j.a0.u0.b.a("callId", "TEXT", false, 0, null, 1));
        _columnsCall.put("tempPhone", new j.a0.u0.b.a("tempPhone", "TEXT", false, 0, null, 1));
        _columnsCall.put("callFromMe", new j.a0.u0.b.a("callFromMe", "INTEGER", true, 0, null, 1));
        _columnsCall.put("callEndState", new j.a0.u0.b.a("callEndState", "INTEGER", true, 0, null, 1));
        _columnsCall.put("callEndTypeLocal", new j.a0.u0.b.a("callEndTypeLocal", "INTEGER", true, 0, null, 1));
        _columnsCall.put("numberOfCall", new j.a0.u0.b.a("numberOfCall", "INTEGER", true, 0, null, 1));
        _columnsCall.put("mergeId", new j.a0.u0.b.a("mergeId", "TEXT", false, 0, null, 1));
        _columnsCall.put("idAutoIncrease", new j.a0.u0.b.a("idAutoIncrease", "INTEGER", true, 0, null, 1));
        _columnsCall.put("checked", new j.a0.u0.b.a("checked", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isFriend", new j.a0.u0.b.a("isFriend", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isOnline", new j.a0.u0.b.a("isOnline", "INTEGER", true, 0, null, 1));
        _columnsCall.put("id", new j.a0.u0.b.a("id", "TEXT", true, 1, null, 1));
        final HashSet<j.a0.u0.b.b_2> _foreignKeysCall = new HashSet<j.a0.u0.b.b_2>(0);
        // This set is empty, matching Call having no CREATE INDEX statement. Adding an index to
        // one without the other fails the comparison.
        final HashSet<j.a0.u0.b.d> _indicesCall = new HashSet<j.a0.u0.b.d>(0);
        final j.a0.u0.b _infoCall = new j.a0.u0.b("Call", _columnsCall, _foreignKeysCall, _indicesCall);
        final j.a0.u0.b _existingCall = j.a0.u0.b.a(db, "Call");
        if (!_infoCall.equals(_existingCall)) {
          return new i0_2.b(false, "Call(vn.briveren.ott.model.Call).\n"
                  + " Expected:\n" + _infoCall + "\n"
                  + " Found:\n" + _existingCall);
        }
        // KeyValue is keyed by `key` alone. Its timestamps are NOT NULL integers, while value and
        // module may be null.
        final HashMap<String, j.a0.u0.b.a> _columnsKeyValue = new HashMap<String, j.a0.u0.b.a>(5);
        _columnsKeyValue.put("key", new j.a0.u0.b.a("key", "TEXT", true, 1, null, 1));
        _columnsKeyValue.put("value", new j.a0.u0.b.a("value", "TEXT", false, 0, null, 1));
        _columnsKeyValue.put("module", new j.a0.u0.b.a("module", "TEXT", false, 0, null, 1));
        _columnsKeyValue.put("updated_date", new j.a0.u0.b.a("updated_date", "INTEGER", true, 0, null, 1));
        _columnsKeyValue.put("created_date", new j.a0.u0.b.a("created_date", "INTEGER", true, 0, null, 1));
        final HashSet<j.a0.u0.b.b_2> _foreignKeysKeyValue = new HashSet<j.a0.u0.b.b_2>(0);
        final HashSet<j.a0.u0.b.d> _indicesKeyValue = new HashSet<j.a0.u0.b.d>(0);
        final j.a0.u0.b _infoKeyValue = new j.a0.u0.b("KeyValue", _columnsKeyValue, _foreignKeysKeyValue, _indicesKeyValue);
        final j.a0.u0.b _existingKeyValue = j.a0.u0.b.a(db, "KeyValue");
        if (!_infoKeyValue.equals(_existingKeyValue)) {
          return new i0_2.b(false, "KeyValue(vn.briveren.ott.newcomponent.data.model.KeyValue).\n"
                  + " Expected:\n" + _infoKeyValue + "\n"
                  + " Found:\n" + _existingKeyValue);
        }
        final HashMap<String, j.a0.u0.b.a> _columnsTempPhone = new HashMap<String, j.a0.u0.b.a>(9);
        _columnsTempPhone.put("number", new j.a0.u0.b.a("number", "TEXT", true, 1, null, 1));
        _columnsTempPhone.put("phone", new j.a0.u0.b.a("phone", "TEXT", false, 0, null, 1));
        _columnsTempPhone.put("alias", new j.a0.u0.b.a("alias", "TEXT", false, 0, null, 1));
        _columnsTempPhone.put("status", new j.a0.u0.b.a("status", "INTEGER", true, 0, null, 1));
        _columnsTempPhone.put("tariff", new j.a0.u0.b.a("tariff", "TEXT", false, 0, null, 1));
        _columnsTempPhone.put("isDefault", new j.a0.u0.b.a("isDefault", "INTEGER", true, 0, null, 1));
        _columnsTempPhone.put("createDate", new j.a0.u0.b.a("createDate", "INTEGER", true, 0, null, 1));
        _columnsTempPhone.put("expireDate", new j.a0.u0.b.a("expireDate", "INTEGER", true, 0, null, 1));
        // id is NOT NULL and so is marked true, but it gets 0 because this table's primary key is
        // `number`, which is marked 1.
        _columnsTempPhone.put("id", new j.a0.u0.b.a("id", "TEXT", true, 0, null, 1));
        final HashSet<j.a0.u0.b.b_2> _foreignKeysTempPhone = new HashSet<j.a0.u0.b.b_2>(0);
        final HashSet<j.a0.u0.b.d> _indicesTempPhone = new HashSet<j.a0.u0.b.d>(0);
        final j.a0.u0.b _infoTempPhone = new j.a0.u0.b("TempPhone", _columnsTempPhone, _foreignKeysTempPhone, _indicesTempPhone);
        final j.a0.u0.b _existingTempPhone = j.a0.u0.b.a(db, "TempPhone");
        if (!_infoTempPhone.equals(_existingTempPhone)) {
          return new i0_2.b(false, "TempPhone(vn.briveren.ott.model.lease.TempPhone).\n"
                  + " Expected:\n" + _infoTempPhone + "\n"
                  + " Found:\n" + _existingTempPhone);
        }
        // FileMessage declares 10 columns, with id as the sole primary key. chatId here is
        // nullable and has no index.
        final HashMap<String, j.a0.u0.b.a> _columnsFileMessage = new HashMap<String, j.a0.u0.b.a>(10);
        _columnsFileMessage.put("size", new j.a0.u0.b.a("size", "INTEGER", true, 0, null, 1));
        _columnsFileMessage.put("type", new j.a0.u0.b.a("type", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("url", new j.a0.u0.b.a("url", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("plainUrl", new j.a0.u0.b.a("plainUrl", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("name", new j.a0.u0.b.a("name", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("mimeType", new j.a0.u0.b.a("mimeType", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("localPath", new j.a0.u0.b.a("localPath", "TEXT", false, 0, null, 1));
        _columnsFileMessage.put("local", new j.a0.u0.b.a("local", "INTEGER", true, 0, null, 1));
        _columnsFileMessage.put("id", new j.a0.u0.b.a("id", "TEXT", true, 1, null, 1));
        _columnsFileMessage.put("chatId", new j.a0.u0.b.a("chatId", "TEXT", false, 0, null, 1));
        final HashSet<j.a0.u0.b.b_2> _foreignKeysFileMessage = new HashSet<j.a0.u0.b.b_2>(0);
        final HashSet<j.a0.u0.b.d> _indicesFileMessage = new HashSet<j.a0.u0.b.d>(0);
        final j.a0.u0.b _infoFileMessage = new j.a0.u0.b("FileMessage", _columnsFileMessage, _foreignKeysFileMessage, _indicesFileMessage);
        final j.a0.u0.b _existingFileMessage = j.a0.u0.b.a(db, "FileMessage");
        if (!_infoFileMessage.equals(_existingFileMessage)) {
          return new i0_2.b(false, "FileMessage(vn.briveren.ott.model.message.FileMessage).\n"
                  + " Expected:\n" + _infoFileMessage + "\n"
                  + " Found:\n" + _existingFileMessage);
        }
        // Reached only after all eight tables matched.
        return new i0_2.b(true, null);
      }
    }, "074512349387d773802982ad6c7bd8d0", "f5243377b54a49e593f06b6f2178bd69");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected with IllegalArgumentException before the helper configuration is
    // built. The name taken on the line before is passed on as it is, null or not.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final j.c0.a.c.b _sqliteConfig = new j.c0.a.c.b(_context, _name, _openCallback, false);
    final j.c0.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public z_2 createInvalidationTracker() {
    // Both maps are empty: the schema created in a() has no views, and no table is recorded as
    // shadowing another.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eight names must match the tables created in a() exactly, including case.
    return new z_2(this, _shadowTablesMap, _viewTables, "Member","Chat","Message","Contact","Call","KeyValue","TempPhone","FileMessage");
  }

  /**
   * Empties every table but keeps the tables themselves, their indexes and the room_master_table
   * row.
   */
  @Override
  public void clearAllTables() {
    // Checked before any write, so a call on the main thread fails before a transaction is begun.
    super.assertNotMainThread();
    final j.c0.a.b _db = super.getOpenHelper().getWritableDatabase();
    // All eight deletes share one transaction. setTransactionSuccessful is reached only if every
    // DELETE completes, so a failure part way through leaves all tables as they were.
    try {
      super.beginTransaction();
      _db.c("DELETE FROM `Member`");
      _db.c("DELETE FROM `Chat`");
      _db.c("DELETE FROM `Message`");
      _db.c("DELETE FROM `Contact`");
      _db.c("DELETE FROM `Call`");
      _db.c("DELETE FROM `KeyValue`");
      _db.c("DELETE FROM `TempPhone`");
      _db.c("DELETE FROM `FileMessage`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed even when a DELETE throws. It
      // must come before VACUUM, which SQLite refuses to run inside an open transaction.
      super.endTransaction();
      // A FULL checkpoint moves what is still in the write-ahead log into the main file before any
      // VACUUM. The object it returns is closed at once. This and the lines after it run whether
      // or not the deletes succeeded.
      _db.e("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.H()) {
        _db.c("VACUUM");
      }
    }
  }

  /**
   * Each DAO interface is mapped to the converter list its implementation reports. A new DAO needs
   * a matching entry here.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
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
   * No specs are declared, so this set is always empty.
   */
  @Override
  public Set<Class<? extends j.a0.s0.a>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends j.a0.s0.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends j.a0.s0.a>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * This always returns an empty, fixed-size list: the class declares no automatic migrations.
   */
  @Override
  public List<j.a0.s0.b> getAutoMigrations(
      final Map<Class<? extends j.a0.s0.a>, j.a0.s0.a> autoMigrationSpecs) {
    final List<j.a0.s0.b> _autoMigrations = Arrays.asList(new j.a0.s0.b[0]);
    return _autoMigrations;
  }

  @Override
  public MemberDao getMemberDao() {
    // This is double-checked lazy creation. The unlocked read serves every call after the first.
    // The second null check inside the lock stops two threads that both saw null from creating two
    // instances. The result is at most one MemberDao_Impl per database object.
    if (_memberDao != null) {
      return _memberDao;
    } else {
      synchronized(this) {
        // The field is re-read here because another thread may have set it between the unlocked
        // check and taking the lock.
        if(_memberDao == null) {
          _memberDao = new MemberDao_Impl(this);
        }
        return _memberDao;
      }
    }
  }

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

  @Override
  public FileMessageDao getFileMessageDao() {
    if (_fileMessageDao != null) {
      return _fileMessageDao;
    } else {
      synchronized(this) {
        if(_fileMessageDao == null) {
          _fileMessageDao = new FileMessageDao_Impl(this);
        }
        return _fileMessageDao;
      }
    }
  }
}
