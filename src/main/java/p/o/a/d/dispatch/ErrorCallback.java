/*
 * Retry listener that reports every error to the backend through onDispatchError, discarding the
 * Throwable itself.
 */
package p.o.a.d.dispatch;

public final class ErrorCallback implements RegisterRetryListener {
    public final AnalyticsBackend backend;

    public ErrorCallback(AnalyticsBackend backend) {
        this.backend = backend;
    }

    @Override
    public final void onError(Throwable t) {
        backend.onDispatchError();
    }
}
