/*
 * LiveData that hands each setValue to observers at most once. setValue raises the pending flag,
 * and a wrapped observer forwards the value only if its compareAndSet clears that flag first. With
 * several observers, only one receives a given value, and an observer that attaches later does not
 * get a value already consumed.
 */
package app.util2;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends androidx.lifecycle.MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(androidx.lifecycle.LifecycleOwner owner, final androidx.lifecycle.Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, t -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }
}
