/*
 * Sends a scanned QR token over TCP to approve a login elsewhere. The reply is turned into a Level
 * event carrying either the login-success string or system_error.
 */
package vn.briveren.ott.operation.profile;

import app.core.service.EventService;
import app.model.Level;

import org.greenrobot.eventbus.EventBus;

import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;

public class AcceptLoginQRCodeOperation extends TCPOperation {
    public String qrToken;

    public AcceptLoginQRCodeOperation(String qrToken) {
        super(122, CommProfile.AcceptLoginQRcode.iD);
        this.qrToken = qrToken;
    }

    @Override
    public byte[] buildRequest() {
        CommProfile.AcceptLoginQRcode.Request.Builder builder = CommProfile.AcceptLoginQRcode.Request.newBuilder();
        builder.setQrToken(qrToken);

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        int resultCode;
        // Success needs all three conditions: a type is present, that type is 0, and the
        // AcceptLoginQRcode extension is attached. Anything else reports system_error.
        if (reply.hasType() && reply.getType() == 0 && reply.hasExtension(CommProfile.AcceptLoginQRcode.iD)) {
            CommProfile.AcceptLoginQRcode.Reply extension = reply.getExtension(CommProfile.AcceptLoginQRcode.iD);
            resultCode = R.string.str_login_success;
        } else {
            resultCode = R.string.system_error;
        }

        Level resultEvent = new Level(resultCode);
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(resultEvent);
        }
    }
}
