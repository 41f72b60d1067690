package vn.briveren.ott.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import vn.briveren.ott.utils.Utils;

public class PreferenceProvider {

	public static PreferenceProvider instance = null;
	public Context context;
	/**
	 * Every query filters on this module, so the same key in different modules is stored as
	 * separate rows.
	 */
	public String module = "app_pref";
	/**
	 * 0 or negative means the user is not known yet. buildKey fills it in lazily.
	 */
	public long currentUserId = 0;

	public static final String DEFAULT_MODULE = "app_pref";
	public static final String SIP_MODULE = "sip_pref";
	public static final String USER_ID = "user_id";
	public static final String SIP_ID = "sip_id";
	public static final String SESSION_ID ="session_id";
	public static final String SESSION_OTHER = "session_other";

	public static final String CALLING = "calling";
	public static final String SCAN_QR_CODE = "scan_qr_code";
	public static final String LAST_TIME_UPDATE_SIP = "last_time_update_sip";
	public static final String CALL_ID_FROM_MAKE_CALL = "call_id_from_make_call";
	public static final String CALL_ID_FROM_KEEP_ALIVE = "call_id_from_keep_alive";

	public static final String MAKE_CALL = "make_call";
	public static final String PUSH_CALL = "push_call";
	public static final String MAKE_CALL_REPLY = "make_call_reply";
	public static final String RECEIVE_NEW_CALL = "receive_new_call";
	public static final String AUTO_ANSWER = "auto_answer";
	public static final String GSM_CALL = "gsm_call";
	public static final String GSM_CALL_TIME = "gsm_call_time";
	public static final String MY_ID_BYTE_STRING = "my_id_byte_string";
	public static final String CALL_SESSION_ID = "call_session_id";
	public static final String INIT_SIP_STACK_SUCCESS = "INIT_SIP_STACK_SUCCESS";
	public static final String REG_SIP_SUCCESS = "REG_SIP_SUCCESS";
	public static final String CALL_IN_BACKGROUND = "CALL_IN_BACKGROUND";
	public static final String CALL_IN_BACKGROUND_ID = "CALL_IN_BACKGROUND_ID";
	public static final String CALL_IN_BACKGROUND_RING = "CALL_IN_BACKGROUND_RING";
	public static final String RECEIVE_CALLING = "RECEIVE_CALLING";
	public static final String ALREADY_MAKE_ANSWER = "ALREADY_MAKE_ANSWER";
	public static final String RING_TONE = "ring_tone";
	public static final String CALL_WAKE_UP_STATE = "CALL_WAKE_UP_STATE";

	public static final String IN_FULLSCREEN = "IN_FULLSCREEN";
	public static final String SIP_STATUS = "SIP_STATUS";
	public static final String CALL_MUTE = "CALL_MUTE";
	public static final String CALL_SPEAKER = "CALL_SPEAKER";
	public static final String MAKE_CALL_TIME = "MAKE_CALL_TIME";
	public static final String CALLEE_ID = "callee_id";
	public static final String CALLER_AVATAR = "CALLER_AVATAR";
	public static final String SIP_UID = "sip_uid";
	public static final String SIP_USERNAME = "sip_username";
	public static final String SIP_PASSWORD = "sip_password";
	public static final String SIP_DOMAIN = "sip_domain";
	public static final String SIP_PROXY = "sip_proxy";

	/**
	 * Thrown by getKeyValue when no row matches. The varargs constructor runs String.format, so a
	 * literal '%' in the message must be written as "%%".
	 */
	public static class ItemNotFoundException extends Exception {
		public ItemNotFoundException() {
			super();
		}

		public ItemNotFoundException(String detailMessage, Object... args) {
			super(String.format(detailMessage, args));
		}

		public ItemNotFoundException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}

		public ItemNotFoundException(String detailMessage) {
			super(detailMessage);
		}

