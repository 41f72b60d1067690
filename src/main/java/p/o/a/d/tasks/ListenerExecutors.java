package p.o.a.d.tasks;

import java.util.concurrent.Executor;

public final class ListenerExecutors {
    /** Runs on the thread that completes the task; used to chain one task's outcome onto another. */
    public static final Executor CHAIN = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private ListenerExecutors() {
    }
}
