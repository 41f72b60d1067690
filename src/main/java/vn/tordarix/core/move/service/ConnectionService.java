/*
 * Runs the TCP connection thread and the event-bus handlers around it. The static start, reconnect
 * and stop2 helpers send intents to this service, and onStartCommand reads their extras. With a
 * connected session it tears down the current thread and starts a new one in LOGIN or RELOGIN
 * mode; otherwise it restores session state from preferences. Three handlers sit in
 * ComponentRegistry slots: store, set in onCreate, reacts to abort and reconnect events; cache
 * reacts to login results; config writes outgoing payloads through the thread in tcpThread.
 */
package vn.tordarix.core.move.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.greenrobot.eventbus.Subscribe;

import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.connection.NetworkCheckScheduler;
import app.connection.PingPongManager;
import app.connection.TcpConnectThread;
import app.service.registry.ComponentRegistry;
import app.service.registry.config.ConnectionInfo;
import app.service.registry.config.DeviceInfo;
import app.service.registry.config.FeatureToggle;
import app.service.registry.config.PayloadChunk;
import app.service.registry.config.SessionState;
import app.service.registry.config.UserProfile;
import app.service.registry.handler.ErrorHandler;
import app.service.registry.handler.EventHandler;
import app.service.registry.handler.SyncHandler;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.LoadLibraryThirdParty;
import vn.briveren.ott.component.RegistrationManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.connection.TcpReadStream;
import vn.briveren.ott.core.connection.TcpWriteStream;
import vn.briveren.ott.service.BaseService;
import vn.briveren.ott.utils.Utils;

public class ConnectionService extends BaseService {
    /**
     * Holds the current connection thread. It is set in onStartCommand and tryToReconnect, nulled
     * by abortConnection, and read by the send handler.
     */
    public TcpConnectThread tcpThread;
    
    /**
     * Builds fresh cache and config handlers, stores them in the shared ComponentRegistry and
     * subscribes them. Every caller runs unregisterSubscribers first, so the old handlers leave
     * their slots before being replaced.
     */
    public final void registerSubscribers() {
        EventService eventService = EventService.getSharedInstance();
        ComponentRegistry registry = ComponentRegistry.getInstance();
        registry.cache = new ErrorHandler() {

            @Subscribe
            public void handleLogin(FeatureToggle event) {
                // Only a FeatureToggle with connected set starts the TCP login; any other value is
                // ignored.
                if (event.connected) {
                    AppLog.tagConnection().i("handle connect success");
                    SessionManager.getInstance().shouldTcpLogin();
                }
            }

            @Subscribe
            public void handleLoginError(ConnectionInfo event) {

            }

            @Subscribe
            public void handleReLogin(SessionState event) {
                AppLog.tagConnection().i("handle reconnect success");
                // The relogin is skipped unless the session state is still connected when the
                // event arrives.
                if (SessionManager.getInstance().isStateConnected()) SessionManager.getInstance().shouldTcpReLogin();
            }
        };
        eventService.subscribe(registry.cache);
        EventService sendEventService = EventService.getSharedInstance();
        ComponentRegistry sendRegistry = ComponentRegistry.getInstance();
        sendRegistry.config = new SyncHandler() {
            
            @Subscribe
            public void handleSend(PayloadChunk event) {
                // The field is read once into a local, so a concurrent abortConnection that nulls
                // tcpThread cannot change the thread used for the rest of this send.
                final TcpConnectThread tcpThread = ConnectionService.this.tcpThread;
                if (tcpThread == null || event == null) {
                    AppLog.tagTcp().detailWarning("command null!!!");
                    return;
                }
                long timestamp = event.timestamp;
                int length = event.length;
                byte[] data = event.data;
                // only write while the read side of the socket is connected
                TcpReadStream readStream = tcpThread.readStream;
                if (readStream != null && readStream.isConnected()) {
                    // A payload that arrives while either stream is missing or the socket is down
                    // is dropped, with no retry.
                    TcpWriteStream writeStream = tcpThread.writeStream;
                    if (writeStream != null) {
                        writeStream.write(timestamp, length, data);
                    }
                }
            }
        };
        sendEventService.subscribe(sendRegistry.config);
    }

