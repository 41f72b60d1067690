/*
 * Stores and loads Contact objects in the SQLite table contact through Room, offering blocking
 * calls, RxJava Single and Flowable variants, and Paging sources. The constructor builds five
 * reusable statement holders: an insert-or-replace adapter, a delete-by-id adapter, an
 * update-by-id adapter, and two shared DELETE statements. The write methods run those holders
 * inside a begin/success/end transaction. Each read acquires a pooled RoomSQLiteQuery, binds its
 * arguments, runs it through DBUtil.query and copies all 31 columns into a new Contact. On the
 * way, type, gender and relationship go through ContactTypeConverters, and 0/1 integers become
 * booleans. Flowable reads keep their query until the Callable is finalized, because RxRoom
 * re-runs that same query after every change to contact.
 */
package vn.briveren.ott.newcomponent.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.paging.PagingSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.local.typeconverter.ContactTypeConverters;

import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * Extends ContactDao with final fields that are all set in the constructor: one RoomDatabase and
 * five statement holders tied to it. Every method either goes through those holders or acquires
 * its own RoomSQLiteQuery for the length of one call or one Flowable.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl extends ContactDao {
  // Database used for transactions, queries and the suspending-transaction check. The adapters and
  // shared statements below are constructed against it, so it must be the database that holds the
  // contact table.
  public final RoomDatabase __db;

  // Holds the INSERT OR REPLACE for one Contact and binds all 31 fields per row. insert,
  // insertMulti and both insertRx overloads use it, and each wraps it in a transaction.
  public final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  // Deletes by the id column alone. Every other field of the passed Contact is ignored, so a
  // Contact whose id matches no row deletes nothing and counts 0.
  public final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

  // Rewrites every column of the row whose id equals the Contact's id, id included. A Contact with
  // no matching row counts 0, and no row is created.
  public final EntityDeletionOrUpdateAdapter<Contact> __updateAdapterOfContact;

  // Single-parameter DELETE keyed on a raw id string. It serves delete(String) and
  // deleteRx(String) when the caller has only the id and not a Contact.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  // Parameterless statement that empties the table. deleteAll and deleteAllRx share it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each holder once. Their SQL is compiled only when a holder is first acquired, so the
  // constructor itself does no database work.
  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means that an insert hitting a UNIQUE or PRIMARY KEY conflict deletes the
    // conflicting row and writes this one, instead of failing. So inserting a Contact that already
    // exists overwrites it.
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices used in bind(): type is ?1 and id is ?31.
        // Adding or moving a column means renumbering every bind call after it, and the update
        // adapter's list as well.
        return "INSERT OR REPLACE INTO `Contact` (`type`,`name`,`avatar`,`mood`,`tel`,`address`,`dob`,`gender`,`distance`,`chatId`,`activeTime`,`blocked`,`block`,`keyBlock`,`description`,`fullname`,`uppercaseName`,`hasTitleBar`,`firstChar`,`isTelco`,`relationship`,`cover`,`follow`,`hidden_timeline`,`contact_description`,`deleted`,`typeTelco`,`typeView`,`isMember`,`isCheck`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        // Runs once per Contact, on a statement the adapter reuses. Each object-valued field is
        // checked for null and bound as SQL NULL, because bindString does not accept a null Java
        // string.
        Contact item = value;
        final String _tmp;
        // The type enum is stored as whatever String the converter returns, and a null result is
        // written as NULL. Readers undo this with contactTypeFromString, so the two converter
        // methods must stay inverse to each other.
        _tmp = ContactTypeConverters.contactTypeToString(item.getType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Plain text fields (name, avatar, mood, tel, address and the rest) follow one pattern: a
        // null value becomes NULL, anything else is bound as given with no trimming or case
        // change.
        if (item.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, item.getName());
        }
        if (item.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, item.getAvatar());
        }
        if (item.getMood() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, item.getMood());
        }
        if (item.getTel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, item.getTel());
        }
        if (item.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, item.getAddress());
        }
        // dob is bound as a long with no null branch, so this adapter never writes NULL into that
        // column.
        stmt.bindLong(7, item.getDob());
        final String _tmp_1;
        // gender goes through its own converter in the same way as type, at index 8. A null
        // converter result is stored as NULL.
        _tmp_1 = ContactTypeConverters.genderToString(item.getGender());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // distance is written as REAL through bindDouble. Every reader takes it back with getFloat
        // into setDistance, so a loaded value has float precision.
        stmt.bindDouble(9, item.getDistance());
        if (item.getChatId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, item.getChatId());
        }
        // activeTime is bound as a long at index 11 without a null check, like dob.
        stmt.bindLong(11, item.getActiveTime());
        final int _tmp_2;
        // Booleans are stored as 1 or 0. Readers turn any nonzero value back into true, so a row
        // written here round-trips exactly; for example, blocked true is stored as 1 and read back
        // as true.
        _tmp_2 = item.isBlocked() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        // block at index 13 is a separate column from blocked at index 12. The block = 0 and block
        // = 1 filters in the queries below test this column, through getBlock(), not blocked.
        _tmp_3 = item.getBlock() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        if (item.getKeyBlock() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, item.getKeyBlock());
        }
        if (item.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, item.getDescription());
        }
        if (item.getFullname() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, item.getFullname());
        }
        // uppercaseName is the sort key of most list queries and the column the search patterns
        // test. Whatever text is bound here decides both the ordering and the matches, and nothing
        // in this adapter upper-cases it.
        if (item.getUppercaseName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, item.getUppercaseName());
        }
        final int _tmp_4;
        // hasTitleBar, isTelco, follow, hidden_timeline, deleted, isMember and isCheck are all
        // booleans and use the same 1/0 encoding.
        _tmp_4 = item.isHasTitleBar() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        if (item.getFirstChar() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, item.getFirstChar());
        }
        final int _tmp_5;
        _tmp_5 = item.isTelco() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        final String _tmp_6;
        // relationship is stored through relaToString at index 21. The readers reverse it with
        // relaFromString.
        _tmp_6 = ContactTypeConverters.relaToString(item.getRelationship());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        if (item.getCover() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, item.getCover());
        }
        final int _tmp_7;
        _tmp_7 = item.getFollow() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        final int _tmp_8;
        _tmp_8 = item.getHidden_timeline() ? 1 : 0;
        stmt.bindLong(24, _tmp_8);
        if (item.getContact_description() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, item.getContact_description());
        }
        final int _tmp_9;
        _tmp_9 = item.isDeleted() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        // typeTelco and typeView are plain ints bound as longs at 27 and 28. Readers take them
        // back with getInt, so a value outside the int range would not survive a round trip.
        stmt.bindLong(27, item.getTypeTelco());
        stmt.bindLong(28, item.getTypeView());
        final int _tmp_10;
        _tmp_10 = item.isMember() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        final int _tmp_11;
        _tmp_11 = item.isCheck() ? 1 : 0;
        stmt.bindLong(30, _tmp_11);
        // id is the last placeholder, at 31. A null id is stored as NULL, and such a row can never
        // be reached later through the id = ? lookups or deletes.
        if (item.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, item.getId());
        }
      }
    };
    // handle(Contact) binds only the id and runs the DELETE. It returns the number of rows the
    // database reports as removed, which is 0 when no row carries that id.
    this.__deletionAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // The quoted name `Contact` here and the bare contact in the queries below address the
        // same table, because SQLite table names are not case-sensitive.
        return "DELETE FROM `Contact` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        Contact item = value;
        // A null id binds NULL. Since id = NULL is never true in SQL, such a Contact deletes
        // nothing and counts 0.
        if (item.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, item.getId());
        }
      }
    };
    // With OR REPLACE on an UPDATE, if the new values collide with another row on a UNIQUE or
    // PRIMARY KEY constraint, that other row is deleted instead of the update failing.
    this.__updateAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // There are 31 SET placeholders and then the WHERE placeholder, so bind() fills indices 1
        // through 32. The id column is written back to its own value.
        return "UPDATE OR REPLACE `Contact` SET `type` = ?,`name` = ?,`avatar` = ?,`mood` = ?,`tel` = ?,`address` = ?,`dob` = ?,`gender` = ?,`distance` = ?,`chatId` = ?,`activeTime` = ?,`blocked` = ?,`block` = ?,`keyBlock` = ?,`description` = ?,`fullname` = ?,`uppercaseName` = ?,`hasTitleBar` = ?,`firstChar` = ?,`isTelco` = ?,`relationship` = ?,`cover` = ?,`follow` = ?,`hidden_timeline` = ?,`contact_description` = ?,`deleted` = ?,`typeTelco` = ?,`typeView` = ?,`isMember` = ?,`isCheck` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        // Indices 1 to 31 mirror the insertion adapter's bind() field for field. When a column is
        // added, removed or converted differently, both bind bodies must change together.
        Contact item = value;
        final String _tmp;
        // Uses the same type converter as the insert path, so an update stores exactly the String
        // an insert would.
        _tmp = ContactTypeConverters.contactTypeToString(item.getType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (item.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, item.getName());
        }
        if (item.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, item.getAvatar());
        }
        if (item.getMood() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, item.getMood());
        }
        if (item.getTel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, item.getTel());
        }
        if (item.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, item.getAddress());
        }
        stmt.bindLong(7, item.getDob());
        final String _tmp_1;
        _tmp_1 = ContactTypeConverters.genderToString(item.getGender());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // distance again goes in through bindDouble, matching the insert path.
        stmt.bindDouble(9, item.getDistance());
        if (item.getChatId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, item.getChatId());
        }
        stmt.bindLong(11, item.getActiveTime());
        final int _tmp_2;
        _tmp_2 = item.isBlocked() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = item.getBlock() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        if (item.getKeyBlock() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, item.getKeyBlock());
        }
        if (item.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, item.getDescription());
        }
        if (item.getFullname() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, item.getFullname());
        }
        if (item.getUppercaseName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, item.getUppercaseName());
        }
        final int _tmp_4;
        _tmp_4 = item.isHasTitleBar() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        if (item.getFirstChar() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, item.getFirstChar());
        }
        final int _tmp_5;
        _tmp_5 = item.isTelco() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        final String _tmp_6;
        _tmp_6 = ContactTypeConverters.relaToString(item.getRelationship());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        if (item.getCover() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, item.getCover());
        }
        final int _tmp_7;
        _tmp_7 = item.getFollow() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        final int _tmp_8;
        _tmp_8 = item.getHidden_timeline() ? 1 : 0;
        stmt.bindLong(24, _tmp_8);
        if (item.getContact_description() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, item.getContact_description());
        }
        final int _tmp_9;
        _tmp_9 = item.isDeleted() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        stmt.bindLong(27, item.getTypeTelco());
        stmt.bindLong(28, item.getTypeView());
        final int _tmp_10;
        _tmp_10 = item.isMember() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        final int _tmp_11;
        _tmp_11 = item.isCheck() ? 1 : 0;
        stmt.bindLong(30, _tmp_11);
        if (item.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, item.getId());
        }
        // the id again, for the WHERE clause
        if (item.getId() == null) {
          // A null id makes the WHERE clause id = NULL, which matches no row, so the update counts
          // 0 and changes nothing.
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, item.getId());
        }
      }
    };
    // acquire() returns the one cached compiled statement when no other call is holding it, and a
    // new one otherwise. Every acquire must be followed by release(), and both callers do this in
    // finally blocks.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single ? is bound by the caller before the transaction opens. The lower-case table
        // name reaches the same table as `Contact` above.
        final String _query = "DELETE FROM contact WHERE id = ?";
        return _query;
      }
    };
    // Shared by deleteAll and deleteAllRx. With no arguments, the statement needs no binding
    // between uses.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Having no WHERE clause, this removes every row, and the table then reads as empty to all
        // the queries below.
        final String _query = "DELETE FROM contact";
        return _query;
      }
    };
  }

  // Returns an empty list. ContactTypeConverters is called here only through static methods, so no
  // converter instance has to be supplied for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Blocking insert of one Contact in its own transaction. It returns the rowid that
  // insertAndReturnId reports for the written row, including when OR REPLACE dropped an older
  // conflicting row first.
  @Override
  public long insert(final Contact contact) {
    // Room check that fails fast if this blocking call is made inside a suspending transaction,
    // before any statement is touched.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction, so the insert and its commit happen as one unit.
    __db.beginTransaction();
    try {
      // Binds all 31 columns through the insertion adapter and executes the insert. A bind or
      // execute failure throws out of the try block before the transaction is marked successful.
      long _result = __insertionAdapterOfContact.insertAndReturnId(contact);
      // Marked successful only after the adapter returns. If insertAndReturnId throws,
      // endTransaction in the finally block rolls the insert back and the exception reaches the
      // caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, committing or rolling back, so the connection is never left inside an
      // open transaction. Room's invalidation tracker sees the change after this point.
      __db.endTransaction();
    }
  }

  // Same write as insert, but everything that touches the database is inside call(). This method
  // only builds the Callable and hands it to Single.a. This path has no
  // assertNotSuspendingTransaction.
  @Override
  public Single<Long> insertRx(final Contact contact) {
    // Every subscription runs call() anew, so two subscribers insert the row twice. The thread is
    // the one the subscriber's scheduler provides, since Single.fromCallable adds none of its own.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Same transaction shape as insert. The emitted Long is the rowid, and an exception
          // inside reaches the subscriber as an onError.
          long _result = __insertionAdapterOfContact.insertAndReturnId(contact);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ends the transaction even when the insert throws, so a failed subscription leaves no
          // transaction open.
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts the whole list in one transaction: either every row is written or, if any bind or
  // insert throws, none are kept. An empty list commits an empty transaction and returns an empty
  // list.
  @Override
  public List<Long> insertMulti(final List<Contact> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one rowid per input Contact, in input order. If two Contacts in the list conflict
      // with each other, OR REPLACE keeps the later one, and both ids still appear in the result.
      List<Long> _result = __insertionAdapterOfContact.insertAndReturnIdsList(contacts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of insertRx. The whole list is inserted in one transaction per subscription and the
  // rowids are emitted as a single List.
  @Override
  public Single<List<Long>> insertRx(final List<Contact> contacts) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Reuses the insertion adapter once per element, like insertMulti. A failure on any
          // element rolls back the elements before it too.
          List<Long> _result = __insertionAdapterOfContact.insertAndReturnIdsList(contacts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Returns how many rows the delete-by-id removed. _total starts at 0 and takes the adapter's
  // count, so a missing id gives 0.
  @Override
  public int delete(final Contact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds only the Contact's id, so two Contact objects with the same id delete the
      // same row.
      _total += __deletionAdapterOfContact.handle(contact);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred form of delete(Contact). Each subscription deletes again and emits the count, which
  // is 0 after the first success.
  @Override
  public Single<Integer> deleteRx(final Contact contact) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The count comes straight from the adapter, and the transaction only wraps this single
          // statement.
          _total += __deletionAdapterOfContact.handle(contact);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // handleMultiple runs the delete once per Contact and sums the counts. For three Contacts where
  // one id is missing, the result is 2, and all the deletes share one transaction.
  @Override
  public int deleteMulti(final List<Contact> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // An exception on any element rolls back the deletes already made for earlier elements.
      _total += __deletionAdapterOfContact.handleMultiple(contacts);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the summed count for the list. Like the other Rx writes, it does nothing until
  // subscribed and repeats on each subscription.
  @Override
  public Single<Integer> deleteRx(final List<Contact> contacts) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfContact.handleMultiple(contacts);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Returns the number of rows the id-keyed UPDATE changed. A result of 0 means no row had that id
  // and nothing was written.
  @Override
  public int update(final Contact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds all 32 indices through the update adapter, so every column of the matched row
      // is overwritten, including values the caller may not have meant to change.
      _total += __updateAdapterOfContact.handle(contact);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred form of update(Contact). It emits the changed-row count per subscription.
  @Override
  public Single<Integer> updateRx(final Contact contact) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfContact.handle(contact);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Sums per-Contact counts: updating [a, b] when only a is stored returns 1. A failure partway
  // through rolls back the earlier updates as well.
  @Override
  public int updateMulti(final List<Contact> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Every element is bound in turn on the one compiled UPDATE held by the adapter.
      _total += __updateAdapterOfContact.handleMultiple(contacts);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // List update emitted as one Integer. Each subscription runs the whole batch again in a new
  // transaction.
  @Override
  public Single<Integer> updateRx(final List<Contact> contacts) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfContact.handleMultiple(contacts);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Binds the id before opening the transaction, then executes. The deleted-row count is
  // discarded, whereas deleteRx(String) emits it.
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement. It must go back through release() in the finally block
    // below, or later callers keep compiling new statements.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null id binds NULL, which no row's id equals, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // Runs the DELETE. Its return value would be the number of removed rows, but this method has
      // no result.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the shared statement is free again even when the delete
      // throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Acquire, bind, execute and release all happen inside call(). Each subscription therefore works
  // on its own acquisition and emits the number of rows removed.
  @Override
  public Single<Integer> deleteRx(final String id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          // The emitted Integer is the count from executeUpdateDelete: 1 when the id existed once
          // and 0 when it did not.
          Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Always returns the statement, including when the subscriber's delete fails.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  // Blocking removal of every row in one transaction. Nothing is returned, and deleteAllRx is the
  // form that reports a count.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the table. After the commit, the Flowable and paging queries below that watch
      // contact are re-run and see an empty table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Emits how many rows were removed, which is 0 for a table that was already empty.
  @Override
  public Single<Integer> deleteAllRx() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count covers all rows present at execution time, in a single statement.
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

  // Blocking read of every row, ordered by uppercaseName. It returns an empty list, never null,
  // when the table is empty.
  @Override
  public List<Contact> getAllContacts() {
    // In ascending order SQLite puts NULL uppercaseName values before all others and compares text
    // by the column's collation, which is byte order unless the column declares something else.
    final String _sql = "SELECT * FROM contact ORDER BY uppercaseName ASC";
    // Takes a query object from Room's shared pool, with 0 arguments. It has to go back through
    // release() in the finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same suspending-transaction guard as the write methods, placed before the query runs.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null means the query cannot
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once per query rather than per row.
      // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of these 31
      // names fails before a row is read.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
      final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
      final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count so the list does not need to grow. The loop creates one new Contact
      // per row, in cursor order.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        final String _tmp;
        // Nullable text columns are tested with isNull first, so SQL NULL reaches the setter as a
        // plain null.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // The stored String is turned back into Contact.Type by the converter. A NULL column
        // passes null to contactTypeFromString, and its result is set as is.
        _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        _item.setMood(_tmpMood);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _item.setTel(_tmpTel);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpDob;
        // dob, activeTime, distance, typeTelco and typeView are read with no isNull test, because
        // they go into primitive setters.
        _tmpDob = _cursor.getLong(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGender);
        }
        // gender is decoded by genderFromString, the reverse of the genderToString used on write.
        _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
        final float _tmpDistance;
        // Read with getFloat, so a REAL written through bindDouble comes back with float
        // precision.
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final long _tmpActiveTime;
        _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        _item.setActiveTime(_tmpActiveTime);
        final boolean _tmpBlocked;
        final int _tmp_2;
        // getInt followed by != 0 rebuilds the boolean: 1 gives true, 0 gives false, and any other
        // nonzero value such as 2 also gives true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_2 != 0;
        _item.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_3 != 0;
        _item.setBlock(_tmpBlock);
        final String _tmpKeyBlock;
        if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
          _tmpKeyBlock = null;
        } else {
          _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
        }
        _item.setKeyBlock(_tmpKeyBlock);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpFullname;
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _tmpFullname = null;
        } else {
          _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        }
        _item.setFullname(_tmpFullname);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _item.setUppercaseName(_tmpUppercaseName);
        final boolean _tmpHasTitleBar;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
        _tmpHasTitleBar = _tmp_4 != 0;
        _item.setHasTitleBar(_tmpHasTitleBar);
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        _item.setFirstChar(_tmpFirstChar);
        final boolean _tmpTelco;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
        _tmpTelco = _tmp_5 != 0;
        _item.setTelco(_tmpTelco);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRelationship)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
        }
        // relationship goes through relaFromString, the reverse of relaToString in the adapters.
        _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final boolean _tmpFollow;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
        _tmpFollow = _tmp_7 != 0;
        _item.setFollow(_tmpFollow);
        final boolean _tmpHidden_timeline;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
        _tmpHidden_timeline = _tmp_8 != 0;
        _item.setHidden_timeline(_tmpHidden_timeline);
        final String _tmpContact_description;
        if (_cursor.isNull(_cursorIndexOfContactDescription)) {
          _tmpContact_description = null;
        } else {
          _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
        }
        _item.setContact_description(_tmpContact_description);
        final boolean _tmpDeleted;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_9 != 0;
        _item.setDeleted(_tmpDeleted);
        final int _tmpTypeTelco;
        _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
        _item.setTypeTelco(_tmpTypeTelco);
        final int _tmpTypeView;
        _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
        _item.setTypeView(_tmpTypeView);
        final boolean _tmpIsMember;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_10 != 0;
        _item.setMember(_tmpIsMember);
        final boolean _tmpIsCheck;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_11 != 0;
        _item.setCheck(_tmpIsCheck);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // id comes last, as in the adapters, and may be null for a row stored with a NULL id.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if a converter or setter
      // throws mid-loop. In that case the partial list is dropped and the exception reaches the
      // caller.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flowable that runs the getAllContacts query now and again after every committed
  // change to contact, emitting a fresh list each time.
  @Override
  public Flowable<List<Contact>> getAllContactsRx() {
    final String _sql = "SELECT * FROM contact ORDER BY uppercaseName ASC";
    // Acquired once for the Flowable's whole life, not once per run, because every re-query uses
    // this same statement object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query outside a transaction. The array names contact as the table Room's
    // invalidation tracker watches, so writes through any method above trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"contact"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        // call() runs on the scheduler RxRoom builds from the database's query executor, not on
        // the subscriber's thread, which is why there is no assert here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are recomputed on every run, so each re-query is checked against the
          // current table's columns.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
          final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
          final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
          final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // A new list and new Contact objects are built on every emission, and earlier emissions
          // are not changed in place.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // Converts the type column in the same way as getAllContacts.
            _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
            final String _tmpMood;
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _tmpMood = null;
            } else {
              _tmpMood = _cursor.getString(_cursorIndexOfMood);
            }
            _item.setMood(_tmpMood);
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            _item.setTel(_tmpTel);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final long _tmpDob;
            _tmpDob = _cursor.getLong(_cursorIndexOfDob);
            _item.setDob(_tmpDob);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGender);
            }
            _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _item.setChatId(_tmpChatId);
            final long _tmpActiveTime;
            _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
            _item.setActiveTime(_tmpActiveTime);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            // Decodes blocked as nonzero-means-true, in the same way as block on the next step.
            _tmpBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_3 != 0;
            _item.setBlock(_tmpBlock);
            final String _tmpKeyBlock;
            if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
              _tmpKeyBlock = null;
            } else {
              _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
            }
            _item.setKeyBlock(_tmpKeyBlock);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpFullname;
            if (_cursor.isNull(_cursorIndexOfFullname)) {
              _tmpFullname = null;
            } else {
              _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            }
            _item.setFullname(_tmpFullname);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _item.setUppercaseName(_tmpUppercaseName);
            final boolean _tmpHasTitleBar;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
            _tmpHasTitleBar = _tmp_4 != 0;
            _item.setHasTitleBar(_tmpHasTitleBar);
            final String _tmpFirstChar;
            if (_cursor.isNull(_cursorIndexOfFirstChar)) {
              _tmpFirstChar = null;
            } else {
              _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
            }
            _item.setFirstChar(_tmpFirstChar);
            final boolean _tmpTelco;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
            _tmpTelco = _tmp_5 != 0;
            _item.setTelco(_tmpTelco);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRelationship)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
            }
            _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _item.setCover(_tmpCover);
            final boolean _tmpFollow;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
            _tmpFollow = _tmp_7 != 0;
            _item.setFollow(_tmpFollow);
            final boolean _tmpHidden_timeline;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
            _tmpHidden_timeline = _tmp_8 != 0;
            _item.setHidden_timeline(_tmpHidden_timeline);
            final String _tmpContact_description;
            if (_cursor.isNull(_cursorIndexOfContactDescription)) {
              _tmpContact_description = null;
            } else {
              _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
            }
            _item.setContact_description(_tmpContact_description);
            final boolean _tmpDeleted;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_9 != 0;
            _item.setDeleted(_tmpDeleted);
            final int _tmpTypeTelco;
            _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
            _item.setTypeTelco(_tmpTypeTelco);
            final int _tmpTypeView;
            _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
            _item.setTypeView(_tmpTypeView);
            final boolean _tmpIsMember;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
            _tmpIsMember = _tmp_10 != 0;
            _item.setMember(_tmpIsMember);
            final boolean _tmpIsCheck;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_11 != 0;
            _item.setCheck(_tmpIsCheck);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays acquired for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Room releases the pooled query when this Callable is finalized, since the Flowable may
      // re-run it at any time until then. There is no earlier release point, so the query stays
      // out of the pool while the Flowable is reachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Same mapping as getAllContacts, limited to rows whose block column is 1. Rows with block 0, or
  // any other value, are left out.
  @Override
  public List<Contact> getBlockContacts() {
    // block = 1 matches exactly what the adapters write when getBlock() is true, because booleans
    // are stored as 1. The order is by uppercaseName.
    final String _sql = "SELECT * FROM contact WHERE block = 1 ORDER BY uppercaseName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking query on the caller's thread, with the same cursor options as the other reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 31 names are resolved as in every other read, since SELECT * returns all columns.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
      final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
      final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // One Contact per blocked row. An empty result gives an empty list.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // The type converter is applied in the same way as in the unfiltered reads.
        _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        _item.setMood(_tmpMood);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _item.setTel(_tmpTel);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpDob;
        _tmpDob = _cursor.getLong(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final long _tmpActiveTime;
        _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        _item.setActiveTime(_tmpActiveTime);
        final boolean _tmpBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_2 != 0;
        _item.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_3;
        // Every row here was selected with block = 1, so this decode gives true for all of them.
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_3 != 0;
        _item.setBlock(_tmpBlock);
        final String _tmpKeyBlock;
        if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
          _tmpKeyBlock = null;
        } else {
          _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
        }
        _item.setKeyBlock(_tmpKeyBlock);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpFullname;
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _tmpFullname = null;
        } else {
          _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        }
        _item.setFullname(_tmpFullname);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _item.setUppercaseName(_tmpUppercaseName);
        final boolean _tmpHasTitleBar;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
        _tmpHasTitleBar = _tmp_4 != 0;
        _item.setHasTitleBar(_tmpHasTitleBar);
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        _item.setFirstChar(_tmpFirstChar);
        final boolean _tmpTelco;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
        _tmpTelco = _tmp_5 != 0;
        _item.setTelco(_tmpTelco);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRelationship)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
        }
        _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final boolean _tmpFollow;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
        _tmpFollow = _tmp_7 != 0;
        _item.setFollow(_tmpFollow);
        final boolean _tmpHidden_timeline;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
        _tmpHidden_timeline = _tmp_8 != 0;
        _item.setHidden_timeline(_tmpHidden_timeline);
        final String _tmpContact_description;
        if (_cursor.isNull(_cursorIndexOfContactDescription)) {
          _tmpContact_description = null;
        } else {
          _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
        }
        _item.setContact_description(_tmpContact_description);
        final boolean _tmpDeleted;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_9 != 0;
        _item.setDeleted(_tmpDeleted);
        final int _tmpTypeTelco;
        _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
        _item.setTypeTelco(_tmpTypeTelco);
        final int _tmpTypeView;
        _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
        _item.setTypeView(_tmpTypeView);
        final boolean _tmpIsMember;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_10 != 0;
        _item.setMember(_tmpIsMember);
        final boolean _tmpIsCheck;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_11 != 0;
        _item.setCheck(_tmpIsCheck);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool whether or not the mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  // Flowable form of getBlockContacts. It re-emits the blocked rows after every change to contact,
  // including changes that do not affect any blocked row.
  @Override
  public Flowable<List<Contact>> getBlockContactsRx() {
    final String _sql = "SELECT * FROM contact WHERE block = 1 ORDER BY uppercaseName ASC";
    // Held until the Callable is finalized, like the other Flowable queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the whole contact table, so unblocking a Contact through update causes a new
    // emission without that row.
    return RxRoom.createFlowable(__db, false, new String[]{"contact"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        // Runs the block = 1 query once per trigger.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
          final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
          final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
          final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // A fresh list per emission. It is empty when no row has block 1, and an empty list is
          // still emitted.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
            final String _tmpMood;
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _tmpMood = null;
            } else {
              _tmpMood = _cursor.getString(_cursorIndexOfMood);
            }
            _item.setMood(_tmpMood);
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            _item.setTel(_tmpTel);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final long _tmpDob;
            _tmpDob = _cursor.getLong(_cursorIndexOfDob);
            _item.setDob(_tmpDob);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGender);
            }
            _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _item.setChatId(_tmpChatId);
            final long _tmpActiveTime;
            _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
            _item.setActiveTime(_tmpActiveTime);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_3 != 0;
            _item.setBlock(_tmpBlock);
            final String _tmpKeyBlock;
            if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
              _tmpKeyBlock = null;
            } else {
              _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
            }
            _item.setKeyBlock(_tmpKeyBlock);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpFullname;
            if (_cursor.isNull(_cursorIndexOfFullname)) {
              _tmpFullname = null;
            } else {
              _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            }
            _item.setFullname(_tmpFullname);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _item.setUppercaseName(_tmpUppercaseName);
            final boolean _tmpHasTitleBar;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
            _tmpHasTitleBar = _tmp_4 != 0;
            _item.setHasTitleBar(_tmpHasTitleBar);
            final String _tmpFirstChar;
            if (_cursor.isNull(_cursorIndexOfFirstChar)) {
              _tmpFirstChar = null;
            } else {
              _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
            }
            _item.setFirstChar(_tmpFirstChar);
            final boolean _tmpTelco;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
            _tmpTelco = _tmp_5 != 0;
            _item.setTelco(_tmpTelco);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRelationship)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
            }
            _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _item.setCover(_tmpCover);
            final boolean _tmpFollow;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
            _tmpFollow = _tmp_7 != 0;
            _item.setFollow(_tmpFollow);
            final boolean _tmpHidden_timeline;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
            _tmpHidden_timeline = _tmp_8 != 0;
            _item.setHidden_timeline(_tmpHidden_timeline);
            final String _tmpContact_description;
            if (_cursor.isNull(_cursorIndexOfContactDescription)) {
              _tmpContact_description = null;
            } else {
              _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
            }
            _item.setContact_description(_tmpContact_description);
            final boolean _tmpDeleted;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_9 != 0;
            _item.setDeleted(_tmpDeleted);
            final int _tmpTypeTelco;
            _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
            _item.setTypeTelco(_tmpTypeTelco);
            final int _tmpTypeView;
            _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
            _item.setTypeView(_tmpTypeView);
            final boolean _tmpIsMember;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
            _tmpIsMember = _tmp_10 != 0;
            _item.setMember(_tmpIsMember);
            final boolean _tmpIsCheck;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_11 != 0;
            _item.setCheck(_tmpIsCheck);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only the cursor. The statement lives on for the next run.
          _cursor.close();
        }
      }

      // Releases the statement when the Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of the rows whose block is 0, ordered by uppercaseName. It is the complement of
  // getBlockContacts for rows this DAO has written.
  @Override
  public List<Contact> getContacts() {
    // block = 0 matches what the adapters store for getBlock() false.
    final String _sql = "SELECT * FROM contact WHERE block = 0 ORDER BY uppercaseName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread after the suspending-transaction check.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
      final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
      final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // One new Contact per unblocked row.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // Converts type with contactTypeFromString, as elsewhere.
        _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        _item.setMood(_tmpMood);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _item.setTel(_tmpTel);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpDob;
        _tmpDob = _cursor.getLong(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final long _tmpActiveTime;
        _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        _item.setActiveTime(_tmpActiveTime);
        final boolean _tmpBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_2 != 0;
        _item.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_3;
        // Every selected row has block 0, so this decode gives false for all of them.
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_3 != 0;
        _item.setBlock(_tmpBlock);
        final String _tmpKeyBlock;
        if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
          _tmpKeyBlock = null;
        } else {
          _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
        }
        _item.setKeyBlock(_tmpKeyBlock);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpFullname;
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _tmpFullname = null;
        } else {
          _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        }
        _item.setFullname(_tmpFullname);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _item.setUppercaseName(_tmpUppercaseName);
        final boolean _tmpHasTitleBar;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
        _tmpHasTitleBar = _tmp_4 != 0;
        _item.setHasTitleBar(_tmpHasTitleBar);
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        _item.setFirstChar(_tmpFirstChar);
        final boolean _tmpTelco;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
        _tmpTelco = _tmp_5 != 0;
        _item.setTelco(_tmpTelco);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRelationship)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
        }
        _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final boolean _tmpFollow;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
        _tmpFollow = _tmp_7 != 0;
        _item.setFollow(_tmpFollow);
        final boolean _tmpHidden_timeline;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
        _tmpHidden_timeline = _tmp_8 != 0;
        _item.setHidden_timeline(_tmpHidden_timeline);
        final String _tmpContact_description;
        if (_cursor.isNull(_cursorIndexOfContactDescription)) {
          _tmpContact_description = null;
        } else {
          _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
        }
        _item.setContact_description(_tmpContact_description);
        final boolean _tmpDeleted;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_9 != 0;
        _item.setDeleted(_tmpDeleted);
        final int _tmpTypeTelco;
        _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
        _item.setTypeTelco(_tmpTypeTelco);
        final int _tmpTypeView;
        _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
        _item.setTypeView(_tmpTypeView);
        final boolean _tmpIsMember;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_10 != 0;
        _item.setMember(_tmpIsMember);
        final boolean _tmpIsCheck;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_11 != 0;
        _item.setCheck(_tmpIsCheck);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and then the pooled query, in that order, on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Flowable form of getContacts. It emits the unblocked rows now and after every committed change
  // to contact.
  @Override
  public Flowable<List<Contact>> getContactsRx() {
    final String _sql = "SELECT * FROM contact WHERE block = 0 ORDER BY uppercaseName ASC";
    // Acquired once and kept for all re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on any write to contact, not only on writes that touch unblocked rows.
    return RxRoom.createFlowable(__db, false, new String[]{"contact"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        // Each run creates a new cursor from the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
          final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
          final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
          final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Emits a newly built list each time.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
            final String _tmpMood;
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _tmpMood = null;
            } else {
              _tmpMood = _cursor.getString(_cursorIndexOfMood);
            }
            _item.setMood(_tmpMood);
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            _item.setTel(_tmpTel);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final long _tmpDob;
            _tmpDob = _cursor.getLong(_cursorIndexOfDob);
            _item.setDob(_tmpDob);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGender);
            }
            _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _item.setChatId(_tmpChatId);
            final long _tmpActiveTime;
            _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
            _item.setActiveTime(_tmpActiveTime);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_3 != 0;
            _item.setBlock(_tmpBlock);
            final String _tmpKeyBlock;
            if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
              _tmpKeyBlock = null;
            } else {
              _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
            }
            _item.setKeyBlock(_tmpKeyBlock);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpFullname;
            if (_cursor.isNull(_cursorIndexOfFullname)) {
              _tmpFullname = null;
            } else {
              _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            }
            _item.setFullname(_tmpFullname);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _item.setUppercaseName(_tmpUppercaseName);
            final boolean _tmpHasTitleBar;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
            _tmpHasTitleBar = _tmp_4 != 0;
            _item.setHasTitleBar(_tmpHasTitleBar);
            final String _tmpFirstChar;
            if (_cursor.isNull(_cursorIndexOfFirstChar)) {
              _tmpFirstChar = null;
            } else {
              _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
            }
            _item.setFirstChar(_tmpFirstChar);
            final boolean _tmpTelco;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
            _tmpTelco = _tmp_5 != 0;
            _item.setTelco(_tmpTelco);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRelationship)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
            }
            _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _item.setCover(_tmpCover);
            final boolean _tmpFollow;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
            _tmpFollow = _tmp_7 != 0;
            _item.setFollow(_tmpFollow);
            final boolean _tmpHidden_timeline;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
            _tmpHidden_timeline = _tmp_8 != 0;
            _item.setHidden_timeline(_tmpHidden_timeline);
            final String _tmpContact_description;
            if (_cursor.isNull(_cursorIndexOfContactDescription)) {
              _tmpContact_description = null;
            } else {
              _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
            }
            _item.setContact_description(_tmpContact_description);
            final boolean _tmpDeleted;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_9 != 0;
            _item.setDeleted(_tmpDeleted);
            final int _tmpTypeTelco;
            _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
            _item.setTypeTelco(_tmpTypeTelco);
            final int _tmpTypeView;
            _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
            _item.setTypeView(_tmpTypeView);
            final boolean _tmpIsMember;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
            _tmpIsMember = _tmp_10 != 0;
            _item.setMember(_tmpIsMember);
            final boolean _tmpIsCheck;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_11 != 0;
            _item.setCheck(_tmpIsCheck);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each emission, but the statement stays acquired.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The type is bound before the Flowable is built, so every re-run reuses that argument. This
  // query keeps only rows with block 0, unlike getContactByType, and it has no ORDER BY, so the
  // list order is whatever SQLite returns.
  @Override
  public Flowable<List<Contact>> getContactByTypeRx(Contact.Type type) {
    // One placeholder for the stored type String, and the block filter is fixed in the SQL.
    final String _sql = "SELECT * FROM contact WHERE type = ? AND block = 0";
    // Acquired with 1 argument slot, which is filled just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // Same conversion as the adapters use on write, so the comparison is between equal Strings. A
    // null result binds NULL, and type = NULL matches nothing, so the list is empty.
    _tmp = ContactTypeConverters.contactTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Watches contact, so changing a Contact's type or block through the write methods re-runs
    // this filter.
    return RxRoom.createFlowable(__db, false, new String[]{"contact"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        // Uses the argument bound once at construction, not any later value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
          final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
          final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
          final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            // _tmp is already used for the bound argument in this method, so the per-row
            // temporaries start at _tmp_1 and each one is shifted by one compared with
            // getAllContacts.
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }
            // Decodes the row's own type. Given the filter, it comes from the same String that was
            // bound.
            _item.setType(ContactTypeConverters.contactTypeFromString(_tmp_1));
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
            final String _tmpMood;
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _tmpMood = null;
            } else {
              _tmpMood = _cursor.getString(_cursorIndexOfMood);
            }
            _item.setMood(_tmpMood);
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            _item.setTel(_tmpTel);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final long _tmpDob;
            _tmpDob = _cursor.getLong(_cursorIndexOfDob);
            _item.setDob(_tmpDob);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGender);
            }
            _item.setGender(ContactTypeConverters.genderFromString(_tmp_2));
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _item.setChatId(_tmpChatId);
            final long _tmpActiveTime;
            _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
            _item.setActiveTime(_tmpActiveTime);
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_4;
            // block is read with getInt. The filter guarantees 0 here, so this gives false.
            _tmp_4 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_4 != 0;
            _item.setBlock(_tmpBlock);
            final String _tmpKeyBlock;
            if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
              _tmpKeyBlock = null;
            } else {
              _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
            }
            _item.setKeyBlock(_tmpKeyBlock);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpFullname;
            if (_cursor.isNull(_cursorIndexOfFullname)) {
              _tmpFullname = null;
            } else {
              _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            }
            _item.setFullname(_tmpFullname);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _item.setUppercaseName(_tmpUppercaseName);
            final boolean _tmpHasTitleBar;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasTitleBar);
            _tmpHasTitleBar = _tmp_5 != 0;
            _item.setHasTitleBar(_tmpHasTitleBar);
            final String _tmpFirstChar;
            if (_cursor.isNull(_cursorIndexOfFirstChar)) {
              _tmpFirstChar = null;
            } else {
              _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
            }
            _item.setFirstChar(_tmpFirstChar);
            final boolean _tmpTelco;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTelco);
            _tmpTelco = _tmp_6 != 0;
            _item.setTelco(_tmpTelco);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRelationship)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRelationship);
            }
            _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_7));
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _item.setCover(_tmpCover);
            final boolean _tmpFollow;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfFollow);
            _tmpFollow = _tmp_8 != 0;
            _item.setFollow(_tmpFollow);
            final boolean _tmpHidden_timeline;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
            _tmpHidden_timeline = _tmp_9 != 0;
            _item.setHidden_timeline(_tmpHidden_timeline);
            final String _tmpContact_description;
            if (_cursor.isNull(_cursorIndexOfContactDescription)) {
              _tmpContact_description = null;
            } else {
              _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
            }
            _item.setContact_description(_tmpContact_description);
            final boolean _tmpDeleted;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_10 != 0;
            _item.setDeleted(_tmpDeleted);
            final int _tmpTypeTelco;
            _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
            _item.setTypeTelco(_tmpTypeTelco);
            final int _tmpTypeView;
            _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
            _item.setTypeView(_tmpTypeView);
            final boolean _tmpIsMember;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsMember);
            _tmpIsMember = _tmp_11 != 0;
            _item.setMember(_tmpIsMember);
            final boolean _tmpIsCheck;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_12 != 0;
            _item.setCheck(_tmpIsCheck);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only the cursor, as the statement is reused on the next run.
          _cursor.close();
        }
      }

      // Releases the statement when the Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row of the given type, whatever its block value, in no fixed order. Use
  // getContactByTypeWithOutBlock to leave blocked rows out.
  @Override
  public List<Contact> getContactByType(Contact.Type type) {
    // No ORDER BY and no block filter.
    final String _sql = "SELECT * FROM contact WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The enum is converted to its stored String before binding. A null converter result binds
    // NULL and yields an empty list.
    _tmp = ContactTypeConverters.contactTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The check comes after binding but before the query runs, so a misuse fails before touching
    // the database.
    __db.assertNotSuspendingTransaction();
    // Runs once on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
      final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
      final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the matched rows. The loop then creates a new Contact for each.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        // Per-row temporaries start at _tmp_1 because _tmp holds the bound argument.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(ContactTypeConverters.contactTypeFromString(_tmp_1));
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
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        _item.setMood(_tmpMood);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _item.setTel(_tmpTel);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpDob;
        _tmpDob = _cursor.getLong(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(ContactTypeConverters.genderFromString(_tmp_2));
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final long _tmpActiveTime;
        _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        _item.setActiveTime(_tmpActiveTime);
        final boolean _tmpBlocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_3 != 0;
        _item.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_4;
        // Both blocked and unblocked rows can appear, so this decode may give either value.
        _tmp_4 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_4 != 0;
        _item.setBlock(_tmpBlock);
        final String _tmpKeyBlock;
        if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
          _tmpKeyBlock = null;
        } else {
          _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
        }
        _item.setKeyBlock(_tmpKeyBlock);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpFullname;
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _tmpFullname = null;
        } else {
          _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        }
        _item.setFullname(_tmpFullname);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _item.setUppercaseName(_tmpUppercaseName);
        final boolean _tmpHasTitleBar;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasTitleBar);
        _tmpHasTitleBar = _tmp_5 != 0;
        _item.setHasTitleBar(_tmpHasTitleBar);
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        _item.setFirstChar(_tmpFirstChar);
        final boolean _tmpTelco;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfTelco);
        _tmpTelco = _tmp_6 != 0;
        _item.setTelco(_tmpTelco);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRelationship)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRelationship);
        }
        _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_7));
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final boolean _tmpFollow;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFollow);
        _tmpFollow = _tmp_8 != 0;
        _item.setFollow(_tmpFollow);
        final boolean _tmpHidden_timeline;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
        _tmpHidden_timeline = _tmp_9 != 0;
        _item.setHidden_timeline(_tmpHidden_timeline);
        final String _tmpContact_description;
        if (_cursor.isNull(_cursorIndexOfContactDescription)) {
          _tmpContact_description = null;
        } else {
          _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
        }
        _item.setContact_description(_tmpContact_description);
        final boolean _tmpDeleted;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_10 != 0;
        _item.setDeleted(_tmpDeleted);
        final int _tmpTypeTelco;
        _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
        _item.setTypeTelco(_tmpTypeTelco);
        final int _tmpTypeView;
        _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
        _item.setTypeView(_tmpTypeView);
        final boolean _tmpIsMember;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_11 != 0;
        _item.setMember(_tmpIsMember);
        final boolean _tmpIsCheck;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_12 != 0;
        _item.setCheck(_tmpIsCheck);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking form of getContactByTypeRx: the same SQL with block = 0, in no fixed order. It
  // returns an empty list when nothing matches.
  @Override
  public List<Contact> getContactByTypeWithOutBlock(Contact.Type type) {
    // Identical SQL to the Flowable version, so the two always agree on which rows qualify.
    final String _sql = "SELECT * FROM contact WHERE type = ? AND block = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // Converted and bound exactly as in getContactByType.
    _tmp = ContactTypeConverters.contactTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Guard before the blocking query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
      final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
      final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // One new Contact per matched row.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        // Converts the type back with the shared converter.
        _item.setType(ContactTypeConverters.contactTypeFromString(_tmp_1));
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
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        _item.setMood(_tmpMood);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _item.setTel(_tmpTel);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpDob;
        _tmpDob = _cursor.getLong(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(ContactTypeConverters.genderFromString(_tmp_2));
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final long _tmpActiveTime;
        _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        _item.setActiveTime(_tmpActiveTime);
        final boolean _tmpBlocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_3 != 0;
        _item.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_4;
        // The filter guarantees block 0 here, so this gives false.
        _tmp_4 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_4 != 0;
        _item.setBlock(_tmpBlock);
        final String _tmpKeyBlock;
        if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
          _tmpKeyBlock = null;
        } else {
          _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
        }
        _item.setKeyBlock(_tmpKeyBlock);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpFullname;
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _tmpFullname = null;
        } else {
          _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        }
        _item.setFullname(_tmpFullname);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _item.setUppercaseName(_tmpUppercaseName);
        final boolean _tmpHasTitleBar;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasTitleBar);
        _tmpHasTitleBar = _tmp_5 != 0;
        _item.setHasTitleBar(_tmpHasTitleBar);
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        _item.setFirstChar(_tmpFirstChar);
        final boolean _tmpTelco;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfTelco);
        _tmpTelco = _tmp_6 != 0;
        _item.setTelco(_tmpTelco);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRelationship)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRelationship);
        }
        _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_7));
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final boolean _tmpFollow;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFollow);
        _tmpFollow = _tmp_8 != 0;
        _item.setFollow(_tmpFollow);
        final boolean _tmpHidden_timeline;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
        _tmpHidden_timeline = _tmp_9 != 0;
        _item.setHidden_timeline(_tmpHidden_timeline);
        final String _tmpContact_description;
        if (_cursor.isNull(_cursorIndexOfContactDescription)) {
          _tmpContact_description = null;
        } else {
          _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
        }
        _item.setContact_description(_tmpContact_description);
        final boolean _tmpDeleted;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_10 != 0;
        _item.setDeleted(_tmpDeleted);
        final int _tmpTypeTelco;
        _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
        _item.setTypeTelco(_tmpTypeTelco);
        final int _tmpTypeView;
        _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
        _item.setTypeView(_tmpTypeView);
        final boolean _tmpIsMember;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_11 != 0;
        _item.setMember(_tmpIsMember);
        final boolean _tmpIsCheck;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_12 != 0;
        _item.setCheck(_tmpIsCheck);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block runs even if a converter throws, which leaves the pool entry intact.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the row whose id matches, as a single Contact, and reads it again after each change to
  // contact. When no row matches, call() returns null and RxRoom emits nothing for that run rather
  // than a null item.
  @Override
  public Flowable<Contact> getContactByIdRx(String id) {
    // Exact match on id. A null id binds NULL, which matches no row.
    final String _sql = "SELECT * FROM contact WHERE id = ?";
    // One argument slot. The statement is kept for the Flowable's lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The Callable returns a single Contact instead of a list, so each trigger yields at most one
    // item.
    return RxRoom.createFlowable(__db, false, new String[]{"contact"}, new Callable<Contact>() {
      @Override
      public Contact call() throws Exception {
        // Runs the bound lookup again on each invalidation of contact.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
          final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
          final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
          final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Set exactly once, in either branch below, because it is final.
          final Contact _result;
          // Only the first row is mapped. If several rows shared the id the rest would be ignored,
          // and with no ORDER BY which row comes first is not fixed.
          if(_cursor.moveToFirst()) {
            _result = new Contact();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // Fills a new Contact with the same per-column steps as the list readers.
            _result.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
            final String _tmpMood;
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _tmpMood = null;
            } else {
              _tmpMood = _cursor.getString(_cursorIndexOfMood);
            }
            _result.setMood(_tmpMood);
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            _result.setTel(_tmpTel);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final long _tmpDob;
            _tmpDob = _cursor.getLong(_cursorIndexOfDob);
            _result.setDob(_tmpDob);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGender);
            }
            _result.setGender(ContactTypeConverters.genderFromString(_tmp_1));
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            _result.setDistance(_tmpDistance);
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _result.setChatId(_tmpChatId);
            final long _tmpActiveTime;
            _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
            _result.setActiveTime(_tmpActiveTime);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_2 != 0;
            // Decodes blocked as nonzero-means-true.
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_3 != 0;
            _result.setBlock(_tmpBlock);
            final String _tmpKeyBlock;
            if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
              _tmpKeyBlock = null;
            } else {
              _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
            }
            _result.setKeyBlock(_tmpKeyBlock);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpFullname;
            if (_cursor.isNull(_cursorIndexOfFullname)) {
              _tmpFullname = null;
            } else {
              _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            }
            _result.setFullname(_tmpFullname);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _result.setUppercaseName(_tmpUppercaseName);
            final boolean _tmpHasTitleBar;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
            _tmpHasTitleBar = _tmp_4 != 0;
            _result.setHasTitleBar(_tmpHasTitleBar);
            final String _tmpFirstChar;
            if (_cursor.isNull(_cursorIndexOfFirstChar)) {
              _tmpFirstChar = null;
            } else {
              _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
            }
            _result.setFirstChar(_tmpFirstChar);
            final boolean _tmpTelco;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
            _tmpTelco = _tmp_5 != 0;
            _result.setTelco(_tmpTelco);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRelationship)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
            }
            _result.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _result.setCover(_tmpCover);
            final boolean _tmpFollow;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
            _tmpFollow = _tmp_7 != 0;
            _result.setFollow(_tmpFollow);
            final boolean _tmpHidden_timeline;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
            _tmpHidden_timeline = _tmp_8 != 0;
            _result.setHidden_timeline(_tmpHidden_timeline);
            final String _tmpContact_description;
            if (_cursor.isNull(_cursorIndexOfContactDescription)) {
              _tmpContact_description = null;
            } else {
              _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
            }
            _result.setContact_description(_tmpContact_description);
            final boolean _tmpDeleted;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_9 != 0;
            _result.setDeleted(_tmpDeleted);
            final int _tmpTypeTelco;
            _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
            _result.setTypeTelco(_tmpTypeTelco);
            final int _tmpTypeView;
            _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
            _result.setTypeView(_tmpTypeView);
            final boolean _tmpIsMember;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
            _tmpIsMember = _tmp_10 != 0;
            _result.setMember(_tmpIsMember);
            final boolean _tmpIsCheck;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_11 != 0;
            _result.setCheck(_tmpIsCheck);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
          } else {
            // No row: call() yields null, and nothing is emitted for that run.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor, while the statement stays acquired for later runs.
          _cursor.close();
        }
      }

      // Releases the statement when the Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup by id. It returns the first matching row mapped to a new Contact, or null when
  // none matches, including for a null id.
  @Override
  public Contact getContactById(String id) {
    // Same SQL as getContactByIdRx.
    final String _sql = "SELECT * FROM contact WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // NULL binding gives no match, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Guard before the query runs on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
      final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
      final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Contact _result;
      // Maps only the first row. A missing row leads to the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new Contact();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // Same type conversion as in the list readers.
        _result.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        _result.setMood(_tmpMood);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _result.setTel(_tmpTel);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final long _tmpDob;
        _tmpDob = _cursor.getLong(_cursorIndexOfDob);
        _result.setDob(_tmpDob);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(ContactTypeConverters.genderFromString(_tmp_1));
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _result.setChatId(_tmpChatId);
        final long _tmpActiveTime;
        _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        _result.setActiveTime(_tmpActiveTime);
        final boolean _tmpBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_2 != 0;
        _result.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_3 != 0;
        _result.setBlock(_tmpBlock);
        final String _tmpKeyBlock;
        if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
          _tmpKeyBlock = null;
        } else {
          _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
        }
        _result.setKeyBlock(_tmpKeyBlock);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpFullname;
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _tmpFullname = null;
        } else {
          _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        }
        _result.setFullname(_tmpFullname);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _result.setUppercaseName(_tmpUppercaseName);
        final boolean _tmpHasTitleBar;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
        _tmpHasTitleBar = _tmp_4 != 0;
        _result.setHasTitleBar(_tmpHasTitleBar);
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        _result.setFirstChar(_tmpFirstChar);
        final boolean _tmpTelco;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
        _tmpTelco = _tmp_5 != 0;
        _result.setTelco(_tmpTelco);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRelationship)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
        }
        _result.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final boolean _tmpFollow;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
        _tmpFollow = _tmp_7 != 0;
        _result.setFollow(_tmpFollow);
        final boolean _tmpHidden_timeline;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
        _tmpHidden_timeline = _tmp_8 != 0;
        _result.setHidden_timeline(_tmpHidden_timeline);
        final String _tmpContact_description;
        if (_cursor.isNull(_cursorIndexOfContactDescription)) {
          _tmpContact_description = null;
        } else {
          _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
        }
        _result.setContact_description(_tmpContact_description);
        final boolean _tmpDeleted;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_9 != 0;
        _result.setDeleted(_tmpDeleted);
        final int _tmpTypeTelco;
        _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
        _result.setTypeTelco(_tmpTypeTelco);
        final int _tmpTypeView;
        _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
        _result.setTypeView(_tmpTypeView);
        final boolean _tmpIsMember;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_10 != 0;
        _result.setMember(_tmpIsMember);
        final boolean _tmpIsCheck;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_11 != 0;
        _result.setCheck(_tmpIsCheck);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // Callers must handle this null. No exception signals a missing id.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor first, then pooled query, released on all paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Flowable lookup on chatId instead of id. It emits the first matching Contact after each change
  // to contact, and nothing while no row matches.
  @Override
  public Flowable<Contact> getContactByChatIdRx(String chatId) {
    // Exact comparison on chatId. Nothing here makes chatId unique, so several rows may match.
    final String _sql = "SELECT * FROM contact WHERE chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chatId binds NULL, and chatId = NULL matches no row.
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // Watches contact, so a Contact whose chatId is set later through update is then emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"contact"}, new Callable<Contact>() {
      @Override
      public Contact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
          final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
          final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
          final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Contact _result;
          // Takes the first matching row only, in no fixed order when there are several.
          if(_cursor.moveToFirst()) {
            _result = new Contact();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
            final String _tmpMood;
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _tmpMood = null;
            } else {
              _tmpMood = _cursor.getString(_cursorIndexOfMood);
            }
            _result.setMood(_tmpMood);
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            _result.setTel(_tmpTel);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final long _tmpDob;
            _tmpDob = _cursor.getLong(_cursorIndexOfDob);
            _result.setDob(_tmpDob);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGender);
            }
            _result.setGender(ContactTypeConverters.genderFromString(_tmp_1));
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            _result.setDistance(_tmpDistance);
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              // The row's chatId is read back as stored and equals the bound value.
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _result.setChatId(_tmpChatId);
            final long _tmpActiveTime;
            _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
            _result.setActiveTime(_tmpActiveTime);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_2 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_3 != 0;
            _result.setBlock(_tmpBlock);
            final String _tmpKeyBlock;
            if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
              _tmpKeyBlock = null;
            } else {
              _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
            }
            _result.setKeyBlock(_tmpKeyBlock);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpFullname;
            if (_cursor.isNull(_cursorIndexOfFullname)) {
              _tmpFullname = null;
            } else {
              _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            }
            _result.setFullname(_tmpFullname);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _result.setUppercaseName(_tmpUppercaseName);
            final boolean _tmpHasTitleBar;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
            _tmpHasTitleBar = _tmp_4 != 0;
            _result.setHasTitleBar(_tmpHasTitleBar);
            final String _tmpFirstChar;
            if (_cursor.isNull(_cursorIndexOfFirstChar)) {
              _tmpFirstChar = null;
            } else {
              _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
            }
            _result.setFirstChar(_tmpFirstChar);
            final boolean _tmpTelco;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
            _tmpTelco = _tmp_5 != 0;
            _result.setTelco(_tmpTelco);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRelationship)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
            }
            _result.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _result.setCover(_tmpCover);
            final boolean _tmpFollow;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
            _tmpFollow = _tmp_7 != 0;
            _result.setFollow(_tmpFollow);
            final boolean _tmpHidden_timeline;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
            _tmpHidden_timeline = _tmp_8 != 0;
            _result.setHidden_timeline(_tmpHidden_timeline);
            final String _tmpContact_description;
            if (_cursor.isNull(_cursorIndexOfContactDescription)) {
              _tmpContact_description = null;
            } else {
              _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
            }
            _result.setContact_description(_tmpContact_description);
            final boolean _tmpDeleted;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_9 != 0;
            _result.setDeleted(_tmpDeleted);
            final int _tmpTypeTelco;
            _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
            _result.setTypeTelco(_tmpTypeTelco);
            final int _tmpTypeView;
            _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
            _result.setTypeView(_tmpTypeView);
            final boolean _tmpIsMember;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
            _tmpIsMember = _tmp_10 != 0;
            _result.setMember(_tmpIsMember);
            final boolean _tmpIsCheck;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_11 != 0;
            _result.setCheck(_tmpIsCheck);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
          } else {
            // Returns null, so RxRoom skips this run.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor after each run.
          _cursor.close();
        }
      }

      // Releases the statement when the Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup by chatId. It returns the first matching row, or null when none matches.
  @Override
  public Contact getContactByChatId(String chatId) {
    // Same SQL as the Flowable version.
    final String _sql = "SELECT * FROM contact WHERE chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // NULL never equals a stored chatId, so the result is null.
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // Guard before the blocking query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
      final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
      final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Contact _result;
      // First row only. Any further rows with the same chatId are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Contact();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        _result.setMood(_tmpMood);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _result.setTel(_tmpTel);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final long _tmpDob;
        _tmpDob = _cursor.getLong(_cursorIndexOfDob);
        _result.setDob(_tmpDob);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(ContactTypeConverters.genderFromString(_tmp_1));
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _result.setChatId(_tmpChatId);
        final long _tmpActiveTime;
        _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        _result.setActiveTime(_tmpActiveTime);
        final boolean _tmpBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_2 != 0;
        _result.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_3 != 0;
        _result.setBlock(_tmpBlock);
        final String _tmpKeyBlock;
        if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
          _tmpKeyBlock = null;
        } else {
          _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
        }
        _result.setKeyBlock(_tmpKeyBlock);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpFullname;
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _tmpFullname = null;
        } else {
          _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        }
        _result.setFullname(_tmpFullname);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _result.setUppercaseName(_tmpUppercaseName);
        final boolean _tmpHasTitleBar;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
        _tmpHasTitleBar = _tmp_4 != 0;
        _result.setHasTitleBar(_tmpHasTitleBar);
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        _result.setFirstChar(_tmpFirstChar);
        final boolean _tmpTelco;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
        _tmpTelco = _tmp_5 != 0;
        _result.setTelco(_tmpTelco);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRelationship)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
        }
        _result.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final boolean _tmpFollow;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
        _tmpFollow = _tmp_7 != 0;
        _result.setFollow(_tmpFollow);
        final boolean _tmpHidden_timeline;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
        _tmpHidden_timeline = _tmp_8 != 0;
        _result.setHidden_timeline(_tmpHidden_timeline);
        final String _tmpContact_description;
        if (_cursor.isNull(_cursorIndexOfContactDescription)) {
          _tmpContact_description = null;
        } else {
          _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
        }
        _result.setContact_description(_tmpContact_description);
        final boolean _tmpDeleted;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_9 != 0;
        _result.setDeleted(_tmpDeleted);
        final int _tmpTypeTelco;
        _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
        _result.setTypeTelco(_tmpTypeTelco);
        final int _tmpTypeView;
        _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
        _result.setTypeView(_tmpTypeView);
        final boolean _tmpIsMember;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_10 != 0;
        _result.setMember(_tmpIsMember);
        final boolean _tmpIsCheck;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_11 != 0;
        _result.setCheck(_tmpIsCheck);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // Nothing matched, so the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      // Releases the cursor and the query on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Flowable lookup on tel. It emits the first matching Contact now and after each change to
  // contact, and nothing while there is no match.
  @Override
  public Flowable<Contact> getContactByTelRx(String contactTel) {
    // An exact string match, not LIKE: "+1 555 0100" and "15550100" are different values, so
    // callers must pass tel in the same form it was stored in.
    final String _sql = "SELECT * FROM contact WHERE tel = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tel binds NULL, which matches no row.
    if (contactTel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactTel);
    }
    // Re-queried on every change to contact.
    return RxRoom.createFlowable(__db, false, new String[]{"contact"}, new Callable<Contact>() {
      @Override
      public Contact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
          final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
          final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
          final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
          final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
          final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Contact _result;
          // Takes the first matching row. Nothing here makes tel unique, so duplicates may exist
          // and which row comes first is not fixed.
          if(_cursor.moveToFirst()) {
            _result = new Contact();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
            final String _tmpMood;
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _tmpMood = null;
            } else {
              _tmpMood = _cursor.getString(_cursorIndexOfMood);
            }
            _result.setMood(_tmpMood);
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              // tel is read back as stored, which equals the bound argument.
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            _result.setTel(_tmpTel);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final long _tmpDob;
            _tmpDob = _cursor.getLong(_cursorIndexOfDob);
            _result.setDob(_tmpDob);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGender);
            }
            _result.setGender(ContactTypeConverters.genderFromString(_tmp_1));
            final float _tmpDistance;
            _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            _result.setDistance(_tmpDistance);
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _result.setChatId(_tmpChatId);
            final long _tmpActiveTime;
            _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
            _result.setActiveTime(_tmpActiveTime);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_2 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpBlock;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
            _tmpBlock = _tmp_3 != 0;
            _result.setBlock(_tmpBlock);
            final String _tmpKeyBlock;
            if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
              _tmpKeyBlock = null;
            } else {
              _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
            }
            _result.setKeyBlock(_tmpKeyBlock);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpFullname;
            if (_cursor.isNull(_cursorIndexOfFullname)) {
              _tmpFullname = null;
            } else {
              _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            }
            _result.setFullname(_tmpFullname);
            final String _tmpUppercaseName;
            if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
              _tmpUppercaseName = null;
            } else {
              _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
            }
            _result.setUppercaseName(_tmpUppercaseName);
            final boolean _tmpHasTitleBar;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
            _tmpHasTitleBar = _tmp_4 != 0;
            _result.setHasTitleBar(_tmpHasTitleBar);
            final String _tmpFirstChar;
            if (_cursor.isNull(_cursorIndexOfFirstChar)) {
              _tmpFirstChar = null;
            } else {
              _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
            }
            _result.setFirstChar(_tmpFirstChar);
            final boolean _tmpTelco;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
            _tmpTelco = _tmp_5 != 0;
            _result.setTelco(_tmpTelco);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRelationship)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
            }
            _result.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _result.setCover(_tmpCover);
            final boolean _tmpFollow;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
            _tmpFollow = _tmp_7 != 0;
            _result.setFollow(_tmpFollow);
            final boolean _tmpHidden_timeline;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
            _tmpHidden_timeline = _tmp_8 != 0;
            _result.setHidden_timeline(_tmpHidden_timeline);
            final String _tmpContact_description;
            if (_cursor.isNull(_cursorIndexOfContactDescription)) {
              _tmpContact_description = null;
            } else {
              _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
            }
            _result.setContact_description(_tmpContact_description);
            final boolean _tmpDeleted;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_9 != 0;
            _result.setDeleted(_tmpDeleted);
            final int _tmpTypeTelco;
            _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
            _result.setTypeTelco(_tmpTypeTelco);
            final int _tmpTypeView;
            _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
            _result.setTypeView(_tmpTypeView);
            final boolean _tmpIsMember;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
            _tmpIsMember = _tmp_10 != 0;
            _result.setMember(_tmpIsMember);
            final boolean _tmpIsCheck;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp_11 != 0;
            _result.setCheck(_tmpIsCheck);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
          } else {
            // Returns null, so nothing is emitted for this run.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and keeps the statement.
          _cursor.close();
        }
      }

      // Releases the statement when the Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking exact lookup by tel. It returns the first matching row, or null.
  @Override
  public Contact getContactByTel(String contactTel) {
    // Same exact-match SQL as getContactByTelRx.
    final String _sql = "SELECT * FROM contact WHERE tel = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds NULL for a null tel, so the method returns null.
    if (contactTel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactTel);
    }
    // Guard before the blocking query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
      final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
      final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
      final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
      final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Contact _result;
      // First row only.
      if(_cursor.moveToFirst()) {
        _result = new Contact();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        _result.setMood(_tmpMood);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _result.setTel(_tmpTel);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final long _tmpDob;
        _tmpDob = _cursor.getLong(_cursorIndexOfDob);
        _result.setDob(_tmpDob);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(ContactTypeConverters.genderFromString(_tmp_1));
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _result.setChatId(_tmpChatId);
        final long _tmpActiveTime;
        _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        _result.setActiveTime(_tmpActiveTime);
        final boolean _tmpBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_2 != 0;
        _result.setBlocked(_tmpBlocked);
        final boolean _tmpBlock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp_3 != 0;
        _result.setBlock(_tmpBlock);
        final String _tmpKeyBlock;
        if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
          _tmpKeyBlock = null;
        } else {
          _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
        }
        _result.setKeyBlock(_tmpKeyBlock);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpFullname;
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _tmpFullname = null;
        } else {
          _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        }
        _result.setFullname(_tmpFullname);
        final String _tmpUppercaseName;
        if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
          _tmpUppercaseName = null;
        } else {
          _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
        }
        _result.setUppercaseName(_tmpUppercaseName);
        final boolean _tmpHasTitleBar;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
        _tmpHasTitleBar = _tmp_4 != 0;
        _result.setHasTitleBar(_tmpHasTitleBar);
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        _result.setFirstChar(_tmpFirstChar);
        final boolean _tmpTelco;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
        _tmpTelco = _tmp_5 != 0;
        _result.setTelco(_tmpTelco);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRelationship)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
        }
        _result.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final boolean _tmpFollow;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
        _tmpFollow = _tmp_7 != 0;
        _result.setFollow(_tmpFollow);
        final boolean _tmpHidden_timeline;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
        _tmpHidden_timeline = _tmp_8 != 0;
        _result.setHidden_timeline(_tmpHidden_timeline);
        final String _tmpContact_description;
        if (_cursor.isNull(_cursorIndexOfContactDescription)) {
          _tmpContact_description = null;
        } else {
          _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
        }
        _result.setContact_description(_tmpContact_description);
        final boolean _tmpDeleted;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_9 != 0;
        _result.setDeleted(_tmpDeleted);
        final int _tmpTypeTelco;
        _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
        _result.setTypeTelco(_tmpTypeTelco);
        final int _tmpTypeView;
        _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
        _result.setTypeView(_tmpTypeView);
        final boolean _tmpIsMember;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_10 != 0;
        _result.setMember(_tmpIsMember);
        final boolean _tmpIsCheck;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_11 != 0;
        _result.setCheck(_tmpIsCheck);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // Returned when no row has this tel.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a PagingSource over the rows with block 0. LimitOffsetPagingSource adds LIMIT and
  // OFFSET to this SQL for each page and invalidates itself when contact changes, after which
  // Paging asks for a new source.
  @Override
  public PagingSource<Integer, Contact> getAvailableContact() {
    // Type 'VCONTACT' gets sort key 0 and 'PCONTACT' gets 1, so the first kind comes first and
    // each group is ordered by uppercaseName. Any other type gets NULL, which SQLite sorts ahead
    // of 0 in ascending order.
    final String _sql = "SELECT * FROM contact WHERE block = 0 ORDER BY CASE type WHEN 'VCONTACT' THEN 0 WHEN 'PCONTACT' THEN 1 END, uppercaseName ASC";
    // No arguments are bound. The query is handed to the paging source, which runs it for each
    // page, and this method does not release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name given here is the one the source watches for invalidation.
    return new LimitOffsetPagingSource<Contact>(_statement, __db, "contact") {
      @Override
      protected List<Contact> convertRows(Cursor _cursor) {
        // The column lookup is repeated for each page's cursor.
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
        final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
        final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
        final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
        final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
        final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
        final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
        final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
        final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
        final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
        final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
        final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
        final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
        final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // Sized to this page only. With a page of 20 rows, 20 Contacts are built.
        final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Contact _item;
          _item = new Contact();
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // Converts type in the same way as every other reader, after the SQL has already sorted
          // on the raw String.
          _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
          final String _tmpMood;
          if (_cursor.isNull(_cursorIndexOfMood)) {
            _tmpMood = null;
          } else {
            _tmpMood = _cursor.getString(_cursorIndexOfMood);
          }
          _item.setMood(_tmpMood);
          final String _tmpTel;
          if (_cursor.isNull(_cursorIndexOfTel)) {
            _tmpTel = null;
          } else {
            _tmpTel = _cursor.getString(_cursorIndexOfTel);
          }
          _item.setTel(_tmpTel);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final long _tmpDob;
          _tmpDob = _cursor.getLong(_cursorIndexOfDob);
          _item.setDob(_tmpDob);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfGender);
          }
          _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
          final float _tmpDistance;
          _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
          _item.setDistance(_tmpDistance);
          final String _tmpChatId;
          if (_cursor.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final long _tmpActiveTime;
          _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
          _item.setActiveTime(_tmpActiveTime);
          final boolean _tmpBlocked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
          _tmpBlocked = _tmp_2 != 0;
          _item.setBlocked(_tmpBlocked);
          final boolean _tmpBlock;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
          _tmpBlock = _tmp_3 != 0;
          // Gives false for every row here, because of the block = 0 filter.
          _item.setBlock(_tmpBlock);
          final String _tmpKeyBlock;
          if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
            _tmpKeyBlock = null;
          } else {
            _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
          }
          _item.setKeyBlock(_tmpKeyBlock);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpFullname;
          if (_cursor.isNull(_cursorIndexOfFullname)) {
            _tmpFullname = null;
          } else {
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
          }
          _item.setFullname(_tmpFullname);
          final String _tmpUppercaseName;
          if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
            _tmpUppercaseName = null;
          } else {
            _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
          }
          _item.setUppercaseName(_tmpUppercaseName);
          final boolean _tmpHasTitleBar;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
          _tmpHasTitleBar = _tmp_4 != 0;
          _item.setHasTitleBar(_tmpHasTitleBar);
          final String _tmpFirstChar;
          if (_cursor.isNull(_cursorIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
          }
          _item.setFirstChar(_tmpFirstChar);
          final boolean _tmpTelco;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
          _tmpTelco = _tmp_5 != 0;
          _item.setTelco(_tmpTelco);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRelationship)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
          }
          _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
          }
          _item.setCover(_tmpCover);
          final boolean _tmpFollow;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
          _tmpFollow = _tmp_7 != 0;
          _item.setFollow(_tmpFollow);
          final boolean _tmpHidden_timeline;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
          _tmpHidden_timeline = _tmp_8 != 0;
          _item.setHidden_timeline(_tmpHidden_timeline);
          final String _tmpContact_description;
          if (_cursor.isNull(_cursorIndexOfContactDescription)) {
            _tmpContact_description = null;
          } else {
            _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
          }
          _item.setContact_description(_tmpContact_description);
          final boolean _tmpDeleted;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_9 != 0;
          _item.setDeleted(_tmpDeleted);
          final int _tmpTypeTelco;
          _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
          _item.setTypeTelco(_tmpTypeTelco);
          final int _tmpTypeView;
          _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
          _item.setTypeView(_tmpTypeView);
          final boolean _tmpIsMember;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
          _tmpIsMember = _tmp_10 != 0;
          _item.setMember(_tmpIsMember);
          final boolean _tmpIsCheck;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
          _tmpIsCheck = _tmp_11 != 0;
          _item.setCheck(_tmpIsCheck);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          _result.add(_item);
        }
        // Returns the page as a new list. The cursor is still open at this point.
        return _result;
      }
    };
  }

  // Pages rows of type 'VCONTACT' with block 0 whose uppercaseName or tel matches one pattern. The
  // same searchName is bound to both placeholders, so it is tested against both columns.
  @Override
  public PagingSource<Integer, Contact> getVietTalkListWithSearch(String searchName) {
    // LIKE treats the argument as a pattern, so any % or _ must already be in searchName. With
    // "%12%", a row matches if either uppercaseName or tel contains 12. SQLite's LIKE ignores case
    // for ASCII letters only.
    final String _sql = "SELECT * FROM contact WHERE type = 'VCONTACT' AND block = 0 AND (uppercaseName LIKE ? OR tel LIKE ?) ORDER BY uppercaseName ASC";
    // Two argument slots, both filled from searchName below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null searchName binds NULL. LIKE NULL is never true, so the source then yields no rows.
    if (searchName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchName);
    }
    // The second placeholder, tested against tel, gets the same value.
    _argIndex = 2;
    if (searchName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchName);
    }
    // The bound query is handed to the paging source, which adds LIMIT and OFFSET for each page.
    return new LimitOffsetPagingSource<Contact>(_statement, __db, "contact") {
      @Override
      protected List<Contact> convertRows(Cursor _cursor) {
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
        final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
        final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
        final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
        final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
        final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
        final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
        final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
        final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
        final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
        final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
        final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
        final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
        final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // One Contact per row of this page.
        final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Contact _item;
          _item = new Contact();
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // Every row selected here had type 'VCONTACT'. The converter decides which Contact.Type
          // that String becomes.
          _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
          final String _tmpMood;
          if (_cursor.isNull(_cursorIndexOfMood)) {
            _tmpMood = null;
          } else {
            _tmpMood = _cursor.getString(_cursorIndexOfMood);
          }
          _item.setMood(_tmpMood);
          final String _tmpTel;
          if (_cursor.isNull(_cursorIndexOfTel)) {
            _tmpTel = null;
          } else {
            _tmpTel = _cursor.getString(_cursorIndexOfTel);
          }
          _item.setTel(_tmpTel);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final long _tmpDob;
          _tmpDob = _cursor.getLong(_cursorIndexOfDob);
          _item.setDob(_tmpDob);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfGender);
          }
          _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
          final float _tmpDistance;
          _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
          _item.setDistance(_tmpDistance);
          final String _tmpChatId;
          if (_cursor.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final long _tmpActiveTime;
          _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
          _item.setActiveTime(_tmpActiveTime);
          final boolean _tmpBlocked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
          _tmpBlocked = _tmp_2 != 0;
          _item.setBlocked(_tmpBlocked);
          final boolean _tmpBlock;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
          _tmpBlock = _tmp_3 != 0;
          _item.setBlock(_tmpBlock);
          final String _tmpKeyBlock;
          if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
            _tmpKeyBlock = null;
          } else {
            _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
          }
          _item.setKeyBlock(_tmpKeyBlock);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpFullname;
          if (_cursor.isNull(_cursorIndexOfFullname)) {
            _tmpFullname = null;
          } else {
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
          }
          _item.setFullname(_tmpFullname);
          final String _tmpUppercaseName;
          if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
            _tmpUppercaseName = null;
          } else {
            _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
          }
          _item.setUppercaseName(_tmpUppercaseName);
          final boolean _tmpHasTitleBar;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
          _tmpHasTitleBar = _tmp_4 != 0;
          _item.setHasTitleBar(_tmpHasTitleBar);
          final String _tmpFirstChar;
          if (_cursor.isNull(_cursorIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
          }
          _item.setFirstChar(_tmpFirstChar);
          final boolean _tmpTelco;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
          _tmpTelco = _tmp_5 != 0;
          _item.setTelco(_tmpTelco);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRelationship)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
          }
          _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
          }
          _item.setCover(_tmpCover);
          final boolean _tmpFollow;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
          _tmpFollow = _tmp_7 != 0;
          _item.setFollow(_tmpFollow);
          final boolean _tmpHidden_timeline;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
          _tmpHidden_timeline = _tmp_8 != 0;
          _item.setHidden_timeline(_tmpHidden_timeline);
          final String _tmpContact_description;
          if (_cursor.isNull(_cursorIndexOfContactDescription)) {
            _tmpContact_description = null;
          } else {
            _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
          }
          _item.setContact_description(_tmpContact_description);
          final boolean _tmpDeleted;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_9 != 0;
          _item.setDeleted(_tmpDeleted);
          final int _tmpTypeTelco;
          _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
          _item.setTypeTelco(_tmpTypeTelco);
          final int _tmpTypeView;
          _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
          _item.setTypeView(_tmpTypeView);
          final boolean _tmpIsMember;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
          _tmpIsMember = _tmp_10 != 0;
          _item.setMember(_tmpIsMember);
          final boolean _tmpIsCheck;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
          _tmpIsCheck = _tmp_11 != 0;
          _item.setCheck(_tmpIsCheck);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          _result.add(_item);
        }
        // Returns the page, leaving the cursor to the paging source.
        return _result;
      }
    };
  }

  // Same SQL as the one-argument overload, but the name pattern goes to ?1 and a separate tel
  // pattern goes to ?2. For example, searchName "%AB%" and searchTel "%12%" keep a row if its
  // uppercaseName contains AB or its tel contains 12.
  @Override
  public PagingSource<Integer, Contact> getVietTalkListWithSearch(String searchName,
      String searchTel) {
    // Identical text to the single-argument overload. Only the bound values differ.
    final String _sql = "SELECT * FROM contact WHERE type = 'VCONTACT' AND block = 0 AND (uppercaseName LIKE ? OR tel LIKE ?) ORDER BY uppercaseName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null searchName disables the name test, because LIKE NULL is never true. A non-null
    // searchTel can still match.
    if (searchName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchName);
    }
    _argIndex = 2;
    // The tel pattern is bound on its own. If both arguments are null, no row matches.
    if (searchTel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTel);
    }
    // Paged over the two-argument query, and invalidated by writes to contact.
    return new LimitOffsetPagingSource<Contact>(_statement, __db, "contact") {
      @Override
      protected List<Contact> convertRows(Cursor _cursor) {
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
        final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
        final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
        final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
        final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
        final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
        final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
        final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
        final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
        final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
        final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
        final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
        final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
        final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // Sized to the page.
        final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Contact _item;
          _item = new Contact();
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // Converts type for each row of the page.
          _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
          final String _tmpMood;
          if (_cursor.isNull(_cursorIndexOfMood)) {
            _tmpMood = null;
          } else {
            _tmpMood = _cursor.getString(_cursorIndexOfMood);
          }
          _item.setMood(_tmpMood);
          final String _tmpTel;
          if (_cursor.isNull(_cursorIndexOfTel)) {
            _tmpTel = null;
          } else {
            _tmpTel = _cursor.getString(_cursorIndexOfTel);
          }
          _item.setTel(_tmpTel);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final long _tmpDob;
          _tmpDob = _cursor.getLong(_cursorIndexOfDob);
          _item.setDob(_tmpDob);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfGender);
          }
          _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
          final float _tmpDistance;
          _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
          _item.setDistance(_tmpDistance);
          final String _tmpChatId;
          if (_cursor.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final long _tmpActiveTime;
          _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
          _item.setActiveTime(_tmpActiveTime);
          final boolean _tmpBlocked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
          _tmpBlocked = _tmp_2 != 0;
          _item.setBlocked(_tmpBlocked);
          final boolean _tmpBlock;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
          _tmpBlock = _tmp_3 != 0;
          _item.setBlock(_tmpBlock);
          final String _tmpKeyBlock;
          if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
            _tmpKeyBlock = null;
          } else {
            _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
          }
          _item.setKeyBlock(_tmpKeyBlock);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpFullname;
          if (_cursor.isNull(_cursorIndexOfFullname)) {
            _tmpFullname = null;
          } else {
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
          }
          _item.setFullname(_tmpFullname);
          final String _tmpUppercaseName;
          if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
            _tmpUppercaseName = null;
          } else {
            _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
          }
          _item.setUppercaseName(_tmpUppercaseName);
          final boolean _tmpHasTitleBar;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
          _tmpHasTitleBar = _tmp_4 != 0;
          _item.setHasTitleBar(_tmpHasTitleBar);
          final String _tmpFirstChar;
          if (_cursor.isNull(_cursorIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
          }
          _item.setFirstChar(_tmpFirstChar);
          final boolean _tmpTelco;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
          _tmpTelco = _tmp_5 != 0;
          _item.setTelco(_tmpTelco);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRelationship)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
          }
          _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
          }
          _item.setCover(_tmpCover);
          final boolean _tmpFollow;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
          _tmpFollow = _tmp_7 != 0;
          _item.setFollow(_tmpFollow);
          final boolean _tmpHidden_timeline;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
          _tmpHidden_timeline = _tmp_8 != 0;
          _item.setHidden_timeline(_tmpHidden_timeline);
          final String _tmpContact_description;
          if (_cursor.isNull(_cursorIndexOfContactDescription)) {
            _tmpContact_description = null;
          } else {
            _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
          }
          _item.setContact_description(_tmpContact_description);
          final boolean _tmpDeleted;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_9 != 0;
          _item.setDeleted(_tmpDeleted);
          final int _tmpTypeTelco;
          _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
          _item.setTypeTelco(_tmpTypeTelco);
          final int _tmpTypeView;
          _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
          _item.setTypeView(_tmpTypeView);
          final boolean _tmpIsMember;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
          _tmpIsMember = _tmp_10 != 0;
          _item.setMember(_tmpIsMember);
          final boolean _tmpIsCheck;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
          _tmpIsCheck = _tmp_11 != 0;
          _item.setCheck(_tmpIsCheck);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          _result.add(_item);
        }
        // Returns the page list.
        return _result;
      }
    };
  }

  // Pages every unblocked row whose uppercaseName or tel matches searchName, ordered like
  // getAvailableContact: 'VCONTACT' rows first, then 'PCONTACT', each by uppercaseName.
  @Override
  public PagingSource<Integer, Contact> getAvailableContactWithSearch(String searchName) {
    // A single pattern is tested against both columns. Rows of any other type sort ahead of both
    // groups because their CASE key is NULL.
    final String _sql = "SELECT * FROM contact WHERE block = 0 AND (uppercaseName LIKE ? OR tel LIKE ?) ORDER BY CASE type WHEN 'VCONTACT' THEN 0 WHEN 'PCONTACT' THEN 1 END, uppercaseName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null pattern binds NULL on both placeholders, so the source is empty.
    if (searchName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchName);
    }
    // The second slot repeats searchName for the tel test.
    _argIndex = 2;
    if (searchName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchName);
    }
    // The bound query is passed to the paging source, keyed on the contact table.
    return new LimitOffsetPagingSource<Contact>(_statement, __db, "contact") {
      @Override
      protected List<Contact> convertRows(Cursor _cursor) {
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
        final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
        final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
        final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
        final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
        final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
        final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
        final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
        final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
        final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
        final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
        final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
        final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
        final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // One new Contact per row in the page.
        final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Contact _item;
          _item = new Contact();
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // The type String, already used by the SQL ordering, is converted to the enum here.
          _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
          final String _tmpMood;
          if (_cursor.isNull(_cursorIndexOfMood)) {
            _tmpMood = null;
          } else {
            _tmpMood = _cursor.getString(_cursorIndexOfMood);
          }
          _item.setMood(_tmpMood);
          final String _tmpTel;
          if (_cursor.isNull(_cursorIndexOfTel)) {
            _tmpTel = null;
          } else {
            _tmpTel = _cursor.getString(_cursorIndexOfTel);
          }
          _item.setTel(_tmpTel);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final long _tmpDob;
          _tmpDob = _cursor.getLong(_cursorIndexOfDob);
          _item.setDob(_tmpDob);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfGender);
          }
          _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
          final float _tmpDistance;
          _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
          _item.setDistance(_tmpDistance);
          final String _tmpChatId;
          if (_cursor.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final long _tmpActiveTime;
          _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
          _item.setActiveTime(_tmpActiveTime);
          final boolean _tmpBlocked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
          _tmpBlocked = _tmp_2 != 0;
          _item.setBlocked(_tmpBlocked);
          final boolean _tmpBlock;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
          _tmpBlock = _tmp_3 != 0;
          _item.setBlock(_tmpBlock);
          final String _tmpKeyBlock;
          if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
            _tmpKeyBlock = null;
          } else {
            _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
          }
          _item.setKeyBlock(_tmpKeyBlock);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpFullname;
          if (_cursor.isNull(_cursorIndexOfFullname)) {
            _tmpFullname = null;
          } else {
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
          }
          _item.setFullname(_tmpFullname);
          final String _tmpUppercaseName;
          if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
            _tmpUppercaseName = null;
          } else {
            _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
          }
          _item.setUppercaseName(_tmpUppercaseName);
          final boolean _tmpHasTitleBar;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
          _tmpHasTitleBar = _tmp_4 != 0;
          _item.setHasTitleBar(_tmpHasTitleBar);
          final String _tmpFirstChar;
          if (_cursor.isNull(_cursorIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
          }
          _item.setFirstChar(_tmpFirstChar);
          final boolean _tmpTelco;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
          _tmpTelco = _tmp_5 != 0;
          _item.setTelco(_tmpTelco);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRelationship)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
          }
          _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
          }
          _item.setCover(_tmpCover);
          final boolean _tmpFollow;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
          _tmpFollow = _tmp_7 != 0;
          _item.setFollow(_tmpFollow);
          final boolean _tmpHidden_timeline;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
          _tmpHidden_timeline = _tmp_8 != 0;
          _item.setHidden_timeline(_tmpHidden_timeline);
          final String _tmpContact_description;
          if (_cursor.isNull(_cursorIndexOfContactDescription)) {
            _tmpContact_description = null;
          } else {
            _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
          }
          _item.setContact_description(_tmpContact_description);
          final boolean _tmpDeleted;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_9 != 0;
          _item.setDeleted(_tmpDeleted);
          final int _tmpTypeTelco;
          _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
          _item.setTypeTelco(_tmpTypeTelco);
          final int _tmpTypeView;
          _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
          _item.setTypeView(_tmpTypeView);
          final boolean _tmpIsMember;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
          _tmpIsMember = _tmp_10 != 0;
          _item.setMember(_tmpIsMember);
          final boolean _tmpIsCheck;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
          _tmpIsCheck = _tmp_11 != 0;
          _item.setCheck(_tmpIsCheck);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          _result.add(_item);
        }
        // Returns the page list.
        return _result;
      }
    };
  }

  // Three placeholders: searchName on ?1 and ?2, searchTel on ?3. Tel is therefore tested against
  // both patterns and the name against searchName only. For example, searchName "%AB%" and
  // searchTel "%12%" keep a row whose uppercaseName contains AB, or whose tel contains AB or 12.
  @Override
  public PagingSource<Integer, Contact> getAvailableContactWithSearch(String searchName,
      String searchTel) {
    // The same ordering as getAvailableContact: the CASE key on type first, then uppercaseName.
    final String _sql = "SELECT * FROM contact WHERE block = 0 AND (uppercaseName LIKE ? OR tel LIKE ? OR tel LIKE ?) ORDER BY CASE type WHEN 'VCONTACT' THEN 0 WHEN 'PCONTACT' THEN 1 END, uppercaseName ASC";
    // Three argument slots. Each must be bound before the source runs, and the three blocks below
    // do that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // With a null searchName, the first two tests are never true, and only searchTel can select
    // rows.
    if (searchName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchName);
    }
    // Fills the first tel test with the name pattern.
    _argIndex = 2;
    if (searchName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchName);
    }
    // The third slot takes the dedicated tel pattern. If all three bound values are null, the
    // source yields no rows.
    _argIndex = 3;
    if (searchTel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTel);
    }
    // The paging source runs this three-argument query per page and invalidates on any write to
    // contact.
    return new LimitOffsetPagingSource<Contact>(_statement, __db, "contact") {
      @Override
      protected List<Contact> convertRows(Cursor _cursor) {
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
        final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
        final int _cursorIndexOfKeyBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "keyBlock");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
        final int _cursorIndexOfUppercaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercaseName");
        final int _cursorIndexOfHasTitleBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTitleBar");
        final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
        final int _cursorIndexOfTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelco");
        final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
        final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
        final int _cursorIndexOfHiddenTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_timeline");
        final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_description");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfTypeTelco = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTelco");
        final int _cursorIndexOfTypeView = CursorUtil.getColumnIndexOrThrow(_cursor, "typeView");
        final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
        final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // Sized to the rows in this page.
        final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Contact _item;
          _item = new Contact();
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // Converts type with the shared converter.
          _item.setType(ContactTypeConverters.contactTypeFromString(_tmp));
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
          final String _tmpMood;
          if (_cursor.isNull(_cursorIndexOfMood)) {
            _tmpMood = null;
          } else {
            _tmpMood = _cursor.getString(_cursorIndexOfMood);
          }
          _item.setMood(_tmpMood);
          final String _tmpTel;
          if (_cursor.isNull(_cursorIndexOfTel)) {
            _tmpTel = null;
          } else {
            _tmpTel = _cursor.getString(_cursorIndexOfTel);
          }
          _item.setTel(_tmpTel);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final long _tmpDob;
          _tmpDob = _cursor.getLong(_cursorIndexOfDob);
          _item.setDob(_tmpDob);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfGender);
          }
          _item.setGender(ContactTypeConverters.genderFromString(_tmp_1));
          final float _tmpDistance;
          _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
          _item.setDistance(_tmpDistance);
          final String _tmpChatId;
          if (_cursor.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final long _tmpActiveTime;
          _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
          _item.setActiveTime(_tmpActiveTime);
          final boolean _tmpBlocked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
          _tmpBlocked = _tmp_2 != 0;
          _item.setBlocked(_tmpBlocked);
          final boolean _tmpBlock;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfBlock);
          _tmpBlock = _tmp_3 != 0;
          _item.setBlock(_tmpBlock);
          final String _tmpKeyBlock;
          if (_cursor.isNull(_cursorIndexOfKeyBlock)) {
            _tmpKeyBlock = null;
          } else {
            _tmpKeyBlock = _cursor.getString(_cursorIndexOfKeyBlock);
          }
          _item.setKeyBlock(_tmpKeyBlock);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpFullname;
          if (_cursor.isNull(_cursorIndexOfFullname)) {
            _tmpFullname = null;
          } else {
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
          }
          _item.setFullname(_tmpFullname);
          final String _tmpUppercaseName;
          if (_cursor.isNull(_cursorIndexOfUppercaseName)) {
            _tmpUppercaseName = null;
          } else {
            _tmpUppercaseName = _cursor.getString(_cursorIndexOfUppercaseName);
          }
          _item.setUppercaseName(_tmpUppercaseName);
          final boolean _tmpHasTitleBar;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasTitleBar);
          _tmpHasTitleBar = _tmp_4 != 0;
          _item.setHasTitleBar(_tmpHasTitleBar);
          final String _tmpFirstChar;
          if (_cursor.isNull(_cursorIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
          }
          _item.setFirstChar(_tmpFirstChar);
          final boolean _tmpTelco;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfTelco);
          _tmpTelco = _tmp_5 != 0;
          _item.setTelco(_tmpTelco);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRelationship)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRelationship);
          }
          _item.setRelationship(ContactTypeConverters.relaFromString(_tmp_6));
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
          }
          _item.setCover(_tmpCover);
          final boolean _tmpFollow;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfFollow);
          _tmpFollow = _tmp_7 != 0;
          _item.setFollow(_tmpFollow);
          final boolean _tmpHidden_timeline;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfHiddenTimeline);
          _tmpHidden_timeline = _tmp_8 != 0;
          _item.setHidden_timeline(_tmpHidden_timeline);
          final String _tmpContact_description;
          if (_cursor.isNull(_cursorIndexOfContactDescription)) {
            _tmpContact_description = null;
          } else {
            _tmpContact_description = _cursor.getString(_cursorIndexOfContactDescription);
          }
          _item.setContact_description(_tmpContact_description);
          final boolean _tmpDeleted;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_9 != 0;
          _item.setDeleted(_tmpDeleted);
          final int _tmpTypeTelco;
          _tmpTypeTelco = _cursor.getInt(_cursorIndexOfTypeTelco);
          _item.setTypeTelco(_tmpTypeTelco);
          final int _tmpTypeView;
          _tmpTypeView = _cursor.getInt(_cursorIndexOfTypeView);
          _item.setTypeView(_tmpTypeView);
          final boolean _tmpIsMember;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsMember);
          _tmpIsMember = _tmp_10 != 0;
          _item.setMember(_tmpIsMember);
          final boolean _tmpIsCheck;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsCheck);
          _tmpIsCheck = _tmp_11 != 0;
          _item.setCheck(_tmpIsCheck);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          _result.add(_item);
        }
        // Returns the page list. The cursor is left open for the paging source.
        return _result;
      }
    };
  }
}
