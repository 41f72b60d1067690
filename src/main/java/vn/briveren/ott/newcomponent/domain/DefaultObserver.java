package vn.briveren.ott.newcomponent.domain;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of an Interactor's stream with empty defaults: a subclass overrides the callbacks it
 * needs. It is also the Disposable the interactor keeps.
 */
public class DefaultObserver<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
