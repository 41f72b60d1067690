/*
 * Registers a service that holds a Context and, on initialize, calls loadLibrary. loadLibrary,
 * start, stop and the log method of the nested CrashlyticsTree log channel take no action as
 * written, so any message handed to that channel is discarded. The channel also exposes three
 * string constants naming priority, tag and message keys.
 */
package vn.briveren.ott.component;

import android.content.Context;

import app.core.Service2;
import app.download.LogFacade;

public class Lib3rdManager extends Service2 {
    public Context context;

    public Lib3rdManager(Context context) {
        this.context = context;
    }

    public static Lib3rdManager getInstance() {
        return Service2.getInstance(Lib3rdManager.class);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void initialize() {
        loadLibrary();
    }

    public static class CrashlyticsTree extends LogFacade.LogChannel {

        public static final String CRASHLYTICS_KEY_PRIORITY = "priority";
        public static final String CRASHLYTICS_KEY_TAG      = "tag";
        public static final String CRASHLYTICS_KEY_MESSAGE  = "message";

        @Override
        public void log(int priority, String tag, String message, Throwable t) {
        }
    }

    public synchronized void loadLibrary() {
    }
}
