/*
 * Stores saved customer entries for each payment service in the Customer table of WalletApp.db and
 * reads them back as Customer2 objects. Each public method gets the database from this helper,
 * runs one insert, query, update or delete, and closes the database on its normal path. Errors are
 * mostly swallowed. Lookups then return null, inserts return -1 or 0, and deletes silently do
 * nothing. The table definitions and the version number are identical in PayDatabaseHelper and
 * TransactionDbHelper.
 */
package app.pay.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CustomerDao extends SQLiteOpenHelper {

    /**
     * The file name and version 8 match the other helpers in the package. After a version change,
     * whichever helper opens the file first runs its own onUpgrade.
     */
    public CustomerDao(Context context) {
        super(context, "WalletApp.db", null, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each CREATE sits in its own try. A table that already exists, such as the two kept by
        // onUpgrade, then does not stop the remaining tables from being created.
        try {
            db.execSQL("create table Customer(_id integer primary key autoincrement, _service text,_customerid text,_provinceid text,_customername text,_type text);");
        } catch (Exception e) {

        }

        try {
            db.execSQL("create table TransactionHistory (_id integer primary key autoincrement, _purchaseDetail text,_time text);");
        } catch (Exception e) {

        }

        try {
            db.execSQL("create table Airticket(_id integer primary key autoincrement, _holdId text,_outBound text,_inBound text,_transactionId text,_bookingCode text,_departTime text,_arrivalTime text,_isRoundTrip integer, _sumAmount integer, _searchFlyRequest text,_createOrderRequest text, _fromWeight integer, _toWeight integer, _time text);");
        } catch (Exception e) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only Customer is dropped, so saved customers are lost on upgrade. TransactionHistory and
        // Airticket keep their rows because their CREATE statements in onCreate fail and are
        // caught.
        db.execSQL("DROP TABLE IF EXISTS Customer");

        // Create tables again
        onCreate(db);
    }

    /**
     * Inserts a customer with an empty name.
     *
     * @return the new row id, -1 if the insert failed, 0 on other errors
     */
    public long insertCustomer(String service, String customerId, String type, String provinceId) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_service", service);
            values.put("_customerid", customerId);
            // The name column is set to an empty string rather than left null, so the list queries
            // read back "" for customers saved this way.
            values.put("_customername", "");
            values.put("_provinceid", provinceId);
            values.put("_type", type);

            // Inserting Row
            long result = -1;
            Log.e("devlog", "===========log: 1");
            // An exception from insert is swallowed here and result stays -1. The outer 0 is
            // returned only when opening the database or building the values throws.
            try {
                result = db.insert("Customer", null, values);
            } catch (Exception e) {
            }
            Log.e("devlog", "===========log: 2 " + result);
            db.close(); // Closing database connection
            return result;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same as insertCustomer but stores the given name and has no inner catch. It returns the row
     * id, -1 when SQLite rejects the row, or 0 when any exception reaches the outer catch.
     */
    public long insertCustomerWithName(String service, String customerId, String type, String provinceId, String customerName) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_service", service);
            values.put("_customerid", customerId);
            values.put("_customername", customerName);
            values.put("_provinceid", provinceId);
            values.put("_type", type);

            // Inserting Row
            long result;
            Log.e("devlog", "===========log: 1");
            result = db.insert("Customer", null, values);
            Log.e("devlog", "===========log: 2 " + result);
            db.close(); // Closing database connection
            return result;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the first row matching both service and customer id, or null when none match or
     * anything throws. Only id, service, customer id and type are selected, so customerName and
     * provinceId stay null on the result.
     */
    public Customer2 findCustomer(String serviceName, String customerId) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query("Customer", new String[]{"_id", "_service", "_customerid", "_type"},
                    "_service =?  and _customerid =? ",
                    new String[]{serviceName, customerId},
                    null, null, null);

            Log.e("devlog", "===========loggetcustomer:count " + cursor.getCount());
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            Log.e("devlog", "===========loggetcustomer:detail " + cursor.getString(0) + "/" + cursor.getString(1) + "/" + cursor.getString(2) + "/" + cursor.getString(3));
            // _id is read as text and parsed back to int, and the four selected columns map by
            // position onto the constructor arguments.
            Customer2 contact = new Customer2(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            Log.e("devlog", "===========loggetcustomer: " + contact);
            cursor.close();
            db.close();
            return contact;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same lookup as findCustomer but the type must also match. A customer saved under another
     * type for the same service therefore yields null.
     */
    public Customer2 findCustomerByType(String serviceName, String customerId, String type) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query("Customer", new String[]{"_id", "_service", "_customerid", "_type"},
                    "_service =?  and _customerid =?  and _type =? ",
                    new String[]{serviceName, customerId, type},
                    null, null, null);

            Log.e("devlog", "===========loggetcustomer:count " + cursor.getCount());
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            Log.e("devlog", "===========loggetcustomer:detail " + cursor.getString(0) + "/" + cursor.getString(1) + "/" + cursor.getString(2) + "/" + cursor.getString(3));
            Customer2 contact = new Customer2(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            Log.e("devlog", "===========loggetcustomer: " + contact);
            cursor.close();
            db.close();
            return contact;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * types is pasted into the SQL text as-is, while only serviceName is bound. It must already be
     * a comma-separated list of quoted SQL literals, such as "'a','b'". Rows come back newest
     * first by _id.
     */
    public List<Customer2> getCustomersByServiceAndTypes(String serviceName, String types) {
        List<Customer2> customerList = new ArrayList<Customer2>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query("Customer", new String[]{"_id", "_service", "_customerid", "_type", "_provinceid", "_customername"},
                    "_service =?  and _type IN (" + types + ") ",
                    new String[]{serviceName},
                    null, null, "_id desc");

            Log.e("devlog", "===SQL:count " + cursor.getCount());
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Customer2 contact = new Customer2();
                    contact.id = Integer.parseInt(cursor.getString(0));
                    contact.service = cursor.getString(1);
                    contact.customerId = cursor.getString(2);
                    contact.type = cursor.getString(3);
                    contact.provinceId = cursor.getString(4);
                    contact.customerName = cursor.getString(5);
                    // Adding contact to list
                    customerList.add(contact);
                } while (cursor.moveToNext());
            }

            // return contact list
            cursor.close();
            db.close();
            return customerList;
        } catch (Exception e) {
            // Callers get an empty list when nothing matches but null when anything throws, so
            // both results need handling.
            return null;
        }
    }

    /**
     * Single-type variant where type is bound as a parameter. It has the same newest-first order
     * and the same empty-versus-null results as the list method above.
     */
    public List<Customer2> getCustomersByServiceAndType(String serviceName, String type) {
        List<Customer2> customerList = new ArrayList<Customer2>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query("Customer", new String[]{"_id", "_service", "_customerid", "_type", "_provinceid", "_customername"},
                    "_service =?  and _type =? ",
                    new String[]{serviceName, type},
                    null, null, "_id desc");

            Log.e("devlog", "===SQL:count " + cursor.getCount());
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Customer2 contact = new Customer2();
                    contact.id = Integer.parseInt(cursor.getString(0));
                    contact.service = cursor.getString(1);
                    contact.customerId = cursor.getString(2);
                    contact.type = cursor.getString(3);
                    contact.provinceId = cursor.getString(4);
                    contact.customerName = cursor.getString(5);
                    // Adding contact to list
                    customerList.add(contact);
                } while (cursor.moveToNext());
            }

            // return contact list
            cursor.close();
            db.close();
            return customerList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes service, customer id and type back to the row with each customer's id. The name and
     * province columns are left as stored, and an id with no row updates nothing.
     */
    public void updateCustomers(List<Customer2> customerList) {
        // Opening the database happens outside any try, so a failure here reaches the caller,
        // unlike in the other methods.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null) {
            try {
                db.beginTransaction();
                for (Customer2 customer : customerList) {
                    ContentValues values = new ContentValues();
                    values.put("_service", customer.service);
                    values.put("_customerid", customer.customerId);
                    values.put("_type", customer.type);

                    db.update("Customer", values, "_id = ?", new String[]{String.valueOf(customer.id)});
                }
                // Reached only if every update ran without throwing. Otherwise endTransaction
                // rolls all of them back, so the list is saved entirely or not at all; a null list
                // ends the same way.
                db.setTransactionSuccessful();
            } catch (Exception ex) {

            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Deletes by id alone. A null customer or any database error is swallowed and nothing is
     * deleted.
     */
    public void deleteCustomer(Customer2 customer) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete("Customer", "_id = ?",
                    new String[]{String.valueOf(customer.id)});
            db.close();
        } catch (Exception e) {

        }
    }
}
