/*
 * Wraps another RunnableFuture and forwards every call (run, get, cancel and the status checks) to
 * it unchanged. PriorityExecutor.newTaskFor returns one of these around the future that
 * ThreadPoolExecutor built.
 */
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PriorityFuture<T> implements RunnableFuture<T> {

    /**
     * The wrapped future; the result, cancellation and completion state all live there.
     */
    public RunnableFuture<T> delegate;

    /**
     * The priority comes from PriorityExecutor, which reads it from the task; the constructor
     * stores only the delegate.
     */
    public PriorityFuture(RunnableFuture<T> delegate, int priority) {
        this.delegate = delegate;
    }

    @Override public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override public T get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override public T get(long timeout, TimeUnit unit) throws
            InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override public boolean isDone() {
        return delegate.isDone();
    }

    @Override public void run() {
        delegate.run();
    }

}
