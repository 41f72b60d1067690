/*
 * Listens for the upstream task's completion and hands all work to the executor as a
 * ContinuationRunnable, which reads continuation and taskImpl from this object. It fires for
 * success, failure and cancellation alike, and cancel throws because it is unsupported.
 */
package p.o.a.d.tasks;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult> implements CompletionListener<TResult> {
    public final Continuation<TResult, TContinuationResult> continuation;
    public final TaskImpl<TContinuationResult> taskImpl;
    public final Executor executor;

    public ContinuationTask(Executor executor, Continuation<TResult, TContinuationResult> continuation,
            TaskImpl<TContinuationResult> taskImpl) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskImpl = taskImpl;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void cancel() {
        throw new UnsupportedOperationException();
    }
}
