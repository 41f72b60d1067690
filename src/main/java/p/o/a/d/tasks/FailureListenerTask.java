/*
 * Forwards a failed task to a FailureListener. onComplete acts only when the task neither
 * succeeded nor was cancelled, so a cancelled task never reaches onFailure. It posts a
 * FailureNotifier to the executor only while the listener is still set. cancel nulls the listener
 * under the lock, and the notifier checks it again.
 */
package p.o.a.d.tasks;

import java.util.concurrent.Executor;

public final class FailureListenerTask<TResult> implements CompletionListener<TResult> {
    public final Object lock = new Object();
    public final Executor executor;
    public FailureListener listener;

    public FailureListenerTask(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (!task.isSuccessful() && !((TaskImpl) task).cancelled) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new FailureNotifier(this, task));
        }
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
