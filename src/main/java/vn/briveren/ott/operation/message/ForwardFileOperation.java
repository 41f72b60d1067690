/*
 * Forwards an existing file message from one chat to lists of receivers and groups through the TCP
 * operation framework. The constructor stores the source chat id, message id, target lists and
 * caption, and buildRequest encodes them into a ForwardFile protobuf request. processReply posts a
 * ForwardFileErrorEvent or a ForwardFileCompleteEvent depending on the reply, then always a
 * Message2 toast event. timeOut posts only the error event, after the base class handling.
 */
package vn.briveren.ott.operation.message;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.core.service.EventService;
import app.model.Message2;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.ForwardFileCompleteEvent;
import vn.briveren.ott.pubsub.event.ForwardFileErrorEvent;

public class ForwardFileOperation extends TCPOperation {
    /**
     * Base64 ids of target users; this list and the group list may be null or empty, and then add
     * nothing to the request.
     */
    public ArrayList<String> listReceiverId;
    public ArrayList<String> listGroupId;

    public String msgID = null;
    public String chatId = null;
    /**
     * The constructor replaces this default with the given caption; a null caption makes the
     * protobuf setter throw, which buildRequest catches and answers with null.
     */
    public String caption = "";


    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("ForwardFile: L");
        // Assigned on every branch before the final toast event.
        int message;

        // A missing type gives the generic system-error string and an error event.
        if (!reply.hasType()) {
            String detailMsg = "ForwardFile has not type";
            AppLog.tagApp().detailError(detailMsg);
            message = R.string.system_error;

            EventService eventService = EventService.getInstance();
            ForwardFileErrorEvent errorEvent = new ForwardFileErrorEvent();
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(errorEvent);
            }

        } else {
            // A non-zero type gives an error event and -7505 for the toast.
            if (reply.getType() != 0) {
                AppLog.tagApp().detailError("ForwardFile type: " + reply.getType());
                EventService eventService = EventService.getInstance();
                ForwardFileErrorEvent errorEvent = new ForwardFileErrorEvent();
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(errorEvent);
                }
                message = -7505;

            } else {
                // Type 0 without the ForwardFile extension still counts as failure.
                if (!reply.hasExtension(CommMessage.ForwardFile.iD)) {
                    String detailMsg = "ForwardFile has not Extension";
                    AppLog.tagApp().detailError(detailMsg);
                    message = R.string.system_error;

                    EventService eventService = EventService.getInstance();
                    ForwardFileErrorEvent errorEvent = new ForwardFileErrorEvent();
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(errorEvent);
                    }

                } else {
                    CommMessage.ForwardFile.Reply replyData = reply.getExtension(CommMessage.ForwardFile.iD);

                    AppLog.tagApp().detailError("ALEX  Replay  ok: ");
                    // The presence of the extension alone selects the success path: the success
                    // string resource and a completion event.
                    message = R.string.str_share_file_success;

                    EventService eventService = EventService.getInstance();
                    ForwardFileCompleteEvent completeEvent = new ForwardFileCompleteEvent();
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(completeEvent);
                    }
                }
            }
        }

        // The toast event is posted after the branch's own outcome event.
        Message2 toastEvent = new Message2(message);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(toastEvent);
        }
        AppLog.tagApp().detailError("ALEX  Replay  show toast ok: ");

    }

    @Override
    public void timeOut() {
        // The base timeout handling runs first, then listeners are told the forward failed; no
        // toast is posted here.
        super.timeOut();
        EventService eventService = EventService.getInstance();
        ForwardFileErrorEvent errorEvent = new ForwardFileErrorEvent();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(errorEvent);
        }
    }

    public ForwardFileOperation(String chatId, String msgId, ArrayList<String> listReceiverId, ArrayList<String> listGroupId, String caption) {
        // A fixed code plus the ForwardFile extension identifier, the same identifier processReply
        // checks.
        super(184, CommMessage.ForwardFile.iD);
        this.chatId = chatId;
        this.msgID = msgId;
        this.listReceiverId = listReceiverId;
        this.listGroupId = listGroupId;
        this.caption = caption;
    }

    @Override
    public byte[] buildRequest() {
        CommMessage.ForwardFile.Request.Builder requestBuilder = CommMessage.ForwardFile.Request.newBuilder();
        // All conversions share one try, so any exception while decoding ids or setting fields
        // makes the build return null instead of a partial request.
        try {
            Log.e("ForwardFileOperation", "chatId = " + chatId + ", msgID = " + msgID);
            requestBuilder.setChatIdFrom(Base64Util.parseBase64(chatId));
            requestBuilder.setMsgId(Base64Util.parseBase64(msgID));


            // Receiver ids are decoded and appended in list order, and duplicates are kept.
            if (listReceiverId != null && listReceiverId.size() != 0)
                for (String s : listReceiverId) {
                    AppLog.tagApp().detailError("ALEX Build Request: " + s);
                    requestBuilder.addReceivers(Base64Util.parseBase64(s));
                }

            if (listGroupId != null && listGroupId.size() != 0)
                for (String s : listGroupId) {
                    AppLog.tagApp().detailError("ALEX Build Request: " + s);
                    requestBuilder.addGroupIds(Base64Util.parseBase64(s));
                }

            requestBuilder.setCaption(caption);

        } catch (Exception ex) {
            AppLog.tagApp().detailError(ex.toString());
            return null;
        }

        // Reached only when every field was set without an exception.
        return requestBuilder.build().toByteArray();
    }
}
