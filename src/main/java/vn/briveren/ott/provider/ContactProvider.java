/*
 * Reads and writes contact rows through the app's content provider at
 * ContactProviders.CONTENT_URI, turning cursor rows into Contact objects and Contact objects into
 * ContentValues. Every read goes through parseFromCursor and every write goes through
 * insertContacts, so the column names, the enum names and the 1/0 flag encoding must match on both
 * sides. The list readers sort by the uppercase name and return a LinkedHashMap keyed by contact
 * id, so callers keep that order. They differ only in which block flags they filter on. The
 * single-row lookups return the first matching row or null.
 */
package vn.briveren.ott.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.LinkedHashMap;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;

public class ContactProvider {

    public static final String TAG = "ContactProvider";

    /**
     * Columns requested by every contact query. parseFromCursor finds each column by name, so the
     * order here does not matter, but every column it reads must be listed.
     */
    public static String[] contactProjection = {ContactProviders.COL_ID,
            ContactProviders.COL_TYPE,
            ContactProviders.COL_NAME,
            ContactProviders.COL_NAME_UPPERCASE,
            ContactProviders.COL_AVATAR,
            ContactProviders.COL_MOD,
            ContactProviders.COL_TEL,
            ContactProviders.COL_ADDRESS,
            ContactProviders.COL_DOB,
            ContactProviders.COL_GENDER,
            ContactProviders.COL_DISTANCE,
            ContactProviders.COL_CHAT_ID,
            ContactProviders.COL_ACTIVE_TIME,
            ContactProviders.COL_BLOCK,
            ContactProviders.COL_BLOCKED,
            ContactProviders.COL_RELATIONSHIP,
            ContactProviders.COL_KEY_BLOCK,
            ContactProviders.COL_COVER,
            ContactProviders.COL_FOLLOW,
            ContactProviders.COL_DESCRIPTION,
            ContactProviders.COL_HIDDEN_TIMELINE,
            ContactProviders.COL_FIRST_CHAR,
            ContactProviders.COL_DELETED,
            ContactProviders.COL_TELCO,
            ContactProviders.COL_FULLNAME};

