/*
 * Bridges a task's completion to a CancelListener: onComplete reacts only when the finished task's
 * cancelled flag is set. It then posts a CancelNotifier to the executor, which checks the listener
 * again under the shared lock before calling it. cancel clears the listener under that lock, so a
 * notification still waiting to run does nothing.
 */
package p.o.a.d.tasks;

import java.util.concurrent.Executor;

public final class CancelListenerTask<TResult> implements CompletionListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public CancelListener listener;

    public CancelListenerTask(Executor executor, CancelListener cancelListener) {
        this.executor = executor;
        this.listener = cancelListener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (((TaskImpl) task).cancelled) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new CancelNotifier(this));
        }
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
