package p.o.a.d.tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
