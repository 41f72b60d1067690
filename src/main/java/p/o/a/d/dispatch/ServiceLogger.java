package p.o.a.d.dispatch;

import android.util.Log;

/** Logger of the local analytics service; writes to the verbose log under its tag. */
public class ServiceLogger implements Logger {
    public final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String message) {
        Log.v(tag, message);
    }
}
