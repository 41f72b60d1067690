/*
 * Holds a Handler on the main looper, created lazily by getHandler or when run executes, so posts
 * through it run on the UI thread.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

public class MainThread extends Thread {
    public Handler handler;
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @Override
    public void run() {
        handler = new Handler(Looper.getMainLooper());
    }
}
