package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommSocial;
import vn.briveren.ott.model.social.Notification;

/**
 * Handles push 50: a new social notification. It is converted like the ListNotification items
 * and posted on the event bus.
 */
public class ReceiveNotificationOperation extends ReceiveOperation {

    public ReceiveNotificationOperation(byte[] receiveData) {
        super(receiveData, CommSocial.ReceiveNotification.rECEIVENOTIFICATION);
    }

    @Override
    public <T> T execute() {
        if (getReceive() == null || !getReceive().hasExtension(CommSocial.ReceiveNotification.rECEIVENOTIFICATION)) {
            AppLog.tagApp().detailError("ReceiveNotification had no extension");
            return null;
        }
        CommSocial.ReceiveNotification receive = getReceive().getExtension(CommSocial.ReceiveNotification.rECEIVENOTIFICATION);
        Notification notification = Notification.copy(null, receive.getNotification());
        if (notification != null) {
            EventBus bus = EventService.getInstance().eventBus;
            if (bus != null) {
                bus.post(notification);
            }
        }
        return null;
    }
}
