/*
 * Serves ten SQLite tables through Android's ContentProvider interface, each reached by its own
 * path under one authority. A static initializer registers every path with a UriMatcher and builds
 * an identity projection map for each table. query, getType, insert, update, delete and bulkInsert
 * each begin by matching the URI to one of the ten table codes and then work on that table. The
 * nested DatabaseHelper owns the schema: creating, upgrading and downgrading the database all drop
 * and recreate every table, and an upgrade also blanks a stored token preference. The helper is
 * built in onCreate and the database opens only when the first operation asks for it. Writes
 * notify the content resolver, so cursors that query registered can refresh.
 */
package vn.briveren.ott.provider.tnvn;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.provider.CallDetailProvider;
import vn.briveren.ott.provider.CallProvider;
import vn.briveren.ott.provider.ChatProvider;
import vn.briveren.ott.provider.ContactProvider;
import vn.briveren.ott.provider.HistoryCallDetailProvider;
import vn.briveren.ott.provider.HistoryCallProvider;
import vn.briveren.ott.provider.LeaseProvider;
import vn.briveren.ott.provider.MessageProvider;
import vn.briveren.ott.provider.PostProvider;
import vn.briveren.ott.provider.PreferenceProvider;

/**
 * Handle all CRUD database operation
 */
public class AppContentProvider extends ContentProvider {
    /**
     * Authority under which every table path is registered in sUriMatcher. A URI must carry
     * exactly this authority and one of the ten registered paths, or match() returns NO_MATCH and
     * each operation rejects or ignores it.
     */
    public static final String AUTHORITY = "vn.briveren.ott.provider.tnvn.AppContentProvider";
    /**
     * File name that SQLiteOpenHelper opens. Changing it opens a separate, empty database under
     * the new name and leaves the old file where it is.
     */
    public static final String DATABASE_NAME = "tnvn.db";

    /**
     * Holds the schema version passed to SQLiteOpenHelper, which compares it with the version
     * stored in the database file.
     */
    public static class DatabaseVersion {
        /**
         * A higher value than the stored one runs onUpgrade, and a lower one runs onDowngrade.
         * Both drop and rebuild every table, so changing this number erases all local rows the
         * next time the database is opened. For example, going from 27 to 28 empties contact,
         * chat, message and the rest.
         */
        public static final int DATABASE_VERSION = 27;
    }

    public static final String PACKAGE_NAME = "vn.vinaphone.ott.tnvn";
    public static final String TAG = "AppContentProvider";

    /**
     * Maps content URIs to the TABLE_* codes. It is filled once in the static initializer and only
     * read afterwards. Because it is built with NO_MATCH, an unregistered URI yields -1 and falls
     * into each switch's default path.
     */
    public static final UriMatcher sUriMatcher;

    /**
     * Codes returned by sUriMatcher and switched on in query, getType, insert, delete, update and
     * bulkInsert. Adding a table means registering its path and adding a case to each of those
     * switches. The values only need to be distinct and different from NO_MATCH (-1).
     */
    public static final int TABLE_CONTACT = 1;
    public static final int TABLE_CHAT = 2;
    public static final int TABLE_MESSAGE = 3;
    public static final int TABLE_CALL = 4;
    public static final int TABLE_CALL_HISTORY = 5;
    public static final int TABLE_CALL_HISTORY_DETAIL = 6;
    public static final int TABLE_PREFERENCE = 7;
    public static final int TABLE_POST = 8;
    public static final int TABLE_CALL_DETAIL = 9;
    public static final int TABLE_LEASE = 10;

    /**
     * Projection maps that query hands to SQLiteQueryBuilder, one per table. Each key is a column
     * a caller may request, and its value is the same column name. A plain column name missing
     * from the map makes the builder throw, which query turns into a null cursor. A null
     * projection selects every mapped column.
     */
    public static HashMap<String, String> contactProjection;
    public static HashMap<String, String> chatProjection;
    public static HashMap<String, String> messageProjection;
    public static HashMap<String, String> callDetailProjection;
    public static HashMap<String, String> callProjection;
    public static HashMap<String, String> historyCallProjection;
    public static HashMap<String, String> historyCallDetailProjection;
    /**
     * Projection map for the preferences table, used by query for TABLE_PREFERENCE.
     */
    public static HashMap<String, String> preferenceProvider;
    public static HashMap<String, String> postProjection;
    public static HashMap<String, String> leaseProjection;

    /**
     * Assigned in onCreate. Every CRUD method asks it for the writable database, so it must not be
     * used before onCreate has run.
     */
    public DatabaseHelper dbHelper;

