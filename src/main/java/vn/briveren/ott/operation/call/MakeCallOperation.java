/*
 * Places an outgoing call through a TCP request and acts on the server's answer. A call is
 * addressed either by phone number or by callee id, chosen by constructor, together with a call
 * type and an optional workspace code. buildRequest encodes these. On success, processReply saves
 * the returned call details to the sip_pref preferences, records the current call id in
 * CallManager, and posts events to keep the call alive and, for A2P, to start the call out. Any
 * failure marks the make-call error in SessionManager with a message id and posts a
 * MakeCallErrorEvent.
 */
package vn.briveren.ott.operation.call;

import android.text.TextUtils;

import com.google.protobuf.ByteString;

import org.greenrobot.eventbus.EventBus;

import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.call.MakeCallReply;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.CallOutEvent;
import vn.briveren.ott.pubsub.event.KeepCallAliveEvent;
import vn.briveren.ott.pubsub.event.MakeCallErrorEvent;
import vn.briveren.ott.utils.Utils;


public class MakeCallOperation extends TCPOperation {
    /**
     * Required: buildRequest returns null when it is null.
     */
    public CommModel.Call.Type type = null;
    /**
     * Set only by the phone-number constructor. buildRequest strips a leading plus from it in
     * place, so later reads, such as the CallOutEvent, see the stripped form.
     */
    public String tel = null;
    public String workspaceCode = null;
    /**
     * Set only by the callee-id constructor, so each constructor fills exactly one of tel and
     * calleeId.
     */
    public ByteString calleeId = null;

    public MakeCallOperation(CommModel.Call.Type type, String tel, String workspaceCode) {
        // Both constructors pass the same operation code and MakeCall extension id, and
        // processReply reads the reply through that extension.
        super(270, CommCall.MakeCall.iD);
        this.type = type;
        this.tel = tel;
        this.workspaceCode = workspaceCode;
    }

    public MakeCallOperation(CommModel.Call.Type type, ByteString calleeId, String workspaceCode) {
        super(270, CommCall.MakeCall.iD);
        this.type = type;
        this.calleeId = calleeId;
        this.workspaceCode = workspaceCode;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailInfo("Alive Make call Request");
        Utils.logCall("MakeCallOperation buildRequest : " + this.type);
        CommCall.MakeCall.Request.Builder builder = CommCall.MakeCall.Request.newBuilder();

        // A type outside the four handled below still builds a request, but with no type field
        // set.
        if (this.type != null) {
            //Setting type
            if (this.type == CommModel.Call.Type.A2A) {
                builder.setType(0);
            } else if (this.type == CommModel.Call.Type.A2P) {
                builder.setType(1);
            } else if (this.type == CommModel.Call.Type.P2A) {
                builder.setType(2);
            } else if (this.type == CommModel.Call.Type.GROUP) {
                builder.setType(3);
            }
            // Null and empty workspace codes are both left out of the request.
            if (this.workspaceCode != null && !TextUtils.isEmpty(this.workspaceCode)) {
                builder.setWorkspaceCode(this.workspaceCode);
                AppLog.tagApp().detailDebug(AppHelper
                        .newBuilderFromString("Make call Request workspaceCode: ")
                        .append(this.workspaceCode).toString());
            }
            if (this.calleeId != null) {
                builder.setCalleeId(this.calleeId);
            }
            // Only one leading plus is removed: "+123" becomes "123", and a lone "+" becomes
            // empty, which the blank check below then leaves out.
            if (this.tel != null && this.tel.startsWith("+")) {
                this.tel = tel.substring(1);
            }
            if (!org.apache.commons.lang3.StringUtils.isBlank(this.tel)) {
                builder.setTel(this.tel);
            }
            return builder.build().toByteArray();
        }
        AppLog.tagApp().detailError("CommCall.MakeCall miss type param");
        Utils.logCall("MakeCall buildRequest : CommCall.MakeCall miss type param");
        // Returning null is the only signal of a missing type. No error event is posted from here.
        return null;
    }

