/*
 * Exposes the SQLite table BusDestination through a ContentProvider, using the database helper
 * fetched in onCreate. Every operation works on that one table whatever URI is passed, and the URI
 * only decides which observers are notified. Delete, insert and update hold this provider's
 * monitor and run in a transaction that commits only if it was marked successful before
 * endTransaction. Insert checks the _id through query first, so query's transaction nests inside
 * insert's. Caught failures are logged and reported as a zero count, a zero id or a null cursor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import app.database.BusServiceDatabaseHelper;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;

public class BusServiceContentProvider extends ContentProvider {

    public static final String TAG = BusServiceContentProvider.class.getSimpleName();
    /**
     * Set in onCreate; every operation dereferences it, so none may be called before onCreate has
     * returned true.
     */
    public BusServiceDatabaseHelper dbHelper;

    /**
     * Bus 서비스 데이터베이스의 Content Provider URI 값.
     */

    public static final Uri CONTENT_URI = Uri.parse("content://vn.briveren.media.bus");

    @Override
    public void shutdown() {
        super.shutdown();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int delCount = 0;
        // Serialises delete, insert and update on this instance; query takes no lock of its own.
        synchronized (this) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                try {

                    db.beginTransaction();
                    delCount = db.delete("BusDestination", selection, selectionArgs);
                    db.setTransactionSuccessful();

                    // Runs after the transaction is marked successful but before it ends, and
                    // fires even when no row matched.
                    getContext().getContentResolver().notifyChange(uri, null);

                } catch (SQLException e) {
                    e.printStackTrace();
                    Logger.logWithCategory(TAG, LogCategory.CACHE, "The DB delete is failed.");
                } finally {
                    // Commits only if setTransactionSuccessful was reached; after a caught
                    // exception the delete rolls back and 0 is returned.
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                Logger.logWithCategory(TAG, LogCategory.CACHE, "Failed to get writable database." + ": " + e.toString());
                e.printStackTrace();
            }
        }
        return delCount;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        long insId = 0;
        // A row is inserted only if no BusDestination row already has this _id, bound as a string
        // argument.
        String selection = "_id =? ";
        String[] selectionArgs = {initialValues.getAsString("_id")};

        synchronized (this) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                try {

                    db.beginTransaction();
                    // Goes through this provider's own query, whose transaction nests inside the
                    // one just begun, so the check and the insert commit together.
                    Cursor rowData = query(CONTENT_URI, new String[]{"_id"}, selection, selectionArgs, null);
                    try {
                        // A null cursor from a failed query counts as no match, so the insert is
                        // still tried; a match leaves insId at 0.
                        if (rowData == null || rowData.getCount() <= 0) {
                            insId = db.insertOrThrow("BusDestination", null, initialValues);
                        }
                    } finally {
                        if (rowData != null) {
                            rowData.close();
                        }
                    }

                    db.setTransactionSuccessful();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    Logger.logWithCategory(TAG, LogCategory.CACHE, "The DB insert is failed.");

                } finally {
                    db.endTransaction();
                }

            } catch (SQLiteException e) {
                Logger.logWithCategory(TAG, LogCategory.CACHE, "Failed to get writable database.: " + e.toString());
                e.printStackTrace();
            }
        }


        final Uri uriRet = ContentUris.withAppendedId(Uri.withAppendedPath(CONTENT_URI, "BusDestination"), insId);

        getContext().getContentResolver().notifyChange(uriRet, null);
        // The update count logged is a fixed 0, since insert never updates.
        Logger.log(TAG, LogCategory.COMMON, "Insert : update count = " + 0 + " , insert id = " + insId);
        return uriRet;

    }


    @Override
    public boolean onCreate() {
        // If getInstance yields null, returning false reports to the platform that the provider
        // failed to start.
        dbHelper = BusServiceDatabaseHelper.getInstance(getContext());
        if (dbHelper != null) {
            return true;
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // When called from insert this joins insert's open transaction instead of starting
                // an independent one.
                db.beginTransactionNonExclusive();
                c = db.query("BusDestination", projection, selection, selectionArgs, null, null, sortOrder);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                Logger.logWithCategory(TAG, LogCategory.CACHE, "Database query operation failed.: " + e.toString());
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        } catch (SQLiteException e) {
            Logger.logWithCategory(TAG, LogCategory.CACHE, "Failed to get writable database.: " + e.toString());
            e.printStackTrace();
        }

        // Null if either step failed; otherwise the caller owns the cursor and must close it, as
        // insert does.
        return c;

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updCount = 0;
        synchronized (this) {

            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                try {

                    db.beginTransaction();
                    updCount = db.update("BusDestination", values, selection, selectionArgs);
                    db.setTransactionSuccessful();

                    getContext().getContentResolver().notifyChange(uri, null);

                } catch (SQLException e) {
                    e.printStackTrace();
                    Logger.logWithCategory(TAG, LogCategory.CACHE, "The DB update is failed.");
                } finally {
                    // Same rule as in delete: a caught failure rolls back and 0 is returned.
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                Logger.logWithCategory(TAG, LogCategory.CACHE, "Failed to get writable database.: " + e.toString());
                e.printStackTrace();
            }
        }
        return updCount;
    }
}
