/*
 * Reports the device's latitude and longitude to the server and keeps the key the server returns.
 * buildRequest sends the coordinates plus the key_location preference, but only once a key has
 * been saved. processReply saves the key from a successful reply and posts UpdateLocationEvent.
 * Every reply ends with one Level event carrying the result, not the Message2 that other contact
 * operations use.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Level;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.UpdateLocationEvent;

public class UpdateLocationOperation extends TCPOperation {
	/**
	 * The coordinates are passed unchanged to the request's latitude and longitude fields.
	 */
	public double lattitude;
	public double longitude;
	
	public UpdateLocationOperation (double lat, double lon) {
		super(208, CommContact.UpdateLocation.iD);
		this.lattitude = lat;
		this.longitude = lon;
	}
	  
	@Override
	public byte[] buildRequest () {
		AppLog.tagApp().d("Build Request: UpdateLocation");

		CommContact.UpdateLocation.Request.Builder builder = CommContact.UpdateLocation.Request.newBuilder();

		builder.setLatitude(lattitude);
		builder.setLongitude(longitude);
		// The first request has no saved key, so it goes out without one. Later requests send back
		// the key stored by the last successful reply.
		if (AppPrefManager.getInstance().hasKey("key_location")) {
			builder.setKey(AppPrefManager.getInstance().getString("key_location"));
		}
		return builder.build().toByteArray();

	}
	  
	@Override
	public void processReply (CommModel.Reply reply) {
		AppLog.tagApp().d("Process reply: UpdateLocation");

		int result;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("UpdateLocation has not type");
			result = R.string.system_error;
		} else if (reply.getType() == 0) {
			if (reply.hasExtension(CommContact.UpdateLocation.iD)) {
				CommContact.UpdateLocation.Reply body = reply.getExtension(CommContact.UpdateLocation.iD);
				// A success reply must contain a key; without one, no preference is written, no
				// UpdateLocationEvent is posted, and the result is system_error.
				if (body.hasKey()) {
					// The new key replaces the old one and is read back by the next buildRequest.
					AppPrefManager.getInstance().setString("key_location", body.getKey());

					EventService eventService = EventService.getInstance();
					UpdateLocationEvent event = new UpdateLocationEvent();
					EventBus eventBus = eventService.eventBus;
					if (eventBus != null) {
						eventBus.post(event);
					}

					result = -7505;
				} else {
					AppLog.tagApp().detailError("UpdateLocation miss required parameter");
					result = R.string.system_error;
				}
			} else {
				AppLog.tagApp().detailError("UpdateLocation has not Extension");
				result = R.string.system_error;
			}
		} else {
			// Any non-zero type is logged and then reported as -7505.
			AppLog.tagApp().detailError("UpdateLocation type: " + reply.getType());
			result = -7505;
		}

		// The result is wrapped in Level, so subscribers listening for Message2 do not receive it.
		Level level = new Level(result);
		EventBus resultBus = EventService.getInstance().eventBus;
		if (resultBus != null) {
			resultBus.post(level);
		}
	}
	
}
