/*
 * executeOnExecutor moves status from PENDING to RUNNING, calls onPreExecute on the caller's
 * thread, stores the params in the worker and hands the future to an executor. The worker marks
 * taskInvoked, lowers its thread priority, runs doInBackground and posts the result as message 1.
 * If the future finishes without the worker having run, done posts instead, so a result is posted
 * once. ResultHandler then calls onPostExecute unless cancelled is set and marks the task
 * FINISHED. The static executors are shared by every task, and DEFAULT_EXECUTOR runs them one at a
 * time.
 */
package app.core.task;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import vn.briveren.ott.utils.Utils;

/**
 * Runs doInBackground on an executor and hands the result to onPostExecute through MAIN_HANDLER;
 * each instance can execute only once.
 */
public abstract class TaskRunner<Params, Progress, Result> {

    /**
     * Threads are named "AsyncTask #1", "#2" and onward, numbered across every pool built with
     * this factory.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r)
        {
            StringBuilder sb = new StringBuilder("AsyncTask #");
            sb.append(this.mCount.getAndIncrement());
            return new Thread(r, sb.toString());
        }
    };
    public static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue(10);
    /**
     * 5 core threads and up to 128, idle extras ending after 1 s; extra threads start only once 10
     * tasks wait, and when 128 are busy with a full queue the oldest waiting task is discarded and
     * the new one retried.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1,
            TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY,
            new ThreadPoolExecutor.DiscardOldestPolicy());
    public static final Executor DEFAULT_EXECUTOR;
    public static final Executor DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(2, THREAD_FACTORY);
    public static final Executor PARALLEL_EXECUTOR;
    /**
     * Handler() binds to the Looper of the thread that loads this class, so that thread must have
     * one, normally the main thread.
     */
    public static final ResultHandler MAIN_HANDLER = new ResultHandler();
    /**
     * volatile so a change made on one thread is seen by all others.
     */
    public static volatile Executor defaultExecutor;
    /**
     * When true, ResultHandler skips onPostExecute but still marks the task FINISHED.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * volatile because it is written on the calling thread and by ResultHandler and read on both.
     */
    public volatile TaskStatus status = TaskStatus.PENDING;
    /**
     * Set as soon as call starts, telling done that the worker posts the result itself.
     */
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final WorkerTask<Params, Result> worker = new WorkerTask<Params, Result>()
    {
        public Result call()
        {
            TaskRunner.this.taskInvoked.set(true);
            // 10 is Process.THREAD_PRIORITY_BACKGROUND, placing the worker below foreground work.
            Process.setThreadPriority(10);
            // postResult returns its argument, so the future's value is the same object that was
            // posted.
            Result result = TaskRunner.this.postResult(doInBackground(params));
            return result;
        }
    };
    // Declared after the worker, which it wraps
    public final FutureTask<Result> future = new FutureTask<Result>(this.worker)
    {
        public void done()
        {
            try
            {
                // done runs only after completion, so get returns at once or throws the outcome's
                // exception.
                Result result = get();
                // Posts only when call never ran; otherwise the worker already sent the result.
                if (!TaskRunner.this.taskInvoked.get())
                {
                    TaskRunner.this.postResult(result);
                }
                return;
            }
            catch (InterruptedException e)
            {
                // An interrupt is only logged; no result is posted.
                Log.w("AsyncTask", e);
                return;
            } catch (ExecutionException e) {
                // Rethrown carrying the cause thrown by doInBackground.
                throw new RuntimeException("An error occured while executing doInBackground()",
                        e.getCause());
            } catch (CancellationException e) {
                // Cancelled before call ran: null is posted so ResultHandler still marks the task
                // FINISHED.
                if (!TaskRunner.this.taskInvoked.get())
                {
                    TaskRunner.this.postResult(null);
                }
                return;
            }
        }
    };

