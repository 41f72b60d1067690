package app.util2;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends j.q.t_2<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void a(j.q.n_2 owner, final j.q.u_2<? super T> observer) {
        if (c > 0) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.a(owner, t -> {
            if (pending.compareAndSet(true, false)) {
                observer.a(t);
            }
        });
    }

    @Override
    public void b(T t) {
        pending.set(true);
        super.b(t);
    }
}
