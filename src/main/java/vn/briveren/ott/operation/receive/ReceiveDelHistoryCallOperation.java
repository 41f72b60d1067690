/*
 * Applies a pushed deletion of call-history entries. Each call id in the message is
 * Base64-encoded, collected into a list and deleted from the call data source. One
 * ReceiveDelHistoryCallEvent carrying every encoded id is then posted. A message without the
 * extension is only logged, and one with zero ids posts nothing.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.download.Base64Util;
import app.core.service.EventService;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ReceiveDelHistoryCallEvent;

public class ReceiveDelHistoryCallOperation extends ReceiveOperation {
    public ReceiveDelHistoryCallOperation(byte[] bytes) {
        super(bytes, CommCall.ReceiveDelListCallHistory.rECEIVEDELCALLHISTORY);
    }

    @Override
    public <T> T execute() {
        if (getReceive().hasExtension(CommCall.ReceiveDelListCallHistory.rECEIVEDELCALLHISTORY)) {
            ArrayList<String> callOrigin = new ArrayList<>();
            CommCall.ReceiveDelListCallHistory receiveDelListCallHistory = getReceive().getExtension(CommCall.ReceiveDelListCallHistory.rECEIVEDELCALLHISTORY);
            if (receiveDelListCallHistory.getCallIdCount() > 0) {
                // Ids are handled in message order, so the event's list keeps the payload order; a
                // duplicate id appears twice and is deleted twice.
                for (int i = 0; i < receiveDelListCallHistory.getCallIdCount(); i++) {
                    ByteString callId = receiveDelListCallHistory.getCallIdList().get(i);
                    // The id joins the event list before the storage check, so listeners still
                    // receive it even when the database manager is missing and nothing was
                    // deleted.
                    callOrigin.add(Base64Util.encodeBase64Object(callId));
                    if (null == SqlDatabaseManager.getInstance()) {
                        AppLog.tagApp().detailError("SqlDatabaseManager.getInstance() null");
                    } else {
                        // deleteCall is given the same Base64 text that was added to the event
                        // list, matching how calls are keyed in storage.
                        OttRepository.getInstance().getCallDataSource().deleteCall(Base64Util.encodeBase64Object(callId));
                    }
                }

                // A single event is posted after the loop, not one per id, and only when at least
                // one id was present.
                EventService eventService = EventService.getSharedInstance();
                ReceiveDelHistoryCallEvent event = new ReceiveDelHistoryCallEvent(callOrigin);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }
        } else {
            AppLog.tagApp().detailError("ReceiveDelListCallHistory had no extension");
        }
        return null;
    }
}
