/*
 * Reads and writes leased temporary phone records through the app's content provider at the lease
 * URI. Reads run a query with the shared projection and hand each row to parseFromCursor, which
 * maps the columns by name onto a TempPhone. Writes build one ContentValues per TempPhone and send
 * them in a single bulkInsert, with the tariff stored as JSON text. Deletes match on the number
 * column or clear the whole table.
 */
package vn.briveren.ott.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.json.JsonParser;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.lease.Tariff;
import vn.briveren.ott.model.lease.TempPhone;

public class LeaseProvider {

    /**
     * Holds the table name, provider address and column names. It inherits _ID from BaseColumns,
     * but _ID is not part of leaseProjection.
     */
    public static class LeaseProviders implements BaseColumns {

        public static final String TABLE = "lease";
        public static final Uri CONTENT_URI = Uri.parse("content://vn.briveren.ott.provider.tnvn.AppContentProvider/lease");
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vn.vinaphone.ott.tnvn.lease";

        public static final String COL_NUMBER = "number";
        public static final String COL_PHONE = "phone";
        public static final String COL_ALIAS = "alias";
        public static final String COL_STATUS = "status";
        public static final String COL_TARIFF = "tariff";
        public static final String COL_IS_DEFAULT = "is_default";
        public static final String COL_CREATE_DATE = "create_date";
        public static final String COL_EXPIRE_DATE = "expire_date";
    }

    /**
     * Both query methods request these columns. parseFromCursor looks each one up by name, so
     * dropping a column here would make getColumnIndex return -1 for that field.
     */
    public static String[] leaseProjection = {
            LeaseProviders.COL_NUMBER,
            LeaseProviders.COL_PHONE,
            LeaseProviders.COL_ALIAS,
            LeaseProviders.COL_STATUS,
            LeaseProviders.COL_TARIFF,
            LeaseProviders.COL_IS_DEFAULT,
            LeaseProviders.COL_CREATE_DATE,
            LeaseProviders.COL_EXPIRE_DATE,
    };

