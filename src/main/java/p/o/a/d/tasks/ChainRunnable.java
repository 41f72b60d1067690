/*
 * Runs a chained continuation on the executor. It calls then with the finished upstream task,
 * takes another Task back, and registers ChainTask as that task's success, failure and cancel
 * listener, so the returned task's outcome reaches ChainTask's taskImpl. An exception thrown by
 * the continuation fails taskImpl directly instead.
 */
package p.o.a.d.tasks;

public final class ChainRunnable implements Runnable {
    public final ChainTask chainTask;
    public final Task task;

    public ChainRunnable(ChainTask chainTask, Task task) {
        this.chainTask = chainTask;
        this.task = task;
    }

    @Override
    public final void run() {
        Task returnedTask;
        try {
            returnedTask = (Task) this.chainTask.continuation.then(this.task);
        } catch (TaskExecutionException e) {
            // A TaskExecutionException that wraps an Exception is unwrapped, so taskImpl fails
            // with the underlying cause; any other cause, including an Error or null, leaves the
            // wrapper itself as the failure.
            if (e.getCause() instanceof Exception) {
                this.chainTask.taskImpl.setException((Exception) e.getCause());
                return;
            }
            this.chainTask.taskImpl.setException(e);
            return;
        } catch (Exception e) {
            this.chainTask.taskImpl.setException(e);
            return;
        }
        // A null returned task has nothing to listen on, so the chain fails through
        // ChainTask.onFailure with a NullPointerException.
        if (returnedTask == null) {
            this.chainTask.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // forward the outcome of the returned task to this chain
        returnedTask.addOnSuccessListener(ListenerExecutors.CHAIN, this.chainTask);
        returnedTask.addOnFailureListener(ListenerExecutors.CHAIN, this.chainTask);
        returnedTask.addOnCanceledListener(ListenerExecutors.CHAIN, this.chainTask);
    }
}
