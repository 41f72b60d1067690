package vn.briveren.ott.newcomponent.domain;

import vn.briveren.ott.newcomponent.di.ExecutorModule;

import w.b.i_2;
import w.b.n_2;
import w.b.t.c;
import w.b.x.a;

/**
 * Base for use cases. A subclass builds the source from Params, and execute attaches it to the two
 * schedulers and the observer.
 */
public abstract class Interactor<T, Params> {
    public c mDisposable;
    public final n_2 subscribeScheduler;  // Chọn luồng cho data source
    public final n_2 observeScheduler;    // Chọn luồng để hiển thị giao diện

    public Interactor(n_2 subscribeScheduler, n_2 observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    /**
     * Defaults to getIOThread for the subscribe side and getComputeThread for the observe side,
     * not getUIThread.
     */
    public Interactor() {
        subscribeScheduler = ExecutorModule.getIOThread();
        observeScheduler = ExecutorModule.getComputeThread();
    }

    public void execute(a<T> observer, Params params) {
        buildInteractorObservable(params)
                .b(subscribeScheduler)
                .a(observeScheduler)
                .a(observer);

        // The observer itself is kept as the disposable. A second execute disposes the previous
        // observer before storing the new one.
        addDisposable(observer);
    }

    public abstract i_2<T> buildInteractorObservable(Params params);

    public void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void addDisposable(c disposable) {
        // Runs first, so at most one observer per interactor stays live.
        dispose();
        mDisposable = disposable;
    }
}
