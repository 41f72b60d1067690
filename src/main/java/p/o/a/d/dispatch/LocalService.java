package p.o.a.d.dispatch;

import android.content.Context;

/** Holds the local analytics service (a DispatchService) that DispatchRunnable reports to. */
public class LocalService {
    public final Context dispatcher;

    public LocalService(Context dispatcher) {
        this.dispatcher = dispatcher;
    }
}
