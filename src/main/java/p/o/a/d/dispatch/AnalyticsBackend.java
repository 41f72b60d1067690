package p.o.a.d.dispatch;

/** Told when a dispatch of stored hits fails. */
public interface AnalyticsBackend {
    void onDispatchError();
}
