/*
 * Stores per-call detail rows, holding duration, time and a phone value, that point to a
 * history_call row through the hc_id column, and reads them back newest first. HistoryCallProvider
 * adds a detail row after each insert or merge and removes details when it deletes its own rows,
 * so hc_id holds a history_call row id. insert and both delete overloads swallow every exception,
 * and get returns null on failure.
 */
package vn.briveren.ott.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;

import vn.briveren.ott.model.historycall.HistoryCallDetailInfo;

public class HistoryCallDetailProvider {

    public static class HistoryCallDetailProviders implements BaseColumns {

        public static final Uri CONTENT_URI =
                Uri.parse("content://vn.briveren.ott.provider.tnvn.AppContentProvider/"
                        + HistoryCallDetailProvider.HistoryCallDetailProviders.TABLE);

        /* Phan biet MIME Type cua thu muc va phan tu */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vn.vinaphone.ott.tnvn.history_call_detail"; // danh sach cac hang

        public static final String TABLE = "history_call_detail";

        public static final String COL_ID = "id";

        public static final String COL_HC_ID = "hc_id";

        public static final String COL_CALL_DURATION = "call_duration";

        public static final String COL_CALL_TIME = "call_time";

        public static final String COL_TEMP_PHONE = "temp_phone";
    }

    /**
     * This order fixes the column indexes 0 to 4 that get reads by position. Reordering it without
     * changing get puts values into the wrong setters.
     */
    public static String[] projection =
            {
                    HistoryCallDetailProviders.COL_ID,
                    HistoryCallDetailProviders.COL_HC_ID,
                    HistoryCallDetailProviders.COL_CALL_DURATION,
                    HistoryCallDetailProviders.COL_CALL_TIME,
                    HistoryCallDetailProviders.COL_TEMP_PHONE
            };

    /**
     * Returns an empty list when the parent row has no details, and null when no cursor comes back
     * or any read throws. The finally block closes the cursor in every case, including after the
     * return.
     */
    public static final ArrayList<HistoryCallDetailInfo> get(Context context, int hcId) {
        Cursor cursor = null;
        try {
            // hcId is an int, so concatenating it gives plain digits, for example hc_id = 42.
            String where = HistoryCallDetailProviders.COL_HC_ID + " = " + hcId;

            cursor = context.getContentResolver().query(
                    HistoryCallDetailProviders.CONTENT_URI,
                    projection,
                    where,
                    null,
                    HistoryCallDetailProviders.COL_CALL_TIME + " DESC");

            if (cursor != null) {
                ArrayList<HistoryCallDetailInfo> detailInfos = new ArrayList<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    HistoryCallDetailInfo detailInfo = new HistoryCallDetailInfo();

                    // Values are read by index in the projection order: 0 id, 1 hc_id, 2 duration,
                    // 3 time, 4 temp phone.
                    detailInfo.setRowId(cursor.getInt(0));

                    detailInfo.setHcId(cursor.getInt(1));

                    detailInfo.setCallDuration(cursor.getInt(2));

                    detailInfo.setCallTime(cursor.getLong(3));

                    detailInfo.setTempPhoneNumber(cursor.getString(4));

                    detailInfos.add(detailInfo);

                    cursor.moveToNext();
                }

                return detailInfos;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * No id is put, so the provider assigns the row id. A failure is dropped silently, which
     * leaves the call without a detail row.
     */
    public static void insert(Context context, int hcId, int duration, long callTime, String tempPhone) {
        try {
            ContentValues values = new ContentValues();
            values.put(HistoryCallDetailProviders.COL_HC_ID, hcId);
            values.put(HistoryCallDetailProviders.COL_CALL_DURATION, duration);
            values.put(HistoryCallDetailProviders.COL_CALL_TIME, callTime);
            values.put(HistoryCallDetailProviders.COL_TEMP_PHONE, tempPhone);

            context.getContentResolver().insert(HistoryCallDetailProviders.CONTENT_URI, values);
        } catch (Exception e) {
        }
    }

    public static void delete(Context context, int hcId) {
        try {
            String where = HistoryCallDetailProviders.COL_HC_ID + " = " + hcId;
            context.getContentResolver().delete(HistoryCallDetailProviders.CONTENT_URI, where, null);
        } catch (Exception e) {
        }
    }

    public static void delete(Context context, ArrayList<Integer> hcIds) {
        try {
            // ArrayList.toString gives "[3, 7]", which the two replace calls turn into "(3, 7)"
            // for the IN clause.
            String where = HistoryCallDetailProviders.COL_HC_ID + " IN " + hcIds.toString().replace("[", "(").replace("]", ")");
            context.getContentResolver().delete(HistoryCallDetailProviders.CONTENT_URI, where, null);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other deletes, this one lets exceptions reach the caller. It returns the number
     * of detail rows removed.
     */
    public static int deleteAll(Context context) {
        return context.getContentResolver().delete(HistoryCallDetailProviders.CONTENT_URI, null, null);
    }
}
