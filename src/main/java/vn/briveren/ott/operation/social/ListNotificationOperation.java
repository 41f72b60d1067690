/*
 * Requests a number of notifications, optionally from a starting point, and publishes them as a
 * map on the shared event bus. buildRequest requires the count set by the constructor and sends
 * the from string only when it has visible content. processReply turns each protobuf notification
 * into a Notification keyed by its id, posts a NotificationListEvent, and then posts a Message2
 * with the status id on every path.
 */
package vn.briveren.ott.operation.social;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.list.BaseItem2;
import app.model.Message2;
import app.core.service.EventService;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;
import vn.briveren.ott.model.social.Notification;
import vn.briveren.ott.pubsub.event.NotificationListEvent;


public class ListNotificationOperation extends TCPOperation {
	// -7505 means no count was given
	public int count = -7505;
	/**
	 * This is the starting point, sent as the request's from field. A null or blank value means
	 * the field is not sent.
	 */
	public String from = null;

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug("Process CommSocial.ListNotification reply: " + reply.getType());
		// This stays -7505 on success and on a non-zero type. A missing type or a missing
		// extension switches it to the system error string.
		int errorMsgId = -7505;
		if (reply.hasType()) {
			if(reply.getType() == 0) {
				if (reply.hasExtension(CommSocial.ListNotification.iD)) {
					AppLog.tagApp().detailInfo("CommSocial.ListNotification done");
					CommSocial.ListNotification.Reply extension = reply.getExtension(CommSocial.ListNotification.iD);
					List<CommModel.Notification> notifications = extension.getNotificationsList();
					// The map is keyed by notification id, so duplicates keep the last one read.
					// The HashMap does not keep the reply's order.
					Map<String, Notification> listNoti = new HashMap<String, Notification>();
					for (CommModel.Notification notification : notifications) {
	        			Notification notiItem = Notification.copy(null, notification);
	        			listNoti.put(notiItem.getId(), notiItem);
	        		}
					EventService eventService = EventService.getInstance();
					NotificationListEvent event = new NotificationListEvent(listNoti);
					EventBus eventBus = eventService.eventBus;
					if (eventBus != null) {
						eventBus.post(event);
					}
				} else {
					AppLog.tagApp().detailError("CommSocial.ListNotification has not Extension");
					errorMsgId = R.string.system_error;
				}
			} else {
				errorMsgId = -7505;
				AppLog.tagApp().detailError("Process CommSocial.ListNotification type: " + reply.getType());
			}
		} else {
			AppLog.tagApp().detailError("Process CommSocial.ListNotification has not type");
			errorMsgId = R.string.system_error;
		}
		Message2 notify = new Message2(errorMsgId);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(notify);
		}
	};
	
	public ListNotificationOperation(int count) {
		super(309, CommSocial.ListNotification.iD);
		this.count = count;
	}
	
	public ListNotificationOperation(int count, String from) {
		super(309, CommSocial.ListNotification.iD);
		this.count = count;
		this.from = from;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.ListNotification Request");
		CommSocial.ListNotification.Request.Builder builder = CommSocial.ListNotification.Request.newBuilder();
		// Both constructors set count, so null is returned only when -7505 itself is passed in or
		// the field is later set to it.
		if(count != -7505)
			builder.setCount(count);
		else {
			AppLog.tagApp().detailError("CommSocial.ListNotification miss count param");
			return null;
		}
		// isBlank is true for null, empty and whitespace-only strings, so a value such as "  " is
		// not sent.
		if (!org.apache.commons.lang3.StringUtils.isBlank(from))
			builder.setFrom(from);
		return builder.build().toByteArray();
	}
}
