/*
 * Hands the whole finished task to onResult on the executor thread, under SuccessListenerTask's
 * lock so the call cannot overlap cancel; a cleared listener makes this a no-op.
 */
package p.o.a.d.tasks;

public final class SuccessNotifier implements Runnable {
    public final SuccessListenerTask successListenerTask;
    public final Task task;

    public SuccessNotifier(SuccessListenerTask successListenerTask, Task task) {
        this.successListenerTask    = successListenerTask;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.successListenerTask.lock) {
            if (this.successListenerTask.listener != null) {
                this.successListenerTask.listener.onResult(this.task);
            }
        }
    }
}
