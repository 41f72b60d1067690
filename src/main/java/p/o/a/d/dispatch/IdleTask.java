/*
 * BaseTask whose onIdle hook does nothing.
 */
package p.o.a.d.dispatch;

public final class IdleTask extends BaseTask {
    public IdleTask(TaskHost host) {
        super(host);
    }

    @Override
    public final void onIdle() {
    }
}
