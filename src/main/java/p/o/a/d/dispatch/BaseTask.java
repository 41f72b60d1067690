package p.o.a.d.dispatch;

/** A task run by the TaskHost; onIdle is its hook for when the host has nothing to do. */
public abstract class BaseTask {
    public final TaskHost host;

    public BaseTask(TaskHost host) {
        this.host = host;
    }

    public abstract void onIdle();
}
