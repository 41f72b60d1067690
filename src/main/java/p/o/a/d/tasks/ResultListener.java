package p.o.a.d.tasks;

/** Told of every outcome (success, failure or cancel) with the task itself. */
public interface ResultListener<TResult> {
    void onResult(Task<TResult> task);
}
