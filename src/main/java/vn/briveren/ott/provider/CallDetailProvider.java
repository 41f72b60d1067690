/*
 * Maps Call objects to and from rows of the call_detail table behind the app's content provider.
 * The nested column class holds the table name, content URI and column names. callProjection
 * requests every one of those columns, so parseFromCursor can read any row the query helpers
 * return. Reads collect parsed calls in LinkedHashMaps keyed by call id; writes build
 * ContentValues over the same columns and hand them to bulkInsert. Booleans are stored as 1 or 0
 * and enums by name, so readers and writers must stay in step.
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

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;

public class CallDetailProvider {
    /**
     * Column names and the URI shared by every query, insert and delete here; parseFromCursor
     * looks each column up by these exact names.
     */
    public static class CallDetailProviders implements BaseColumns {
        public static final String TABLE = "call_detail";
        /**
         * Every ContentResolver call in this class targets this URI, so the provider registered
         * under this authority decides which table and rules apply.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://vn.briveren.ott.provider.tnvn.AppContentProvider" + "/" + TABLE);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vn.vinaphone.ott.tnvn.call_detail";
        public static final String COL_ID = "id";
        public static final String COL_CALLER_ID = "caller_id";
        public static final String COL_CALLER_NAME = "caller_name";
        public static final String COL_CALLER_AVATAR = "caller_avatar";
        public static final String COL_CALLER_TEL = "caller_tel";
        public static final String COL_CALLEE_ID = "callee_id";
        public static final String COL_CALLEE_NAME = "callee_name";
        public static final String COL_CALLEE_AVATAR = "callee_avatar";
        public static final String COL_CALLEE_TEL = "callee_tel";
        public static final String COL_START_TIME = "start_time";
        public static final String COL_TYPE = "type";
        public static final String COL_DURATION = "duration";
        public static final String COL_SEEN = "seen";
        public static final String COL_TEMP_PHONE = "temp_phone";
        public static final String COL_CALLER_TYPE = "caller_type";
        public static final String COL_CALLEE_TYPE = "callee_type";
        public static final String COL_CALL_FROM_ME = "call_from_me";
        public static final String COL_CALL_END_STATE = "call_end_state";
        public static final String COL_CALL_END_TYPE_LOCAL = "call_end_type_local";
        public static final String COL_MERGE_ID = "merge_id";
        public static final String COL_CALL_CLASS = "call_class";
    }

    /**
     * Requests all 21 columns, and parseFromCursor reads each of them; dropping one here makes
     * getColumnIndex return -1 for that column.
     */
    public static String[] callProjection = new String[]{
            CallDetailProviders.COL_ID,
            CallDetailProviders.COL_CALLER_ID,
            CallDetailProviders.COL_CALLER_NAME,
            CallDetailProviders.COL_CALLER_AVATAR,
            CallDetailProviders.COL_CALLER_TEL,
            CallDetailProviders.COL_CALLEE_ID,
            CallDetailProviders.COL_CALLEE_NAME,
            CallDetailProviders.COL_CALLEE_AVATAR,
            CallDetailProviders.COL_CALLEE_TEL,
            CallDetailProviders.COL_START_TIME,
            CallDetailProviders.COL_TYPE,
            CallDetailProviders.COL_DURATION,
            CallDetailProviders.COL_SEEN,
            CallDetailProviders.COL_TEMP_PHONE,
            CallDetailProviders.COL_CALLER_TYPE,
            CallDetailProviders.COL_CALLEE_TYPE,
            CallDetailProviders.COL_CALL_FROM_ME,
            CallDetailProviders.COL_CALL_END_STATE,
            CallDetailProviders.COL_CALL_END_TYPE_LOCAL,
            CallDetailProviders.COL_MERGE_ID,
            CallDetailProviders.COL_CALL_CLASS
    };

    /**
     * Reads the row at the cursor's current position into a new Call; the caller positions and
     * closes the cursor. The enum columns go through valueOf, so a null or unrecognized stored
     * name throws. The list readers catch that throw and skip the row.
     */
    public static Call parseFromCursor(Cursor cursor) {
        Call call = new Call(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_ID)));
        call.setCallerId(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_CALLER_ID)));
        call.setCallerName(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_CALLER_NAME)));
        call.setCallerAvatar(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_CALLER_AVATAR)));
        call.setCallerTel(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_CALLER_TEL)));
        call.setCalleeId(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_CALLEE_ID)));
        call.setCalleeName(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_CALLEE_NAME)));
        call.setCalleeAvatar(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_CALLEE_AVATAR)));
        call.setCalleeTel(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_CALLEE_TEL)));
        call.setStartTime(cursor.getLong(cursor.getColumnIndex(CallDetailProviders.COL_START_TIME)));
        call.setType(Call.Type.valueOf(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_TYPE))));
        call.setDuration(cursor.getInt(cursor.getColumnIndex(CallDetailProviders.COL_DURATION)));
        // Integer flags decode as true only for exactly 1; insertCalls writes 1 or 0, so a stored
        // 2, for example, would read back as false.
        call.setSeen(cursor.getInt(cursor.getColumnIndex(CallDetailProviders.COL_SEEN)) == 1);
        call.setTempPhone(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_TEMP_PHONE)));
        call.setCallerType(cursor.getInt(cursor.getColumnIndex(CallDetailProviders.COL_CALLER_TYPE)));
        call.setCalleeType(cursor.getInt(cursor.getColumnIndex(CallDetailProviders.COL_CALLEE_TYPE)));
        call.setCallFromMe(cursor.getInt(cursor.getColumnIndex(CallDetailProviders.COL_CALL_FROM_ME)) == 1);
        call.setCallEndState(cursor.getInt(cursor.getColumnIndex(CallDetailProviders.COL_CALL_END_STATE)));
        call.setCallEndTypeLocal(cursor.getInt(cursor.getColumnIndex(CallDetailProviders.COL_CALL_END_TYPE_LOCAL)));
        call.setMergeId(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_MERGE_ID)));
        call.setCallClass(Call.CallClass.valueOf(cursor.getString(cursor.getColumnIndex(CallDetailProviders.COL_CALL_CLASS))));
        return call;
    }

    /**
     * Returns every stored call in cursor order, keyed by id. A duplicate id replaces the earlier
     * Call but keeps the first one's position in the map. A row that fails to parse is logged and
     * skipped. A null cursor or a failed query gives an empty or partial map, never null.
     */
    public static Map<String, Call> getAllCalls(Context context) {
        Map<String, Call> retVal = new LinkedHashMap<>();
        try {
            Cursor cursor = context.getContentResolver().query(CallDetailProviders.CONTENT_URI, callProjection, null, null, null);
            if (cursor != null) {
                // On an empty cursor, moveToFirst leaves the cursor past the last row, so the loop
                // body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // The inner catch keeps one bad row from ending the scan, and moveToNext still
                    // runs after it.
                    try {
                        Call call = parseFromCursor(cursor);
                        retVal.put(call.getId(), call);
                    } catch (Exception e) {
                        AppLog.tagDatabase().detailError(e.getMessage());
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError(new StringBuilder("Call - get call list fail: ").append(e.getMessage()).toString());
        }
        return retVal;
    }

    public static Call getCall(Context context, String id) {
        // sqlEscapeString quotes the id as an SQL string literal; String.valueOf turns a null id
        // into the text "null", so a null argument matches only rows whose id is that text.
        String selection = CallDetailProviders.COL_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(id));
        Cursor cursor = context.getContentResolver().query(CallDetailProviders.CONTENT_URI, callProjection, selection, null, null);
        Call call = null;
        if (cursor != null) {
            // Only the first row is parsed, even if several share the id. Unlike in the list
            // readers, a parse error here propagates to the caller, and the finally block still
            // closes the cursor.
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    call = parseFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return call;
    }

    /**
     * Same scan and error handling as getAllCalls, limited to rows whose merge_id equals the
     * escaped argument; returns an empty map when nothing matches.
     */
    public static Map<String, Call> getCallListWithMergeId(Context context, String mergeId) {
        Map<String, Call> retVal = new LinkedHashMap<>();
        String selection = CallDetailProviders.COL_MERGE_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(mergeId));
        try {
            Cursor cursor = context.getContentResolver().query(CallDetailProviders.CONTENT_URI, callProjection, selection, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Call call = parseFromCursor(cursor);
                        retVal.put(call.getId(), call);
                    } catch (Exception e) {
                        AppLog.tagDatabase().detailError(e.getMessage());
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError(new StringBuilder(mergeId).append( " Call - get call list with merge id fail: ").append(e.getMessage()).toString());
        }
        return retVal;
    }

    /**
     * Filters on the caller_tel column, so it returns calls whose caller number equals tel.
     */
    public static Map<String, Call> getCallListWithTel(Context context, String tel) {
        Map<String, Call> retVal = new LinkedHashMap<>();
        String selection = CallDetailProviders.COL_CALLER_TEL + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(tel));
        try {
            Cursor cursor = context.getContentResolver().query(CallDetailProviders.CONTENT_URI, callProjection, selection, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Call call = parseFromCursor(cursor);
                        retVal.put(call.getId(), call);
                    } catch (Exception e) {
                        AppLog.tagDatabase().detailError(e.getMessage());
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError(new StringBuilder(tel).append( " Call - get call list with merge id fail: ").append(e.getMessage()).toString());
        }
        return retVal;
    }

    /**
     * Same as getCallListWithTel but filters on callee_tel, matching calls whose callee number
     * equals tel.
     */
    public static Map<String, Call> getCallListWithTeler(Context context, String tel) {
        Map<String, Call> retVal = new LinkedHashMap<>();
        String selection = CallDetailProviders.COL_CALLEE_TEL + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(tel));
        try {
            Cursor cursor = context.getContentResolver().query(CallDetailProviders.CONTENT_URI, callProjection, selection, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        Call call = parseFromCursor(cursor);
                        retVal.put(call.getId(), call);
                    } catch (Exception e) {
                        AppLog.tagDatabase().detailError(e.getMessage());
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.tagDatabase().detailError(new StringBuilder(tel).append( " Call - get call list with merge id fail: ").append(e.getMessage()).toString());
        }
        return retVal;
    }

    /**
     * Writes every call in the list with one bulkInsert and returns whether the provider reported
     * at least one inserted row. Any exception while building the values or inserting is logged
     * and yields false.
     */
    public static boolean insertCalls(Context context, CallList callList) {
        int count = 0;
        try {
            // The array is sized from mapSize() and filled by index with get(i); an index that get
            // cannot reach throws, and the catch below then returns false without inserting
            // anything.
            ContentValues[] values = new ContentValues[callList.mapSize()];
            for (int i =0; i < values.length; i++) {
                ContentValues val = new ContentValues();
                Call call = callList.get(i);
                val.put(CallDetailProviders.COL_ID, call.getId());
                val.put(CallDetailProviders.COL_CALLER_ID, call.getCallerId());
                val.put(CallDetailProviders.COL_CALLER_NAME, call.getCallerName());
                val.put(CallDetailProviders.COL_CALLER_AVATAR, call.getCallerAvatar());
                val.put(CallDetailProviders.COL_CALLER_TEL, call.getCallerTel());
                val.put(CallDetailProviders.COL_CALLEE_ID, call.getCalleeId());
                val.put(CallDetailProviders.COL_CALLEE_NAME, call.getCalleeName());
                val.put(CallDetailProviders.COL_CALLEE_AVATAR, call.getCalleeAvatar());
                val.put(CallDetailProviders.COL_CALLEE_TEL, call.getCalleeTel());
                val.put(CallDetailProviders.COL_START_TIME, call.getStartTime());
                // Enums are stored by name(), the form parseFromCursor passes to valueOf, so
                // renaming a Type or CallClass constant makes older rows fail to parse.
                val.put(CallDetailProviders.COL_TYPE, call.getType().name());
                val.put(CallDetailProviders.COL_DURATION, call.getDuration());
                val.put(CallDetailProviders.COL_SEEN, call.isSeen() ? 1 : 0);
                val.put(CallDetailProviders.COL_TEMP_PHONE, call.getTempPhone());
                val.put(CallDetailProviders.COL_CALLER_TYPE, call.getCallerType());
                val.put(CallDetailProviders.COL_CALLEE_TYPE, call.getCalleeType());
                val.put(CallDetailProviders.COL_CALL_FROM_ME, call.isCallFromMe() ? 1 : 0);
                val.put(CallDetailProviders.COL_CALL_END_STATE, call.getCallEndState());
                val.put(CallDetailProviders.COL_CALL_END_TYPE_LOCAL, call.getCallEndTypeLocal());
                val.put(CallDetailProviders.COL_MERGE_ID, call.getMergeId());
                val.put(CallDetailProviders.COL_CALL_CLASS, call.getCallClass().name());
                values[i] = val;
            }
            count = context.getContentResolver().bulkInsert(CallDetailProviders.CONTENT_URI, values);
            AppLog.tagDatabase().detailInfo(new StringBuilder("Call detail - insert calls: ").append(count).toString());
        } catch (Exception e) {
            AppLog.tagDatabase().detailError(AppHelper.appendExceptionString(e, new StringBuilder("Call detail - insert calls fail: ")));
        }
        return count > 0;
    }

    /**
     * Wraps one call in a new CallList and delegates to insertCalls. Whether an existing id is
     * replaced or rejected is up to the provider's bulkInsert; the boolean reflects only the count
     * it returns.
     */
    public static boolean insertOrUpdateCall(Context context, Call call) {
        CallList callList = new CallList();
        callList.add(call);
        return insertCalls(context, callList);
    }

    /**
     * Returns the number of rows the provider reports deleted. The id is escaped as in getCall, so
     * a null id targets the literal text "null".
     */
    public static int delete(Context context, String id) {
        String selection = CallDetailProviders.COL_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(id));
        return context.getContentResolver().delete(CallDetailProviders.CONTENT_URI, selection, null);
    }

    /**
     * With a null selection, every row in call_detail is deleted and the provider's count is
     * returned.
     */
    public static int deleteAll(Context context) {
        return context.getContentResolver().delete(CallDetailProviders.CONTENT_URI, null, null);
    }
}
