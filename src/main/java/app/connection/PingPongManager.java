/*
 * Keeps at most one heartbeat ping outstanding. sendPing fires a PingPongOperation, records its id
 * and send time, and posts pingTimeout on the MainThread's handler to run 45 s later.
 * onPongReceived and cancelPing clear the pending id and remove that timeout. A failed pong, or a
 * timeout that finds a ping still pending while the session reports connected, posts a DeviceInfo
 * event on the event bus. Pings sent less than 20 s after the previous one are skipped, and reset
 * lifts that gate.
 */
package app.connection;

import app.download.MainThread;
import app.service.registry.config.DeviceInfo;

import app.core.service.EventService;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.operation.PingPongOperation;
import vn.briveren.ott.utils.Utils;

public class PingPongManager {
    /**
     * Created lazily by getInstance on its first call.
     */
    public static PingPongManager instance;

    /**
     * -1000 marks that no ping is outstanding; pingTimeout acts only when the id is 0 or more.
     */
    public long pendingPingId = -1000L;
    /**
     * Starting at 0 makes the first elapsed time in sendPing huge, so the first ping always passes
     * the 20 s gate.
     */
    public long lastPingTime = 0L;
    public MainThread messageThread = null;

    /** Timeout callback */
    public final Runnable pingTimeout = new Runnable() {
        @Override
        public void run() {
            AppLog.tagTcp().detailInfo("Handler ping timeout");
            // Reached only when neither a pong nor cancelPing cleared the id within the 45 s
            // window.
            if (pendingPingId >= 0 && SessionManager.getInstance().isStateConnected()) {
                Utils.logCall("PingPong runnablePingTimeout isStateConnected");
                EventService eventService = EventService.getInstance();
                DeviceInfo deviceInfo = new DeviceInfo();
                org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(deviceInfo);
                }
            }
            // Cleared in every case, so a stray later run does nothing until the next sendPing
            // records a new id.
            pendingPingId = -1000L;
        }
    };

    public static PingPongManager getInstance() {
        if (instance == null) {
            instance = new PingPongManager();
        }

        return instance;
    }

    public PingPongManager() {
        super();

        // One handler thread per instance, started here; sendPing posts the timeout to its
        // handler, and cancelPing and onPongReceived remove it.
        messageThread = new MainThread();
        messageThread.start();
    }

    public synchronized void onPongReceived(boolean success) {
        AppLog.tagTcp().detailInfo("pingpong response: " + (success ? "success" : "fail"));
        Utils.logCall("PingPong pong success = " + success);

        pendingPingId = -1000L;
        try {
            // A failure to remove the timeout is ignored, so a failed pong still posts its event
            // below.
            messageThread.getHandler().removeCallbacks(pingTimeout);
        } catch (Exception e) {

        }
        // A successful pong only clears state; a failed one posts the same DeviceInfo event as a
        // timeout.
        if (!success) {
            EventService eventService = EventService.getInstance();
            DeviceInfo deviceInfo = new DeviceInfo();
            org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(deviceInfo);
            }
        }
    }

    public synchronized void sendPing() {
        Utils.logCall("PingPong ping");
        // Example: last ping at 100000 ms and now 115000 gives 15000 < 20000, so nothing is sent;
        // at 125000 the elapsed 25000 lets the ping go out.
        long elapsed = (System.currentTimeMillis() - lastPingTime);
        if (elapsed
                < 20000L)      // cú PING liên tục
        {
            Utils.logCall("PingPong ping return PING_PONG_INTERVAL");

            return;
        }
        // cancel ping-pong đang chờ trước khi gửi mới
        cancelPing();

        // cancelPing above drops the previous timeout first, so only one pingTimeout is ever
        // queued.
        AppLog.tagTcp().detailInfo("do ping!");
        // đặt thời điểm gửi mới
        lastPingTime = System.currentTimeMillis();
        // gửi lệnh
        PingPongOperation operation = new PingPongOperation();
        // The id is recorded before the operation fires and before the timeout is posted, so the
        // timeout sees this ping as pending.
        pendingPingId = operation.getUniqueID();
        operation.fire();
        // đặt timeout
        messageThread.getHandler().postDelayed(pingTimeout,
                45000L);
    }

    public synchronized void cancelPing() {
        AppLog.tagTcp().detailInfo("Cancel ping pong");
        Utils.logCall("PingPong cancelPing");
        try {
            messageThread.getHandler().removeCallbacks(pingTimeout);
        } catch (Exception e) {

        }
        pendingPingId = -1000L;
    }

    /**
     * Clearing lastPingTime lets the next sendPing go out at once.
     */
    public synchronized void reset() {
        Utils.logCall("PingPong reset");

        cancelPing();
        lastPingTime = 0;
    }
}
