/*
 * Delivers the task's exception on the listener's executor while holding FailureListenerTask's
 * lock, so it cannot interleave with cancel. The exception is passed through
 * CommonUtil.checkNotNull before onFailure is called with it.
 */
package p.o.a.d.tasks;

import vendor.services.mobile.common.util.CommonUtil;

public final class FailureNotifier implements Runnable {
    public final FailureListenerTask failureListenerTask;
    public final Task task;

    public FailureNotifier(FailureListenerTask failureListenerTask, Task task) {
        this.failureListenerTask = failureListenerTask;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.failureListenerTask.lock) {
            if (this.failureListenerTask.listener != null) {
                FailureListener listener = this.failureListenerTask.listener;
                Exception exception = this.task.getException();
                CommonUtil.checkNotNull(exception);
                listener.onFailure(exception);
            }
        }
    }
}
