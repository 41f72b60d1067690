/*
 * Sends a request to update a temporary phone number entry and applies the server's answer
 * locally. The constructor captures tel, number, an optional alias and a default flag.
 * buildRequest serializes these into an UpdateMyNumber protobuf request. processReply reads the
 * reply, stores the returned number through the temp-phone data source on success, and reports the
 * outcome as events. Before each post the bus is re-read from EventService, and the post is
 * skipped when it is null.
 */
package vn.briveren.ott.operation.lease;

import org.greenrobot.eventbus.EventBus;

import org.apache.commons.lang3.StringUtils;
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
import vn.briveren.ott.pubsub.event.LeaseUpdateTempPhoneEvent;

public class UpdateMyNumberOperation extends TCPOperation {
	
	public String tel;
	
	public String number;
	
	public String alias;
	
	public boolean defautl;
	
	/**
	 * Every reply posts an Metadata first and an Message2 last. In between, lease
	 * listeners get a LeaseUpdateTempPhoneEvent for every path except a missing type or extension.
	 */
	@Override
	public void processReply(CommModel.Reply reply) {
		Metadata endRequestEvent = new Metadata();
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(endRequestEvent);
		}
		// The initial value is kept only on the paths that do not assign system_error, namely the
		// two outcomes of a present extension. Those paths still post a Message2 carrying it.
		int stringId = -7505;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("UpdateMyNumber has not type");
			stringId = R.string.system_error;
		} else if (reply.getType() == 0) {
			if (reply.hasExtension(CommMynumber.UpdateMyNumber.iD)) {
				CommMynumber.UpdateMyNumber.Reply ext = reply.getExtension(CommMynumber.UpdateMyNumber.iD);
				AppLog.tagApp().d("Process reply: UpdateMyNumber");
				// Code 0 is success: the reply's number is copied into a TempPhone and inserted
				// into the data source before the success event is posted. The event therefore
				// carries the same object that was stored.
				if (ext.getCode() == 0) {
					TempPhone tempPhone = TempPhone.copy(ext.getNumber());
					OttRepository.getInstance().getTempPhoneDataSource().insertTempPhone(tempPhone);
					LeaseUpdateTempPhoneEvent event = new LeaseUpdateTempPhoneEvent(true, "", tempPhone);
					eventBus = EventService.getInstance().eventBus;
					if (eventBus != null) {
						eventBus.post(event);
					}
				} else {
					// A non-zero code produces a failure event with the server's status text and
					// no phone. stringId is left at its initial value on this path.
					LeaseUpdateTempPhoneEvent event = new LeaseUpdateTempPhoneEvent(false, ext.getStatus(), null);
					eventBus = EventService.getInstance().eventBus;
					if (eventBus != null) {
						eventBus.post(event);
					}
				}
			} else {
				AppLog.tagApp().detailError("UpdateMyNumber has not Extension");
				stringId = R.string.system_error;
			}
		} else {
			// Any reply type other than 0 is logged together with its type. Listeners get a
			// failure event with an empty status, and the final alert uses system_error.
			AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("UpdateMyNumber type: ")));
			LeaseUpdateTempPhoneEvent event = new LeaseUpdateTempPhoneEvent(false, "", null);
			eventBus = EventService.getInstance().eventBus;
			if (eventBus != null) {
				eventBus.post(event);
			}
			stringId = R.string.system_error;
		}
		Message2 alertMessageEvent = new Message2(stringId);
		eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(alertMessageEvent);
		}
	}
	
	/**
	 * The fields are stored as given, with no checks. buildRequest reads them only when the
	 * operation builds its request.
	 */
	public UpdateMyNumberOperation(String tel, String number, String alias, boolean defautl) {
		super(453, CommMynumber.UpdateMyNumber.iD);
		this.tel = tel;
		this.number = number;
		this.alias = alias;
		this.defautl = defautl;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().d("Build request: UpdateMyNumber");
		CommMynumber.UpdateMyNumber.Request.Builder builder = CommMynumber.UpdateMyNumber.Request.newBuilder();
		builder.setTel(tel);
		builder.setNumber(number);
		// StringUtils.isEmpty is true for both null and "", so the alias field stays unset in
		// either case. tel and number are always set, with no null check.
		if (!StringUtils.isEmpty(alias)) {
			builder.setAlias(alias);
		}
		builder.setIsDefault(defautl);
		return builder.build().toByteArray();
	}
}
