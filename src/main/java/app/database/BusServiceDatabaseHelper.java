package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The bus-ticket city cache behind BusServiceContentProvider: one "BusDestination" table with the
 * partner's cities (id_city, name, name without diacritics, city flag).
 */
public class BusServiceDatabaseHelper extends SQLiteOpenHelper {

    public static BusServiceDatabaseHelper instance;

    public BusServiceDatabaseHelper(Context context) {
        super(context, "bus_service.db", null, 1);
    }

    public static synchronized BusServiceDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BusServiceDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table BusDestination(_id text primary key, id_city integer, name text, name_no_sign text, is_city integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists BusDestination");
        onCreate(db);
    }
}
