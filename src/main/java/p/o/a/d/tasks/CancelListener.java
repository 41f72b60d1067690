package p.o.a.d.tasks;

public interface CancelListener {
    void onCanceled();
}
