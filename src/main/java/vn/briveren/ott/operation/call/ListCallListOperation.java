/*
 * Fetches one page of call history from the server, stores it locally and updates the call list
 * view. buildRequest asks for up to 200 calls, starting after lastID when one is given. For a
 * non-empty reply, processReply turns each entry into a Call keyed by id. It calls deleteAllCall
 * first when the server sets tooLong, then updates the missed-call unread count. When
 * SqlDatabaseManager has an instance, it saves the calls and records the first one's id as the
 * session's last update. Finally it posts either a ShowCallListViewEvent or an
 * UpdateCallListViewEvent on the shared bus, and always posts a Level there.
 */
package vn.briveren.ott.operation.call;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.core.service.EventService;
import app.download.Base64Util;
import app.list.BaseItem2;
import app.model.Level;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ShowCallListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCallListViewEvent;


public class ListCallListOperation extends TCPOperation {
    public final String TAG = "ListCallListOperation";
    /**
     * Base64 id of the last call already held; blank means the request carries no starting point.
     */
    public String lastID = null;

    public ListCallListOperation() {
        super(274, CommCall.ListCalls.iD);
    }

    public ListCallListOperation(String lastID) {
        super(274, CommCall.ListCalls.iD);

        this.lastID = lastID;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: ListCalls");

        CommCall.ListCalls.Request.Builder lcrReq = CommCall.ListCalls.Request.newBuilder();

        // The same 200 is compared with the reply count below to set the page flag.
        lcrReq.setMaxSize(200);
        // A blank or null lastID sends no last id.
        if (!org.apache.commons.lang3.StringUtils.isBlank(lastID))
            lcrReq.setLastId(Base64Util.parseBase64(lastID));

        return lcrReq.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // Only a missing type or extension sets an error; a non-zero reply type is logged but
        // leaves -7505.
        int error_id = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ListCalls has not type");
            error_id = R.string.system_error;
        } else {
            if (reply.getType() == 0) {
                if (!reply.hasExtension(CommCall.ListCalls.iD)) {
                    AppLog.tagApp().detailError("ListCalls has not Extension");
                    error_id = R.string.system_error;
                } else {
                    CommCall.ListCalls.Reply repRes = reply.getExtension(CommCall.ListCalls.iD);

                    AppLog.tagApp().e(AppHelper.newBuilderFromString("ListCallListOperation Process reply: ListCalls ").append(repRes.getCallsCount()).toString());
                    if (repRes.getCallsCount() > 0) {
                        Map callList = new HashMap<>();

                        for (int i = 0; i < repRes.getCallsCount(); i++) {
                            BaseItem2 item = Call.copy(repRes.getCalls(i));
                            // Entries that Call.copy returns as null are skipped, and a repeated
                            // id keeps the later entry.
                            if (item != null) {
                                callList.put(item.getId(), item);
                            }
                        }
                        // When tooLong is set, deleteAllCall runs on the local call store before
                        // the new calls are saved.
                        if (repRes.getTooLong()) {
                            if (SqlDatabaseManager.getInstance() == null) {
                                AppLog.tagApp().detailError("SqlDatabaseManager.getInstance() null");
                            } else {
                                OttRepository.getInstance().getCallDataSource().deleteAllCall();
                            }
                        }
                        Log.e(TAG, AppHelper.newBuilderFromString("processReply: getUnreadCount = ").append(repRes.getUnreadCount()).toString());
                        CallManager.getInstance().unReadMissCallCount(true, repRes.getUnreadCount());
                        Map<String, Call> chatLoad;

                        // The merged map is what the view events carry, while callList itself goes
                        // to storage.
                        chatLoad = CallList.calculatorMergeId(callList);

                        CallList listCall = new CallList();
                        listCall.insertOrUpdateWithSortViaTime(callList);

                        if (SqlDatabaseManager.getInstance() == null) {
                            AppLog.tagApp().detailError("SqlDatabaseManager.getInstance() null");
                        } else {
                            OttRepository.getInstance().getCallDataSource().insertOrUpdateCall(listCall);
                            if (!callList.isEmpty()) {
                                // Once insertOrUpdateWithSortViaTime has ordered the list, the id
                                // of its first entry is saved as the session's last update.
                                SessionManager.getInstance().getSession().setCallLastUpdate(listCall.get(0).getId());
                            }
                        }
                        Log.e(TAG, "processReply: ");
                        // When tooLong is set, the merged map is posted as a show event instead of
                        // an update event.
                        if (repRes.getTooLong()) {
                            EventBus eventBus = EventService.getSharedInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(new ShowCallListViewEvent(chatLoad));
                            }
                        } else {
                            EventBus eventBus = EventService.getSharedInstance().eventBus;
                            if (eventBus != null) {
                                // The last flag is true when fewer than 200 calls came back: 150
                                // gives true, and 200 gives false.
                                eventBus.post(new UpdateCallListViewEvent(
                                        chatLoad,
                                        true,
                                        repRes.getCallsCount() < 200));
                            }
                        }
                    } else {
                        EventBus eventBus = EventService.getSharedInstance().eventBus;
                        if (eventBus != null) {
                            // An empty page sends an empty map with both flags false.
                            eventBus.post(new UpdateCallListViewEvent(new HashMap<String, Call>(), false, false));
                        }
                    }
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("ListCalls type: ")));
            }
        }

        // Unlike the other call operations in this document, this Level goes to the shared event
        // bus.
        EventBus eventBus = EventService.getSharedInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new Level(error_id));
        }
    }
}
