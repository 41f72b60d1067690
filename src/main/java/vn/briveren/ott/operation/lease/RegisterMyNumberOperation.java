/*
 * Registers a number for a tel and records the result locally. buildRequest sends tel and number.
 * processReply checks the reply code: zero stores the returned number through the temp phone data
 * source and posts a successful LeaseRegisterEvent with it. Any other code posts a failed event
 * carrying the server's status. A Metadata is posted before and a Message2 after, as in the other
 * lease operations.
 */
package vn.briveren.ott.operation.lease;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommMynumber;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.LeaseRegisterEvent;

public class RegisterMyNumberOperation extends TCPOperation {
	
	/**
	 * Both fields are set by the constructor and copied into the request without any check.
	 */
	public String tel;
	public String number;

	@Override
	public void processReply(CommModel.Reply reply) {
        EventService eventService = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }

        int messageId = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommMynumber.RegisterMyNumber.iD)) {
                    AppLog.tagApp().d("Process reply: RegisterMyNumber");
                    CommMynumber.RegisterMyNumber.Reply extension = reply.getExtension(CommMynumber.RegisterMyNumber.iD);
                    // Only code 0 counts as success. The number that is stored and the one in the
                    // event both come from the reply, not from the number field.
                    if (extension.getCode() == 0) {
                        OttRepository.getInstance().getTempPhoneDataSource().insertTempPhone(TempPhone.copy(extension.getNumber()));
                        // The status is empty on success, and TempPhone.copy is called a second
                        // time rather than reusing the object just inserted.
                        LeaseRegisterEvent event = new LeaseRegisterEvent(true, "", TempPhone.copy(extension.getNumber()));
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    } else {
                        // On failure, the event carries the server's status text and no phone.
                        LeaseRegisterEvent event = new LeaseRegisterEvent(false, extension.getStatus(), null);
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }
                } else {
                    AppLog.tagApp().detailError("RegisterMyNumber has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("RegisterMyNumber type: ")));
                // A non-zero reply type posts a failed event with an empty status as well as the
                // system error message.
                LeaseRegisterEvent event = new LeaseRegisterEvent(false, "", null);
                eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
                messageId = R.string.system_error;
            }
        } else {
            // A reply without a type posts only the Message2. No LeaseRegisterEvent is sent here,
            // nor when the extension is missing.
            AppLog.tagApp().detailError("RegisterMyNumber has not type");
            messageId = R.string.system_error;
        }
        Message2 message = new Message2(messageId);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
	}
	
    public RegisterMyNumberOperation(String tel, String number) {
        super(452, CommMynumber.RegisterMyNumber.iD);

        this.tel = tel;
        this.number = number;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build request: RegisterMyNumber");

        CommMynumber.RegisterMyNumber.Request.Builder builder = CommMynumber.RegisterMyNumber.Request.newBuilder();
        builder.setTel(tel);
        // Unlike GetListMyNumberOperation, there is no blank check before building.
        builder.setNumber(number);

        return builder.build().toByteArray();
    }
}
