/*
 * Ends the registration of a number for a tel. buildRequest sends tel and number. processReply
 * posts a LeaseUnRegisterEvent whose flag follows the reply code, and on code 0 it also removes
 * the reply's number from the temp phone data source. Metadata and Message2 bracket every reply,
 * as in the other lease operations.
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
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.LeaseUnRegisterEvent;

public class UnregisterMyNumberOperation extends TCPOperation {
	
	/**
	 * Both fields are set only by the constructor. The removal uses the number from the reply, not
	 * this field.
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
                if (reply.hasExtension(CommMynumber.UnregisterMyNumber.iD)) {
                    AppLog.tagApp().d("Process reply: UnregisterMyNumber");
                    CommMynumber.UnregisterMyNumber.Reply extension = reply.getExtension(CommMynumber.UnregisterMyNumber.iD);
                    // Code 0 means success, and the status text is passed along in both outcomes.
                    if (extension.getCode() == 0) {
                        LeaseUnRegisterEvent event = new LeaseUnRegisterEvent(true, extension.getStatus());
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                        // Removal runs after the event is posted. Handlers that EventBus calls on
                        // the posting thread run during post, before this line, so they may still
                        // find the number stored.
                        OttRepository.getInstance().getTempPhoneDataSource().removeTempPhone(extension.getNumber());
                    } else {
                        LeaseUnRegisterEvent event = new LeaseUnRegisterEvent(false, extension.getStatus());
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }
                } else {
                    AppLog.tagApp().detailError("UnregisterMyNumber has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("UnregisterMyNumber type: ")));
                // A non-zero type still yields a failed event with an empty status, plus the
                // system error message.
                LeaseUnRegisterEvent event = new LeaseUnRegisterEvent(false, "");
                eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
                messageId = R.string.system_error;
            }
        } else {
            // No LeaseUnRegisterEvent is posted here or when the extension is missing; only the
            // Message2 reports the error.
            AppLog.tagApp().detailError("UnregisterMyNumber has not type");
            messageId = R.string.system_error;
        }
        Message2 message = new Message2(messageId);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
	}
	
    public UnregisterMyNumberOperation(String tel, String number) {
        // Passes 454 and the UnregisterMyNumber extension id to the base class.
        super(454, CommMynumber.UnregisterMyNumber.iD);

        this.tel = tel;
        this.number = number;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build request: UnregisterMyNumber");

        CommMynumber.UnregisterMyNumber.Request.Builder builder = CommMynumber.UnregisterMyNumber.Request.newBuilder();
        builder.setTel(tel);
        // The request carries the same two fields as the register and renew requests.
        builder.setNumber(number);

        return builder.build().toByteArray();
    }
}
