/*
 * Asks the server, over HTTP POST, to send a one-time password to a phone number. buildRequest
 * puts the number from the constructor into a RequestOTP request. On a type-0 reply with the
 * extension, processReply posts an OTPEvent wrapping the reply. A Message2 follows on every path,
 * with error types 1 and 2 mapped to their own messages. On timeout, only a Message2 with
 * resend_otp_error is posted.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Message2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.HTTPPostOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.OTPEvent;

public class RequestOTPOperation extends HTTPPostOperation {

    /**
     * Phone number sent with the request; read when buildRequest runs.
     */
    public String tel;

    public RequestOTPOperation(String tel) {
        super(114, CommProfile.RequestOTP.iD);
        this.tel = tel;
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // -7505: no error message to show
        int messageId = -7505;

        if (reply.hasType()) {
            int replyType = reply.getType();
            // Type 0 with the extension posts an OTPEvent carrying the whole reply before the
            // outcome message.
            if (replyType == 0) {
                if (reply.hasExtension(CommProfile.RequestOTP.iD)) {
                    CommProfile.RequestOTP.Reply data = reply.getExtension(CommProfile.RequestOTP.iD);
                    messageId = -7505;
                    OTPEvent otpEvent = new OTPEvent(data);
                    EventBus eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(otpEvent);
                    }
                } else {
                    AppLog.tagApp().detailError("RequestOTP has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError("RequestOTP type: " + replyType);
                // Type 1 gives tel_invalid_value, type 2 gives exceeded_times_limit, and anything
                // else gives system_error. For example, type 2 posts a Message2 with
                // exceeded_times_limit and no OTPEvent.
                switch (replyType) {
                    case 1:
                        messageId = R.string.tel_invalid_value;
                        break;
                    case 2:
                        messageId = R.string.exceeded_times_limit;
                        break;
                    default:
                        messageId = R.string.system_error;
                        break;
                }
            }
        } else {
            AppLog.tagApp().detailError("RequestOTP has not type");
            messageId = R.string.system_error;
        }

        // notify
        Message2 msg = new Message2(messageId);
        // Reached on every path, so each reply ends with exactly one Message2.
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(msg);
        }
    }

    @Override
    public void timeOut() {
        AppLog.tagApp().detailWarning("RequestOTP timeOut");
        // No OTPEvent is sent on timeout; subscribers waiting for one only get this message.
        Message2 message = new Message2(R.string.resend_otp_error);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Build RequestOTP request");
        CommProfile.RequestOTP.Request.Builder builder = CommProfile.RequestOTP.Request.newBuilder();

        // Phone Number
        builder.setTel(tel);

        // log
        AppLog.tagApp().detailDebug("Build RequestOTP request tel: " + tel);

        return builder.build().toByteArray();
    }
}
