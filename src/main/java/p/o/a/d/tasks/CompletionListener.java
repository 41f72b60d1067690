package p.o.a.d.tasks;

/** One queued listener of a TaskImpl; onComplete runs once the task has an outcome. */
public interface CompletionListener<TResult> {
    void onComplete(Task<TResult> task);

    void cancel();
}
