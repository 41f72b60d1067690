/*
 * Notifies a ResultListener of every completion, whatever the outcome, passing the task itself
 * rather than its result. onComplete skips posting a SuccessNotifier only when cancel has already
 * nulled the listener, and the notifier checks again under the lock.
 */
package p.o.a.d.tasks;

import java.util.concurrent.Executor;

public final class SuccessListenerTask<TResult> implements CompletionListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public ResultListener<TResult> listener;

    public SuccessListenerTask(Executor executor, ResultListener<TResult> resultListener) {
        this.executor = executor;
        this.listener = resultListener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new SuccessNotifier(this, task));
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