		public ItemNotFoundException(Throwable throwable) {
			super(throwable);
		}
	}

	public PreferenceProvider(Context context, String module) {
		setContext(context);
		setModule(module);
	}

	public static PreferenceProvider getInstance(Context context) {
		return getInstance(context, DEFAULT_MODULE);
	}

	public static PreferenceProvider getInstance(Context context, String module) {
		// The first call fixes the context and uses DEFAULT_MODULE. Later calls return the same
		// instance and do not apply the context or module passed to them.
		if (instance == null) {
			instance = new PreferenceProvider(context, DEFAULT_MODULE);
		}

		return instance;
	}

	public void init() {
	}

	/**
	 * Set Context for Current Instance
	 *
	 * @param context
	 */

	public void setContext(Context context) {
		this.context = context;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public void setCurrentUserId(long currentUserId) {
		this.currentUserId = currentUserId;
	}

	/**
	 * Scopes a key to the current user, e.g. "calling" with user 42 becomes "calling:42". While
	 * currentUserId is 0 or negative it is loaded from the stored USER_ID. If none is stored it
	 * stays 0, keys end in ":0", and the store is read again on every call.
	 */
	public final String buildKey(String key) {
		if (currentUserId <= 0) {
			currentUserId = getUserId();
		}
		return key + ":" + currentUserId;
	}

	/**
	 * Update first, insert only when no row matched, so each key and module pair keeps a single
	 * row. Any exception is logged and swallowed, so callers get no error.
	 */
	public boolean insertKeyValue(String key, Object value) {
		Uri row = null;
		int updated = 0;
		try {
			long now = System.currentTimeMillis();
			ContentValues values = new ContentValues();
			values.put(PreferenceProviders.COL_KEY, key);
			// Every value is stored as text. A null value becomes "null" and true becomes "true",
			// which the typed getters parse back.
			values.put(PreferenceProviders.COL_VALUE, "" + value);
			values.put(PreferenceProviders.COL_MODULE, module);
			values.put(PreferenceProviders.COL_UPDATED_DATE, now);

			String where = PreferenceProviders.COL_KEY + " = '" + key
					+ "' AND " + PreferenceProviders.COL_MODULE + " = '" + module + "'";
			ContentResolver contentResolver = context.getContentResolver();
			if ((updated = contentResolver.update(PreferenceProviders.CONTENT_URI, values, where, null)) == 0) {
				// The created date is added only on the insert path, so updates keep the original
				// creation time while updated_date changes on each write.
				values.put(PreferenceProviders.COL_CREATED_DATE, now);
				row = context.getContentResolver().insert(PreferenceProviders.CONTENT_URI, values);
			}
		} catch (Exception e) {
			Utils.logCall("PreferenceProviders insertKeyValue Exception: "+e.getMessage());
		}
		return row != null || updated > 0;
	}

	/**
	 * Delete Key-Value Pair
	 * @param key
	 * @return
	 */
	public boolean removeKeyValue(String key) {
		String where = PreferenceProviders.COL_KEY + " = '" + key + "' AND "
				+ PreferenceProviders.COL_MODULE + " = '" + module + "'";
		// True when at least one row in this module was deleted.
		int row = context.getContentResolver().delete(PreferenceProviders.CONTENT_URI, where, null);
		return row > 0;
	}
	public PreferenceProvider removeRK(String key){
		removeKeyValue(key);
		return this;
	}

	/**
	 * Deletes the user-scoped key. removeRK deletes the key exactly as given.
	 */
	public PreferenceProvider remove(String key) {
		removeRK(buildKey(key));
		return this;
	}

	/**
	 * Retrieve Value From Key-Value Pair
	 * @param key: Key of key-value pair
	 * @return: String Value of key-value pair
	 * @throws ItemNotFoundException: Throws if key not found
	 */
	public String getKeyValue(String key) throws ItemNotFoundException {
		// Only the first matching row is read. Column 1 is the value because the projection is key
		// then value.
		String where = PreferenceProviders.COL_KEY + " = '" + key + "' AND "
				+ PreferenceProviders.COL_MODULE + " = '" + module + "'";
		Cursor cursor = context.getContentResolver()
				.query(PreferenceProviders.CONTENT_URI, new String[]{PreferenceProviders.COL_KEY,
						PreferenceProviders.COL_VALUE}, where, null, null);

		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				return cursor.getString(1);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached for a null cursor or zero rows. The cursor is already closed here.
		throw new ItemNotFoundException("Value for Key <%s> not found", key);
	}
	/**
	 * Check whether a key-value pair has been set. Alias of method
	 * "hasKeyValue".
	 * @param key Key of key-value pair shall be check
	 * @return true if the key exists in the current module
	 */
	public boolean hasKey(String key) {
		return hasKeyValue(key);
	}

	/**
	 * Check Key-Value Pair Exists or not
	 * @param key: Key of key-value pair
	 * @return True or false
	 */
	public boolean hasKeyValue(String key) {
		String where = PreferenceProviders.COL_KEY + " = '" + key + "' AND "
				+ PreferenceProviders.COL_MODULE + " = '" + module + "'";
		Cursor cursor = context.getContentResolver()
				.query(PreferenceProviders.CONTENT_URI, new String[]{PreferenceProviders.COL_KEY}, where, null,
						null);

		try {
			// A null cursor counts as the key being absent.
			if (cursor != null) {
				return cursor.getCount() > 0;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Column names and content URI of the preferences table. Rows are addressed by key together
	 * with module.
	 */
	public static class PreferenceProviders implements BaseColumns {
		public static final String TABLE = "preferences";

		public static final String COL_ID = "id";

		public static final String COL_KEY = "key";

		public static final String COL_VALUE = "value";

		public static final String COL_MODULE = "module";

		public static final String COL_CREATED_DATE = "created_date";

		public static final String COL_UPDATED_DATE = "updated_date";

		public static final Uri CONTENT_URI = Uri.parse("content://vn.briveren.ott.provider.tnvn.AppContentProvider/preferences");

		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vn.vinaphone.ott.tnvn.preferences";


	}

	public boolean getBoolean(String key) {
		return getRKBoolean(buildKey(key));
	}
	public boolean getBoolean(String key, boolean defVal) {
		return getRKBoolean(buildKey(key), defVal);
	}

	public float getFloat(String key) {
		return getRKFloat(buildKey(key));
	}
	public float getFloat(String key, float defVal) {
		return getRKFloat(buildKey(key), defVal);
	}

	public int getInt(String key) {
		return getRKInt(buildKey(key));
	}
	public int getInt(String key, int defVal) {
		return getRKInt(buildKey(key), defVal);
	}

	public String getString(String key) {
		return getRKString(buildKey(key));
	}
	public String getString(String key, String defVal) {
		return getRKString(buildKey(key), defVal);
	}

	public long getLong(String key) {
		return getRKLong(buildKey(key));
	}
	public long getLong(String key, long defVal) {
		return getRKLong(buildKey(key), defVal);
	}

	public double getDouble(String key) {
		return getRKDouble(buildKey(key));
	}
	public double getDouble(String key, double defVal) {
		return getRKDouble(buildKey(key), defVal);
	}

	/**
	 * Retrieve BOOLEAN Value From Key-Value Pair Persistence Store
	 * @param key Key of key-value pair
	 * @return True or false
	 */

	public boolean getRKBoolean(String key) {
		// A missing key gives false. Any stored text other than "true", ignoring case, also gives
		// false.
		try {
			return Boolean.parseBoolean(getKeyValue(key));
		} catch (ItemNotFoundException e) {

		}
		return false;
	}
	public boolean getRKBoolean(String key, boolean defVal) {
		try {
			return Boolean.parseBoolean(getKeyValue(key));
		} catch (ItemNotFoundException e) {

		}
		return defVal;
	}

	/**
	 * Retrieve FLOAT Value From Persistent Store
	 * @param key: Key of key-value pair
	 * @return: Float Value, Return 0 if key not found
	 */
	public float getRKFloat(String key) {
		try {
			// Only a missing key falls back to the default. Stored text that is not a number
			// throws NumberFormatException to the caller.
			return Float.parseFloat(getKeyValue(key));
		} catch (ItemNotFoundException e) {

		}
		return 0;
	}
	public float getRKFloat(String key, float defVal) {
		try {
			return Float.parseFloat(getKeyValue(key));
		} catch (ItemNotFoundException e) {

		}
		return defVal;
	}

	/**
	 * Retrieve INTEGER Value From Persistent Store
	 * @param key Key of key-value pair
	 * @return Int Value, Return 0 if key not found
	 */
	public int getRKInt(String key) {
		try {
			return Integer.parseInt(getKeyValue(key));
		} catch (ItemNotFoundException e) {

		}
		return 0;
	}

	public int getRKInt(String key, int defVal) {
		try {
			return Integer.parseInt(getKeyValue(key));
		} catch (ItemNotFoundException e) {

		}
		return defVal;
	}

	/**
	 * Retrieve STRING Value From Persistent Store
	 * @param key Key of key-value pair
	 * @return String Value, Return empty string if key not found
	 */
	public String getRKString(String key) {
		try {
			return getKeyValue(key);
		} catch (ItemNotFoundException e) {

		}
		return "";
	}

	/**
	 * Unlike the other getters, a miss here is logged before the default is returned.
	 */
	public String getRKString(String key, String defVal) {
		try {
			return getKeyValue(key);
		} catch (ItemNotFoundException e) {
			Utils.logCall("PreferenceProviders  ItemNotFoundException: "+e.getMessage());
		}
		return defVal;
	}

	/**
	 * Retrieve LONG Value From Persistent Store
	 * @param key Key of key-value pair
	 * @return Long Value, Return 0 if key not found
	 */
	public long getRKLong(String key) {
		try {
			return Long.parseLong(getKeyValue(key));
		} catch (ItemNotFoundException e) {

		}
		return 0;
	}

	public long getRKLong(String key, long defVal) {
		try {
			return Long.parseLong(getKeyValue(key));
		} catch (ItemNotFoundException e) {

		}
		return defVal;
	}

	public double getRKDouble(String key) {
		try {
			return Double.parseDouble(getKeyValue(key));
		} catch (ItemNotFoundException e) {

		}
		return 0;
	}
	public double getRKDouble(String key, double defVal) {
		try {
			return Double.parseDouble(getKeyValue(key));
		} catch (ItemNotFoundException e) {

		}
		return defVal;
	}

	/**
	 * Store (key-value pair) to Persistence Store, with the key scoped to
	 * the current user id.
	 * @param key
	 * Key of key-value pair
	 * @param value
	 * Value of key-value pair
	 * @return this instance
	 */

	public PreferenceProvider setBoolean(String key, Boolean value) {
		// These setters scope the key to the current user. Values must be read back with the
		// matching user-scoped getter, not the RK variants.
		setRKBoolean(buildKey(key), value);
		return this;
	}
	public PreferenceProvider setDouble(String key, Double value) {
		setRKDouble(buildKey(key), value);
		return this;
	}

	public PreferenceProvider setFloat(String key, Float value) {
		setRKFloat(buildKey(key), value);
		return this;
	}

	public PreferenceProvider setInt(String key, Integer value) {
		setRKInt(buildKey(key), value);
		return this;
	}

	public PreferenceProvider setLong(String key, Long value) {
		setRKLong(buildKey(key), value);
		return this;
	}

	public PreferenceProvider setString(String key, String value) {
		setRKString(buildKey(key), value);
		return this;
	}

	/**
	 * Store BOOLEAN (key-value pair) to Persistence Store, using the key
	 * as given.
	 * @param key
	 * Key of key-value pair
	 * @param value
	 * Boolean Value of key-value pair
	 * @return this instance
	 */

	public PreferenceProvider setRKBoolean(String key, Boolean value) {
		// Stores under the key exactly as given. Read back with getRKBoolean.
		insertKeyValue(key, value);
		return this;
	}
	public PreferenceProvider setRKDouble(String key, Double value) {
		insertKeyValue(key, value);
		return this;
	}

	/**
	 * Store FLOAT (key-value pair) to Persistent Store, using the key
	 * as given.
	 * @param key
	 * Key of key-value pair
	 * @param value
	 * Float Value of key-value pair
	 * @return this instance
	 */

	public PreferenceProvider setRKFloat(String key, Float value) {
		insertKeyValue(key, value);
		return this;
	}

	/**
	 * Store INTEGER (key-value pair) to Persistent Store, using the key
	 * as given.
	 * @param key
	 * Key of key-value pair
	 * @param value
	 * Int Value of key-value pair
	 * @return this instance
	 */

	public PreferenceProvider setRKInt(String key, Integer value) {
		insertKeyValue(key, value);
		return this;
	}

	/**
	 * Store LONG (key-value pair) to Persistent Store, using the key
	 * as given.
	 * @param key
	 * @param value
	 * Long Value of key-value pair
	 * @return this instance
	 */

	public PreferenceProvider setRKLong(String key, Long value) {
		insertKeyValue(key, value);
		return this;
	}

	public PreferenceProvider setRKString(String key, String value) {
		insertKeyValue(key, value);
		return this;
	}

	/**
	 * Reads USER_ID as a raw key, not user-scoped, so buildKey can call this without recursing.
	 * Returns 0 when no id is stored.
	 */
	public long getUserId() {
		return getRKLong(USER_ID, 0);
	}

	/**
	 * The field is set before the write so later buildKey calls use this id without reading the
	 * store. The id itself is saved under the raw USER_ID key.
	 */
	public PreferenceProvider setUserId(long userId) {
		this.setCurrentUserId(userId);
		setRKLong(USER_ID, userId);
		return this;
	}

	/**
	 * The SIP account uses raw keys, so it is shared by all users in the current module. The four
	 * writes are separate, and a failure in one does not stop the others.
	 */
	public void insertOrUpdateSipAccount(String sipUsername, String sipPassword, String sipDomain, String sipProxy){
		setRKString(SIP_USERNAME, sipUsername).setRKString(SIP_PASSWORD,sipPassword).setRKString(SIP_DOMAIN,sipDomain).setRKString(SIP_PROXY,sipProxy);
	}

}
