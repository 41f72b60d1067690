/*
 * Sends a request with no fields to clear a location and reports the result through the event bus.
 * processReply posts a Metadata event, then posts ClearLocationEvent only on a successful reply
 * that carries the ClearLocation extension. It ends by posting a Level with the notification code
 * in every case.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import app.model.Level;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.ClearLocationEvent;

public class ClearLocationOperation extends TCPOperation {
    public ClearLocationOperation() {
        super(209, CommContact.ClearLocation.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: ClearLocation");
        // The request carries no fields; the extension id given to the base class is what
        // identifies it.
        CommContact.ClearLocation.Request.Builder builder = CommContact.ClearLocation.Request.newBuilder();

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: ClearLocation");
        EventService eventService = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }

        // This code is kept on success and on a non-zero type; only a missing type or a missing
        // extension sets system_error.
        int notificationCode = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ClearLocation has not type");
            notificationCode = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError("ClearLocation type: " + reply.getType());
        } else if (reply.hasExtension(CommContact.ClearLocation.iD)) {
            // No local data is changed here; subscribers to ClearLocationEvent must do any
            // clearing.
            EventService clearEventService = EventService.getInstance();
            ClearLocationEvent clearEvent = new ClearLocationEvent();
            EventBus clearEventBus = clearEventService.eventBus;
            if (clearEventBus != null) {
                clearEventBus.post(clearEvent);
            }
        } else {
            AppLog.tagApp().detailError("ClearLocation has not Extension");
            notificationCode = R.string.system_error;
        }
        // The Level is posted on every path, after ClearLocationEvent when that one is sent.
        Level level = new Level(notificationCode);
        EventBus resultEventBus = EventService.getInstance().eventBus;
        if (resultEventBus != null) {
            resultEventBus.post(level);
        }
    }
}
