/*
 * Builds the request that accepts an incoming call and reports the server's answer. buildRequest
 * needs a call id. When a context is available, it records the callee session id in the "sip_pref"
 * preferences and puts it on the request. It then asks CallManager whether this call id, in Base64
 * form, was already accepted. A repeat returns null; otherwise the id is marked accepted and the
 * request bytes are returned. processReply only logs the reply details, then posts a Level with
 * the error string id, or -7505 when none was set.
 */
package vn.briveren.ott.operation.call;

import org.greenrobot.eventbus.EventBus;

import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;
import app.model.Level;
import app.util.AppHelper;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.utils.Utils;


public class AcceptCallOperation extends TCPOperation {
    /**
     * Raw call id; its Base64 form is the key used with CallManager.
     */
    public ByteString callId = null;
    /**
     * Callee session id, both saved to preferences and sent in the request.
     */
    public String callSessionId;

    public AcceptCallOperation(ByteString callId, String callSessionId) {
        super(271, CommCall.AcceptCall.iD);

        this.callId = callId;
        this.callSessionId = callSessionId;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("AcceptCall Request call ID: ")
                .append(Base64Util.encodeBase64Object(callId)).toString());

        Utils.logCall("AcceptCallOperation Request call ID: " + Base64Util.encodeBase64Object(callId));

        CommCall.AcceptCall.Request.Builder accReq = CommCall.AcceptCall.Request.newBuilder();

        // Returns before any preference write or CallManager bookkeeping when there is no id.
        if (callId == null) {
            AppLog.tagApp().detailError("miss call id");
            return null;
        }
        accReq.setCallId(callId);

        // Without a context the session id is neither stored nor put on the request, but the
        // request is still built.
        if (ContextService.getInstance() != null) {
            PreferenceProvider mSipPref = PreferenceProvider.getInstance(ContextService.getInstance().context, "sip_pref");
            mSipPref.setRKString("call_session_id", callSessionId);
            accReq.setCalleeSessionId(callSessionId);

            Utils.logCall("AcceptCallOperation  callSessionId = " + callSessionId);

            // Reads the value back right after writing it and logs whether it was kept; the result
            // does not change the request.
            if (org.apache.commons.lang3.StringUtils.isBlank(mSipPref.getRKString("call_session_id", ""))) {
                AppLog.tagApp().detailError("miss session id - from authenticate");
                Utils.logCall("AcceptCallOperation callSessionId get failed after set");
            } else
                Utils.logCall("AcceptCallOperation callSessionId get success");

        } else
            AppLog.tagApp().detailError("ContextManager.getInstance() null");

        // The session id above has already been written even when this check rejects the call as a
        // duplicate.
        if (CallManager.getInstance().isAcceptedCallOperation(Base64Util.encodeBase64Object(callId))) {
            Utils.logCall("AcceptCallOperation duplicate operation");
            return null;
        }

        // Marking the id here makes any later buildRequest for the same call return null.
        CallManager.getInstance().setCallIdAccepted(Base64Util.encodeBase64Object(callId));
        return accReq.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommCall.AcceptCall reply: ")));
        int error_id = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Process CommCall.AcceptCall has not type");
            error_id = R.string.system_error;
            Utils.logCall("AcceptCallOperation Process CommCall.AcceptCall has not type");
        } else {
            // Only a missing type or a missing extension sets an error. A non-zero type, including
            // 1, is logged and leaves error_id at -7505.
            if (reply.getType() == 0) {
                if (!reply.hasExtension(CommCall.AcceptCall.iD)) {
                    Utils.logCall("AcceptCallOperation CommCall.AcceptCall has not Extension");
                    AppLog.tagApp().detailError("CommCall.AcceptCall has not Extension");
                    error_id = R.string.system_error;
                } else {
                    Utils.logCall("AcceptCallOperation CommCall.AcceptCall DONE");
                    AppLog.tagApp().detailInfo("CommCall.AcceptCall done");
                    CommCall.AcceptCall.Reply repRes = reply.getExtension(CommCall.AcceptCall.iD);
                }
            } else {
                Utils.logCall("AcceptCallOperation Process CommCall.AcceptCall type: " + reply.getType());
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommCall.AcceptCall type: ")));
                switch (reply.getType()) {
                    case 1:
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
