/*
 * Makes one TCP connection attempt on its own background thread. The constructor stores the
 * connect mode on the ConnectionManager singleton, which onConnected later reads. run checks
 * connectivity, sets CONNECTING, resolves the session's host and port, connects a socket with a 30
 * s timeout, wraps its streams in TcpReadStream and TcpWriteStream, and then posts ModeSetting(0).
 * With no internet it sets NO_INTERNET, posts ModeSetting(1) and schedules a recheck in 30 s. On a
 * connect error, handleNoInternet picks between that path and CLOSE_WAIT with a disconnect event
 * and a recheck; release2 tears the connection down.
 */
package app.connection;

import android.content.Context;
import android.os.Process;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import app.core.service.EventService;
import app.service.registry.config.ModeSetting;
import app.util.AppHelper;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.connection.TcpReadStream;
import vn.briveren.ott.core.connection.TcpWriteStream;
import vn.briveren.ott.utils.Utils;

/** Get't thread to connect ocs Server (not connection manager) */
public class TcpConnectThread extends Thread {
    /**
     * Used for the connectivity checks and passed to both streams.
     */
    public Context context;
    /** Socket */
    public Socket socket;
    /** Input stream */
    public TcpReadStream readStream;
    /** Output stream */
    public TcpWriteStream writeStream;
    /** Connection manager */
    public ConnectionManager connectionManager;

    /**
     * The mode goes into the shared manager, whose onConnected posts FeatureToggle for LOGIN and
     * SessionState otherwise.
     */
    public TcpConnectThread(Context con, ConnectionManager.ConnectMode connectMode) {

        Utils.logCall("TcpConnectThread init constructor");            this.context = con;

        this.connectionManager = ConnectionManager.getInstance();

        this.connectionManager.connectMode = connectMode;
        // Set name
        this.setName("#Connect Thread");
    }

    @Override
    public void run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Utils.logCall("TcpConnectThread run");
        try {
            // This first check uses Utils.isInternetConnected; the error paths later use
            // hasActiveInternetConnection through handleNoInternet.
            boolean isInternetConnected = Utils.isInternetConnected(this.context);

            Utils.logCall("TcpConnectThread isInternetConnected = " + isInternetConnected);

            if (!isInternetConnected) {
                // Set directly rather than through markDisconnected, so the state becomes
                // NO_INTERNET whatever it was before.
                connectionManager.state = ConnectionManager.ConnectionState.NO_INTERNET;
                try {
                    EventService eventService = EventService.getInstance();
                    ModeSetting modeSetting = new ModeSetting(1);
                    org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(modeSetting);
                    }
                    // Errors in posting or scheduling are ignored, and the thread returns without
                    // opening a socket.
                    connectionManager.scheduleInternetCheck(30 * 1000l);
                } catch (Exception e) {

                }
                return;
            }
            try {
                // dang connect PENDING
                boolean connectPending = connectionManager.connectPending;
            } finally {
                // The pending flag is cleared once the attempt gets past the internet check.
                if (connectionManager.connectPending) {
                    connectionManager.connectPending = false;
                }
            }
            // Set state
            Utils.logCall("TcpConnectThread tcpConManager.setState CONNECTING");
            // Set before the DNS lookup, so isDisconnected reports false while the attempt runs.
            connectionManager.state = ConnectionManager.ConnectionState.CONNECTING;

            // Get nsl server address and port
            InetAddress serverAddr = InetAddress.getByName(
                    SessionManager.getInstance().getSession().getHost());
            // Create Socket Address
            InetSocketAddress sockaddr = new InetSocketAddress(serverAddr,
                    SessionManager.getInstance().getSession().getPort());
            // A fresh socket on each run; release2 closes it and clears the field.
            socket = new Socket();

            // Socket properties
            // linger true: neu no con data trong buffer du socket da close()
            // thi no se cho 1 khoang thoi gian, linger false no se ngat ngay ko
            // gui data
            socket.setSoLinger(true, 4);
            // Buffer size 8192 cho receive va send
            socket.setReceiveBufferSize(8192);
            socket.setSendBufferSize(8192);
            // khong tai su dung lai local port vua dung o
            // lan connect trc (common local port)
            socket.setReuseAddress(false);
            // Keep-alive lets the OS probe the connection while it sits idle.
            socket.setKeepAlive(true);
            // Disable Nagle algorithm. Giam delay voi cac data nho (cau request)
            socket.setTcpNoDelay(true);
            // Maximum connection open 30s
            socket.connect(sockaddr, 30 * 1000);

            Utils.logCall("TcpConnectThread socket connect: Host = "
                    + SessionManager.getInstance().getSession().getHost() + ", serverAddr = "
                    + serverAddr + ", port = " + SessionManager.getInstance().getSession().getPort());
            Utils.logCall("TcpConnectThread socket port " + socket.getLocalPort());
            AppLog.tagApp().detailError("TcpConnectThread socket port " + socket.getLocalPort());

