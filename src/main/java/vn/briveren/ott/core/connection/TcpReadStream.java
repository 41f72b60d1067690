package vn.briveren.ott.core.connection;

import android.content.Context;

import java.io.DataInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.task.OperationTask;
import app.core.service.TcpManager;
import app.connection.ConnectionManager;
import app.connection.PingPongManager;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.Converter;
import vn.briveren.ott.core.CoreMessage;
import vn.briveren.ott.utils.Utils;

/**
 * Reads frames until connected is cleared or an exception occurs, and hands each frame to
 * TcpManager.
 */
public class TcpReadStream extends Thread {

    public Context context;

    public volatile boolean connected = false;

    public DataInputStream in;

    /** Pushes are handled one at a time in arrival order: a new chat's first message needs the chat's push handled first. */
    public final ExecutorService receiving = Executors.newSingleThreadExecutor();

    public TcpReadStream(final Context context, DataInputStream dataInputStream) {
        Utils.logCall("TcpReadStream init constructor");
        this.context = context;
        this.setName("#Tcp read stream");
        this.in = dataInputStream;
        connected = true;
    }

    /**
     * Ping-pong state is reset and the connection reported before the first blocking read.
     */
    public void run() {
        android.os.Process.setThreadPriority(10);
        CoreMessage core;
        OperationTask operation = null;
        Utils.logCall(AppHelper.newBuilderFromString("TcpReadStream run connected = ").append(connected).toString());
        PingPongManager.getInstance().reset();
        ConnectionManager.getInstance().onConnected();
        // setConnected(false) takes effect only after the current blocking decode returns.
        while (connected) {
            try {
                core = Converter.protobufDecode(in);
                AppLog.tagTcp().detailInfo("RECEIVE msg [id = " + core.id + ", type = " + core.type + "]");

                Utils.logCall("TcpReadStream Converter.protobufDecode(DataInputStream): RECEIVE msg [id = " + core.id + ", type = " + core.type + "]");
                // Frames with id 0 go to a new receive operation, run one at a time in arrival order by
                // the receiving executor. Any other id is matched against a pending entry that findAndRemove takes out.
                if (core.id == 0) {
                    operation = TcpManager.getInstance().createReceiveOperation(core);
                    Utils.logCall(new StringBuilder().append("TcpReadStream receiveOperation = getReceiveOperation(core) is null = ").append(operation == null).toString());
                    if (operation != null) {
                        {
                            Utils.logCall("TcpReadStream receiveOperation.fire()");
                            receiving.execute(operation);
                        }
                    }

                } else {
                    TcpManager.getInstance().findAndRemove(core).fire();
                }

            } catch (Exception e) {
                Utils.logCall(AppLog.logThen(AppLog.tagTcp(), "Read stream exception: " + e, "TcpReadStream Exception: ").append(Utils.convertException(e)).toString());
                Utils.logCall("TcpReadStream TcpConnectionManager setState CLOSE_WAIT");
                // Any decode or dispatch exception marks the connection CLOSE_WAIT and ends the
                // loop, unless this stream was released (TcpConnectThread.release2 clears connected
                // before it closes the socket): the state then belongs to the connection that
                // replaces it, which may already be CONNECTED.
                if (connected) {
                    ConnectionManager.getInstance().state = ConnectionManager.ConnectionState.CLOSE_WAIT;
                }
                break;
            }

        }
        receiving.shutdown();
        Utils.logCall(AppHelper.newBuilderFromString("TcpReadStream connected = ").append(connected).append(", if true TcpConnectionManager wakelock").toString());
        // connected is still true only when the loop ended on an exception. Only then is an
        // internet check scheduled in 500 ms.
        if (connected) {
            ConnectionManager.getInstance().scheduleInternetCheck(500L);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
