/*
 * Renews the lease on a number for a tel. buildRequest sends tel and number. In processReply, a
 * non-zero code with a number attached stores that number through the temp phone data source and
 * posts a successful LeaseRenewEvent with it. The other code outcomes post an unsuccessful event
 * carrying the server's status. Every reply is framed by a Metadata first and a Message2 last.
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
import vn.briveren.ott.pubsub.event.LeaseRenewEvent;

public class RenewMyNumberOperation extends TCPOperation {
	
	/**
	 * Set by the constructor and sent without change in the request.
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

        // Left unchanged on every path where the extension is read; only the error branches set
        // system_error.
        int messageId = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommMynumber.RenewMyNumber.iD)) {
                    AppLog.tagApp().d("Process reply: RenewMyNumber");
                    CommMynumber.RenewMyNumber.Reply extension = reply.getExtension(CommMynumber.RenewMyNumber.iD);
                    if (extension.getCode() == 0) {
                        LeaseRenewEvent event = new LeaseRenewEvent(false, extension.getStatus(), null);
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    } else if (extension.hasNumber()) {
                        // The repository insert comes before the event is posted, and the event
                        // carries its own copy built from the same reply number.
                        OttRepository.getInstance().getTempPhoneDataSource().insertTempPhone(TempPhone.copy(extension.getNumber()));
                        LeaseRenewEvent event = new LeaseRenewEvent(true, "", TempPhone.copy(extension.getNumber()));
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    } else {
                        // Reached for a non-zero code when the reply has no number; the server's
                        // status text is passed through.
                        LeaseRenewEvent event = new LeaseRenewEvent(false, extension.getStatus(), null);
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }
                } else {
                    AppLog.tagApp().detailError("RenewMyNumber has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("RenewMyNumber type: ")));
                // A non-zero type posts a failed event with an empty status, then the system error
                // message.
                LeaseRenewEvent event = new LeaseRenewEvent(false, "", null);
                eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
                messageId = R.string.system_error;
            }
        } else {
            // A reply without a type sends no LeaseRenewEvent, only the Message2.
            AppLog.tagApp().detailError("RenewMyNumber has not type");
            messageId = R.string.system_error;
        }
        Message2 message = new Message2(messageId);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
	}
	
    public RenewMyNumberOperation(String tel, String number) {
        // Passes 455 and the RenewMyNumber extension id; tel and number are kept for buildRequest.
        super(455, CommMynumber.RenewMyNumber.iD);

        this.tel = tel;
        this.number = number;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build request: RenewMyNumber");

        CommMynumber.RenewMyNumber.Request.Builder builder = CommMynumber.RenewMyNumber.Request.newBuilder();
        builder.setTel(tel);
        builder.setNumber(number);

        return builder.build().toByteArray();
    }
}
