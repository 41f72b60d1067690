/*
 * Deletes call history entries on the server and mirrors the result in local storage. buildRequest
 * sends the ids of the held calls, decoded from Base64. processReply first posts an empty Metadata
 * on the shared event bus. On success it deletes each call id the server returns from the local
 * call store and posts their Base64 forms in an UpdateDelHistoryCallViewEvent. A non-zero type is
 * mapped through the inherited replyGeneralErrorType. A Level with the error id, or -7505 if
 * unset, is posted last.
 */
package vn.briveren.ott.operation.call;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.service.EventService;
import app.download.Base64Util;
import app.model.Level;
import app.model.Metadata;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateDelHistoryCallViewEvent;

public class DelListCallHistoryOperation extends TCPOperation {

    public String chatID;

    /**
     * Calls whose ids are sent. buildRequest iterates over it, so it must not be null.
     */
    public Collection<Call> listChatId;

    public DelListCallHistoryOperation(String chatID_) {
        super(279, CommCall.DelListCallHistory.iD);

        this.chatID = chatID_;
        // This constructor leaves the list empty, so the request carries no call ids.
        this.listChatId = new ArrayList<>();
    }

    public DelListCallHistoryOperation(Collection<Call> listChatId_) {
        super(279, CommCall.DelListCallHistory.iD);

        this.listChatId = listChatId_;
    }
    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: DelListCallHistory");
        EventBus sharedEventBus = EventService.getSharedInstance().eventBus;
        if (sharedEventBus != null) {
            // Posted before the reply is checked, so it fires for failed replies too.
            sharedEventBus.post(new Metadata());
        }
        int error_id = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("DelListCallHistory has not type");
            error_id = R.string.system_error;
        } else {
            if (reply.getType() == 0) {
                if (!reply.hasExtension(CommCall.DelListCallHistory.iD)) {
                    AppLog.tagApp().e("DelListCallHistory has not Extension");
                    error_id = R.string.system_error;
                } else {
                    CommCall.DelListCallHistory.Reply repRes = reply.getExtension(CommCall.DelListCallHistory.iD);
                    List<String> list = new ArrayList<>();
                    // Works from the ids the server returns rather than from listChatId, so only
                    // ids the server lists are removed locally.
                    for (int i = 0; i < repRes.getCallIdCount(); i++) {
                        list.add(Base64Util.encodeBase64Object(repRes.getCallIdList().get(i)));
                        OttRepository.getInstance()
                                .getCallDataSource()
                                .deleteCall(Base64Util.encodeBase64Object(repRes.getCallIdList().get(i)));
                    }
                    EventBus eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(new UpdateDelHistoryCallViewEvent(list));
                    }
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("DelListCallHistory type: ")));
                error_id = replyGeneralErrorType(reply.getType());
            }
        }

        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new Level(error_id));
        }
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: DelListCallHistory");

        CommCall.DelListCallHistory.Request.Builder repReq = CommCall.DelListCallHistory.Request.newBuilder();
        for (Call call : listChatId) {
            // Each Call id is held as Base64 and decoded to bytes for the request.
            repReq.addCallId(Base64Util.parseBase64(call.getId()));
        }

        return repReq.build().toByteArray();
    }
}
