/*
 * Runs on the listener's executor and holds CancelListenerTask's lock while it checks and calls
 * the listener, so a concurrent cancel either runs first and suppresses the call or waits until
 * onCanceled returns.
 */
package p.o.a.d.tasks;

public final class CancelNotifier implements Runnable {
    public final CancelListenerTask cancelListenerTask;

    public CancelNotifier(CancelListenerTask cancelListenerTask) {
        this.cancelListenerTask = cancelListenerTask;
    }

    @Override
    public final void run() {
        synchronized (this.cancelListenerTask.lock) {
            if (this.cancelListenerTask.listener != null) {
                this.cancelListenerTask.listener.onCanceled();
            }
        }
    }
}
