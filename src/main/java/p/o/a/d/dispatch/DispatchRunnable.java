/*
 * Runnable carrying a service, a start id and a logger. run passes the start id to the service's
 * dispatcher, cast to DispatchService, and logs only when dispatch returns true.
 */
package p.o.a.d.dispatch;

public final class DispatchRunnable implements Runnable{
    public final LocalService service;
    public final int startId;
    public final ServiceLogger logger;

    public DispatchRunnable(LocalService service, int startId, ServiceLogger logger) {
        this.service = service;
        this.startId = startId;
        this.logger = logger;
    }

    public final void run() {
        LocalService localService = this.service;
        int id = this.startId;
        Logger serviceLogger = this.logger;
        DispatchService dispatchService = (DispatchService)localService.dispatcher;
        if(dispatchService.dispatch(id)) {
            serviceLogger.log("Local AnalyticsService processed last dispatch request");
        }

    }
}