            /** Start readstream */
            DataInputStream in = new DataInputStream(socket.getInputStream());
            readStream = new TcpReadStream(context, in);

            // Create write stream
            writeStream = new TcpWriteStream(context, new DataOutputStream(socket.getOutputStream()));
            // Started after the write stream exists: its connect notice fires the TCP login, which writes.
            readStream.start();
            // On success this thread leaves the state at CONNECTING; it posts ModeSetting(0),
            // where the no-internet paths post ModeSetting(1).
            EventService eventService = EventService.getInstance();
            ModeSetting modeSetting = new ModeSetting(0);
            org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(modeSetting);
            }
            return;
        } catch (UnknownHostException e) {
            // Caught before the generic handler because it is a subclass of the IOException family
            // that socket setup throws.
            Utils.logCall(AppLog.logThen(AppLog.tagTcp(), "Unknown Host Exception : " + e, "TcpConnectThread UnknownHostException: ").append(e.getMessage()).toString());

            // handleNoInternet is checked once. When it is false, it raises the
            // event and schedules the recheck itself, so this branch returns.
            boolean hasInternet = handleNoInternet();
            Utils.logCall("TcpConnectThread checkInternet = " + hasInternet);
            if (!hasInternet) {
                return;
            }
            Utils.logCall("TcpConnectThread tcpConManager.setState CLOSE_WAIT");
            // Forced to CLOSE_WAIT so that onDisconnected's markDisconnected moves it on to
            // DISCONNECTED and posts FeatureToggle with connected false.
            connectionManager.state = ConnectionManager.ConnectionState.CLOSE_WAIT;
            connectionManager.onDisconnected();

            if (readStream != null) {
                readStream.setConnected(false);
            }
            try {
                // A host lookup failure while online is rechecked after 500 ms, compared with 30 s
                // for other connect errors.
                connectionManager.scheduleInternetCheck(500l);
            } catch (Exception e1) {

            }
        } catch (Exception e) {
            Utils.logCall("TcpConnectThread Exception: " + e.getMessage());
            // Same recovery as the lookup branch except for the longer recheck delay; returns
            // early when handleNoInternet has already handled it.
            boolean hasInternet = handleNoInternet();
            Utils.logCall("TcpConnectThread checkInternet = " + hasInternet);

            AppLog.tagTcp().e("Tcp connect exception : " + e);
            if (!hasInternet) {
                return;
            }
            Utils.logCall("TcpConnectThread tcpConManager.setState CLOSE_WAIT");
            connectionManager.state = ConnectionManager.ConnectionState.CLOSE_WAIT;
            connectionManager.onDisconnected();

            if (readStream != null) {
                readStream.setConnected(false);
            }
            try {
                connectionManager.scheduleInternetCheck(30 * 1000l);
            } catch (Exception e1) {

            }
        }
    }

    /**
     * Returns true when an active connection exists. Otherwise it posts ModeSetting(1), sets
     * NO_INTERNET, schedules a 30 s recheck and calls onDisconnected, whose markDisconnected
     * treats NO_INTERNET like any other state and moves it to CLOSE_WAIT.
     */
    public final boolean handleNoInternet() {
        boolean isInternetConnected = Utils.hasActiveInternetConnection(this.context);
        if (!isInternetConnected) {
            Utils.logCall("TcpConnectThread processNoInternet()");
            EventService eventService = EventService.getInstance();
            ModeSetting modeSetting = new ModeSetting(1);
            org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(modeSetting);
            }

            connectionManager.state = ConnectionManager.ConnectionState.NO_INTERNET;
            try {
                // If scheduling throws, onDisconnected is skipped, because both calls share one
                // try.
                connectionManager.scheduleInternetCheck(30 * 1000l);
                connectionManager.onDisconnected();
            } catch (Exception e1) {

            }
            return false;
        }

        return true;
    }
    /**
     * Method to release the resource
     */
    public void release2() {
        Utils.logCall("TcpConnectThread release()");

        // Release the read stream
        if (readStream != null) {
            // The read stream is marked disconnected and interrupted before the socket closes;
            // each field is nulled, so a second call does nothing.
            readStream.setConnected(false);
            try {
                readStream.interrupt();
            } catch (Exception e) {

            }
            readStream = null;
        }
        // Socket close
        if (socket != null) {
            try {
                // A close failure is logged, and the field is still cleared.
                socket.close();
            } catch (Exception e) {
                Utils.logCall("TcpConnectThread socket close Exception: " + e.getMessage());
            }
            socket = null;
            Utils.logCall("TcpConnectThread socket closed");
        }
    }
}
