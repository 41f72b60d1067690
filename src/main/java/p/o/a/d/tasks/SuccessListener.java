package p.o.a.d.tasks;

public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
