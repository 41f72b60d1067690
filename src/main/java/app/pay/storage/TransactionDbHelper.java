/*
 * Records purchase details with a timestamp in TransactionHistory and reads them back by date
 * range as TransactionItem objects. It opens the same WalletApp.db at version 8 as the other
 * helpers and creates all three tables, but its upgrade rebuilds only TransactionHistory.
 * addTransaction stamps each row in a text form that SQLite's date() understands, which lets
 * getTransactionHistory filter by calendar day.
 */
package app.pay.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.common.log.Logger;
import app.util.AppHelper;

public class TransactionDbHelper extends SQLiteOpenHelper {
    public final static String TAG = TransactionDbHelper.class.getName();

    public TransactionDbHelper(Context context) {
        super(context, "WalletApp.db", null, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The logged text names only the TransactionHistory statement, while all three tables are
        // created below.
        String sb = " - database query = " + "create table TransactionHistory (_id integer primary key autoincrement, _purchaseDetail text,_time text);";
        Logger.logMessage(TAG, Logger.LogCategory.UI, sb);

        try {
            sqLiteDatabase.execSQL("create table Customer(_id integer primary key autoincrement, _service text,_customerid text,_provinceid text,_customername text,_type text);");
        } catch (Exception e) {

        }

        try {
            sqLiteDatabase.execSQL("create table TransactionHistory (_id integer primary key autoincrement, _purchaseDetail text,_time text);");
        } catch (Exception e) {

        }

        try {
            sqLiteDatabase.execSQL("create table Airticket(_id integer primary key autoincrement, _holdId text,_outBound text,_inBound text,_transactionId text,_bookingCode text,_departTime text,_arrivalTime text,_isRoundTrip integer, _sumAmount integer, _searchFlyRequest text,_createOrderRequest text, _fromWeight integer, _toWeight integer, _time text);");
        } catch (Exception e) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Transaction history is discarded on upgrade. The Customer and Airticket CREATE
        // statements then fail and are caught, so those rows are kept.
        db.execSQL("DROP TABLE IF EXISTS TransactionHistory");
        onCreate(db);
    }

    public long addTransaction(String purchaseDetail) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("_purchaseDetail", purchaseDetail);
            // The pattern yyyy-MM-dd HH:mm:ss is a form SQLite date() parses, so the range query
            // can compare days. The time is taken in the device's default time zone.
            values.put("_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

            // The method returns the row id, -1 when the insert is rejected or throws, and 0 after
            // an outer exception has been logged.
            long result = -1;
            try {
                result = db.insert("TransactionHistory", null, values);
            } catch (Exception e) {
            }
            Logger.logMessage(TAG, Logger.LogCategory.UI, "===========result inserted = " + result);
            db.close();
            return result;
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString(" exception = "), TAG, Logger.LogCategory.UI);
        }
        return 0;
    }

    public List<TransactionItem> getTransactionHistory(String fromDate, String toDate) {
        List<TransactionItem> contactList = new ArrayList<TransactionItem>();
        // date() on both sides drops the time of day, so both bounds are inclusive whole days.
        // With fromDate equal to toDate, every row stamped that day up to 23:59:59 is returned.
        // Bounds must be in a form date() accepts, such as yyyy-MM-dd; otherwise date(?) is NULL
        // and nothing matches.
        String selectQuery = "SELECT  * FROM TransactionHistory WHERE date(_time) BETWEEN date(?) AND  date(?) ORDER BY _id DESC";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{fromDate, toDate});
            if (cursor.moveToFirst()) {
                do {
                    TransactionItem contact = new TransactionItem();
                    Integer.parseInt(cursor.getString(0));
                    contact.purchaseDetail = cursor.getString(1);
                    contact.time = cursor.getString(2);
                    // Adding contact to list
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        }
        // On an exception the rows read so far are returned, so the result is never null but may
        // be partial.
        return contactList;
    }
}
