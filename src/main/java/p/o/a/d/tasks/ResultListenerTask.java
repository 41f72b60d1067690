/*
 * Forwards a successful task's result to a SuccessListener. onComplete ignores every task whose
 * isSuccessful is false and otherwise posts a ResultNotifier to the executor, unless the listener
 * was already cleared. The notifier checks again under the same lock because cancel may null the
 * listener between posting and running.
 */
package p.o.a.d.tasks;

import java.util.concurrent.Executor;

public final class ResultListenerTask<TResult> implements CompletionListener<TResult> {
    public final Object lock = new Object();
    public final Executor executor;
    public SuccessListener<? super TResult> listener;

    public ResultListenerTask(Executor executor, SuccessListener<? super TResult> successListener) {
        this.executor = executor;
        this.listener = successListener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new ResultNotifier(this, task));
        }
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
