/*
 * Sends an empty KeepAlive request over TCP and handles the reply. processReply records the clock
 * offset against the server. On a good reply carrying the KeepAlive extension, it updates contact
 * presence times, posts a KeepAliveActiveTimeEvent and tells PingPongManager a pong arrived. Every
 * reply ends with a Message2 result event, while timeOut only reports a missed pong.
 */
package vn.briveren.ott.operation;

import org.greenrobot.eventbus.EventBus;

import app.connection.PingPongManager;
import app.model.Message2;

import app.util.AppHelper;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.KeepAliveActiveTimeEvent;
import vn.briveren.ott.utils.Utils;

public class PingPongOperation extends TCPOperation {

    public PingPongOperation() {
        super(100, CommProfile.KeepAlive.iD);
    }

    @Override
    public byte[] buildRequest() {
        Utils.logCall("PingPongOperation KeepAlive buildRequest");
        AppLog.tagApp().d("Build KeepAlive Request");
        // The request has no fields set, so the returned bytes are just the empty KeepAlive
        // message.
        CommProfile.KeepAlive.Request request = CommProfile.KeepAlive.Request.newBuilder().build();
        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        Utils.logCall("PingPongOperation KeepAlive processReply");
        AppLog.tagApp().d("Process reply: KeepAlive");

        if (reply.hasTime()) {
            // The offset is local time minus server time: local 10000 and server 9200 give 800,
            // and it turns negative when the server clock is ahead.
            SessionManager.getInstance().getSession().setDiffTime(AppHelper.currentTimeMillis() - reply.getTime());
        }

        // This code is posted on success and also when the type is nonzero; only a missing type or
        // a missing extension switches it to system_error.
        int eventCode = -7505;

        if (!reply.hasType()) {
            AppLog.tagApp().detailError("CommProfile.KeepAlive has not type");
            eventCode = R.string.system_error;
            Utils.logCall("PingPongOperation KeepAlive processReply Error has not type = ");
        } else if (reply.getType() != 0) {
            Utils.logCall("PingPongOperation KeepAlive processReply Error type = " + reply.getType());
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, new StringBuilder("CommProfile.KeepAlive type: ")));
        } else if (reply.hasExtension(CommProfile.KeepAlive.iD)) {
            Utils.logCall("PingPongOperation KeepAlive processReply DONE");
            AppLog.tagApp().i("KeepAlive DONE");

            CommProfile.KeepAlive.Reply keepAliveReply = reply.getExtension(CommProfile.KeepAlive.iD);

            // Presence entries from the reply refresh the contacts' active times before the event
            // telling listeners about the change is posted.
            ContactManager.getInstance().updateActiveTime(keepAliveReply.getPresencesList());

            EventService eventService = EventService.getInstance();
            KeepAliveActiveTimeEvent activeTimeEvent = new KeepAliveActiveTimeEvent();
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(activeTimeEvent);
            }

            // Thong bao Pong da nhan
            PingPongManager.getInstance().onPongReceived(true);

        } else {
            Utils.logCall("PingPongOperation KeepAlive processReply has not Extension");
            AppLog.tagApp().detailError("CommProfile.KeepAlive has not Extension");
            eventCode = R.string.system_error;
        }

        // Posted on every reply path, after any KeepAlive events above.
        Message2 resultEvent = new Message2(eventCode);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(resultEvent);
        }
    }

    @Override
    public void timeOut() {
        // Unlike processReply, a timeout posts no Message2 and leaves the diff time and active
        // times unchanged.
        AppLog.tagApp().detailInfo("CommProfile.KeepAlive timeout ");

        // Thong bao ping mat ket noi
        PingPongManager.getInstance().onPongReceived(false);
    }
}
