package p.o.a.d.dispatch;

public interface RegisterRetryListener {
    void onError(Throwable t);
}
