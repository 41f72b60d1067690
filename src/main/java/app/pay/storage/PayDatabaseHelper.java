/*
 * Another SQLiteOpenHelper on WalletApp.db at version 8 that creates the same three tables,
 * Customer, TransactionHistory and Airticket. On upgrade it drops and rebuilds only Airticket.
 */
package app.pay.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.common.log.Logger;

public class PayDatabaseHelper extends SQLiteOpenHelper {
    public final static String TAG = PayDatabaseHelper.class.getName();

    public PayDatabaseHelper(Context context) {
        super(context, "WalletApp.db", null, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The logged text names only the Airticket statement, although all three CREATE statements
        // below run.
        String sb = " - database query = " + "create table Airticket(_id integer primary key autoincrement, _holdId text,_outBound text,_inBound text,_transactionId text,_bookingCode text,_departTime text,_arrivalTime text,_isRoundTrip integer, _sumAmount integer, _searchFlyRequest text,_createOrderRequest text, _fromWeight integer, _toWeight integer, _time text);";
        Logger.logMessage(TAG, Logger.LogCategory.UI, sb);

        // Each CREATE is guarded on its own, so tables that already exist, such as the two kept by
        // onUpgrade, do not abort the rest.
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
        // Airticket rows are discarded. Customer and TransactionHistory keep theirs because
        // recreating them fails and is caught in onCreate.
        db.execSQL("DROP TABLE IF EXISTS Airticket");
        onCreate(db);
    }
}
