/*
 * Base for use cases that each turn a parameter object into one Flowable, subscribe on one
 * scheduler and deliver on another. Subclasses implement only buildInteractorObservable, and
 * callers use execute and later dispose. An interactor tracks a single subscriber, so each execute
 * cancels the previous one before storing the new one.
 */
package vn.briveren.ott.newcomponent.domain;

import vn.briveren.ott.newcomponent.di.ExecutorModule;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

public abstract class Interactor<T, Params> {
    public Disposable mDisposable;
    public final Scheduler subscribeScheduler;  // Chọn luồng cho data source
    public final Scheduler observeScheduler;    // Chọn luồng để hiển thị giao diện

    public Interactor(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    /**
     * These defaults deliver results on the computation scheduler, not the Android main thread. A
     * subscriber that touches views therefore needs the two-argument constructor with getUIThread.
     */
    public Interactor() {
        subscribeScheduler = ExecutorModule.getIOThread();
        observeScheduler = ExecutorModule.getComputeThread();
    }

    public void execute(DisposableSubscriber<T> observer, Params params) {
        buildInteractorObservable(params)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(observer);

        // The subscriber is stored after subscribe so that dispose() can cancel it later. A second
        // execute disposes the first subscriber at this step.
        addDisposable(observer);
    }

    public abstract Flowable<T> buildInteractorObservable(Params params);

    public void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void addDisposable(Disposable disposable) {
        dispose();
        mDisposable = disposable;
    }
}
