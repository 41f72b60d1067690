/*
 * Static log wrappers that write to Android Log only when debugEnabled is true and return 0
 * otherwise. verbose always uses a fixed tag.
 */
package thin.download.log;

import android.util.Log;

/**
 * Used for logging.
 */
public final class ThinLog {
    /**
     * 是否启用日志。
     */
    public static boolean debugEnabled;

    public static int verbose(String msg) {
        if (debugEnabled) {
            return Log.v("ThinDownloadManager", msg);
        }
        return 0;
    }
    public static int debug(String tag, String msg){
        if (debugEnabled) {
            return Log.d(tag, msg);
        }
        return 0;

    }
}