    /**
     * Passes the cache handler and then the config handler to the event service's dispatchSticky,
     * clearing each slot after it. The store slot set in onCreate is not touched here.
     */
    public final void unregisterSubscribers() {
        EventService.getSharedInstance().dispatchSticky(ComponentRegistry.getInstance().cache);
        ComponentRegistry.getInstance().cache = null;
        EventService.getSharedInstance().dispatchSticky(ComponentRegistry.getInstance().config);
        ComponentRegistry.getInstance().config = null;
    }

    /**
     * Searches the running services for this class by a literal fully qualified name, which must
     * change if the class moves package. An idle service gets a start intent with the login extra;
     * a running one gets a reconnect intent instead.
     */
    public static void start(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        boolean serviceRunning = false;
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if ("vn.tordarix.core.move.service.ConnectionService".equals(service.service
                    .getClassName())) {
                serviceRunning = true;
                break;
            }
        }
        if (!serviceRunning) {
            Utils.logCall("ConnectionService start");
            AppLog.tagConnection().detailInfo("Connection service start");
            Intent intent = new Intent(context, ConnectionService.class);
            intent.putExtra("login", true);
            BaseService.runService(context, intent);
        } else {
            Utils.logCall("ConnectionService started => restart");
            AppLog.tagConnection().detailWarning("Connection service started");
            reconnect(context);
        }
    }

    public static void reconnect(Context context) {

        AppLog.tagConnection().i("Connection service reconnect");
        Intent intent = new Intent(context, ConnectionService.class);
        // The reconnect extra makes onStartCommand rebuild the thread in RELOGIN mode when the
        // session is connected.
        intent.putExtra("reconnect", true);
        if(context!=null) BaseService.runService(context, intent);
    }
    
    public static void stop2(Context context) {

        AppLog.tagConnection().i("Connection service stop");
        // A stop is only sent to a running service, so stopping an idle service does not start it.
        if (!BaseService.isMyServiceRunning(context, ConnectionService.class)) {
            return;
        }
        Intent intent = new Intent(context, ConnectionService.class);
        intent.putExtra("stop", true);
        BaseService.runService(context, intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.logCall("ConnectionService onCreate");
        RegistrationManager.registerComponents(getBaseContext());
        AppLog.tagConnection().i("Connection service created. Register subscriber");
        // Any store handler left from an earlier instance is passed to dispatchSticky and cleared
        // before the new one takes the slot.
        EventService.getSharedInstance().dispatchSticky(ComponentRegistry.getInstance().store);
        ComponentRegistry.getInstance().store = null;
        EventService eventService = EventService.getSharedInstance();
        ComponentRegistry registry = ComponentRegistry.getInstance();
        registry.store = new EventHandler() {
            
            @Subscribe
            public void handleAbortConnection(UserProfile event) {
                AppLog.tagConnection().e("TcpAbortConnectionEvent Connection service abort tcp");
                Utils.logCall("ConnectionService TcpAbortConnectionEvent");
                // The connection manager is marked disconnected before the thread is torn down.
                ConnectionManager.getInstance().markDisconnected();
                abortConnection();
            }

            
            @Subscribe
            public void handleReconnect(DeviceInfo event) {
                AppLog.tagConnection().e("TcpReconnectEvent Connection service" +
                        " try to reconnect tcp");
                Utils.logCall("ConnectionService TcpReconnectEvent");
                // tryToReconnect aborts, re-registers the handlers, and starts a RELOGIN thread
                // only if the session is still connected.
                ConnectionService.reconnectService(ConnectionService.this);
            }
        };
        eventService.subscribe(registry.store);
        // The cache and config slots are cleared and refilled after store, so onCreate leaves all
        // three handlers subscribed.
        unregisterSubscribers();
        registerSubscribers();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LoadLibraryThirdParty.instance().load(getBaseContext());
        if (SessionManager.getInstance().isStateConnected()) {
            Utils.logCall("ConnectionService onStartCommand isStateConnected ");
            // With a connected session, the running thread is aborted first whatever the intent
            // asks for. The old thread is therefore released before a stop, a sticky restart or a
            // new connect.
            abortConnection();
            // The system passes a null intent when it restarts a START_STICKY service. On that
            // path only the keep-alive timer is started and no new thread is built.
            if (intent == null) {
                Utils.logCall("ConnectionService onStartCommand intent == null KeepAliveService.actionStart");
                KeepAliveService.startKeepAlive(getBaseContext());
                return Service.START_STICKY;
            }

            if (intent.hasExtra("stop")) {
                Utils.logCall("ConnectionService onStartCommand ACTION_STOP unregisterSubscribers STOP");
                unregisterSubscribers();
                stop();
                return Service.START_NOT_STICKY;
            }
            Utils.logCall(new StringBuilder("ConnectionService onStartCommand Start connect thread ACTION_RECONNECT = ").append(intent.hasExtra("reconnect")).toString());
            AppLog.tagConnection().i(new StringBuilder("Start new connection service ACTION_RECONNECT = ").append(intent.hasExtra("reconnect")).toString());
            // Any intent without the reconnect extra selects LOGIN, including the one start sends
            // with login; an intent with the extra selects RELOGIN.
            ConnectionManager.ConnectMode state = intent.hasExtra("reconnect") ? ConnectionManager.ConnectMode.RELOGIN : ConnectionManager.ConnectMode.LOGIN;
            unregisterSubscribers();
            registerSubscribers();
            tcpThread = new TcpConnectThread(getBaseContext(), state);
            tcpThread.start();
        } else {
            // Without a connected session, any intent except stop only restores the stored
            // session. The state becomes Authenticated when loading succeeds and Authenticate
            // otherwise, and no thread is started.
            if (intent == null || !intent.hasExtra("stop")) {
                if (SessionManager.getInstance().isStored()) {
                    if (!SessionManager.getInstance().loadFromAppPreference()) {
                        AppLog.tagApp().e("Can not load session from app preference");
                        SessionManager.getInstance().setState(SessionManager.State.Authenticate);
                    } else {
                        AppLog.tagApp().e("Load session from app preference successfully");
                        SessionManager.getInstance().setState(SessionManager.State.Authenticated);
                    }
                } else {
                    AppLog.tagApp().e("Load Session not isStored");
                    SessionManager.getInstance().setState(SessionManager.State.Authenticate);
                }
                return Service.START_STICKY;
            }
            // A stop intent on this path unregisters the handlers and stops the service without
            // calling abortConnection.
            Utils.logCall("ConnectionService onStartCommand ACTION_STOP unregisterSubscribers STOP");
            unregisterSubscribers();
            stop();
            return Service.START_NOT_STICKY;
        }
        return Service.START_STICKY;
    }

    public static void reconnectService(ConnectionService service) {
        service.tryToReconnect();
    }

    /**
     * Cancels the ping and network-check alarms, then releases and interrupts the thread in that
     * order.
     */
    public void abortConnection() {
        Utils.logCall("ConnectionService abortConnection");
        AppLog.tagConnection().i("abort connection");
        PingPongManager.getInstance().cancelPing();
        NetworkCheckScheduler.getInstance().cancelAlarm();
        if (tcpThread != null) {
            try {
                Utils.logCall("ConnectionService tcpConnectThread.release interrupt");
                tcpThread.release2();
                // Any exception from release2 or interrupt is swallowed, so the field is still
                // cleared below.
                tcpThread.interrupt();
            } catch (Exception ignored) {
            }
            // With the field null, the send handler drops payloads until a new thread is started.
            tcpThread = null;
        }
    }

    public final void tryToReconnect() {
        Utils.logCall("ConnectionService tryToReconnect");
        abortConnection();
        unregisterSubscribers();
        registerSubscribers();
        try {
            // A new thread starts only while the session state is connected; otherwise the service
            // is left with no thread after the abort.
            if (SessionManager.getInstance().isStateConnected()) {
                Utils.logCall("ConnectionService tcpConnectThread = new TcpConnectThread(getBaseContext(), TcpConnectionManager.TcpAuthenticationState.RELOGIN)");
                tcpThread = new TcpConnectThread(getBaseContext(), ConnectionManager.ConnectMode.RELOGIN);
                tcpThread.start();
            }
        } catch (Exception e) {
            AppLog.tagTcp().e("Tcp re-connect exception : " + e);
        }
    }

}
