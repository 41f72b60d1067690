/*
 * Connects the two stages of a chained continuation. As a CompletionListener on the upstream task
 * it schedules a ChainRunnable on its executor. As the success, failure and cancel listener on the
 * task the continuation returns, it copies that outcome into taskImpl. taskImpl therefore settles
 * only after both tasks finish, unless the continuation throws or returns null.
 */
package p.o.a.d.tasks;

import java.util.concurrent.Executor;

public final class ChainTask<TResult, TContinuationResult> implements SuccessListener<TContinuationResult>, FailureListener, CancelListener, CompletionListener {
    public final Executor executor;
    public final Continuation<TResult, Task<TContinuationResult>> continuation;
    public final TaskImpl<TContinuationResult> taskImpl;

    public ChainTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation,
            TaskImpl<TContinuationResult> taskImpl) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskImpl = taskImpl;
    }

    @Override
    public final void onCanceled() {
        this.taskImpl.cancel();
    }

    @Override
    public final void onFailure(Exception e) {
        this.taskImpl.setException(e);
    }

    @Override
    public final void onSuccess(TContinuationResult tcontinuationresult) {
        this.taskImpl.setResult(tcontinuationresult);
    }

    @Override
    public final void onComplete(Task task) {
        this.executor.execute(new ChainRunnable(this, task));
    }

    @Override
    public final void cancel() {
        throw new UnsupportedOperationException();
    }
}
