/*
 * Requests the server's call history over TCP, in pages of at most 1000, and feeds the result to
 * local storage and the call list views. buildRequest sends an optional last id and the page size.
 * processReply converts the returned calls, stores them in the SQL database, reads back the whole
 * stored list, and posts one update event and one show event. When a page comes back full but the
 * merged stored list is still small, it chains a new operation for the next page. Every reply ends
 * with a Level event carrying the outcome id.
 */
package vn.briveren.ott.operation.call;

import app.core.service.EventService;
import app.list.BaseItem2;
import app.model.Level;
import app.util.AppHelper;

import com.google.protobuf.ByteString;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;
import vn.briveren.ott.pubsub.event.ShowCallListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCallListViewEvent;

public class ListHistoryCallListOperation extends TCPOperation {
    public static final String TAG = ListHistoryCallListOperation.class.getName();
    /**
     * Last id to resume from. It is null for the first page, and then buildRequest leaves lastId
     * unset.
     */
    public ByteString id = null;

    public ListHistoryCallListOperation() {
        super(275, CommCall.ListHistoryCalls.iD);
    }

    public ListHistoryCallListOperation(ByteString id) {
        super(275, CommCall.ListHistoryCalls.iD);
        this.id = id;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: ListHistoryCalls");
        CommCall.ListHistoryCalls.Request.Builder builder = CommCall.ListHistoryCalls.Request.newBuilder();
        if (this.id != null) {
            builder.setLastId(this.id);
        }
        // The same 1000 is the full-page threshold that processReply uses to decide whether to
        // fetch more.
        builder.setMaxSize(1000);
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: ListHistoryCalls");
        // Starts as system_error. It becomes -7505 when the reply type is 0 with the extension
        // present, or when the type is non-zero. Only a missing type or a missing extension keeps
        // system_error.
        int messageResId = R.string.system_error;
        ByteString id = null;

        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommCall.ListHistoryCalls.iD)) {
                    CommCall.ListHistoryCalls.Reply extensionReply = reply.getExtension(CommCall.ListHistoryCalls.iD);
                    AppLog.tagApp().detailInfo(AppHelper.newBuilderFromString("ListHistoryCalls count: ").append(extensionReply.getCallsCount()).toString());
                    AppLog.tagApp().e(TAG + " processReply: ");

                    if (extensionReply.getCallsCount() > 0) {
                        Map map = new HashMap<>();

                        // The map is keyed by call id, so a repeated id keeps only the last copy.
                        // Calls that Call.copy returns as null are dropped.
                        for (int i = 0; i < extensionReply.getCallsCount(); i++) {
                            BaseItem2 call = Call.copy(extensionReply.getCalls(i));
                            if (call != null) {
                                map.put(call.getId(), call);
                            }
                        }

                        // The first call in the reply becomes the last id for any follow-up page.
                        id = extensionReply.getCalls(0).getCallId();
                        Map<String, Call> resultMerge = CallList.mergeCall(map);

                        CallList callList = new CallList();
                        callList.insertOrUpdateWithSortViaTime(map);
                        if (SqlDatabaseManager.getInstance() == null) {
                            AppLog.tagApp().detailError("SqlDatabaseManager.getInstance() null");
                        } else {
                            SqlDatabaseManager.getInstance().insertOrUpdateCall(callList);
                        }

                        // Reads back the whole stored list, not just this page, so the show event
                        // reflects everything saved. With no database, an empty map is merged.
                        Map<String, Call> updateCallList = SqlDatabaseManager.getInstance() == null ? new HashMap<String, Call>() : SqlDatabaseManager.getInstance().getCallListDetail();

                        Map<String, Call> mergerList = CallList.mergeCall(updateCallList);
                        EventService updateService = EventService.getSharedInstance();
                        UpdateCallListViewEvent updateEvent = new UpdateCallListViewEvent(resultMerge, false, true);
                        EventBus updateBus = updateService.bus;
                        if (updateBus != null) {
                            updateBus.post(updateEvent);
                        }
                        EventService showService = EventService.getSharedInstance();
                        ShowCallListViewEvent showEvent = new ShowCallListViewEvent(mergerList);
                        EventBus showBus = showService.bus;
                        if (showBus != null) {
                            showBus.post(showEvent);
                        }
                        // Example: a reply of 1000 calls with 150 merged stored entries fires a
                        // new operation from the first call's id. A reply of 999 calls, or a list
                        // of 200 or more entries, stops the chain.
                        if (extensionReply.getCallsCount() >= 1000 && mergerList.size() < 200) {
                            ListHistoryCallListOperation op = new ListHistoryCallListOperation(id);
                            op.fire();
                        }
                    }
                    messageResId = -7505;
                } else {
                    AppLog.tagApp().detailError("ListHistoryCalls has not Extension");
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("ListHistoryCalls type: ")));
                messageResId = -7505;
            }
        } else {
            AppLog.tagApp().detailError("ListHistoryCalls has not type");
        }

        Level level = new Level(messageResId);
        EventBus bus = EventService.getSharedInstance().bus;
        if (bus != null) {
            bus.post(level);
        }
    }
}
