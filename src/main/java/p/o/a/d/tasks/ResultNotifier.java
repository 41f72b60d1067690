/*
 * Calls onSuccess with task.getResult on the executor while holding ResultListenerTask's lock, so
 * a listener that cancel clears before this runs is never called.
 */
package p.o.a.d.tasks;

public final class ResultNotifier implements Runnable {
    public final ResultListenerTask resultListenerTask;
    public final Task task;

    public ResultNotifier(ResultListenerTask resultListenerTask, Task task) {
        this.resultListenerTask = resultListenerTask;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.resultListenerTask.lock) {
            if (this.resultListenerTask.listener != null) {
                this.resultListenerTask.listener.onSuccess(this.task.getResult());
            }
        }
    }
}