    @Override
    public void processReply(CommModel.Reply reply) {

        AppLog.tagApp().detailInfo(
                AppHelper.appendReplyType(reply,
                        AppHelper.newBuilderFromString("Alive Process CommCall.MakeCall reply: ")
                )
        );
        // Stays system_error unless a successful reply with a call id sets -7505, the one value
        // that skips the error block at the end. Failed reply types pick a specific message.
        int messageResId = R.string.system_error;
        if (reply.hasType()) {
            // Type 0 is success. Any other value goes to the mapping of specific error messages
            // below.
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommCall.MakeCall.iD)) {
                    AppLog.tagApp().detailInfo("Alive CommCall.MakeCall done");
                    CommCall.MakeCall.Reply extensionReply = reply.getExtension(CommCall.MakeCall.iD);
                    if (extensionReply.hasCallId()) {
                        AppLog.tagApp().detailInfo(AppHelper.newBuilderFromString("Alive CommCall.MakeCall r.getCallId() = ")
                                .append(Base64Util.encodeBase64Object(extensionReply.getCallId())).toString());
                        // Host, port and callee details are copied only when present. The callee
                        // id is stored Base64-encoded.
                        MakeCallReply module = new MakeCallReply(extensionReply.getCallId());
                        Utils.logCall("MakeCallOperation CommCall.MakeCall: " + "r.getType() = " + reply.getType() + ", " + module.toString());
                        extensionReply.getCallId();
                        if (extensionReply.hasHost()) {
                            module.setHost(extensionReply.getHost());
                        }
                        if (extensionReply.hasPort()) {
                            module.setPort(extensionReply.getPort());
                        }
                        if (extensionReply.hasCalleeId()) {
                            module.setCalleeId(Base64Util.encodeBase64Object(extensionReply.getCalleeId()));
                        }
                        if (extensionReply.hasCalleeName()) {
                            module.setCalleeName(extensionReply.getCalleeName());
                        }
                        if (extensionReply.hasCalleeAvatar()) {
                            module.setCalleeAvatar(extensionReply.getCalleeAvatar());
                        }
                        if (extensionReply.hasCalleeTel()) {
                            module.setCalleeTel(extensionReply.getCalleeTel());
                        }
                        // Without a context, the preferences, CallManager and both events are
                        // skipped. messageResId is still set to -7505, so no error event is posted
                        // either.
                        if (ContextService.getInstance() == null) {
                            AppLog.tagApp().detailError("ContextManager.getInstance() null");
                        } else {
                            PreferenceProvider preferenceManager = PreferenceProvider.getInstance(ContextService.getInstance().context, "sip_pref");
                            // Clears the pending make_call and receive_new_call entries and the
                            // calling flag, and stores the reply's string form under
                            // make_call_reply.
                            preferenceManager.setRKString("make_call", "");
                            preferenceManager.setRKString(
                                    "make_call_reply",
                                    module.toString()
                            );
                            preferenceManager.setRKString("receive_new_call", "");
                            preferenceManager.setRKBoolean("calling", false);
                            // The current call id is kept as Base64 text, the same encoding used
                            // for the logged call id.
                            CallManager.getInstance().setCallIdCurrent(Base64Util.encodeBase64Object(extensionReply.getCallId()));
                            EventService aliveService = EventService.getSharedInstance();
                            KeepCallAliveEvent aliveEvent = new KeepCallAliveEvent(extensionReply.getCallId());
                            EventBus aliveBus = aliveService.bus;
                            if (aliveBus != null) {
                                aliveBus.post(aliveEvent);
                            }
                            // Only A2P calls post a CallOutEvent, carrying tel as stripped by
                            // buildRequest. For a callee-id call, tel is null.
                            if (this.type == CommModel.Call.Type.A2P) {
                                AppLog.tagApp().detailWarning("call out");
                                EventService callOutService = EventService.getSharedInstance();
                                CallOutEvent callOutEvent = new CallOutEvent(this.tel);
                                EventBus callOutBus = callOutService.bus;
                                if (callOutBus != null) {
                                    callOutBus.post(callOutEvent);
                                }
                            }
                        }
                        messageResId = -7505;
                    } else {
                        // A reply without a call id counts as a failure even though its type was
                        // 0.
                        messageResId = R.string.system_error;
                        Utils.logCall("MakeCallOperation CommCall.MakeCall has not call id");
                        AppLog.tagApp().detailError("CommCall.MakeCall has not call id");
                    }
                } else {
                    messageResId = R.string.system_error;
                    Utils.logCall("MakeCallOperation CommCall.MakeCall has not Extension");
                    AppLog.tagApp().detailError("CommCall.MakeCall has not Extension");
                }
            } else {
                Utils.logCall("MakeCallOperation CommCall.MakeCall failed type: " + reply.getType());
                AppLog.tagApp().detailError(
                        AppHelper.appendReplyType(reply,
                                AppHelper.newBuilderFromString("Process CommCall.MakeCall type: ")));
                Utils.logCall(
                        AppHelper.newBuilderFromString("MakeCall type: ")
                                .append(reply.getType()).toString()
                );

                // Reply types 1 to 7 map to specific messages. Any other non-zero type becomes
                // system_error, which still sends the error event.
                int replyType = reply.getType();
                if (replyType == 1) {
                    messageResId = R.string.calleeBusy;
                } else if (replyType == 2) {
                    messageResId = R.string.callerBusy;
                } else if (replyType == 3) {
                    messageResId = R.string.callTypeInvalid;
                } else if (replyType == 4) {
                    messageResId = R.string.calleeInvalid;
                } else if (replyType == 5) {
                    messageResId = R.string.telInvalid;
                } else if (replyType == 6) {
                    messageResId = R.string.telNotExist;
                } else if (replyType == 7) {
                    messageResId = R.string.calleeOffline;
                } else {
                    messageResId = R.string.system_error;
                }
            }
        } else {
            AppLog.tagApp().detailError("Process CommCall.MakeCall has not type");
            Utils.logCall("MakeCallOperation CommCall.MakeCall  has not type");
            messageResId = R.string.system_error;
        }

        // Every outcome other than -7505 stores the error flag and message id in SessionManager
        // and then posts MakeCallErrorEvent. The event is dropped if the bus is null, but the
        // session values stay set.
        if (messageResId != -7505) {
            Utils.logCall("MakeCall messageResId: ");
            SessionManager.getInstance().setMakeCallError(true);
            SessionManager.getInstance().setIdMessageError(messageResId);
            EventService errorService = EventService.getSharedInstance();
            MakeCallErrorEvent errorEvent = new MakeCallErrorEvent(messageResId);
            EventBus errorBus = errorService.bus;
            if (errorBus != null) {
                errorBus.post(errorEvent);
            }
        }

    }
}
