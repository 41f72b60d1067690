package vn.briveren.ott.newcomponent.di;

import w.b.n_2;
import w.b.s.b.a;
import w.b.y.b;

/**
 * Static accessors with no state of their own. Each call simply returns what the call shown
 * yields.
 */
public class ExecutorModule {

    public static n_2 getUIThread() {
        return a.a();
    }

    public static n_2 getIOThread() {
        return b.b();
    }

    public static n_2 getComputeThread() {
        return b.a();
    }

    public static n_2 getSingleThread() {
        return b.d();
    }

    public static n_2 getNewThread() {
        return b.c();
    }
}