    static
    {
        Executor executor;
        // Honeycomb and later get SerialExecutor feeding the shared pool, older versions a
        // single-thread executor; either way default tasks run one at a time.
        if (Utils.hasHoneycomb())
        {
            executor = new SerialExecutor();
        }
        else
        {
            executor = Executors.newSingleThreadExecutor(THREAD_FACTORY);
        }
        DEFAULT_EXECUTOR = executor;
        // This pool is created but never kept
        Executors.newFixedThreadPool(4, THREAD_FACTORY);
        PARALLEL_EXECUTOR = Executors.newFixedThreadPool(8, THREAD_FACTORY);
        defaultExecutor = DEFAULT_EXECUTOR;
    }

    public final TaskRunner<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params)
    {
        if (this.status != TaskStatus.PENDING) {
            // Ordinals follow the enum order: 1 is RUNNING and 2 is FINISHED.
            switch (this.status.ordinal()) {
                case 1:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case 2:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        this.status = TaskStatus.RUNNING;
        // Runs synchronously on the caller's thread before any work reaches the executor.
        onPreExecute();
        // Params are stored before execute, whose hand-off makes them visible to call on the
        // worker thread.
        this.worker.params = params;
        exec.execute(this.future);
        return this;
    }

    public abstract Result doInBackground(Params... paramsList);

    public void onPreExecute()
    {
    }

    public void onPostExecute(Result result) {
    }

    public final Result postResult(Result result)
    {
        // The cast to Object makes the varargs a one-element array holding the result, even a null
        // one, which ResultHandler reads as data[0].
        MAIN_HANDLER.obtainMessage(1, new TaskResult(this, (Object) result)).sendToTarget();
        return result;
    }

    /**
     * Callable that receives its params from executeOnExecutor before it runs.
     */
    public static abstract class WorkerTask<Params, Result> implements Callable<Result>
    {
        public Params[] params;

        public WorkerTask()
        {
        }
    }

    public enum TaskStatus
    {
        PENDING, RUNNING, FINISHED
    }

    public static class TaskResult<Data>
    {
        public final TaskRunner task;
        public final Data[] data;

        public TaskResult(TaskRunner task, Data... data)
        {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * Queues runnables and passes only one at a time to THREAD_POOL_EXECUTOR; each wrapper
     * schedules the next in finally, so a task that throws does not stall the queue.
     */
    @TargetApi(11)
    public static class SerialExecutor implements Executor
    {
        public Runnable active;
        public final ArrayDeque<Runnable> tasks = new ArrayDeque();

        public SerialExecutor()
        {
        }

        public synchronized void execute(final Runnable r)
        {
            this.tasks.offer(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        r.run();
                    }
                    finally
                    {
                        SerialExecutor.this.scheduleNext();
                    }
                }
            });
            // Starts the chain only when nothing is active; otherwise the running task's finally
            // picks this one up.
            if (this.active == null)
            {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext()
        {
            // Empty queue sets active to null, so the next execute restarts the chain; both
            // methods lock the executor, so offer, poll and active updates never interleave.
            this.active = this.tasks.poll();
            if (this.active != null)
            {
                TaskRunner.THREAD_POOL_EXECUTOR.execute(this.active);
            }
        }
    }

    public static class ResultHandler extends Handler
    {
        public ResultHandler()
        {
        }

        public void handleMessage(Message msg)
        {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what)
            {
                case 1:
                    TaskRunner task = result.task;
                    Object[] dataResult = result.data;
                    if (!task.cancelled.get())
                    {
                        task.onPostExecute(dataResult[0]);
                    }
                    // Marked FINISHED after onPostExecute, and also when cancelled, so a later
                    // executeOnExecutor throws.
                    task.status = TaskStatus.FINISHED;
                    break;
                case 2:
                    TaskRunner taskNow = result.task;
                    Object[] data = result.data;
                    // Message 2 runs onPreExecute on the handler's thread; postResult sends only
                    // message 1.
                    taskNow.onPreExecute();
                    break;
            }
        }
    }
}
