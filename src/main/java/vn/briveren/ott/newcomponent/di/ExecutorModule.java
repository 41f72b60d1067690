package vn.briveren.ott.newcomponent.di;

import io.reactivex.Scheduler;
import w.b.s.b.a;
import io.reactivex.schedulers.Schedulers;

/**
 * Static accessors with no state of their own. Each call simply returns what the call shown
 * yields.
 */
public class ExecutorModule {

    public static Scheduler getUIThread() {
        return a.a();
    }

    public static Scheduler getIOThread() {
        return Schedulers.b();
    }

    public static Scheduler getComputeThread() {
        return Schedulers.a();
    }

    public static Scheduler getSingleThread() {
        return Schedulers.single();
    }

    public static Scheduler getNewThread() {
        return Schedulers.c();
    }
}
