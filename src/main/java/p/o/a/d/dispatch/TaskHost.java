package p.o.a.d.dispatch;

import vendor.services.mobile.play.base.time.WallClock;

/** What the dispatch tasks share: the clock. */
public class TaskHost {
    public final WallClock clock;

    public TaskHost(WallClock clock) {
        this.clock = clock;
    }
}
