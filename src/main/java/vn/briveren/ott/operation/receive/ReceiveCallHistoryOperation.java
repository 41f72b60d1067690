/*
 * Merges one pushed call record into the stored call history. execute copies the received call and
 * loads the stored call map, resetting every entry's number of calls to 1. It adds the new call
 * under its id, sorts the map by time through CallList, runs calculatorMergeId and saves the
 * result. A missed call not made by the user raises the unread missed-call count by one. Once the
 * extension checks pass, a ReceiveCallListViewEvent carrying the call is always posted.
 */
package vn.briveren.ott.operation.receive;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ReceiveCallListViewEvent;

public class ReceiveCallHistoryOperation extends ReceiveOperation {
    public final String TAG = "ReceiveCallHistoryOp";

    public ReceiveCallHistoryOperation(byte[] byteRev) {
        super(byteRev, CommCall.ReceiveCallHistory.cALLHISTORY);
    }

    @Override
    public <T> T execute() {
        
        if (!getReceive().hasExtension(CommCall.ReceiveCallHistory.cALLHISTORY)) {
            AppLog.tagApp().detailError("ReceiveCallHistory had no extension");
            return null;
        }
        CommCall.ReceiveCallHistory receiveCallHistory = getReceive().getExtension(CommCall.ReceiveCallHistory.cALLHISTORY);
        if (!receiveCallHistory.hasCall()) {
            AppLog.tagApp().detailError("receive call history miss something");
            return null;
        }
        
        Call callMessage = Call.copy(receiveCallHistory.getCall());

        // When SqlDatabaseManager is missing the history is not saved, but the missed-call count
        // and the event below still run.
        if (SqlDatabaseManager.getInstance() == null) {
            AppLog.tagApp().detailError("SqlDatabaseManager.getInstance() null");            
        } else {
            Map<String, Call> listCalls = OttRepository.getInstance().getCallDataSource().getCallList();
            
            for (Map.Entry<String, Call> entry : listCalls.entrySet()) {
	    		Call call = entry.getValue();
	    		// Every stored call's count is reset to 1 before the map is sorted and
	    		// calculatorMergeId runs on it.
	    		call.setNumberOfCall(1);
	    		listCalls.put(call.getId(), call);
			}
            
            // Putting by id replaces any stored call with the same id, so a repeated push updates
            // that entry instead of adding a second one.
            listCalls.put(callMessage.getId(), callMessage);
            
            CallList callList = new CallList();
            callList.insertOrUpdateWithSortViaTime(listCalls);
            
            listCalls = callList.get();
            
            CallList.calculatorMergeId(listCalls);

            // The map after calculatorMergeId is sorted again into a fresh CallList, and that list
            // is what insertOrUpdateCall stores.
            CallList callList2 = new CallList();
            callList2.insertOrUpdateWithSortViaTime(listCalls);
            OttRepository.getInstance().getCallDataSource().insertOrUpdateCall(callList2);
        }

        // Only missed calls not made by the user count as unread; a missed call flagged as from me
        // is skipped.
        if (callMessage.getCallClass().equals(Call.CallClass.MISSED)
                && !callMessage.isCallFromMe()) {
            Log.e(TAG, "execute: CallClass MISSED");
            CallManager.getInstance().unReadMissCallCount(false, 1);
        }

        EventService eventService = EventService.getSharedInstance();
        ReceiveCallListViewEvent event = new ReceiveCallListViewEvent(callMessage);
        EventBus bus = eventService.bus;
        if (bus != null) {
            bus.post(event);
        }
        return null;
    }
}
