package p.o.a.d.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The Task that its producer completes once with setResult, setException or cancel. Listeners
 * added before that wait in a queue; listeners added after run at once.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public final List<CompletionListener<TResult>> listeners = new ArrayList<>();
    public boolean complete;
    public boolean cancelled;
    public TResult result;
    public Exception exception;

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !cancelled && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (cancelled) {
                throw new IllegalStateException("Task is already canceled.");
            }
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener) {
        return addListener(new ResultListenerTask<TResult>(executor, listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, FailureListener listener) {
        return addListener(new FailureListenerTask<TResult>(executor, listener));
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, CancelListener listener) {
        return addListener(new CancelListenerTask<TResult>(executor, listener));
    }

    public void setResult(TResult value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        flush();
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        flush();
    }

    /** Returns false when the task already had an outcome. */
    public boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            cancelled = true;
        }
        flush();
        return true;
    }

    private Task<TResult> addListener(CompletionListener<TResult> listener) {
        boolean now;
        synchronized (lock) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        if (now) {
            listener.onComplete(this);
        }
        return this;
    }

    private void flush() {
        List<CompletionListener<TResult>> queued;
        synchronized (lock) {
            queued = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompletionListener<TResult> listener : queued) {
            listener.onComplete(this);
        }
    }
}
