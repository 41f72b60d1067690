/*
 * Sends keep-alive messages for the active call and relays the server's acknowledgement.
 * buildRequest returns bytes only when the call id is set and CallManager reports it as the
 * current call; otherwise it returns null. processReply logs every failure at info level and posts
 * no Level. On success it posts a KeepAliveCallReplyEvent on the shared event bus, carrying the
 * call id from the reply.
 */
package vn.briveren.ott.operation.call;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.download.Base64Util;
import app.util.AppHelper;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.KeepAliveCallReplyEvent;

public class KeepAliveCallOperation extends TCPOperation {
    public ByteString callId = null;

    public KeepAliveCallOperation(ByteString callId) {
        super(273, CommCall.KeepAliveCall.iD);

        this.callId = callId;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailInfo(AppHelper.newBuilderFromString("Build Request: CommCall.KeepAliveCall callId = ")
            .append(Base64Util.encodeBase64Object(callId)).toString()
        );

        // A stale id, such as one from a timer started for an earlier call, fails the
        // isCurrentCall check and yields null.
        if (callId == null)
            AppLog.tagApp().detailInfo("call id null");
        else if (!CallManager.getInstance().isCurrentCall(Base64Util.encodeBase64Object(callId)))
            AppLog.tagApp().detailInfo("call id wrong by timer task");
        else {
            CommCall.KeepAliveCall.Request.Builder karReq = CommCall.KeepAliveCall.Request.newBuilder();
            karReq.setCallId(callId);

            return karReq.build().toByteArray();
        }

        return null;
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailInfo(AppHelper.newBuilderFromString("Process reply: KeepAliveCall callId = ")
                .append(Base64Util.encodeBase64Object(callId)).toString()
        );

        if (!reply.hasType())
            AppLog.tagApp().detailInfo("KeepAliveCall has not type");
        else if (reply.getType() != 0) {
            AppLog.tagApp().detailInfo(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("KeepAliveCall type: ")));

            switch (reply.getType()) {
                case 1:
                    break;
                default:
                    AppLog.tagApp().detailInfo(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("what type ")));
                    break;
            }
        }
        else if(!reply.hasExtension(CommCall.KeepAliveCall.iD))
            AppLog.tagApp().detailInfo("KeepAliveCall has not Extension");
        else {
            CommCall.KeepAliveCall.Reply karRes = reply.getExtension(CommCall.KeepAliveCall.iD);

            EventBus eventBus = EventService.getSharedInstance().eventBus;
            if (eventBus != null) {
                // Uses the id from the reply rather than this operation's callId.
                eventBus.post(new KeepAliveCallReplyEvent(karRes.getCallId()));
            }
            AppLog.tagApp().detailInfo("KeepAliveCall ok");
        }
    }
}