    /**
     * Returns an empty map, never null, when the query throws or yields no cursor. The
     * LinkedHashMap keeps cursor order. When two rows share a number, the later row's value
     * replaces the earlier one but keeps the first row's position.
     */
    public static Map<String, TempPhone> getAllTemPhones(Context context) {
        Map<String, TempPhone> tempPhones = new LinkedHashMap<>();

        try {
            ContentResolver cr = context.getContentResolver();

            Cursor cursor = cr.query(LeaseProviders.CONTENT_URI, leaseProjection, null, null, null);

            if ((cursor != null)) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    // A row that fails to parse is skipped silently, so one bad row does not
                    // discard the rest.
                    try {
                        TempPhone tempPhone = parseFromCursor(cursor);
                        tempPhones.put(tempPhone.getNumber(), tempPhone);
                    } catch (Exception e) {
                    }

                    cursor.moveToNext();
                }

                cursor.close();
            }
        } catch (Exception ex) {
            AppLog.tagDatabase().e("TempPhone - get chats fail: " + ex.getMessage());
        }

        return tempPhones;
    }

    /**
     * Returns the first matching row, or null when nothing matches or the cursor is null. Unlike
     * getAllTemPhones, exceptions reach the caller. The finally block closes the cursor both on
     * return and when parsing throws.
     */
    public static TempPhone getTempPhone(Context context, String number) {
        String selection = LeaseProviders.COL_NUMBER + " = ?";
        // the number is bound as an argument instead of being pasted into the SQL
        String[] selectionArgs = new String[]{String.valueOf(number)};

        ContentResolver cr = context.getContentResolver();

        Cursor cursor = cr.query(LeaseProviders.CONTENT_URI, leaseProjection, selection, selectionArgs, null);

        if ((cursor != null)) {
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
     * Returns the row count the provider reports as removed. A null number becomes the text "null"
     * through String.valueOf, so it matches only a row holding that text.
     */
    public static int delete(Context context, String number) {
        String selection = LeaseProviders.COL_NUMBER + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(number)};

        return context.getContentResolver().delete(LeaseProviders.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * With a null selection, the provider deletes every row in the lease table.
     */
    public static int deleteAll(Context context) {
        return context.getContentResolver().delete(LeaseProviders.CONTENT_URI, null, null);
    }

    /**
     * Wraps the single record in a list so it goes through the same mapping, bulk insert and
     * logging as a batch.
     */
    public static boolean insertTempPhone(Context context, TempPhone tempPhone) {
        ArrayList<TempPhone> tempPhones = new ArrayList<>();
        tempPhones.add(tempPhone);

        return insertTempPhones(context, tempPhones);
    }

    /**
     * Returns true only when the provider reports at least one inserted row. Any exception, such
     * as from a null list or element, is logged and leaves rowsInserted at 0, giving false.
     */
    public static boolean insertTempPhones(Context context, final ArrayList<TempPhone> tempPhones) {
        int rowsInserted = 0;

        try {
            ContentValues[] cvArray = new ContentValues[tempPhones.size()];

            for (int i = 0; i < tempPhones.size(); i++) {
                ContentValues contentValues = new ContentValues();

                TempPhone tempPhone = tempPhones.get(i);
                contentValues.put(LeaseProviders.COL_NUMBER, tempPhone.getNumber());
                contentValues.put(LeaseProviders.COL_PHONE, tempPhone.getPhone());
                contentValues.put(LeaseProviders.COL_ALIAS, tempPhone.getAlias());
                contentValues.put(LeaseProviders.COL_STATUS, tempPhone.getStatus());
                // The tariff is written as JSON text. On read, the raw column string goes straight
                // to setTariff.
                contentValues.put(LeaseProviders.COL_TARIFF, toJsonTariff(tempPhone.getTariff()));
                // The flag is stored as 1 or 0. parseFromCursor reads it back as true only for
                // exactly 1.
                contentValues.put(LeaseProviders.COL_IS_DEFAULT, (tempPhone.isDefault() ? 1 : 0));
                contentValues.put(LeaseProviders.COL_CREATE_DATE, tempPhone.getCreateDate());
                contentValues.put(LeaseProviders.COL_EXPIRE_DATE, tempPhone.getExpireDate());

                cvArray[i] = contentValues;
            }

            rowsInserted = context.getContentResolver().bulkInsert(LeaseProviders.CONTENT_URI, cvArray);

            AppLog.tagDatabase().i("TempPhone - insert TempPhones: " + rowsInserted);
        } catch (Exception ex) {
            AppLog.tagDatabase().e("TempPhone - insert TempPhones fail: " + ex.getMessage());
        }

        return (rowsInserted > 0);
    }

    /**
     * Reads the row the cursor currently points at without moving it, so callers must position the
     * cursor first. Columns are found by name, so their order in the projection does not matter.
     */
    public static TempPhone parseFromCursor(Cursor cursor) {
        TempPhone tempPhone = new TempPhone();
        tempPhone.setNumber(cursor.getString(cursor.getColumnIndex(LeaseProviders.COL_NUMBER)));
        tempPhone.setPhone(cursor.getString(cursor.getColumnIndex(LeaseProviders.COL_PHONE)));
        tempPhone.setAlias(cursor.getString(cursor.getColumnIndex(LeaseProviders.COL_ALIAS)));
        tempPhone.setStatus(cursor.getInt(cursor.getColumnIndex(LeaseProviders.COL_STATUS)));
        tempPhone.setTariff(cursor.getString(cursor.getColumnIndex(LeaseProviders.COL_TARIFF)));
        tempPhone.setDefault((cursor.getInt(cursor.getColumnIndex(LeaseProviders.COL_IS_DEFAULT)) == 1));
        tempPhone.setCreateDate(cursor.getLong(cursor.getColumnIndex(LeaseProviders.COL_CREATE_DATE)));
        tempPhone.setExpireDate(cursor.getLong(cursor.getColumnIndex(LeaseProviders.COL_EXPIRE_DATE)));

        return tempPhone;
    }

    /**
     * Creates a new JsonParser on each call, so no parser state is shared between calls.
     */
    public static String toJsonTariff(Tariff tariff) {
        return new JsonParser().toJson(tariff);
    }
}
