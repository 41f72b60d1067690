/*
 * Keeps the call history as one history_call row per group of calls, each holding a call count and
 * last call time, plus one detail row per call in HistoryCallDetailProvider, linked by the row id.
 * insert merges a new call into the most recent row when it is to the same SIP uri with the same
 * type within five minutes. Otherwise it creates a new row, and in both cases it adds a detail
 * row. Both delete overloads and deleteAll also remove detail rows. The readers map cursor columns
 * by position, so the projection order and the setter order in the three readers must stay in
 * step.
 */
package vn.briveren.ott.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;

import vn.briveren.ott.model.historycall.HistoryCallInfo;


public class HistoryCallProvider {
    public static class HistoryCallProviders implements BaseColumns {

        public static final Uri CONTENT_URI =
                Uri.parse("content://vn.briveren.ott.provider.tnvn.AppContentProvider/"
                        + HistoryCallProvider.HistoryCallProviders.TABLE);

        /* Phan biet MIME Type cua thu muc va phan tu */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vn.vinaphone.ott.tnvn.history_call"; // danh sach cac hang

        public static final String TABLE = "history_call";

        public static final String COL_ID = "id";

        public static final String COL_URI = "sip_id";

        public static final String COL_USER_ID = "user_id";

        public static final String COL_CALL_TYPE = "call_type";

        public static final String COL_NUMBER_CALL = "number_of_call";

        public static final String COL_LAST_CALL = "last_call_time";

        public static final String COL_DIAL_NUMBER = "dial_number";

        public static final String COL_TEMP_PHONE = "temp_phone";
    }

    /**
     * The index of each entry is what the readers pass to getInt, getString and getLong: 0 id
     * through 7 temp phone.
     */
    public static String[] projection = {
            HistoryCallProvider.HistoryCallProviders.COL_ID,
            HistoryCallProvider.HistoryCallProviders.COL_URI,
            HistoryCallProvider.HistoryCallProviders.COL_USER_ID,
            HistoryCallProvider.HistoryCallProviders.COL_CALL_TYPE,
            HistoryCallProvider.HistoryCallProviders.COL_NUMBER_CALL,
            HistoryCallProvider.HistoryCallProviders.COL_LAST_CALL,
            HistoryCallProvider.HistoryCallProviders.COL_DIAL_NUMBER,
            HistoryCallProvider.HistoryCallProviders.COL_TEMP_PHONE
    };

    public static final void insert(Context context, String uri, int type, String userId, int callDuration, long lastCallTime, String dialNumber, String tempPhone) {
        // Nothing is stored when org.apache.commons.lang3.StringUtils.isBlank(userId) holds and there is no dial number.
        if (org.apache.commons.lang3.StringUtils.isBlank(userId) && TextUtils.isEmpty(dialNumber)) {
            return; // Khong luu lich su khi khong co userId/dialNumber
        }

        // getLast is read before anything is written, so it sees the previous call's row. It is
        // null when nothing could be read, and then a new row is always created.
        HistoryCallInfo lastHistoryCall = HistoryCallProvider.getLast(context);

        // Mac dinh thoi diem goi tinh tu thoi luong cuoc goi
        if (lastCallTime == 0) {
            // This works back from now by the duration in seconds. For example, a 30-second call
            // gets a time 30,000 ms before now.
            lastCallTime = System.currentTimeMillis() - callDuration * 1000;
        }

        int id = 0;
        // The merge rule needs the same SIP uri, the same call type and less than 300,000 ms (five
        // minutes) after the previous row's time. For example, a previous row at 1,000,000 and
        // this call at 1,200,000 differ by 200,000, so that row is updated instead of a new one
        // being added.
        if (lastHistoryCall != null && lastHistoryCall.getSipUri().equals(uri) && lastHistoryCall.getCallType() == type &&
                (lastCallTime - lastHistoryCall.getLastCallTime()) < 5 * 60 * 1000) {
            // The stored count becomes whatever increaseNumberOfCall returns on the loaded object.
            // The given time and tempPhone replace the stored ones.
            HistoryCallProvider.update(context, lastHistoryCall.getRowId(), lastHistoryCall.increaseNumberOfCall(), lastCallTime, tempPhone);
            id = lastHistoryCall.getRowId();
        } else {
            /*
                Luu lich su moi
             */
            if (dialNumber != null && dialNumber.startsWith("+") && dialNumber.length() > 1) {
                dialNumber = dialNumber.substring(1);
            }

            ContentValues values = new ContentValues();
            values.put(HistoryCallProvider.HistoryCallProviders.COL_URI, uri);
            values.put(HistoryCallProvider.HistoryCallProviders.COL_USER_ID, userId);
            values.put(HistoryCallProvider.HistoryCallProviders.COL_CALL_TYPE, type);
            values.put(HistoryCallProvider.HistoryCallProviders.COL_NUMBER_CALL, 1);
            values.put(HistoryCallProvider.HistoryCallProviders.COL_LAST_CALL, lastCallTime);
            values.put(HistoryCallProvider.HistoryCallProviders.COL_DIAL_NUMBER, dialNumber);
            values.put(HistoryCallProvider.HistoryCallProviders.COL_TEMP_PHONE, tempPhone);
            Uri rowUri = context.getContentResolver().insert(HistoryCallProviders.CONTENT_URI, values);
            // The new id is taken from the returned row URI's second path segment, so
            // .../history_call/42 gives 42. A null URI or a non-numeric segment throws out of
            // insert, since nothing here catches it.
            id = Integer.valueOf(rowUri.getPathSegments().get(1));
        }

        // Both branches set id, so a detail row is added for every stored call. The detail is
        // skipped only when the id is 0 or negative.
        if (id > 0) {
            HistoryCallDetailProvider.insert(context, id, callDuration, lastCallTime, tempPhone);
        }
    }

