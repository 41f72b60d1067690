/*
 * Lazily creates one OttDatabase and one IRepository and shares them through static fields, so
 * every Injection instance returns the same pair. Both getters lock on the class, and
 * getRepository obtains the database first.
 */
package vn.briveren.ott.newcomponent.di;

import android.content.Context;

import vn.briveren.ott.newcomponent.data.local.OttDatabase;
import vn.briveren.ott.newcomponent.domain.IRepository;

public class Injection implements IInjection {
    public final Context mApplicationContext;
    public static volatile OttDatabase sDatabase = null;
    public static volatile IRepository sRepository = null;

    public Injection(Context context) {
        // Only the application context is kept, so the instance never holds a shorter-lived
        // context such as an activity.
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public synchronized OttDatabase getOttDatabase() {
        synchronized (Injection.class) {
            if (sDatabase == null) {
                sDatabase = DataModule.getOttDatabase(mApplicationContext);
            }
            return sDatabase;
        }
    }

    @Override
    public synchronized IRepository getRepository() {
        synchronized (Injection.class) {
            if (sRepository == null) {
                // Calling getOttDatabase while already holding the class lock cannot deadlock,
                // because Java monitors are reentrant.
                sRepository = DataModule.getRepository(getOttDatabase());
            }
            return sRepository;
        }
    }
}
