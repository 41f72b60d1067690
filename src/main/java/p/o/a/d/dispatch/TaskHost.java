package p.o.a.d.dispatch;

import android.content.Context;

import vendor.services.mobile.play.base.time.WallClock;

/** What the dispatch tasks share: the context and the clock. */
public class TaskHost {
    public final Context context;
    public final WallClock clock;

    public TaskHost(Context context, WallClock clock) {
        this.context = context;
        this.clock = clock;
    }
}