    /**
     * Returns every stored contact, blocked or not, in ascending order of the uppercase name. Rows
     * that parseFromCursor cannot read, such as an unknown type or gender name, are skipped one at
     * a time without stopping the loop. An exception outside the per-row catch is logged, and the
     * map built so far is returned, possibly empty.
     */
    public static Map<String, Contact> getAllContactList(Context context) {
        Map<String, Contact> contactList = new LinkedHashMap<>();
        try {
            Cursor cursor = context.getContentResolver().query(ContactProviders.CONTENT_URI, contactProjection, null, null, ContactProviders.COL_NAME_UPPERCASE + " ASC");
            if (cursor != null) {
                // On an empty cursor moveToFirst leaves the position after the last row, so
                // isAfterLast is true at once and the loop body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Contact contact = parseFromCursor(cursor);
                        // The map is keyed by id, so a second row with the same id replaces the
                        // value but keeps the first row's position in the LinkedHashMap.
                        contactList.put(contact.getId(), contact);

                    } catch (Exception ignored) {

                    }
                    cursor.moveToNext();
                }
                // The cursor is closed only after the loop finishes.
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().e("Contact - get contacts fail: " + e.getMessage());
        }
        return contactList;
    }

    /**
     * Works like getAllContactList but leaves out contacts whose block flag is set. Contacts that
     * have only the blocked flag set are still included.
     */
    public static Map<String, Contact> getContactList(Context context) {
        Map<String, Contact> contactList = new LinkedHashMap<>();
        try {
            Cursor cursor = context.getContentResolver().query(ContactProviders.CONTENT_URI, contactProjection, null, null, ContactProviders.COL_NAME_UPPERCASE + " ASC");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Contact contact = parseFromCursor(cursor);

                        if (!contact.getBlock()) {
                            contactList.put(contact.getId(), contact);
                        }

                    } catch (Exception ignored) {

                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().e("Contact - get contacts fail: " + e.getMessage());
        }
        return contactList;
    }

    public static Map<String, Contact> getContactListVialName(Context context, String name) {
        // Matches the text as a prefix or a suffix of either the name or the tel column. For the
        // text "an" the clauses are name like 'an%', name like '%an' and the same two for tel, so
        // "Lan" and "anh" match, while a name with "an" only in the middle does not.
        // sqlEscapeString quotes each pattern and doubles any single quote inside it.
        String where = ContactProviders.COL_NAME + " like " + DatabaseUtils.sqlEscapeString(name + "%")
                + " or " + ContactProviders.COL_NAME + " like " + DatabaseUtils.sqlEscapeString("%" + name)
                + " or " + ContactProviders.COL_TEL + " like " + DatabaseUtils.sqlEscapeString(name + "%")
                + " or " + ContactProviders.COL_TEL + " like " + DatabaseUtils.sqlEscapeString("%" + name);

        Map<String, Contact> contactList = new LinkedHashMap<>();
        try {
            // The full selection string is written to the app log on every search.
            AppLog.tagApp().e("ContactProvider  where: " + where);
            Cursor cursor = context.getContentResolver().query(ContactProviders.CONTENT_URI, contactProjection, where, null, ContactProviders.COL_NAME_UPPERCASE + " ASC");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Contact contact = parseFromCursor(cursor);

                        // Both flags must be clear here, unlike getContactList, which checks only
                        // getBlock().
                        if (!contact.getBlock() && !contact.isBlocked()) {
                            contactList.put(contact.getId(), contact);
                        }

                    } catch (Exception ignored) {

                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().e("Contact - get contacts fail: " + e.getMessage());
        }
        return contactList;
    }

    /**
     * Uses the inverse of getContactList's filter: it returns only contacts with the block flag
     * set, ordered by uppercase name. The blocked flag is not checked.
     */
    public static Map<String, Contact> getBlockList(Context context) {
        Map<String, Contact> contactList = new LinkedHashMap<>();
        try {
            Cursor cursor = context.getContentResolver().query(ContactProviders.CONTENT_URI, contactProjection, null, null, ContactProviders.COL_NAME_UPPERCASE + " ASC");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Contact contact = parseFromCursor(cursor);

                        if (contact.getBlock()) {
                            contactList.put(contact.getId(), contact);
                        }

                    } catch (Exception ignored) {

                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError("Contact - get block list fail: " + e.getMessage());
        }
        return contactList;
    }

    /**
     * lay thong tin contact voi ma ban e bang id
     */
    public static Contact getContact(Context context, String contactId) {
        // String.valueOf turns a null id into the text "null", so a null argument searches for
        // that literal value instead of failing.
        String where = ContactProviders.COL_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(contactId));
        Cursor cursor = context.getContentResolver().query(ContactProviders.CONTENT_URI, contactProjection, where, null, null);
        // The finally block closes the cursor both when a parsed row is returned and when the
        // method falls through to null. Exceptions from the query or from parseFromCursor are not
        // caught here and reach the caller.
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * lay thong tin contact theo chat id
     */
    public static Contact getContactWithChatID(Context context, String chatID) {
        // Uses the same lookup shape as getContact, matched on chat_id. If several rows share a
        // chat id, only the first row the provider returns is used.
        String where = ContactProviders.COL_CHAT_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(chatID));
        Cursor cursor = context.getContentResolver().query(ContactProviders.CONTENT_URI, contactProjection, where, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public static Contact getContactViaTel(Context context, String tel) {
        // This is an exact text match on the stored tel value, so a number stored in a different
        // format is not found.
        String where = ContactProviders.COL_TEL + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(tel));
        Cursor cursor = context.getContentResolver().query(ContactProviders.CONTENT_URI, contactProjection, where, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Wraps one contact in a new ContactList so it goes through the same bulk path. The result is
     * true only if the provider reports at least one inserted row.
     */
    public static boolean insertContact(Context context, Contact contact) {
        ContactList contactList = new ContactList();
        contactList.insertOrUpdateWithoutEvent(contact);
        return insertContacts(context, contactList);
    }

    /**
     * Builds one ContentValues per contact and sends them all in a single bulkInsert. COL_FULLNAME
     * is not written here.
     */
    public static boolean insertContacts(Context context, ContactList contacts) {
        int result = 0;
        try {
            // The array is sized from mapSize() and filled by index through get(i), so both must
            // describe the same entries.
            ContentValues[] values = new ContentValues[contacts.mapSize()];

            for (int i = 0; i < values.length; i++) {
                ContentValues value = new ContentValues();
                Contact contact = contacts.get(i);
                value.put(ContactProviders.COL_ID, contact.getId());
                // Enums are stored by name() because parseFromCursor rebuilds them with valueOf.
                // If a stored name no longer matches a constant, that row can no longer be parsed
                // and the list readers skip it.
                value.put(ContactProviders.COL_TYPE, contact.getType().name());
                value.put(ContactProviders.COL_NAME, contact.getName());
                value.put(ContactProviders.COL_NAME_UPPERCASE, contact.getUppercaseName());
                value.put(ContactProviders.COL_AVATAR, contact.getAvatar());
                value.put(ContactProviders.COL_MOD, contact.getMood());
                value.put(ContactProviders.COL_TEL, contact.getTel());
                value.put(ContactProviders.COL_ADDRESS, contact.getAddress());
                value.put(ContactProviders.COL_DOB, contact.getDob());
                value.put(ContactProviders.COL_GENDER, contact.getGender().name());
                value.put(ContactProviders.COL_DISTANCE, contact.getDistance());
                value.put(ContactProviders.COL_CHAT_ID, contact.getChatId());
                value.put(ContactProviders.COL_ACTIVE_TIME, contact.getActiveTime());
                // Booleans are stored as 1 or 0, and parseFromCursor treats exactly 1 as true.
                value.put(ContactProviders.COL_BLOCK, contact.getBlock() ? 1 : 0);
                value.put(ContactProviders.COL_BLOCKED, contact.isBlocked() ? 1 : 0);
                try {
                    // If this line throws, for example when getRelationship() returns null and
                    // name() is called on it, the string form of NO_RELATIONSHIP is stored instead
                    // so the row still parses back.
                    value.put(ContactProviders.COL_RELATIONSHIP, contact.getRelationship().name());
                } catch (Exception e) {
                    value.put(ContactProviders.COL_RELATIONSHIP, "" + Contact.Relationship.NO_RELATIONSHIP);
                }
                value.put(ContactProviders.COL_KEY_BLOCK, contact.getKeyBlock());
                value.put(ContactProviders.COL_COVER, contact.getCover());
                value.put(ContactProviders.COL_FOLLOW, contact.getFollow() ? 1 : 0);
                value.put(ContactProviders.COL_DESCRIPTION, contact.getDescription());
                value.put(ContactProviders.COL_HIDDEN_TIMELINE, contact.getHidden_timeline() ? 1 : 0);
                value.put(ContactProviders.COL_FIRST_CHAR, contact.getFirstChar());
                value.put(ContactProviders.COL_DELETED, contact.isDeleted() ? 1 : 0);
                value.put(ContactProviders.COL_TELCO, contact.getTypeTelco());

                values[i] = value;
            }
            // bulkInsert returns the number of rows the provider inserted. Any exception while
            // building the values or inserting leaves result at 0, so the method returns false.
            result = context.getContentResolver().bulkInsert(ContactProviders.CONTENT_URI, values);
            AppLog.tagDatabase().i("Contact - insert contacts: " + result);
        } catch (Exception e) {
            AppLog.tagDatabase().e("Contact - insert contacts fail: " + e.getMessage());
        }

        return result > 0;
    }

    public static int deleteAll(Context context) {
        // Removes every contact row and returns the provider's count of deleted rows. Exceptions
        // reach the caller.
        return context.getContentResolver().delete(ContactProviders.CONTENT_URI, null, null);
    }

    public static int delete(Context context, String contactId) {
        // Deletes by exact id, escaped the same way as in getContact. The return value is the
        // number of rows removed, 0 when none matched.
        String where = ContactProviders.COL_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(contactId));
        return context.getContentResolver().delete(ContactProviders.CONTENT_URI, where, null);
    }

    public static class ContactProviders implements BaseColumns {
        /**
         * TABLE is a compile-time constant, so referring to it here before its declaration still
         * yields the full path ending in /contact.
         */
        public static final Uri CONTENT_URI = Uri.parse(
                "content://vn.briveren.ott.provider.tnvn.AppContentProvider/"
                        + ContactProvider.ContactProviders.TABLE);

        /* Phan biet MIME Type cua thu muc va phan tu */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vn.vinaphone.ott.tnvn.contact"; // danh sach cac hang

        public static final String TABLE = "contact";

        /**
         * Cac cot cua bang
         */
        public static final String COL_ID = "id";
        public static final String COL_TYPE = "type";
        public static final String COL_NAME = "name";
        public static final String COL_NAME_UPPERCASE = "name_uppercase";
        public static final String COL_AVATAR = "avatar";
        public static final String COL_MOD = "mod";
        public static final String COL_TEL = "tel";
        public static final String COL_ADDRESS = "address";
        public static final String COL_DOB = "dob";
        public static final String COL_GENDER = "gender";
        public static final String COL_DISTANCE = "distance";
        public static final String COL_CHAT_ID = "chat_id";
        public static final String COL_ACTIVE_TIME = "active_time";
        public static final String COL_BLOCK = "block";
        public static final String COL_BLOCKED = "blocked";
        public static final String COL_RELATIONSHIP = "relationship";
        public static final String COL_KEY_BLOCK = "key_block";
        public static final String COL_COVER = "cover";
        public static final String COL_FOLLOW = "follow";
        public static final String COL_DESCRIPTION = "description";
        public static final String COL_HIDDEN_TIMELINE = "hidden_timeline";
        public static final String COL_FIRST_CHAR = "first_char";
        public static final String COL_DELETED = "deleted";
        public static final String COL_TELCO = "telco";
        public static final String COL_FULLNAME = "fullname";

    }

    /**
     * Needs the cursor positioned on a row that holds every column read below. Each column is
     * found by name with getColumnIndex, and a missing one gives index -1, which makes the read
     * fail. A null or unknown type, gender or relationship name also throws. The list readers skip
     * such a row, while the single-row lookups pass the exception to their caller.
     */
    public static Contact parseFromCursor(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex(ContactProviders.COL_ID));
        Contact contact = new Contact(id);
        // valueOf throws IllegalArgumentException for a name that is not a constant, and
        // NullPointerException when the column is null.
        contact.setType(Contact.Type.valueOf(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_TYPE))));
        contact.setName(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_NAME)));
        contact.setUppercaseName(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_NAME_UPPERCASE)));
        contact.setAvatar(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_AVATAR)));
        contact.setMood(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_MOD)));
        contact.setTel(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_TEL)));
        contact.setAddress(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_ADDRESS)));
        contact.setDob(cursor.getLong(cursor.getColumnIndex(ContactProviders.COL_DOB)));
        contact.setGender(Contact.Gender.valueOf(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_GENDER))));
        contact.setDistance(cursor.getFloat(cursor.getColumnIndex(ContactProviders.COL_DISTANCE)));
        contact.setChatId(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_CHAT_ID)));
        contact.setActiveTime(cursor.getLong(cursor.getColumnIndex(ContactProviders.COL_ACTIVE_TIME)));
        // A flag counts as set only when the stored integer is exactly 1, matching the 1 or 0 that
        // insertContacts writes.
        contact.setBlock(cursor.getInt(cursor.getColumnIndex(ContactProviders.COL_BLOCK)) == 1);
        contact.setBlocked(cursor.getInt(cursor.getColumnIndex(ContactProviders.COL_BLOCKED)) == 1);
        contact.setRelationship(Contact.Relationship.valueOf(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_RELATIONSHIP))));
        contact.setKeyBlock(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_KEY_BLOCK)));
        contact.setCover(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_COVER)));
        contact.setFollow(cursor.getInt(cursor.getColumnIndex(ContactProviders.COL_FOLLOW)) == 1);
        contact.setDescription(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_DESCRIPTION)));
        contact.setHidden_timeline(cursor.getInt(cursor.getColumnIndex(ContactProviders.COL_HIDDEN_TIMELINE)) == 1);
        contact.setFirstChar(cursor.getString(cursor.getColumnIndex(ContactProviders.COL_FIRST_CHAR)));
        contact.setDeleted(cursor.getInt(cursor.getColumnIndex(ContactProviders.COL_DELETED)) == 1);
        contact.setTypeTelco(cursor.getInt(cursor.getColumnIndex(ContactProviders.COL_TELCO)));
        return contact;
    }
}
