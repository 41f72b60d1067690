package app.connection;

import app.core.Service2;
import app.core.service.EventService;
import app.service.registry.config.FeatureToggle;
import app.service.registry.config.SessionState;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.utils.Utils;

/**
 * Singleton quản lý kết nối TCP
 */
public class ConnectionManager extends Service2 {

    // Enums
    /** Connection state */
    public enum ConnectionState {
        // Idle state
        IDLE,
        // Start connecting
        CONNECTING,
        // Connected
        CONNECTED,
        // Wait when there is a connection failure
        CLOSE_WAIT,
        // Connect failure
        DISCONNECTED,
        // No internet
        NO_INTERNET,
        // Server error
        SERVER_ERROR
    }
    /** Connection mode */
    public enum ConnectMode {
        LOGIN,
        RELOGIN
    }

    // Connection State
    public volatile ConnectionState state = ConnectionState.IDLE;

    /** Connect mode */
    public ConnectMode connectMode = ConnectMode.LOGIN;

    /** Connect status */
    public boolean connectPending = false;

    // Alarm Scheduler (delegate cho NetworkCheckScheduler)
    public NetworkCheckScheduler alarmScheduler;

    /**
     * Callback khi kết nối thành công
     */
    public void onConnected() {
        // State is set before notifying, so it stays CONNECTED even if raising the event throws.
        // LOGIN raises FeatureToggle(connected=true); RELOGIN raises SessionState.
        AppLog.tagApp().d("TcpConnection: Connect Success");
        synchronized (this) {
            this.state = ConnectionManager.ConnectionState.CONNECTED;
        }

        if (connectMode == ConnectMode.LOGIN) {
            try {
                FeatureToggle featureToggle = new FeatureToggle();
                featureToggle.connected = true;
                org.greenrobot.eventbus.EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(featureToggle);
                }
            } catch (Exception e) {
                AppLog.tagConnection().e("Error when notify connect success: " + e);
            }
        } else {
            try {
                SessionState sessionState = new SessionState();
                org.greenrobot.eventbus.EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(sessionState);
                }
            } catch (Exception e) {
                AppLog.tagConnection().i("Error when notify re-connect success: " + e);
            }
        }
    }

    /**
     * Callback khi kết nối thất bại
     */
    public void onDisconnected() {
        // State advances before the connected=false event. Event errors are dropped.
        markDisconnected();
        try {
            FeatureToggle featureToggle = new FeatureToggle();
            featureToggle.connected = false;
            org.greenrobot.eventbus.EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(featureToggle);
            }
        } catch (Exception e) {

        }
    }

    // Singleton Instance
    public static ConnectionManager getInstance() {
        return getInstance(ConnectionManager.class);
    }

    /**
     * Đặt alarm kiểm tra kết nối sau một khoảng thời gian
     * DELEGATE cho NetworkCheckScheduler
     * @param millisFromNow Thời gian delay (milliseconds)
     */
    public void scheduleInternetCheck(long millisFromNow) {
        AppLog.tagConnection().i("Alarm set for checking internet connection");
        // Before initialize() sets alarmScheduler, the request is only logged and no check is
        // scheduled.
        NetworkCheckScheduler alarmScheduler = this.alarmScheduler;
        if (alarmScheduler != null) {
            alarmScheduler.scheduleCheck(millisFromNow);
        }
    }

    /**
     * Chuyển trạng thái khi kết nối bị đóng
     */
    public synchronized void markDisconnected() {
        // CLOSE_WAIT -> DISCONNECTED -> NO_INTERNET, các trạng thái khác -> CLOSE_WAIT
        if (state == ConnectionState.CLOSE_WAIT) {
            state = ConnectionState.DISCONNECTED;
            AppLog.tagConnection().e("state == TcpConnectionState.DISCONNECTED = " + state + "]");
        } else if (state == ConnectionState.DISCONNECTED) {
            state = ConnectionState.NO_INTERNET;
            AppLog.tagConnection().e("state == TcpConnectionState.NO_INTERNET = " + state + "]");
        } else {
            state = ConnectionState.CLOSE_WAIT;
            AppLog.tagConnection().e("state == TcpConnectionState.CLOSE_WAIT = " + state + "]");
        }
        Utils.logCall("TcpConnectionState disconnected [state=" + state + "]");
        AppLog.tagConnection().i("ConnectionService disconnected [state=" + state + "]");
    }

    /**
     * Kiểm tra xem kết nối có bị disconnected không
     * @return true nếu state là CLOSE_WAIT, DISCONNECTED hoặc NO_INTERNET
     */
    public boolean isDisconnected() {
        Utils.logCall("TcpConnectionState isDisconnect? [state=" + state + "]");
        AppLog.tagConnection().i("TcpConnectionState disconnected [state=" + state + "]");
        // IDLE, CONNECTING, CONNECTED and SERVER_ERROR all count as not disconnected.
        return (state == ConnectionState.CLOSE_WAIT || state == ConnectionState.DISCONNECTED
                || state == ConnectionState.NO_INTERNET);
    }

    /**
     * Kiểm tra xem có mất kết nối Internet không
     * @return true nếu state là NO_INTERNET
     */
    public boolean isNoInternet() {
        Utils.logCall("TcpConnectionState isDisconnect isNoInterNet ? [state=" + state + "]");
        AppLog.tagConnection().i("TcpConnectionState disconnected  isNoInterNet[state=" + state + "]");
        return state == ConnectionState.NO_INTERNET;
    }

    // Service2 Lifecycle
    @Override
    public void initialize() {
        // Until this runs, scheduleInternetCheck does nothing.
        alarmScheduler = NetworkCheckScheduler.getInstance();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
