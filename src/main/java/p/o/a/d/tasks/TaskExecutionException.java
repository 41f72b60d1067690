package p.o.a.d.tasks;

/** Unchecked wrapper for the exception of a failed task, thrown by getResult. */
public class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
