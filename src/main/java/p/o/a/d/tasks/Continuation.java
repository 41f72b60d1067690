package p.o.a.d.tasks;

/** Work run on a completed task; its return value (or thrown exception) completes the next task. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