    public static final void updateUserId(Context context, int rowId, String userId) {
        try {
            // Only rows whose user_id is stored as 0 are changed, so this fills in an unset id and
            // leaves one that is already set alone. Errors are ignored.
            String where = HistoryCallProviders.COL_ID + " = " + rowId + " AND " + HistoryCallProviders.COL_USER_ID + " = 0";

            ContentValues values = new ContentValues();
            values.put(HistoryCallProviders.COL_USER_ID, userId);

            context.getContentResolver().update(HistoryCallProviders.CONTENT_URI, values, where, null);
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites the count, time and temp phone of one row, found by id. The uri, user id, type
     * and dial number stay as they were.
     */
    public static final void update(Context context, int id, int numberOfCall, long lastCallTime, String tempPhone) {
        try {
            String where = HistoryCallProviders.COL_ID + " = " + id;

            ContentValues values = new ContentValues();
            values.put(HistoryCallProviders.COL_NUMBER_CALL, numberOfCall);
            values.put(HistoryCallProviders.COL_LAST_CALL, lastCallTime);
            values.put(HistoryCallProviders.COL_TEMP_PHONE, tempPhone);

            context.getContentResolver().update(HistoryCallProviders.CONTENT_URI, values, where, null);
        } catch (Exception e) {
        }
    }

    public static final void delete(Context context, int id) {
        // The parent row is deleted first, then its details. An exception from the parent delete
        // reaches the caller and skips the detail delete.
        String where = HistoryCallProviders.COL_ID + " = " + id;
        context.getContentResolver().delete(HistoryCallProviders.CONTENT_URI, where, null);

        HistoryCallDetailProvider.delete(context, id);
    }

    public static final void delete(Context context, ArrayList<Integer> hcids) {
        try {
            // Uses the same "[a, b]" to "(a, b)" conversion as HistoryCallDetailProvider.delete,
            // so one id list serves both tables.
            String where = HistoryCallProviders.COL_ID + " IN " + hcids.toString().replace("[", "(").replace("]", ")");
            context.getContentResolver().delete(HistoryCallProviders.CONTENT_URI, where, null);

            HistoryCallDetailProvider.delete(context, hcids);
        } catch (Exception e) {
        }
    }

    public static void deleteByUserId(Context context, int user_id) {
    }

    public static int deleteAll(Context context) {
        // Clears both tables but returns only the number of detail rows deleted.
        context.getContentResolver().delete(HistoryCallProviders.CONTENT_URI, null, null);
        return context.getContentResolver().delete(HistoryCallDetailProvider.HistoryCallDetailProviders.CONTENT_URI, null, null);
    }

    /**
     * Returns rows newest first, and at most 100 of them because the limit is carried in the sort
     * order string. With isOnlySupport the selection is call_type = 0; otherwise it is an empty
     * string. Returns null when no cursor comes back or any read throws.
     */
    public static final ArrayList<HistoryCallInfo> get(Context context, boolean isOnlySupport) {
        String where = "";

        if (isOnlySupport) {
            where += HistoryCallProviders.COL_CALL_TYPE + " = 0";
        }

        Cursor cursor = context.getContentResolver().query(
                HistoryCallProviders.CONTENT_URI,
                projection,
                where,
                null,
                HistoryCallProviders.COL_LAST_CALL + " DESC LIMIT 100");

        if (cursor != null) {
            try {
                ArrayList<HistoryCallInfo> historyCallInfos = new ArrayList<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    HistoryCallInfo historyCallInfo = new HistoryCallInfo();

                    historyCallInfo.setRowId(cursor.getInt(0));

                    historyCallInfo.setSipUri(cursor.getString(1));

                    historyCallInfo.setUserId(cursor.getString(2));

                    historyCallInfo.setCallType(cursor.getInt(3));

                    historyCallInfo.setNumberOfCall(cursor.getInt(4));

                    historyCallInfo.setLastCallTime(cursor.getLong(5));

                    historyCallInfo.setDialNumber(cursor.getString(6));

                    historyCallInfo.setTempPhoneNumber(cursor.getString(7));


                    // Rows for which isNull() reports true are left out of the list.
                    if (!historyCallInfo.isNull()) {
                        historyCallInfos.add(historyCallInfo);
                    }

                    cursor.moveToNext();
                }
                return historyCallInfos;
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Matches the argument against the id column, not user_id, and reads the first row. When
     * nothing matches, reading the columns fails at the empty position, and the catch leads to the
     * null return.
     */
    public static final HistoryCallInfo get(Context context, int userId) {
        String where = HistoryCallProviders.COL_ID + " = " + userId;

        Cursor cursor = context.getContentResolver().query(
                HistoryCallProviders.CONTENT_URI,
                projection,
                where,
                null,
                null);

        if (cursor != null) {
            try {
                cursor.moveToFirst();

                HistoryCallInfo historyCallInfo = new HistoryCallInfo();

                historyCallInfo.setRowId(cursor.getInt(0));

                historyCallInfo.setSipUri(cursor.getString(1));

                historyCallInfo.setUserId(cursor.getString(2));

                historyCallInfo.setCallType(cursor.getInt(3));

                historyCallInfo.setNumberOfCall(cursor.getInt(4));

                historyCallInfo.setLastCallTime(cursor.getLong(5));

                historyCallInfo.setDialNumber(cursor.getString(6));

                historyCallInfo.setTempPhoneNumber(cursor.getString(7));

                return historyCallInfo;
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns the single most recent row by last_call_time, which insert compares a new call
     * against. An empty table makes the first read throw, so null is returned.
     */
    public static final HistoryCallInfo getLast(Context context) {
        Cursor cursor = context.getContentResolver().query(
                HistoryCallProviders.CONTENT_URI,
                projection,
                null,
                null,
                HistoryCallProviders.COL_LAST_CALL + " DESC LIMIT 1");

        if (cursor != null) {
            try {
                cursor.moveToFirst();

                HistoryCallInfo historyCallInfo = new HistoryCallInfo();

                historyCallInfo.setRowId(cursor.getInt(0));

                historyCallInfo.setSipUri(cursor.getString(1));

                historyCallInfo.setUserId(cursor.getString(2));

                historyCallInfo.setCallType(cursor.getInt(3));

                historyCallInfo.setNumberOfCall(cursor.getInt(4));

                historyCallInfo.setLastCallTime(cursor.getLong(5));

                historyCallInfo.setDialNumber(cursor.getString(6));

                historyCallInfo.setTempPhoneNumber(cursor.getString(7));

                return historyCallInfo;
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Collects the row ids of every history row for one SIP uri, matched exactly against an
     * escaped literal. The result has the shape that delete(Context, ArrayList) takes. It is an
     * empty list when nothing matches, and null when no cursor comes back or a read throws.
     */
    public static final ArrayList<Integer> getForDelete(Context context, String sipId) {
        String where = HistoryCallProviders.COL_URI + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(sipId));

        Cursor cursor = context.getContentResolver().query(
                HistoryCallProviders.CONTENT_URI,
                new String[]{HistoryCallProviders.COL_ID},
                where,
                null,
                null);

        if (cursor != null) {
            try {
                ArrayList<Integer> hcids = new ArrayList<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    int hc_id = cursor.getInt(0);

                    hcids.add(hc_id);

                    cursor.moveToNext();
                }
                return hcids;
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }
        return null;
    }

}
