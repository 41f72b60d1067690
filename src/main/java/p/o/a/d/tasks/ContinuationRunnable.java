/*
 * Runs a plain continuation on the executor and settles the dependent taskImpl. A cancelled
 * upstream task cancels it without calling then, and a thrown exception fails it. Otherwise the
 * value then returns, which may be null, becomes its result.
 */
package p.o.a.d.tasks;

public final class ContinuationRunnable implements Runnable {
    public final ContinuationTask continuationTask;
    public final Task task;

    public ContinuationRunnable(ContinuationTask continuationTask, Task task) {
        this.continuationTask = continuationTask;
        this.task = task;
    }

    @Override
    public final void run() {
        if (((TaskImpl) this.task).cancelled) {
            this.continuationTask.taskImpl.cancel();
            return;
        }
        Object result;
        try {
            result = this.continuationTask.continuation.then(this.task);
        } catch (TaskExecutionException e) {
            // Unwrapping matches ChainRunnable: only a cause that is an Exception replaces the
            // wrapper as the failure.
            if (e.getCause() instanceof Exception) {
                this.continuationTask.taskImpl.setException((Exception) e.getCause());
                return;
            }
            this.continuationTask.taskImpl.setException(e);
            return;
        } catch (Exception e) {
            this.continuationTask.taskImpl.setException(e);
            return;
        }
        this.continuationTask.taskImpl.setResult(result);
    }
}
