/*
 * Builds the request that ends a call and logs the server's answer. Only the type is required; the
 * call id and duration are added when set. The two constructors therefore differ only in whether a
 * duration is sent. processReply sets an error id only for a missing type, a missing extension or
 * reply type 2. It always ends by posting a Level with that id, or with -7505.
 */
package vn.briveren.ott.operation.call;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.download.Base64Util;
import app.model.Level;
import app.util.AppHelper;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.utils.Utils;

public class EndCallOperation extends TCPOperation {

    // -7505 marks a value that has not been set
    public int type = -7505;
    public ByteString callId = null;
    /**
     * Call length, sent only when it is not -7505; the two-argument constructor leaves it unset.
     */
    public long duration = -7505L;

    public EndCallOperation(int type, ByteString callId) {
        super(272, CommCall.EndCall.iD);
        this.type = type;
        this.callId = callId;
    }

    public EndCallOperation(int type, ByteString callId, long duration) {
        super(272, CommCall.EndCall.iD);

        this.type = type;
        this.callId = callId;
        this.duration = duration;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("EndCall Request");

        CommCall.EndCall.Request.Builder endReq = CommCall.EndCall.Request.newBuilder();

        // An unset type stops the request, but a null callId alone does not.
        if ( type == -7505 ) {
            AppLog.tagApp().detailError(AppHelper.newBuilderFromString("miss call id or type @")
                    .append(callId).append("@").toString()
            );
            return null;
        }
        endReq.setType(type);

        // A null callId is allowed and simply leaves the field out.
        if (callId != null)
            endReq.setCallId(callId);

        // For example, new EndCallOperation(1, id, 42) sends a duration of 42, while the
        // two-argument form sends none.
        if (duration != -7505L)
            endReq.setDuration(duration);

        Utils.logCall(AppHelper.newBuilderFromString("EndCallOperation callId = ")
                .append(Base64Util.encodeBase64Object(callId)).toString()
        );

        return endReq.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommCall.EndCall reply: ")));
        int error_id = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Process CommCall.EndCall has not type");
            error_id = R.string.system_error;
        } else {
            if (reply.getType() == 0) {
                if (!reply.hasExtension(CommCall.EndCall.iD)) {
                    AppLog.tagApp().detailError("CommCall.EndCall has not Extension");
                    error_id = R.string.system_error;
                } else {
                    AppLog.tagApp().detailInfo("CommCall.EndCall done");
                    CommCall.EndCall.Reply repRes = reply.getExtension(CommCall.EndCall.iD);
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommCall.EndCall type: ")));
                switch (reply.getType()) {
                    case 1:
                        break;
                    case 2:
                        // Type 2 is the only non-zero reply mapped to a message; type 1 and any
                        // other value leave error_id at -7505.
                        error_id = R.string.callTypeInvalid;
                        break;
                    default:
                        AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("what type ")));
                        break;
                }
            }
        }

        // Posted for every reply.
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new Level(error_id));
        }
    }
}