    /**
     * Helper class for accessing the database.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Binds the helper to DATABASE_NAME and the current version, with the default cursor
         * factory (null). The file is not opened here; that happens on the first
         * getWritableDatabase call.
         */
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DatabaseVersion.DATABASE_VERSION);
        }

        /**
         * Rebuilds the whole schema from scratch, dropping each table first, so calling this on a
         * populated database discards every stored row. onCreate, onUpgrade and onDowngrade all
         * use it, so these statements define the current schema and must stay in step with the
         * projection maps in the static block.
         */
        public void createTables(SQLiteDatabase db) {
            // Dropping before creating lets the same method serve a new database and an existing
            // one. Without the DROP, the CREATE would fail on upgrade because the table already
            // exists.
            db.execSQL("DROP TABLE IF EXISTS contact");
            // The text id is the key. "on conflict replace" means inserting a contact whose id
            // already exists deletes the old row and stores the new one, so a repeated insert acts
            // as an overwrite instead of an error.
            db.execSQL("CREATE TABLE contact("
                    + "id text primary key,"
                    + "type text,"
                    + "name text,"
                    + "name_uppercase text,"
                    + "avatar text,"
                    + "mod text,"
                    + "tel text,"
                    + "address text,"
                    + "dob integer,"
                    + "gender text,"
                    + "distance real,"
                    + "chat_id text,"
                    + "active_time integer,"
                    + "block integer default 0,"
                    + "blocked integer default 0,"
                    + "relationship text,"
                    + "key_block text,"
                    + "cover text,"
                    + "follow integer default 0,"
                    + "description text,"
                    + "hidden_timeline integer default 0,"
                    + "first_char text,"
                    + "deleted integer,"
                    + "telco integer,"
                    + "fullname text,"
                    + "unique (id) on conflict replace"
                    + ");");

            // Chat uses the same replace-on-conflict text key as contact. Re-inserting a chat with
            // a known id replaces the whole stored row, so any column not supplied becomes NULL
            // instead of keeping its old value.
            db.execSQL("DROP TABLE IF EXISTS chat");
            db.execSQL("CREATE TABLE chat("
                    + "id text primary key,"
                    + "type text,"
                    + "name text,"
                    + "avatar text,"
                    + "join_time integer,"
                    + "last_message text,"
                    + "noname integer,"
                    + "members text,"
                    + "unread_count integer,"
                    + "blocked integer,"
                    + "mute integer,"
                    + "hide_chat integer,"
                    + "auto_mode integer,"
                    + "lower_id text,"
                    + "upper_id text,"
                    + "contact_tel text,"
                    + "contact_id integer,"
                    + "disable integer,"
                    + "viettalk_user integer,"
                    + "private_chat integer,"
                    + "wallpaper text,"
                    + "block integer,"
                    + "temp_phone text,"
                    + "mark_unread integer,"
                    + "role text,"
                    + "workspace_code text,"
                    + "mentioned_member_id text,"
                    + "last_seen_message_id text,"
                    + "list_message_mention_id text,"
                    + "unique (id) on conflict replace"
                    + ");");

            // sender and data are blob columns. The defaults give time, blocked, mine and
            // showAvatar the value 0 when an insert omits them. The key is a text id with
            // replace-on-conflict.
            db.execSQL("DROP TABLE IF EXISTS message");
            db.execSQL("CREATE TABLE message("
                    + "id text primary key,"
                    + "chat_id text,"
                    + "sender blob,"
                    + "time integer default 0,"
                    + "type text,"
                    + "smsout text,"
                    + "state text,"
                    + "data blob,"
                    + "ref_msg text,"
                    + "blocked integer default 0,"
                    + "status text,"
                    + "mine integer default 0,"
                    + "user_temp_phone text,"
                    + "user_actions text,"
                    + "mentioned_member text,"
                    + "text_mention text,"
                    + "list_position_mention text,"
                    + "list_name_member_target text,"
                    + "showAvatar integer default 0,"
                    + "unique (id) on conflict replace"
                    + ");");

            // Besides its text primary key, call has an id_auto_increase integer column. That
            // column is ordinary, with no autoincrement, so its value comes only from what callers
            // store. insert names it as this table's null-column argument.
            db.execSQL("DROP TABLE IF EXISTS call");
            db.execSQL("CREATE TABLE call("
                    + "id text primary key,"
                    + "caller_id text,"
                    + "caller_name text,"
                    + "caller_avatar text,"
                    + "caller_tel text,"
                    + "callee_id text,"
                    + "callee_name text,"
                    + "callee_avatar text,"
                    + "callee_tel text,"
                    + "start_time integer,"
                    + "type text,"
                    + "duration integer,"
                    + "seen integer,"
                    + "temp_phone text,"
                    + "caller_type text,"
                    + "callee_type text,"
                    + "call_from_me integer,"
                    + "call_end_state integer,"
                    + "call_end_type_local integer,"
                    + "number_of_call integer,"
                    + "merge_id text,"
                    + "id_auto_increase integer,"
                    + "call_class text,"
                    + "unique (id) on conflict replace"
                    + ");");

            // call_detail has the same columns as call except number_of_call and id_auto_increase,
            // so callDetailProjection must not offer those two.
            db.execSQL("DROP TABLE IF EXISTS call_detail");
            db.execSQL("CREATE TABLE call_detail("
                    + "id text primary key,"
                    + "caller_id text,"
                    + "caller_name text,"
                    + "caller_avatar text,"
                    + "caller_tel text,"
                    + "callee_id text,"
                    + "callee_name text,"
                    + "callee_avatar text,"
                    + "callee_tel text,"
                    + "start_time integer,"
                    + "type text,"
                    + "duration integer,"
                    + "seen integer,"
                    + "temp_phone text,"
                    + "caller_type text,"
                    + "callee_type text,"
                    + "call_from_me integer,"
                    + "call_end_state integer,"
                    + "call_end_type_local integer,"
                    + "merge_id text,"
                    + "call_class text,"
                    + "unique (id) on conflict replace"
                    + ");");

            // Unlike the text-keyed tables, id here is an INTEGER PRIMARY KEY AUTOINCREMENT.
            // SQLite assigns it, it equals the rowid that insert returns, and values are not
            // reused after deletes.
            db.execSQL("DROP TABLE IF EXISTS history_call");
            db.execSQL("CREATE TABLE history_call("
                    + "id integer primary key autoincrement,"
                    + "sip_id text,"
                    + "user_id text,"
                    + "call_type integer,"
                    + "number_of_call integer,"
                    + "last_call_time integer,"
                    + "dial_number text,"
                    + "temp_phone text"
                    + ");");

            // Same SQLite-assigned autoincrement key as history_call. hc_id is a plain integer
            // column with no constraint, so the schema ties it to no other table.
            db.execSQL("DROP TABLE IF EXISTS history_call_detail");
            db.execSQL("CREATE TABLE history_call_detail("
                    + "id integer primary key autoincrement,"
                    + "hc_id integer,"
                    + "call_duration integer,"
                    + "call_time integer,"
                    + "temp_phone text"
                    + ");");

            // key is NOT NULL, and the pair (key, module) is unique with replace-on-conflict.
            // Writing the same key twice in one module replaces the earlier row and gives it a new
            // id. SQLite treats NULLs as distinct in a UNIQUE constraint, so two rows with the
            // same key and a NULL module both remain.
            db.execSQL("DROP TABLE IF EXISTS preferences");
            db.execSQL("CREATE TABLE preferences("
                    + "id integer primary key autoincrement,"
                    + "key text not null,"
                    + " value text,"
                    + "module text,"
                    + "created_date integer default 0,"
                    + "updated_date integer default 0,"
                    + "unique (key,module) on conflict replace"
                    + ");");

            // post has no uniqueness rule apart from its autoincrement id, so inserting the same
            // post content twice stores two rows.
            db.execSQL("DROP TABLE IF EXISTS post");
            db.execSQL("CREATE TABLE post("
                    + "id integer primary key autoincrement,"
                    + "sender text,"
                    + "type text,"
                    + "time integer,"
                    + "likecount integer,"
                    + "commentcount integer,"
                    + "text text,"
                    + "imagelist text,"
                    + "place text,"
                    + "lastcomment text,"
                    + "liked integer,"
                    + "privacy text,"
                    + "fakeid text,"
                    + "sharepostid text,"
                    + "sharetext text,"
                    + "usershare text,"
                    + "follow integer,"
                    + "sharecount integer,"
                    + "lon integer,"
                    + "lat integer,"
                    + "sharetime integer,"
                    + "shareprivacy text,"
                    + "status integer,"
                    + "state text"
                    + ");");

            // lease is keyed by the text number column with replace-on-conflict, so a second lease
            // with the same number overwrites the first.
            db.execSQL("DROP TABLE IF EXISTS lease");
            db.execSQL("CREATE TABLE lease("
                    + "number text primary key,"
                    + "phone text,"
                    + "alias text,"
                    + "status integer,"
                    + "tariff text,"
                    + "is_default integer,"
                    + "create_date integer,"
                    + "expire_date integer,"
                    + "unique (number) on conflict replace"
                    + ");");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet. The DROP statements in
            // createTables do nothing then, because no tables exist.
            createTables(db);
        }

        @Override
        @TargetApi(11)
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any move to a lower version wipes and rebuilds all tables. Unlike onUpgrade, it
            // leaves the stored token untouched. The try guards only the log call, so an exception
            // from createTables reaches whoever is opening the database.
            createTables(db);
            try {
                AppLog.tagDatabase().d("Logout when downgrade");
            } catch (Exception e) {
                AppLog.tagDatabase().e("DB Downgrade: " + e.getMessage());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Logged at error level with the app tag, so the version change shows up in the app
            // log. The old and new versions are printed together.
            AppLog.tagApp().e("AppContentProvider version = "
                    + oldVersion + ", new version = " + newVersion);
            // Blanks the TOKEN_OTT string in AppPrefManager before the tables are wiped, so after
            // an upgrade no stored token remains alongside the emptied database.
            AppPrefManager.getInstance().setString("TOKEN_OTT", "");
            // Every upgrade, whatever the gap between oldVersion and newVersion, drops all data;
            // no column-by-column migration is attempted.
            createTables(db);
        }

    }

    /**
     * Initialize the provider by matching a content URI using a UriMatcher
     * with its corresponding table.
     */
    static {
        // Runs once when the class loads, so sUriMatcher and every projection map are ready before
        // onCreate or any operation runs. Each path is registered without a wildcard, so a path
        // with an extra segment, such as contact/5, matches nothing.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, "contact", TABLE_CONTACT);

        // Identity mapping: each column name maps to itself, so the map limits which columns can
        // be requested without renaming any. Insertion order does not matter in a HashMap.
        contactProjection = new HashMap<>();
        contactProjection.put("id", "id");
        contactProjection.put("type", "type");
        contactProjection.put("name", "name");
        contactProjection.put("name_uppercase", "name_uppercase");
        contactProjection.put("avatar", "avatar");
        contactProjection.put("mod", "mod");
        contactProjection.put("tel", "tel");
        contactProjection.put("address", "address");
        contactProjection.put("dob", "dob");
        contactProjection.put("gender", "gender");
        contactProjection.put("distance", "distance");
        contactProjection.put("chat_id", "chat_id");
        contactProjection.put("active_time", "active_time");
        contactProjection.put("block", "block");
        contactProjection.put("blocked", "blocked");
        contactProjection.put("relationship", "relationship");
        contactProjection.put("key_block", "key_block");
        contactProjection.put("cover", "cover");
        contactProjection.put("follow", "follow");
        contactProjection.put("description", "description");
        contactProjection.put("hidden_timeline", "hidden_timeline");
        contactProjection.put("first_char", "first_char");
        contactProjection.put("deleted", "deleted");
        contactProjection.put("telco", "telco");
        contactProjection.put("fullname", "fullname");

        sUriMatcher.addURI(AUTHORITY, "chat", TABLE_CHAT);
        chatProjection = new HashMap<>();
        chatProjection.put("id", "id");
        chatProjection.put("type", "type");
        chatProjection.put("name", "name");
        chatProjection.put("avatar", "avatar");
        chatProjection.put("join_time", "join_time");
        chatProjection.put("last_message", "last_message");
        chatProjection.put("noname", "noname");
        chatProjection.put("members", "members");
        chatProjection.put("unread_count", "unread_count");
        chatProjection.put("blocked", "blocked");
        chatProjection.put("mute", "mute");
        chatProjection.put("hide_chat", "hide_chat");
        chatProjection.put("auto_mode", "auto_mode");
        chatProjection.put("lower_id", "lower_id");
        chatProjection.put("upper_id", "upper_id");
        chatProjection.put("contact_tel", "contact_tel");
        chatProjection.put("contact_id", "contact_id");
        chatProjection.put("disable", "disable");
        chatProjection.put("viettalk_user", "viettalk_user");
        chatProjection.put("private_chat", "private_chat");
        chatProjection.put("wallpaper", "wallpaper");
        chatProjection.put("block", "block");
        chatProjection.put("temp_phone", "temp_phone");
        chatProjection.put("mark_unread", "mark_unread");
        chatProjection.put("role", "role");
        chatProjection.put("workspace_code", "workspace_code");
        chatProjection.put("mentioned_member_id", "mentioned_member_id");
        chatProjection.put("last_seen_message_id", "last_seen_message_id");
        chatProjection.put("list_message_mention_id", "list_message_mention_id");

        sUriMatcher.addURI(AUTHORITY, "message", TABLE_MESSAGE);
        messageProjection = new HashMap<>();
        messageProjection.put("id", "id");
        messageProjection.put("chat_id", "chat_id");
        messageProjection.put("sender", "sender");
        messageProjection.put("time", "time");
        messageProjection.put("type", "type");
        messageProjection.put("smsout", "smsout");
        messageProjection.put("state", "state");
        messageProjection.put("data", "data");
        messageProjection.put("ref_msg", "ref_msg");
        messageProjection.put("blocked", "blocked");
        messageProjection.put("status", "status");
        messageProjection.put("mine", "mine");
        messageProjection.put("user_temp_phone", "user_temp_phone");
        messageProjection.put("user_actions", "user_actions");
        messageProjection.put("mentioned_member", "mentioned_member");
        messageProjection.put("text_mention", "text_mention");
        messageProjection.put("list_position_mention", "list_position_mention");
        messageProjection.put("list_name_member_target", "list_name_member_target");
        messageProjection.put("showAvatar", "showAvatar");

        sUriMatcher.addURI(AUTHORITY, "call_detail", TABLE_CALL_DETAIL);
        callDetailProjection = new HashMap<>();
        callDetailProjection.put("id", "id");
        callDetailProjection.put("caller_id", "caller_id");
        callDetailProjection.put("caller_name", "caller_name");
        callDetailProjection.put("caller_avatar", "caller_avatar");
        callDetailProjection.put("caller_tel", "caller_tel");
        callDetailProjection.put("callee_id", "callee_id");
        callDetailProjection.put("callee_name", "callee_name");
        callDetailProjection.put("callee_avatar", "callee_avatar");
        callDetailProjection.put("callee_tel", "callee_tel");
        callDetailProjection.put("start_time", "start_time");
        callDetailProjection.put("type", "type");
        callDetailProjection.put("duration", "duration");
        callDetailProjection.put("seen", "seen");
        callDetailProjection.put("temp_phone", "temp_phone");
        callDetailProjection.put("caller_type", "caller_type");
        callDetailProjection.put("callee_type", "callee_type");
        callDetailProjection.put("call_from_me", "call_from_me");
        callDetailProjection.put("call_end_state", "call_end_state");
        callDetailProjection.put("call_end_type_local", "call_end_type_local");
        callDetailProjection.put("call_end_type_local", "call_end_type_local");
        callDetailProjection.put("merge_id", "merge_id");
        callDetailProjection.put("call_class", "call_class");

        // Beyond the call_detail columns, callProjection also allows number_of_call and
        // id_auto_increase, the two columns that only call has.
        sUriMatcher.addURI(AUTHORITY, "call", TABLE_CALL);
        callProjection = new HashMap<>();
        callProjection.put("id", "id");
        callProjection.put("caller_id", "caller_id");
        callProjection.put("caller_name", "caller_name");
        callProjection.put("caller_avatar", "caller_avatar");
        callProjection.put("caller_tel", "caller_tel");
        callProjection.put("callee_id", "callee_id");
        callProjection.put("callee_name", "callee_name");
        callProjection.put("callee_avatar", "callee_avatar");
        callProjection.put("callee_tel", "callee_tel");
        callProjection.put("start_time", "start_time");
        callProjection.put("type", "type");
        callProjection.put("duration", "duration");
        callProjection.put("seen", "seen");
        callProjection.put("temp_phone", "temp_phone");
        callProjection.put("caller_type", "caller_type");
        callProjection.put("callee_type", "callee_type");
        callProjection.put("call_from_me", "call_from_me");
        callProjection.put("call_end_state", "call_end_state");
        callProjection.put("call_end_type_local", "call_end_type_local");
        callProjection.put("number_of_call", "number_of_call");
        callProjection.put("merge_id", "merge_id");
        callProjection.put("id_auto_increase", "id_auto_increase");
        callProjection.put("call_class", "call_class");

        sUriMatcher.addURI(AUTHORITY, "history_call", TABLE_CALL_HISTORY);
        historyCallProjection = new HashMap<>();
        historyCallProjection.put("id", "id");
        historyCallProjection.put("sip_id", "sip_id");
        historyCallProjection.put("user_id", "user_id");
        historyCallProjection.put("call_type", "call_type");
        historyCallProjection.put("number_of_call", "number_of_call");
        historyCallProjection.put("last_call_time", "last_call_time");
        historyCallProjection.put("dial_number", "dial_number");
        historyCallProjection.put("temp_phone", "temp_phone");

        sUriMatcher.addURI(AUTHORITY, "history_call_detail", TABLE_CALL_HISTORY_DETAIL);
        historyCallDetailProjection = new HashMap<>();
        historyCallDetailProjection.put("id", "id");
        historyCallDetailProjection.put("hc_id", "hc_id");
        historyCallDetailProjection.put("call_duration", "call_duration");
        historyCallDetailProjection.put("call_time", "call_time");
        historyCallDetailProjection.put("temp_phone", "temp_phone");

        // The registered path is the plural "preferences", matching the table name; a URI ending
        // in "preference" does not match.
        sUriMatcher.addURI(AUTHORITY, "preferences", TABLE_PREFERENCE);
        preferenceProvider = new HashMap<>();
        preferenceProvider.put("id", "id");
        preferenceProvider.put("key", "key");
        preferenceProvider.put("value", "value");
        preferenceProvider.put("module", "module");
        preferenceProvider.put("created_date", "created_date");
        preferenceProvider.put("updated_date", "updated_date");

        sUriMatcher.addURI(AUTHORITY, "post", TABLE_POST);
        postProjection = new HashMap<>();
        postProjection.put("id", "id");
        postProjection.put("sender", "sender");
        postProjection.put("type", "type");
        postProjection.put("time", "time");
        postProjection.put("likecount", "likecount");
        postProjection.put("commentcount", "commentcount");
        postProjection.put("text", "text");
        postProjection.put("imagelist", "imagelist");
        postProjection.put("place", "place");
        postProjection.put("lastcomment", "lastcomment");
        postProjection.put("liked", "liked");
        postProjection.put("privacy", "privacy");
        postProjection.put("fakeid", "fakeid");
        postProjection.put("sharepostid", "sharepostid");
        postProjection.put("sharetext", "sharetext");
        postProjection.put("usershare", "usershare");
        postProjection.put("follow", "follow");
        postProjection.put("sharecount", "sharecount");
        postProjection.put("lon", "lon");
        postProjection.put("lat", "lat");
        postProjection.put("sharetime", "sharetime");
        postProjection.put("shareprivacy", "shareprivacy");
        postProjection.put("status", "status");
        postProjection.put("state", "state");

        // The lease map has no id column, matching the lease table, whose key is number.
        sUriMatcher.addURI(AUTHORITY, "lease", TABLE_LEASE);
        leaseProjection = new HashMap<>();
        leaseProjection.put("number", "number");
        leaseProjection.put("phone", "phone");
        leaseProjection.put("alias", "alias");
        leaseProjection.put("status", "status");
        leaseProjection.put("tariff", "tariff");
        leaseProjection.put("is_default", "is_default");
        leaseProjection.put("create_date", "create_date");
        leaseProjection.put("expire_date", "expire_date");

    }

    /**
     * Create the content provider.
     */
    @Override
    public boolean onCreate() {
        // Only builds the helper. The database is opened by the first operation that calls
        // getWritableDatabase, which also runs onCreate or onUpgrade if they are due. Returning
        // true reports that the provider loaded.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Query the database.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        try {
            // A new builder on each call, because setTables and setProjectionMap change its state
            // and would otherwise carry one table's settings into another query.
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            // Opens the database, creating or upgrading it if needed; the first query after a
            // version change is where all tables get wiped. Reads use the writable handle as well.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor c;

            // Each case points the builder at one table and its projection map, then runs the same
            // query. groupBy and having are always null, so callers can only filter and sort.
            switch (sUriMatcher.match(uri)) {
                case TABLE_CONTACT:
                    qb.setTables("contact");
                    qb.setProjectionMap(contactProjection);
                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case TABLE_CHAT:
                    qb.setTables("chat");
                    qb.setProjectionMap(chatProjection);
                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case TABLE_MESSAGE:
                    qb.setTables("message");
                    qb.setProjectionMap(messageProjection);
                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case TABLE_CALL:
                    qb.setTables("call");
                    qb.setProjectionMap(callProjection);
                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case TABLE_CALL_HISTORY:
                    qb.setTables("history_call");
                    qb.setProjectionMap(historyCallProjection);
                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case TABLE_CALL_HISTORY_DETAIL:
                    qb.setTables("history_call_detail");
                    qb.setProjectionMap(historyCallDetailProjection);
                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case TABLE_CALL_DETAIL:
                    qb.setTables("call_detail");
                    qb.setProjectionMap(callDetailProjection);
                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case TABLE_PREFERENCE:
                    qb.setTables("preferences");
                    qb.setProjectionMap(preferenceProvider);
                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case TABLE_POST:
                    qb.setTables("post");
                    qb.setProjectionMap(postProjection);
                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case TABLE_LEASE:
                    qb.setTables("lease");
                    qb.setProjectionMap(leaseProjection);
                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                // An unregistered URI throws here, but the surrounding catch swallows it, so query
                // returns null for it instead of failing.
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            // Registering the URI lets this cursor's observers hear about later notifyChange calls
            // from insert, update, delete or bulkInsert on a matching URI.
            if (c != null)
                c.setNotificationUri(getContext().getContentResolver(), uri);

            return c;
        } catch (Exception e) {
            // Any failure here gives null: a bad column name, a malformed selection, an unknown
            // URI or a database that cannot be opened. Callers must check for null before using
            // the result.
            return null;
        }
    }

    /**
     * Get the type of content that the provider supports in response to a query with
     * the given URI.
     */
    @Override
    public String getType(Uri uri) {
        // Every table reports the multi-row directory MIME type, since no single-row paths are
        // registered. For example, the chat URI yields this prefix followed by "chat".
        String contentInfo = "vnd.android.cursor.dir/vn.vinaphone.ott.tnvn.";
        switch (sUriMatcher.match(uri)) {
            case TABLE_CONTACT:
                return contentInfo + "contact";
            case TABLE_CHAT:
                return contentInfo + "chat";
            case TABLE_MESSAGE:
                return contentInfo + "message";
            case TABLE_CALL:
                return contentInfo + "call";
            case TABLE_CALL_HISTORY:
                return contentInfo + "history_call";
            case TABLE_CALL_HISTORY_DETAIL:
                return contentInfo + "history_call_detail";
            case TABLE_CALL_DETAIL:
                return contentInfo + "call_detail";
            case TABLE_PREFERENCE:
                return contentInfo + "preferences";
            case TABLE_POST:
                return contentInfo + "post";
            case TABLE_LEASE:
                return contentInfo + "lease";
            // Unlike query, getType catches nothing, so an unknown URI reaches the caller as an
            // IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Insert a new record into the database.
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        ContentValues values;
        Uri resultInsertUri = null;

        // Works on a copy. A null argument becomes an empty ContentValues, and for that case
        // db.insert relies on its second argument: it writes NULL into the named column so the
        // INSERT still lists at least one column.
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            long rowId;

            // There is no default branch. An unknown URI leaves resultInsertUri null and ends in
            // the SQLException thrown after the try.
            switch (sUriMatcher.match(uri)) {
                case TABLE_CONTACT:
                    // db.insert returns the new row's rowid, or -1 on failure, without throwing.
                    // For contact, whose key is text, the rowid is SQLite's internal row number,
                    // not the contact id.
                    rowId = db.insert("contact", "id", values);
                    // Only a positive rowid counts as success; -1 leaves the result URI null, and
                    // the method then throws. For example, a row with rowid 12 yields
                    // ContactProvider's content URI with /12 appended.
                    if (rowId > 0) {
                        resultInsertUri = ContentUris.withAppendedId(ContactProvider.ContactProviders.CONTENT_URI, rowId);
                    }
                    break;
                case TABLE_CHAT:
                    rowId = db.insert("chat", "id", values);
                    if (rowId > 0) {
                        resultInsertUri = ContentUris.withAppendedId(ChatProvider.ChatProviders.CONTENT_URI, rowId);
                    }
                    break;
                case TABLE_MESSAGE:
                    rowId = db.insert("message", "id", values);
                    if (rowId > 0) {
                        resultInsertUri = ContentUris.withAppendedId(MessageProvider.MessageProviders.CONTENT_URI, rowId);
                    }
                    break;
                case TABLE_CALL:
                    // For call, the column set to NULL when no values are supplied is
                    // id_auto_increase instead of id. Otherwise this case works like the others.
                    rowId = db.insert("call", "id_auto_increase", values);
                    if (rowId > 0) {
                        resultInsertUri = ContentUris.withAppendedId(CallProvider.CallProviders.CONTENT_URI, rowId);
                    }
                    break;
                case TABLE_CALL_HISTORY:
                    rowId = db.insert("history_call", "id", values);
                    if (rowId > 0) {
                        resultInsertUri = ContentUris.withAppendedId(HistoryCallProvider.HistoryCallProviders.CONTENT_URI, rowId);
                    }
                    break;
                case TABLE_CALL_HISTORY_DETAIL:
                    rowId = db.insert("history_call_detail", "id", values);
                    if (rowId > 0) {
                        resultInsertUri = ContentUris.withAppendedId(HistoryCallDetailProvider.HistoryCallDetailProviders.CONTENT_URI, rowId);
                    }
                    break;
                case TABLE_CALL_DETAIL:
                    rowId = db.insert("call_detail", "id", values);
                    if (rowId > 0) {
                        resultInsertUri = ContentUris.withAppendedId(CallDetailProvider.CallDetailProviders.CONTENT_URI, rowId);
                    }
                    break;
                case TABLE_PREFERENCE:
                    rowId = db.insert("preferences", "id", values);
                    if (rowId > 0) {
                        resultInsertUri = ContentUris.withAppendedId(PreferenceProvider.PreferenceProviders.CONTENT_URI, rowId);
                    }
                    break;
                case TABLE_POST:
                    rowId = db.insert("post", "id", values);
                    if (rowId > 0) {
                        resultInsertUri = ContentUris.withAppendedId(PostProvider.PostProviders.CONTENT_URI, rowId);
                    }
                    break;
                case TABLE_LEASE:
                    // Lease uses its primary key column, number, as the null-column argument.
                    rowId = db.insert("lease", "number", values);
                    if (rowId > 0) {
                        resultInsertUri = ContentUris.withAppendedId(LeaseProvider.LeaseProviders.CONTENT_URI, rowId);
                    }
                    break;
            }

            // Observers are notified about the per-row URI built above, not the URI passed in.
            // Only a successful insert reaches this return.
            if (resultInsertUri != null) {
                getContext().getContentResolver().notifyChange(resultInsertUri, null);
                return resultInsertUri;
            }

        } catch (Exception e) {
            // Failures from opening the database, from the insert or from notifying are logged
            // here. They are then replaced by the SQLException below, so callers see a
            // SQLException for every failed insert.
            AppLog.tagDatabase().e("Insert db failed:" + e.getMessage());
        }
        // Reached on every unsuccessful path: an unknown URI, a rowid of -1 or 0, or a caught
        // exception.
        throw new SQLException("Failed to insert row into " + uri);
    }


    /**
     * Delete a record from the database.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Starts at 0, so a failure before db.delete runs reports that no rows were deleted.
        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String tableName;
            switch (sUriMatcher.match(uri)) {
                case TABLE_CONTACT:
                    tableName = "contact";
                    break;
                case TABLE_CHAT:
                    tableName = "chat";
                    break;
                case TABLE_MESSAGE:
                    tableName = "message";
                    break;
                case TABLE_CALL:
                    tableName = "call";
                    break;
                case TABLE_CALL_HISTORY:
                    tableName = "history_call";
                    break;
                case TABLE_CALL_HISTORY_DETAIL:
                    tableName = "history_call_detail";
                    break;
                case TABLE_CALL_DETAIL:
                    tableName = "call_detail";
                    break;
                case TABLE_PREFERENCE:
                    tableName = "preferences";
                    break;
                case TABLE_POST:
                    tableName = "post";
                    break;
                case TABLE_LEASE:
                    tableName = "lease";
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // A null selection removes every row of the table. selectionArgs replace the ?
            // placeholders in selection in order.
            count = db.delete(tableName, selection, selectionArgs);

            // Notifies observers of the URI passed in even when nothing was deleted, so observers
            // refresh after every call that gets this far.
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            // Any exception is swallowed, including the IllegalArgumentException for an unknown
            // URI, and the count reached so far is returned: 0 if the delete never ran.
            return count;
        }
        return count;
    }

    /**
     * Update a record in the database.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        try {
            // Opening the database here can itself run onUpgrade; an SQLException raised while
            // opening ends in the catch below and returns 0.
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String tableName;
            switch (sUriMatcher.match(uri)) {
                case TABLE_CONTACT:
                    tableName = "contact";
                    break;
                case TABLE_CHAT:
                    tableName = "chat";
                    break;
                case TABLE_MESSAGE:
                    tableName = "message";
                    break;
                case TABLE_CALL:
                    tableName = "call";
                    break;
                case TABLE_CALL_HISTORY:
                    tableName = "history_call";
                    break;
                case TABLE_CALL_HISTORY_DETAIL:
                    tableName = "history_call_detail";
                    break;
                case TABLE_CALL_DETAIL:
                    tableName = "call_detail";
                    break;
                case TABLE_PREFERENCE:
                    tableName = "preferences";
                    break;
                case TABLE_POST:
                    tableName = "post";
                    break;
                case TABLE_LEASE:
                    tableName = "lease";
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            // A null selection updates every row. Values naming a column that the table lacks make
            // SQLite raise an SQLException, which the catch turns into a return of 0.
            count = db.update(tableName, values, selection, selectionArgs);

            // Notifies on the URI passed in even when no row changed.
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (SQLException e) {
            // Only SQLException is caught, so the IllegalArgumentException for an unknown URI, or
            // a runtime failure while notifying, reaches the caller. delete, by contrast, swallows
            // every exception.
            return count;
        }
        return count;
    }

    /**
     * Insert or update a batch of values. Not implemented; always returns 0.
     */
    public int bulkInsertOrUpdate(Uri uri, ContentValues[] newValues, String whereClause,
                                  String[] whereArgsBackup) {
        // Not a ContentProvider override, so it runs only when code calls it directly on this
        // class; every argument is ignored.
        return 0;
    }

    /**
     * Inserts a batch into one table inside a single transaction, all or nothing: a failing row
     * rolls back every row of the batch and the error is rethrown. It returns values.length on
     * success. It returns 0 without throwing when the database cannot be opened or the URI matches
     * no table. For example, five valid contact rows return 5 and are committed together.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = null;
        try {
            // An open failure is swallowed so the method returns 0. A failing row, by contrast,
            // does throw.
            db = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            // database unavailable, handled below
        }
        if (db == null) {
            return 0;
        }
        // The transaction must end exactly once: either in a catch below before rethrowing, or at
        // the endTransaction after the switch. Ending it twice would throw, and never ending it
        // would leave the transaction open on this connection.
        db.beginTransaction();
        // Stored because the shared case for the preferences and history tables reads it again to
        // choose the table name.
        final int match = sUriMatcher.match(uri);
        // Stays 0 when the URI matches no case. The empty transaction then ends without
        // setTransactionSuccessful, and 0 is returned with no exception.
        int length = 0;

        // on failure the transaction is ended and the error rethrown;
        // on success it is ended once after the switch
        switch (match) {
            case TABLE_CONTACT:
                try {
                    // values must not be null. A null array throws NullPointerException here, and
                    // the catch handles it like any other failure: it ends the transaction and
                    // rethrows.
                    length = values.length;
                    for (int i = 0; i < length; i++) {
                        // insertOrThrow gets null as the null-column argument, so an empty
                        // ContentValues anywhere in the batch fails and aborts the whole batch. A
                        // row whose id already exists replaces the stored contact instead of
                        // failing, because of the table's REPLACE conflict clause.
                        if (db.insertOrThrow("contact", null, values[i]) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    // Success is marked before notifyChange. If notifyChange throws, the catch
                    // ends the transaction, and because success was already marked the rows are
                    // committed even though the exception propagates.
                    db.setTransactionSuccessful();
                    // Observers hear about the batch URI before the commit, which happens at
                    // endTransaction after the switch.
                    getContext().getContentResolver().notifyChange(uri, null);
                    length = values.length;
                } catch (Throwable e) {
                    // Ending without setTransactionSuccessful rolls back every row inserted so far
                    // in this batch. For example, with three values where the second fails, the
                    // first row is discarded too and nothing is stored.
                    db.endTransaction();
                    // Rethrowing after ending the transaction skips the endTransaction after the
                    // switch, so the transaction is not ended twice.
                    throw e;
                }
                break;
            case TABLE_CHAT:
                try {
                    length = values.length;
                    for (int i = 0; i < length; i++) {
                        // A chat row with an existing id replaces the stored chat, so a batch may
                        // overwrite chats already present.
                        if (db.insertOrThrow("chat", null, values[i]) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                    length = values.length;
                } catch (Throwable e) {
                    db.endTransaction();
                    throw e;
                }
                break;
            case TABLE_MESSAGE:
                try {
                    length = values.length;
                    for (int i = 0; i < length; i++) {
                        if (db.insertOrThrow("message", null, values[i]) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                    length = values.length;
                } catch (Throwable e) {
                    db.endTransaction();
                    throw e;
                }
                break;
            case TABLE_CALL:
                try {
                    length = values.length;
                    for (int i = 0; i < length; i++) {
                        // Unlike insert, which names id_auto_increase, batch rows for call use no
                        // null-column argument, so each row must supply at least one column.
                        if (db.insertOrThrow("call", null, values[i]) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                    length = values.length;
                } catch (Throwable e) {
                    db.endTransaction();
                    throw e;
                }
                break;
            case TABLE_CALL_DETAIL:
                try {
                    length = values.length;
                    for (int i = 0; i < length; i++) {
                        if (db.insertOrThrow("call_detail", null, values[i]) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                    length = values.length;
                } catch (Throwable e) {
                    db.endTransaction();
                    throw e;
                }
                break;
            case TABLE_POST:
                try {
                    length = values.length;
                    for (int i = 0; i < length; i++) {
                        // post has no unique key apart from its autoincrement id, so running the
                        // same batch twice stores every post twice.
                        if (db.insertOrThrow("post", null, values[i]) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                    length = values.length;
                } catch (Throwable e) {
                    db.endTransaction();
                    throw e;
                }
                break;
            case TABLE_LEASE:
                try {
                    length = values.length;
                    for (int i = 0; i < length; i++) {
                        // A lease whose number already exists replaces the stored lease, so the
                        // batch can overwrite existing leases by number.
                        if (db.insertOrThrow("lease", null, values[i]) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                    length = values.length;
                } catch (Throwable e) {
                    db.endTransaction();
                    throw e;
                }
                break;
            case TABLE_PREFERENCE:
            case TABLE_CALL_HISTORY:
            case TABLE_CALL_HISTORY_DETAIL:
                try {
                    // The three tables without a case of their own share this branch, and match
                    // picks the table name. For example, TABLE_CALL_HISTORY selects history_call.
                    // Any other value maps to history_call_detail, which holds because only these
                    // three case labels lead here.
                    String tableName = match == TABLE_PREFERENCE ? "preferences"
                            : match == TABLE_CALL_HISTORY ? "history_call" : "history_call_detail";
                    length = values.length;
                    for (int i = 0; i < length; i++) {
                        // For preferences, a batch that repeats a key within one module keeps only
                        // the last such row, since each earlier one is replaced.
                        if (db.insertOrThrow(tableName, null, values[i]) <= 0) {
                            throw new SQLException("Failed to insert row into " + uri);
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                    length = values.length;
                } catch (Throwable e) {
                    db.endTransaction();
                    throw e;
                }
                break;
        }
        // Commits the batch when the matched case called setTransactionSuccessful. For an
        // unmatched URI, nothing was inserted and the empty transaction just ends.
        db.endTransaction();
        // values.length for a committed batch, or 0 for an unmatched URI.
        return length;

    }
}
