/*
 * Sends an invitation for one phone number and reports the outcome as a Message2 on the event bus.
 * The message code is the success string only when the server reports exactly one success, and the
 * invalid-number string for reply type 1. A missing type or extension gives the system error
 * string, and every other case gives -7505. The message text is the name given at construction.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Message2;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;

/**
 * Invites one phone number and reports the result as an Message2 whose text is the name given.
 */
public class InviteContactOperation extends TCPOperation {
    public String tel = null;
    /**
     * Defaults to "", so the one-argument constructor yields an empty message text.
     */
    public String name = "";

    public InviteContactOperation(String tel) {
        super(211, CommContact.InviteContact.iD);
        this.tel = tel;
    }

    public InviteContactOperation(String tel, String name) {
        super(211, CommContact.InviteContact.iD);
        this.tel = tel;
        this.name = name;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Build InviteContact Request");
        CommContact.InviteContact.Request.Builder builder = CommContact.InviteContact.Request.newBuilder();
        // Only null is rejected here; an empty string is still sent as a number.
        if (tel == null) {
            AppLog.tagApp().detailError("tel null");
            return null;
        }
        // The request holds a list of numbers, but this operation adds exactly one.
        builder.addTels(tel);

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug("Process InviteContact reply");
        int messageCode = -7505;
        if (!reply.hasType()) { // không có Type
            AppLog.tagApp().detailError("InviteContact has not type");
            messageCode = R.string.system_error;
        } else if (reply.getType() == 0) { // OK
            if (!reply.hasExtension(CommContact.InviteContact.iD)) {
                messageCode = R.string.system_error;
                AppLog.tagApp().detailError("InviteContact has not Extension");
            } else {
                CommContact.InviteContact.Reply extension = reply.getExtension(CommContact.InviteContact.iD);
                AppLog.tagApp().detailInfo("Process InviteContact reply ok");
                // With one number sent, a count of 1 means that invite succeeded; a count of 0
                // leaves the code at -7505.
                if (extension.getNumSuccess() == 1) {
                    messageCode = R.string.invite_success_myvnpt;
                }
            }
        } else { // error
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper
                    .newBuilderFromString("InviteContact type: ")));
            if (reply.getType() == 1) {// số không tồn tại
                messageCode = R.string.tel_invalid_value;
            }
        }
        Message2 mData = new Message2(messageCode);
        mData.text = AppHelper.newBuilderFromString("").append(name).toString();
        EventBus mEventBus = EventService.getInstance().eventBus;
        if (mEventBus != null) {
            mEventBus.post(mData);
        }
    }
}
