/*
 * Names the RxJava schedulers used by the domain layer: the Android main thread, plus the io,
 * computation, single and new-thread schedulers. Interactor's no-argument constructor takes io and
 * computation from here.
 */
package vn.briveren.ott.newcomponent.di;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExecutorModule {

    public static Scheduler getUIThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getIOThread() {
        return Schedulers.io();
    }

    public static Scheduler getComputeThread() {
        return Schedulers.computation();
    }

    public static Scheduler getSingleThread() {
        return Schedulers.single();
    }

    public static Scheduler getNewThread() {
        return Schedulers.newThread();
    }
}
