package p.o.a.d.tasks;

import java.util.concurrent.Executor;

/** An asynchronous result: success with a value, failure with an exception, or cancelled. */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, FailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, CancelListener listener);
}
