/*
 * Writes already-encoded frames to the TCP output stream and flushes each one. The id and type
 * passed with the bytes are used only for logging and for the TimedRecord posted when the write
 * throws.
 */
package vn.briveren.ott.core.connection;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.io.DataOutputStream;

import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.service.registry.config.TimedRecord;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.utils.Utils;

public class TcpWriteStream {

    public Context context;

    public DataOutputStream out;

    public TcpWriteStream(Context context, DataOutputStream out) {
        Utils.logCall("TcpWriteStream init constructor");
        this.context = context;
        this.out = out;
    }

    /**
     * data is sent as is, so it must already be a full frame, e.g. from Converter.protobufEncode.
     */
    public void write(long message_id, int type, byte[] data) {
        try {

            Utils.logCall(new StringBuilder().append("TcpWriteStream write DataOutputStream != null is ").append(out != null).toString());

            if (out != null) {
                Utils.logCall("TcpWriteStream WRITE msg [id = " + message_id + ", type = " + type + "]");
                AppLog.tagTcp().detailInfo("WRITE msg [id = " + message_id + ", type = " + type + "]");
                out.write(data);
                out.flush();
            } else {
                // With no stream the connection is marked CLOSE_WAIT and a connectivity check is
                // scheduled 500 ms later; the data is dropped.
                Utils.logCall("TcpReadStream TcpConnectionManager setState CLOSE_WAIT");
                Utils.logCall("TcpReadStream TcpConnectionManager wakelock");
                ConnectionManager.getInstance().state = ConnectionManager.ConnectionState.CLOSE_WAIT;
                ConnectionManager.getInstance().scheduleInternetCheck(500L);
                AppLog.tagTcp().i("WRITE error no out stream");
            }


        } catch (Exception e) {
            // A failed write leaves the connection state unchanged; it only posts a TimedRecord
            // with the message id and type on the event bus, when the bus exists.
            AppLog.tagTcp().e("WRITE error: " + e);
            Utils.logCall("TcpReadStream Exception AppBusManager TcpRequestTimeoutEvent");
            EventService instance = EventService.getInstance();
            TimedRecord timeoutEvent = new TimedRecord(message_id, type);
            EventBus eventBus = instance.eventBus;
            if (eventBus != null) {
                eventBus.post(timeoutEvent);
            }
        }

    }

}
