/*
 * Thread pool that builds the futures for submitted callables and wraps each in PriorityFuture,
 * passing the task's priority along.
 */
package app.core.service;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.core.PriorityFuture;
import app.task.OperationTask;

public class PriorityExecutor extends ThreadPoolExecutor {
    public PriorityExecutor(OperationManager operationManager, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> runnableQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, runnableQueue);
    }

    /**
     * Used only by submit and invokeAll paths: every Callable passed there must be an
     * OperationTask, or the cast throws ClassCastException.
     */
    @Override public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        RunnableFuture<T> futureTask = super.newTaskFor(callable);

        return new PriorityFuture<T>(futureTask, ((OperationTask) callable)
                .getPriority());
    }

}
